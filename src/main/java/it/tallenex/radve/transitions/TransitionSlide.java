package it.tallenex.radve.transitions;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import it.tallenex.radve.entities.Entity;

public class TransitionSlide extends Transition {

    private float _targetX;
    private float _targetY;

    private int _type;

    /**
     * Type picks the axis in start: 1, 2 or 3.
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
        // Starts only once per instance.
        if (!_started)
        {
            // 1: slide X, 2: slide Y, 3: slide XY
            if (_type == 1)
            {
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getX() - _targetX).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,1)
                .start(tweenManager);
            }
            else if (_type == 2)
            {
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getY() - _targetY).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,1)
                .start(tweenManager);
            }
            else if (_type == 3)
            {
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
