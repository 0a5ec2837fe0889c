package it.tallenex.radve.helpers;

import it.tallenex.radve.entities.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The one list that every collectable entity joins.
 */
public class EntityCollector {

    public static final int LAYER1 = 1;

    /**
     * getEntities hands out this list itself, so every caller sees every other caller's changes.
     */
    private static final List<Entity> _entities = new ArrayList<Entity>();

    public static List<Entity> getEntities() {
        return _entities;
    }
}
