/*
 * Tweens an entity's position through the Tween Engine once per instance. The constructor type
 * chooses the axis branch in start. _targetX and _targetY are offsets subtracted from the entity's
 * position at the time start runs, not absolute coordinates. The tween is linear; with repeat on
 * it yoyos without end, otherwise it goes out and back once.
 */
package it.tallenex.radve.transitions;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import it.tallenex.radve.accessors.SpriteAccessor;
import it.tallenex.radve.entities.Entity;

public class TransitionSlide extends Transition {

    /**
     * Both are offsets subtracted from the current position, so a positive value moves toward
     * lower coordinates.
     */
    private float _targetX;
    private float _targetY;

    private int _type;

    /**
     * Type picks the axis in start: SpriteAccessor.POSITION_X, POSITION_Y or POSITION_XY.
     */
    public TransitionSlide(int type, boolean repeat)
    {
        _started = false; //non pulire!

        _type = type;
        _repeat = repeat;
    }

    public void setTargetX(float value) {
        this._targetX = value;
    }

    public void setTargetY(float value) {
        this._targetY = value;
    }

    @Override
    public void start(Entity entity, TweenManager tweenManager)
    {
        // _started is set whatever the type, so start never runs a second tween on this instance.
        if (!_started)
        {
            if (_type == SpriteAccessor.POSITION_X)
            {
                // With x 100 and _targetX 30, the tween goes to 70 and back, with a delay of 1
                // between plays.
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getX() - _targetX).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,1)
                .start(tweenManager);
            }
            else if (_type == SpriteAccessor.POSITION_Y)
            {
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getY() - _targetY).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,1)
                .start(tweenManager);
            }
            else if (_type == SpriteAccessor.POSITION_XY)
            {
                // Both axes move in one tween, and this branch waits 5 between yoyo plays rather
                // than 1.
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getX() - _targetX, entity.getY() - _targetY).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,5)
                .start(tweenManager);
            }

            _started = true;
        }

    }

}
