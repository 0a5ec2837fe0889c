package it.tallenex.radve.transitions;

import it.tallenex.radve.entities.Entity;
import it.tallenex.radve.helpers.ScreenHelper;

/**
 * Moves two entities right by _speed on every update and wraps each back to the left once it would
 * pass the right edge of the virtual screen, which is centred on the origin.
 */
public class TransitionScroll extends Transition {

   
    private float _speed = 60;
    private Entity _entity1;
    private Entity _entity2;

    public TransitionScroll()
    {
        super();
    }

    public void setSpeed(float speed){
        _speed = speed;
    }

    public void setEntity1(Entity e){
        _entity1 = e;
    }

    public Entity getEntity1(){
        return _entity1;
    }

    public void setEntity2(Entity e){
        _entity2 = e;
        // Placed off screen to the left, half a virtual width plus its own width from the origin.
        _entity2.setX(-ScreenHelper.getVirtualLandWidth()/2 - _entity2.getWidth());
    }
    

    public Entity getEntity2(){
        return _entity2;
    }

    /**
     * Both entities must be set before the first call.
     */
    @Override
    public void update(){

        // Wraps when the next step would pass the right edge; with width 950, speed 60 and x 420,
        // it jumps to -475 minus its width.
        if (_entity1.getX() + _speed > ScreenHelper.getVirtualLandWidth()/2){
            _entity1.setX(-ScreenHelper.getVirtualLandWidth()/2 - _entity1.getWidth());
        } 
        else{
            _entity1.translateX(_speed);
        }

        if (_entity2.getX() + _speed > ScreenHelper.getVirtualLandWidth()/2){
            _entity2.setX(-ScreenHelper.getVirtualLandWidth()/2 - _entity2.getWidth());
        } 
        else{
            _entity2.translateX(_speed);
        }
        
        
        
    } 
  
}
