package it.tallenex.radve.managers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Holds the one font that entities draw their text with, libGDX's default font.
 */
public class FontManager {

    private static FontManager _instance = null;

    private BitmapFont _font;

    private FontManager() {}

    public static FontManager getInstance() {
        if (_instance == null)
            _instance = new FontManager();
        return _instance;
    }

    public BitmapFont getFont() {
        // Made on first use, since a BitmapFont needs libGDX's graphics to be up; every caller
        // shares it.
        if (_font == null)
            _font = new BitmapFont();
        return _font;
    }
}
