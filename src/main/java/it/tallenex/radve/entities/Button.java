/*
 * Draws one of two SpriteEntity images depending on the pressed state and keeps both images'
 * position and size in step with the Button. It also plays an optional sound when pressed is set
 * to true, and forwards press() to an optional listener.
 */
package it.tallenex.radve.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import it.tallenex.radve.listeners.ButtonListener;

public class Button extends Entity{

	protected SpriteEntity _buttonNormal;
	protected SpriteEntity _buttonPressed;
	
	private SoundEntity _pressedSound;
	private ButtonListener _buttonListener;
	
	public Button(float x, float y, float w, float h, String trNormal, String trPressed) {
		super(x,y,w,h);
		
		_buttonNormal = new SpriteEntity(x,y,w,h, trNormal,true);
		_buttonPressed = new SpriteEntity(x,y,w,h,trPressed,true);
		
		// Going through the overridden setters places both images and the Entity base at the same
		// point.
		setX(_buttonNormal.getX());
		setY(_buttonNormal.getY());
		
	}
	
	@Override
	public void draw(SpriteBatch sb){
		// The Button's own alpha is used, so an ALPHA tween on the Button fades whichever image is
		// shown.
		if(isPressed()) _buttonPressed.getSprite().draw(sb,getAlpha());
		else _buttonNormal.getSprite().draw(sb,getAlpha());
		
		super.draw(sb);
	}

	@Override
	public void setX(float value){
		_buttonNormal.setX(value);
		_buttonPressed.setX(value);
		
		super.setX(value);
	}
	
	@Override
	public void setY(float value){
		_buttonNormal.setY(value);
		_buttonPressed.setY(value);
		
		super.setY(value);
	}
	
	@Override
	public void setSize(float w, float h){
		_buttonNormal.setSize(w, h);
		_buttonPressed.setSize(w, h);
		
		super.setSize(w, h);
	}
	
	/**
	 * Only the normal image is returned.
	 */
	public SpriteEntity getSpriteEntity(){
		return _buttonNormal;
	}
	
	public void setSound(SoundEntity se){
		_pressedSound=se;
	}
	
	@Override
	public void isPressed(boolean value){
		// The sound plays on every call with true, even if the button is already pressed.
		if(value){
			if(_pressedSound!=null) _pressedSound.getSound().play();
		}
		
		super.isPressed(value);
	}
	
	public void setButtonListner(ButtonListener bl){
		_buttonListener=bl;
	}

	public void press() {
		// Does not change the pressed state. With no listener set, it does nothing.
		if(_buttonListener!=null) _buttonListener.ButtonPressed(this);
	}
}
