package it.tallenex.radve.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Sprite sheet animation: the sheet at path is cut into frameCols by frameRows equal frames.
 */
public class AnimationEntity extends SpriteEntity{
	private String _path="";
	private float _timer = 0.025f;
	private int _frameCols = 1;
	private int _frameRows = 1;
	
	//Creazione di una animazione
	Animation<TextureRegion> _walkAnimation; 
    Texture _walkSheet; 
    TextureRegion[] _walkFrames; 
    TextureRegion _currentFrame; 

    float stateTime;
    
	public Animation getAnimation(){
		return _walkAnimation;
	}
	
	/**
	 * Textures are not loaded here; loadTextures must run before draw.
	 */
	public AnimationEntity(float timer,String path,int frameCols,int frameRows, float x, float y, float w,  float h, boolean isPressable){
		super(x,y,w,h,path,isPressable);
		
		_frameCols=frameCols;
		_frameRows=frameRows;
		_timer=timer;
		_path=path;
	}

	public void loadTextures(){
        if (_walkSheet != null)
            _walkSheet.dispose();
        _walkSheet = new Texture(Gdx.files.internal(_path));
        // Frame size is the sheet size divided by the grid; for example a 256x64 sheet with 4x1
        // gives 64x64 frames.
        TextureRegion[][] tmp = TextureRegion.split(_walkSheet, 
        		_walkSheet.getWidth()/_frameCols,
        		_walkSheet.getHeight()/_frameRows); 
        
        _walkFrames = new TextureRegion[_frameCols * _frameRows];
        int index = 0;
        for (int i = 0; i < _frameRows; i++) {
            for (int j = 0; j < _frameCols; j++) {
                // Frames are taken row by row, left to right, and that is the playing order.
                _walkFrames[index++] = tmp[i][j];
            }
        }
        // _timer is the time each frame is shown, in seconds.
        _walkAnimation = new Animation(_timer, _walkFrames);
        
        stateTime = 0f;    
	}
	
	@Override
	public void draw(SpriteBatch sb){
		// Animation time grows by the frame delta and the animation loops.
		stateTime += Gdx.graphics.getDeltaTime();
        _currentFrame = _walkAnimation.getKeyFrame(stateTime, true);
        
        sb.draw(_currentFrame, this.getX(), this.getY(),this.getWidth(),this.getHeight());
	}
}
