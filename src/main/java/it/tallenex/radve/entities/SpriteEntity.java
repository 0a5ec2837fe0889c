/*
 * Extends Entity with a libGDX Sprite that mirrors the entity's rectangle. setX, setY and setSize
 * push changes to both, and getSprite copies the rectangle's position onto the sprite before
 * returning it. draw renders the sprite at the entity's alpha, then the text on top. Most
 * constructors load a texture region by path, place the sprite, then copy its bounds into the
 * rectangle with setDataFromSprite.
 */
package it.tallenex.radve.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.tallenex.radve.helpers.TextureHelper;

public class SpriteEntity extends Entity {

    private Sprite _sprite = null;

    /**
     * Leaves the sprite null, so setSprite must come before setX, setY, setSize, getSprite or
     * draw.
     */
    public SpriteEntity() {
        super();
    }

    public SpriteEntity(float x, float y, float width, float height, String trPath, boolean collectable) {
        super(x, y, width, height, collectable);

        _sprite = new Sprite(TextureHelper.loadTextureRegion(trPath));
        _sprite.setSize(width, height);

        // Centres the sprite on (x, y) using the entity size. setDataFromSprite then copies that
        // offset position back into the entity.
        init(x, y);
        setDataFromSprite();
    }

    public SpriteEntity(float x, float y, String trPath) {
        super(x, y);

        _sprite = new Sprite(TextureHelper.loadTextureRegion(trPath));

        // The rectangle is still zero-sized here, so init puts the sprite's lower-left corner at
        // (x, y) with origin 0,0, not centred; setDataFromSprite then takes the texture's size.
        init(x, y);
        setDataFromSprite();
    }

    public SpriteEntity(float x, float y, String trPath, boolean collectable) {

        super(x, y, collectable);

        _sprite = new Sprite(TextureHelper.loadTextureRegion(trPath));

        init(x, y);
        setDataFromSprite();
    }

    public SpriteEntity(Sprite sprite) {

        _sprite = sprite;
        setDataFromSprite();
    }

    public SpriteEntity(String trPath) {

        _sprite = new Sprite(TextureHelper.loadTextureRegion(trPath));
        setDataFromSprite();
    }

    private void init(float x, float y) {
        _sprite.setOrigin(getWidth() / 2, getHeight() / 2);
        _sprite.setX(x - getWidth() / 2);
        _sprite.setY(y - getHeight() / 2);
    }

    public void setSprite(Sprite s) {
        _sprite = s;
    }

    public Sprite getSprite() {

        // Resyncs because translateX, translateY and direct edits to the rectangle bypass the setX
        // and setY overrides.
        _sprite.setX(getX());
        _sprite.setY(getY());

        return _sprite;
    }

    public void setDataFromSprite() {
        setDataFromSprite(_sprite);
    }

    @Override
    public void setY(float y) {

        _sprite.setY(y);
        super.setY(y);
    }

    @Override
    public void setX(float x) {

        _sprite.setX(x);

        super.setX(x);
    }

    @Override
    public void setSize(float w, float h) {

        super.setSize(w, h);

        _sprite.setSize(getWidth(), getHeight());
    }

    @Override
    public void draw(SpriteBatch sb) {

        getSprite().draw(sb, getAlpha());

        super.draw(sb);
    }

}
