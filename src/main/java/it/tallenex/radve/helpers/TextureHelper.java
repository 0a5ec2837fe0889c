package it.tallenex.radve.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureHelper {

    /**
     * A region of the whole texture at the internal path.
     */
    public static TextureRegion loadTextureRegion(String path) {
        // Each call loads a new Texture, which libGDX does not free on its own.
        return new TextureRegion(new Texture(Gdx.files.internal(path)));
    }
}
