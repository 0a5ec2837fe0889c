/*
 * Callback handed the entity whose press has been held long enough.
 */
package it.tallenex.radve.listeners;

import it.tallenex.radve.entities.Entity;

public interface EntityListener {

    void LongPressed(Entity entity);
}
