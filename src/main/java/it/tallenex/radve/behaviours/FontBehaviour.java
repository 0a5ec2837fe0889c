package it.tallenex.radve.behaviours;

/**
 * Counts _currentChar up by one every _time milliseconds until it reaches _characters, then stops.
 */
public class FontBehaviour{
	private volatile Thread _thread;
	private volatile boolean _running=false;
	private int _step;
	private Long _time;
	private int _characters;
	private volatile int _currentChar;
	
	public void setCharacters(int c){
		_characters=c;
		_currentChar=0;
	}
	public void restart(int step, Long time, int characters){
		_step=step;
		_time=time;
		_characters=characters;
		_currentChar=0;
		
		restart();
	}
	public void restart(int characters){
		_characters=characters;
		restart();
	}
	
	public void restart(){
		stop();
		start();
	}
	
	public void start(){
		if(_running) return;
		
		_currentChar=0;
		_running=true;
		
		// A thread is created only when none is held; stop() and the end of the count clear the
		// reference, so restart or a later start makes a new one.
		if(_thread==null){
			_thread = new Thread() {
	    		 @Override
	    		 public void run() {
	    		    try {
	    		    	while(_running && _thread==this){
		    		    	// The counter stops at _characters, so it never goes past it.
		    		    	if(_currentChar+1<=_characters){
		    		    		_currentChar++;
		            		}
		    		    	else{
		    		    		_running=false;
		    		    		_thread=null;
		    		    	}
		    		    	
		            		// _time is unboxed here, so a null time throws when the loop runs.
		            		sleep(_time);
		            	}
	    		    } catch (InterruptedException e) {
	    		        e.printStackTrace();
	    		     }
	    		}
	    	};
	    	_thread.start();
		}
	}
	
	public void stop(){
		_running=false;
		// Only drops the reference; the old thread ends after its current sleep, when it is no
		// longer _thread.
		_thread=null;
	}
	
	public int getCurrentCharacter(){
		return _currentChar;
	}
	
	public FontBehaviour(int step, Long time, int characters) {
		_step=step;
		_time=time;
		_characters=characters;
		_currentChar=0;
	}

	public void dispose(){
		_thread=null;
	}
}
