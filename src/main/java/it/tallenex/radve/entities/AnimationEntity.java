/*
 * Draws a looping sprite-sheet animation. loadTextures cuts the sheet at the path into frameCols ×
 * frameRows equal frames. Each draw then adds the frame delta to stateTime and draws the key frame
 * for that time. loadTextures must run before draw, because _animation stays null until then.
 */
package it.tallenex.radve.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationEntity extends SpriteEntity{
	private String _path="";
	/**
	 * Seconds each frame is shown.
	 */
	private float _timer = 0.025f;
	private int _frameCols = 1;
	private int _frameRows = 1;
	
	//Creazione di una animazione
	Animation<TextureRegion> _animation; 
    Texture _sheet; 
    TextureRegion[] _frames; 
    TextureRegion _currentFrame; 

    float stateTime;
    
	public Animation getAnimation(){
		return _animation;
	}
	
	public AnimationEntity(float timer,String path,int frameCols,int frameRows, float x, float y, float w,  float h, boolean isPressable){
		super(x,y,w,h,path,isPressable);
		
		_frameCols=frameCols;
		_frameRows=frameRows;
		_timer=timer;
		_path=path;
	}

	public void loadTextures(){
        // Frees the previous sheet texture, so reloading does not keep the old one in GPU memory.
        if (_sheet != null)
            _sheet.dispose();
        _sheet = new Texture(Gdx.files.internal(_path));
        // A 256×128 sheet with 4 columns and 2 rows gives 64×64 frames. Integer division drops any
        // leftover pixels.
        TextureRegion[][] tmp = TextureRegion.split(_sheet, 
        		_sheet.getWidth()/_frameCols,
        		_sheet.getHeight()/_frameRows); 
        
        _frames = new TextureRegion[_frameCols * _frameRows];
        int index = 0;
        // Frames are ordered row by row: the whole first row, then the next.
        for (int i = 0; i < _frameRows; i++) {
            for (int j = 0; j < _frameCols; j++) {
                _frames[index++] = tmp[i][j];
            }
        }
        _animation = new Animation(_timer, _frames);
        
        // Restarts playback from the first frame.
        stateTime = 0f;    
	}
	
	@Override
	public void draw(SpriteBatch sb){
		stateTime += Gdx.graphics.getDeltaTime();
        // Looping makes stateTime wrap around the total animation length, so frames repeat.
        _currentFrame = _animation.getKeyFrame(stateTime, true);
        
        sb.draw(_currentFrame, this.getX(), this.getY(),this.getWidth(),this.getHeight());
	}
}
