/*
 * Moves an unpressed entity one unit per update along X toward a random destination between the
 * given bounds. When it gets within two units, or the random direction points away from the
 * destination, a new direction and destination are drawn.
 */
package it.tallenex.radve.behaviours;

import it.tallenex.radve.entities.Entity;
import it.tallenex.radve.helpers.RandomHelper;

public class RandomBehaviour extends Behaviour{
	enum Direction { Left, Right, Up, Down }
	
	private Direction _currentDirection;
	private float _maxPositionX;
	private float _minPositionX;
	private float _currentDestination;
	
	public RandomBehaviour(float minPositionX, float maxPositionX, float currentPositionX) {
		_maxPositionX=maxPositionX;
		_minPositionX=minPositionX;
		getDirectionDestination();
	}

	public void getDirectionDestination(){
		if(RandomHelper.getRandomBoolean()){
			_currentDirection=Direction.Left;
		}
		else{
			_currentDirection=Direction.Right;
		}
		// A destination on the wrong side is re-rolled on the next update.
		_currentDestination = RandomHelper.generateRandomValue(_minPositionX, _maxPositionX);
	}
	
	public void update(Entity entity){
		if(entity.isPressed()) return;
		
		if(_currentDirection==Direction.Left){
			// For example, x=50 and destination 49 gives 48>49, which is false, so a new target is
			// drawn and the entity stops within two units.
			if(entity.getX()-2>_currentDestination){
				entity.translateX(-1);	
			}
			else{
				getDirectionDestination();
			}
		}
		else if(_currentDirection==Direction.Right){
			if(entity.getX()+2<_currentDestination){
				entity.translateX(1);	
			}
			else{
				getDirectionDestination();
			}
		}
	}
}
