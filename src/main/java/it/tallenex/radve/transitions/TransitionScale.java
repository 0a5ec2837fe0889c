/*
 * Tweens an entity's size through the Tween Engine once per instance. The constructor type chooses
 * which of the three branches in start runs. _scaleX and _scaleY are amounts taken off the
 * entity's current width and height to get the tween target. The tween is linear, and with repeat
 * on it yoyos without end.
 */
package it.tallenex.radve.transitions;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import it.tallenex.radve.accessors.SpriteAccessor;
import it.tallenex.radve.entities.Entity;

public class TransitionScale extends Transition {

    /**
     * Both are subtracted from the entity's size when start runs, not used as absolute sizes.
     */
    private float _scaleX;
    private float _scaleY;

    private int _type;

    /**
     * Type picks the axis in start: SpriteAccessor.SCALE_X, SCALE_Y or SCALE_XY; others do nothing.
     */
    public TransitionScale(int type, boolean repeat)
    {
        _started = false; //non pulire!

        _type = type;
        _repeat = repeat;
    }

    public void setScaleX(float value) {
        this._scaleX = value;
    }

    public void setScaleY(float value) {
        this._scaleY = value;
    }

    @Override
    public void start(Entity entity, TweenManager tweenManager)
    {
        // _started is set whatever the type, so an unmatched type also makes later calls do
        // nothing.
        if (!_started)
        {
            if (_type == SpriteAccessor.SCALE_X)
            {
                // With width 200 and _scaleX 50, the tween goes to 150. Without repeat it goes
                // there and back once, with a delay of 5 between plays.
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getWidth() - _scaleX).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,5)
                .start(tweenManager);

            }
            else if (_type == SpriteAccessor.SCALE_Y)
            {
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getHeight() - _scaleY).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,5)
                .start(tweenManager);
            }
            else if (_type == SpriteAccessor.SCALE_XY)
            {
                // Passes two targets, width minus _scaleX and height minus _scaleY, for the
                // combined type.
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(entity.getWidth() - _scaleX, entity.getHeight() - _scaleY).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,5)
                .start(tweenManager);
            }

            _started = true;
        }
    }
}
