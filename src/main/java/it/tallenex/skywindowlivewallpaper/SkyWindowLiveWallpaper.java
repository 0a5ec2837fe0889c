/*
 * Live wallpaper renderer using libGDX that draws a sky background with four layers of cloud
 * sprites drifting upward. resize stores the real size, sets the viewport and calls create again,
 * so create rebuilds the camera and sizes the sprites each time. It loads the atlas and batch only
 * on the first call. Each layer shares one Sprite, which render moves to each entity's position
 * before drawing. After drawing, render moves the clouds and respawns any that rose above the top.
 */
package it.tallenex.skywindowlivewallpaper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import it.tallenex.radve.entities.Entity;
import it.tallenex.radve.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SkyWindowLiveWallpaper implements ApplicationListener {

    private SpriteBatch 	_batch;
    private OrthographicCamera  _camera;

    private TextureAtlas	_atlas;

    private float	 		_vWidth;
    private float	 		_vHeight;
    private float			_aspectRatio;

    private Rectangle		_viewport;

    private boolean _isPreview;

    private Sprite			_backgroundSprite;
    private Sprite			_cloud1;
    private Sprite			_cloud2;
    private Sprite			_cloud3;
    private Sprite			_cloud4;

    private List<Entity>	_cloudEntity1 = new ArrayList<Entity>();
    private List<Entity>	_cloudEntity2 = new ArrayList<Entity>();
    private List<Entity>	_cloudEntity3 = new ArrayList<Entity>();
    private List<Entity>	_cloudEntity4 = new ArrayList<Entity>();

    public Array<TextureAtlas.AtlasRegion> 	_regions;



    /**
     * Uses a 950 by 540 virtual size, an aspect ratio of about 1.76.
     */
    public SkyWindowLiveWallpaper() {
        _vWidth    = 950;
        _vHeight   = 540;
        _aspectRatio = _vWidth / _vHeight;
    }

    /**
     * The int arguments are stored in float fields, so the aspect ratio is a float division.
     */
    public SkyWindowLiveWallpaper(int vWidth, int vHeight, boolean isPreview) {
        this._isPreview = isPreview;
        this._vWidth    = vWidth;
        this._vHeight   = vHeight;
        this._aspectRatio = _vWidth / _vHeight;
    }

    @Override
    public void create() 
    {
        // A new camera on every call picks up the size stored by resize. A zoom of 0.8 shows 80%
        // of each dimension, so 760 of 950 units across.
        _camera = new OrthographicCamera(_vWidth, _vHeight);
        _camera.zoom = 0.8f;
        _camera.update();
        if (_batch == null)
            _batch = new SpriteBatch();


        // The atlas and regions load only once, even though resize calls create again.
        if (_atlas == null){

            // atlas loading
            _atlas = new TextureAtlas(Gdx.files.internal("data/skywindow.atlas"));

            _regions = _atlas.getRegions();

            for (TextureAtlas.AtlasRegion ar : _regions) {
                if (ar.name.equals("sky")){
                    _backgroundSprite = new Sprite(ar);
                }
                else if (ar.name.equals("cloud1")){
                    _cloud1 = new Sprite(ar);
                }
                else if (ar.name.equals("cloud2")){
                    _cloud2 = new Sprite(ar);
                }
                else if (ar.name.equals("cloud3")){
                    _cloud3 = new Sprite(ar);
                }
                else if (ar.name.equals("cloud4")){
                    _cloud4 = new Sprite(ar);
                }
            }
        }

        // Sized to the full virtual area and centred on the origin, the same centre as the camera.
        _backgroundSprite.setSize(_vWidth, _vHeight);
        _backgroundSprite.setOrigin(_backgroundSprite.getWidth()/2, _backgroundSprite.getHeight()/2);
        _backgroundSprite.setPosition(-_backgroundSprite.getWidth()/2,-_backgroundSprite.getHeight()/2);

        // Fixes the width at 450 and keeps the aspect ratio, so a 900 by 300 region becomes 450 by
        // 150.
        _cloud1.setSize(450, (_cloud1.getHeight()*450/_cloud1.getWidth()));
        _cloud1.setOrigin(_cloud1.getWidth()/2, _cloud1.getHeight()/2);
        // Places the shared sprite well outside the visible area.
        _cloud1.setPosition(_vWidth*2,_vHeight*2);

        _cloud2.setSize(200, (_cloud2.getHeight()*200/_cloud2.getWidth()));
        _cloud2.setOrigin(_cloud2.getWidth()/2, _cloud2.getHeight()/2);
        _cloud2.setPosition(_vWidth*2,_vHeight*2);

        _cloud3.setSize(200, (_cloud3.getHeight()*200/_cloud3.getWidth()));
        _cloud3.setOrigin(_cloud3.getWidth()/2, _cloud3.getHeight()/2);
        _cloud3.setPosition(_vWidth*2,_vHeight*2);

        _cloud4.setSize(200, (_cloud4.getHeight()*200/_cloud4.getWidth()));
        _cloud4.setOrigin(_cloud4.getWidth()/2, _cloud4.getHeight()/2);
        _cloud4.setPosition(_vWidth*2,_vHeight*2);


        // Each call adds two entities while the list holds fewer than four. The first create takes
        // it to 2 and the call from resize to 4, and later calls add none.
        if (_cloudEntity1.size() < 4)
        {
            _cloudEntity1.add(new Entity(_cloud1));
            _cloudEntity1.add(new Entity(_cloud1));
        }

        if (_cloudEntity2.size() < 4)
        {
            _cloudEntity2.add(new Entity(_cloud2));
            _cloudEntity2.add(new Entity(_cloud2));
        }

        if (_cloudEntity3.size() < 4)
        {
            _cloudEntity3.add(new Entity(_cloud3));
            _cloudEntity3.add(new Entity(_cloud3));
        }

        if (_cloudEntity4.size() < 4)
        {
            _cloudEntity4.add(new Entity(_cloud4));
            _cloudEntity4.add(new Entity(_cloud4));
        }
    }

    private void checkCloudPosition(Entity cloud)
    {
        // Respawns a cloud once its y minus its height is above half the height.
        if (cloud.getY()-cloud.getHeight() > _vHeight/2)
        {
            int rndX = (int) (RandomHelper.generateRandomValue((int) _vWidth) - _vWidth/2);
            int rndY = (int) (RandomHelper.generateRandomValue((int) _vHeight) - _vHeight/2);
            // The extra shift moves the respawn point lower. With height 540 and a random value of
            // 300, rndY is 300 - 270 = 30 and then 30 - 270 = -240.
            rndY  = (int) (rndY - _vHeight/2);

            cloud.setX(rndX);
            cloud.setY(rndY);
        }
    }

    private void updateCloudsPosition()
    {
        // Movement is per rendered frame, not per elapsed time.
        float speed=	0.01f;

        for (Entity cloud : _cloudEntity1)
        {
            cloud.translateY(speed);
            // Each later entity in a layer rises 0.02 faster, so layer one moves at 0.01, 0.03,
            // 0.05 and 0.07.
            speed+= 0.02f;
            checkCloudPosition(cloud);
        }

        speed=	0.02f;

        for (Entity cloud : _cloudEntity2)
        {
            cloud.translateY(speed);
            speed+= 0.02f;
            checkCloudPosition(cloud);
        }

        speed=	0.03f;

        for (Entity cloud : _cloudEntity3)
        {
            cloud.translateY(speed);
            speed+= 0.02f;
            checkCloudPosition(cloud);
        }
        
        speed=	0.04f;

        for (Entity cloud : _cloudEntity4)
        {
            cloud.translateY(speed);
            speed+= 0.02f;
            checkCloudPosition(cloud);
        }
    }

    @Override
    public void dispose() {
        // Frees the batch and the atlas textures that every sprite draws from, so render must not
        // run after this.
        _batch.dispose();
        _atlas.dispose();
    }

    @Override
    public void render() {

        // _viewport is set only in resize, so resize has to run before the first render.
        Gdx.gl.glViewport((int)_viewport.x, (int)_viewport.y,	(int)_viewport.width, (int)_viewport.height);

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        _batch.setProjectionMatrix(_camera.combined);

        _batch.begin();

        // Drawn first so that every cloud layer lies over it; later layers draw on top of earlier
        // ones.
        _backgroundSprite.draw(_batch);

        // DRAW CLOUD FIRST LAYER
        for (Entity cloud : _cloudEntity1)
        {
            _cloud1.setPosition(cloud.getX(), cloud.getY());
            _cloud1.draw(_batch);
        }

        // DRAW CLOUD SECOND LAYER
        for (Entity cloud : _cloudEntity2)
        {
            _cloud2.setPosition(cloud.getX(), cloud.getY());
            _cloud2.draw(_batch);
        }

        // DRAW CLOUD THIRD LAYER
        for (Entity cloud : _cloudEntity3)
        {
            _cloud3.setPosition(cloud.getX(), cloud.getY());
            _cloud3.draw(_batch);
        }
        
        // DRAW CLOUD FOURTH LAYER
        for (Entity cloud : _cloudEntity4)
        {
            _cloud4.setPosition(cloud.getX(), cloud.getY());
            _cloud4.draw(_batch);
        }

        _batch.end();

        // Positions change after drawing, so each frame shows the positions from the previous
        // update.
        updateLogic();
    }

    private void updateLogic() 
    {
        updateCloudsPosition();
    }

    @Override
    public void resize(int width, int height) {

        // Replaces the virtual size with the real pixel size, which create then uses for the
        // camera and background.
        this._vWidth = width;
        this._vHeight = height;

        this._viewport = new Rectangle(0, 0, width, height);

        // Rebuilds the camera and sprite sizes for the new size and may add the second pair of
        // entities to each layer.
        create();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }


}
