/*
 * Steps an alpha value by hand on each update call instead of tweening. Each queued FadeIN raises
 * _currentAlpha by _step until it reaches _max, and each FadeOUT lowers it until it reaches _min,
 * after which the next queued step starts. restart refills the queue from the backup and restores
 * the alpha saved by setCurrentAlpha.
 */
package it.tallenex.radve.transitions;

import java.util.ArrayList;

public class TransitionEffectAlpha extends Transition {

    private float	_min = 0.0f;
    private float _max = 1.0f;
    private float _step = 0.01f;

    private float _currentAlpha;
    private float _backupAlpha;

    public TransitionEffectAlpha()
    {
        super();
    }

    public void setStep(float value){
        this._step = value;
    }

    public void setMax(float value){
        this._max = value;
    }
    
    public void setMin(float value){
        this._min = value;
    }

    public float getCurrentAlpha()
    {
        return _currentAlpha;
    }

    /**
     * Also saves the value as the alpha that restart goes back to.
     */
    public void setCurrentAlpha(float value)
    {
        _currentAlpha = value;
        _backupAlpha = value;
    }

    @Override
    public void update(){
        super.update();

        // _currentTransition starts null, so nothing moves until restart or NextTransition has
        // pulled a step from the queue.
        if (_currentTransition != null)
        {

            if (_currentTransition == TransitionType.FadeIN)
            {
                // With alpha 0.95, step 0.1 and max 1.0, the sum 1.05 is not below max, so alpha
                // is clamped to 1.0 and the next step starts. Once the queue is empty, the last
                // step stays current and keeps alpha held at its bound.
                if (_currentAlpha + _step < _max){
                    _currentAlpha += _step;
                }
                else{
                    _currentAlpha = _max;
                    NextTransition();
                }
            }
            else if (_currentTransition == TransitionType.FadeOUT)
            {
                if (_currentAlpha - _step > _min){
                    _currentAlpha -= _step;
                }
                else{
                    _currentAlpha = _min;
                    NextTransition();
                }
            }
        }
    }

    @Override
    public void restart()
    {
        // Needs addTransition to have run at least once, because _backupSequence is only created
        // then.
        _sequence = new ArrayList<Transition.TransitionType>();
        for (TransitionType t : _backupSequence)
        {
            _sequence.add(t);
        }

        _currentAlpha = _backupAlpha;

        // Pulls the first step of the refilled queue into _currentTransition.
        super.restart();
    }   
}
