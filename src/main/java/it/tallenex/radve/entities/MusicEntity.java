/*
 * Loads a libGDX Music stream from an internal asset path when constructed and pairs it with a
 * name; the name's setter is private, so it is fixed after construction.
 */
package it.tallenex.radve.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MusicEntity {

    private String _name;

    private Music _music;

    public MusicEntity(String file, String name) {

        _name = name;
        _music = Gdx.audio.newMusic(Gdx.files.internal(file));

    }

    public Music getMusic() {
        return _music;
    }

    private void setName(String value) {
        _name = value;
    }

    public String getName() {
        return _name;
    }
}
