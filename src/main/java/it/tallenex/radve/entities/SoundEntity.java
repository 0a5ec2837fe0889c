/*
 * Loads a libGDX Sound from an internal asset path at construction and labels it with an id that
 * cannot change afterwards, since its setter is private.
 */
package it.tallenex.radve.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundEntity {

    private String _id;

    private Sound _sound;

    public SoundEntity(String file, String id) {

        _id = id;
        _sound = Gdx.audio.newSound(Gdx.files.internal(file));
    }

    public Sound getSound() {
        return _sound;
    }

    private void setId(String value) {
        _id = value;
    }

    public String getId() {
        return _id;
    }
}
