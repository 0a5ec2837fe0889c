/*
 * Lets the Universal Tween Engine read and write an Entity's position, rotation, width and height,
 * and alpha as float arrays, chosen by the tween type constants. When an entity is bound in the
 * constructor, only entities with the same id are read or changed. The no-argument form serves any
 * entity.
 */
package it.tallenex.radve.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import it.tallenex.radve.entities.Entity;

public class SpriteAccessor implements TweenAccessor<Entity> {
	/**
	 * Null means no id filter.
	 */
	private Entity _entity;

	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;
	public static final int ROTATION = 4;
	public static final int SCALE_X = 5;
	public static final int SCALE_Y = 6;
	public static final int SCALE_XY = 7;
	public static final int ALPHA = 8;
	
	public SpriteAccessor(Entity entity){
		_entity= entity;
	}
	
	public SpriteAccessor(){
		
	}
	
	@Override
	public int getValues(Entity entity, int tweenType, float[] returnValues) {
		// For an entity whose id differs from the bound one, nothing is written and -1 is
		// returned.
		if(_entity==null || entity.getId()==_entity.getId()){
			switch (tweenType) {
						// The return value is how many slots of returnValues were filled. It is 1
						// for single values and 2 for the XY pairs.
						case POSITION_X: returnValues[0] = entity.getX(); return 1;
						case POSITION_Y: returnValues[0] = entity.getY(); return 1;
						case POSITION_XY:
							returnValues[0] = entity.getX();
							returnValues[1] = entity.getY();
							return 2;
						case ROTATION: returnValues[0] = entity.getRotation(); return 1;
						// The SCALE types work on width and height, not on a scale factor.
						case SCALE_X: returnValues[0] = entity.getWidth(); return 1;
						case SCALE_Y: returnValues[0] = entity.getHeight(); return 1;
						case SCALE_XY:
							returnValues[0] = entity.getWidth();
							returnValues[1] = entity.getHeight();
							return 2;
						case ALPHA: returnValues[0] = entity.getAlpha(); return 1;
						// An unknown type fails only when assertions are enabled; otherwise it
						// returns -1.
						default: assert false; return -1;
			}
		}
		
		return -1;
	}

	@Override
	public void setValues(Entity entity, int tweenType, float[] newValues) {
		if(_entity==null || entity.getId()==_entity.getId()){
			
			switch (tweenType) {
						case POSITION_X: entity.setX(newValues[0]); break;
						case POSITION_Y: entity.setY(newValues[0]); break;
						case POSITION_XY: entity.setX(newValues[0]); entity.setY(newValues[1]); break;
						case ROTATION: entity.setRotation(newValues[0]); break;
						// Changes one dimension and keeps the other one as it is.
						case SCALE_X: entity.setSize(newValues[0],entity.getHeight()); break;
						case SCALE_Y: entity.setSize(entity.getWidth(), newValues[0]); break;
						case SCALE_XY: entity.setSize(newValues[0],newValues[1]); break;
						case ALPHA: entity.setAlpha(newValues[0]); break;
						default: assert false; return;
			}
		}
	}
}
