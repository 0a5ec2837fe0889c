/*
 * Callback that a button calls with itself when it is pressed.
 */
package it.tallenex.radve.listeners;

import it.tallenex.radve.entities.Button;

public interface ButtonListener {

    void ButtonPressed(Button button);
}
