/*
 * Tweens an entity's alpha through the Tween Engine, using the duration and repeat flag held by
 * Transition. start first sets the entity to the start alpha and then pushes one linear tween to
 * the target alpha. The _started flag makes start run only once per instance.
 */
package it.tallenex.radve.transitions;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import it.tallenex.radve.accessors.SpriteAccessor;
import it.tallenex.radve.entities.Entity;

public class TransitionAlpha extends Transition {

    private float _targetAlpha;
    private float _startAlpha;

    private int _type;

    /**
     * Type is the tween type passed to Tween.to; only SpriteAccessor.ALPHA does anything in start.
     */
    public TransitionAlpha(int type, boolean repeat)
    {
        _started = false; //non pulire!

        _type = type;
        _repeat = repeat;
    }

    public void setTargetAlpha(float value) {
        this._targetAlpha = value;
    }

    public void setStartAlpha(float value) {
        this._startAlpha = value;
    }

    @Override
    public void start(Entity entity, TweenManager tweenManager)
    {
        // _started is set even when the type is not ALPHA, so a later call never retries.
        if (!_started)
        {
            if (_type == SpriteAccessor.ALPHA)
            {
                entity.setAlpha(_startAlpha);

                // With repeat on, a count of -1 yoyos without end; otherwise it plays to the
                // target and back once. Between plays it waits 1 time unit of the manager.
                Timeline.createSequence()
                .push(Tween.to(entity, _type, getDuration()).target(_targetAlpha).ease(Linear.INOUT))
                .delay(0)
                .repeatYoyo(_repeat?-1:1,1)
                .start(tweenManager);
            }

            _started = true;
        }
    }
}
