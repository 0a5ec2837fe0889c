/*
 * Base for the transitions. It holds a duration, a repeat flag, a started flag and a queue of fade
 * steps. addTransition appends each step both to the live queue and to a backup copy, and
 * NextTransition pops the head of the queue into _currentTransition. update and start have empty
 * bodies here and are overridden by subclasses; restart here only advances to the next queued step
 * without refilling the queue.
 */
package it.tallenex.radve.transitions;

import aurelienribon.tweenengine.TweenManager;

import it.tallenex.radve.entities.Entity;

import java.util.ArrayList;
import java.util.List;

public class Transition {

    public enum TransitionType{
        FadeIN,
        FadeOUT
    }

    protected boolean           _started = false;
    protected float             _duration;
    protected boolean           _repeat;

    protected TransitionType    _currentTransition;
    protected List<TransitionType>  _sequence;
    protected List<TransitionType>  _backupSequence;

    public void update() {
        // TO IMPLEMENT
    }

    public void start(Entity entity, TweenManager tweenManager)
    {
        // TO IMPLEMENT
    }
    
    /**
     * Creates _sequence and _backupSequence together, so _backupSequence stays null until this has
     * run once.
     */
    private List<TransitionType> getSequence()
    {
        if (_sequence == null)
        {
            _sequence = new ArrayList<TransitionType>();
            _backupSequence = new ArrayList<TransitionType>();
        }
        
        return _sequence;
    }
    
    public void addTransition(TransitionType t){
        // Going through getSequence first is what creates _backupSequence before the next line
        // touches it.
        getSequence().add(t);    
        _backupSequence.add(t);
    }
    
    public void NextTransition(){
        // On an empty queue nothing changes, so _currentTransition keeps its last value.
        if (getSequence().size() != 0)
        {
            TransitionType t = getSequence().get(0);
            getSequence().remove(t);
            _currentTransition = t;
        }
    }
    
    public void restart() {
        NextTransition();
    }

    public float getDuration(){
        return _duration;
    }

    public void setDuration(float duration)
    {
        this._duration = duration;
    }

    public void setRepeat(boolean repeat)
    {
        this._repeat = repeat;
    }
    
    public boolean getRepeat()
    {
        return _repeat;
    }
}
