/*
 * Static helpers shared across the library: a running flag, typed access to the default
 * SharedPreferences, a cached display-language lookup and a store-page opener. Every preference
 * and language method gets its preferences or resources through the static CURRENTCONTEXT, so that
 * field must be assigned before any of them is first called. The two preference readers return
 * their empty result while it is null. Writes use commit, so each change is persisted
 * synchronously before the method returns.
 */
package it.tallenex.aslib.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Locale;

public class ApplicationHelper {
	/**
	 * Process-wide flag that starts as true until isRunning(false) is called; the two isRunning
	 * overloads are its getter and setter.
	 */
	private static boolean _isRunning = true;
	public static String LANGUAGE = "LANGUAGE";
	public static String ISRUNNING = "ISRUNNING";
	public static String IT = "it";
	public static String EN = "en";
	public static Context CURRENTCONTEXT;
	private static Locale _locale;
	
	public static boolean isRunning() {
		return _isRunning;
	}

	public static void isRunning(boolean isRunning) {
		_isRunning = isRunning;
	}

	public enum ValueType{
	        Integer,
	        Boolean,
	        String,
	        Long,
	        Float
	    }
	 
	    /**
	     * Picks the editor method from the runtime type of value. A null, or any other type such
	     * as a Double, matches no branch, so nothing is written and commit is skipped.
	     */
	    public static void setSharedPreferencesValue( String key, Object value){
	        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(CURRENTCONTEXT);
	        SharedPreferences.Editor editor = preferences.edit();
	        boolean found = true;
	        if(value instanceof Integer){
	            editor.putInt(key, (Integer)value);
	        }else if(value instanceof String){
	            editor.putString(key, (String)value);
	        }else if(value instanceof Long){
	            editor.putLong(key, (Long)value);
	        }else if(value instanceof Boolean){
	            editor.putBoolean(key, (Boolean)value);
	        }else if(value instanceof Float){
	            editor.putFloat(key, (Float)value);
	        }else{
	            found = false;
	        }
	        if(found)editor.commit();
	    }
	 
	    /**
	     * Returns a boxed value that the caller casts according to valueType. A missing key yields
	     * that type's default: 0, null, -1L, false or -1f. With CURRENTCONTEXT null the result is
	     * null for every type.
	     */
	    public static Object getSharedPreferencesValue(String key, ValueType valueType){
	 
	            Object value = null;
	 
	            if(CURRENTCONTEXT!=null){
	                SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(CURRENTCONTEXT);
	 
	                if(valueType==ValueType.Integer){
	                    value =preferences.getInt(key, 0);
	                }else if(valueType==ValueType.String){
	                    value =preferences.getString(key, null);
	                }else if(valueType==ValueType.Long){
	                    value =preferences.getLong(key, -1);
	                }else if(valueType==ValueType.Boolean){
	                    value =preferences.getBoolean(key, false);
	                }else if(valueType==ValueType.Float){
	                    value =preferences.getFloat(key, -1f);
	                }
	 
	            }
	 
	        return value;    
	    }
	    
	    public static boolean sharedPreferencesContains(String key){
	    	
	        boolean value = false;
	 
	        if(CURRENTCONTEXT!=null){
	            SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(CURRENTCONTEXT);
	            value =preferences.contains(key);
	        }
	 
	    	return value;
	    }
	    
	    /**
	     * Edits and commits only when the key exists, so removing an absent key writes nothing.
	     */
	    public static void removeSharedPreferences(String key){
	        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(CURRENTCONTEXT);
	        
	        if(preferences.contains(key)){	        	
		        SharedPreferences.Editor editor = preferences.edit();
		        editor.remove(key);
		        editor.commit();
	        }	        
	    }
	    
	    public static void clearSharedPreferences(){
	        SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(CURRENTCONTEXT);
	        SharedPreferences.Editor editor = preferences.edit();
	        editor.clear();
	        editor.commit();
	    }
	    
	    /**
	     * The locale is read once and cached in _locale, so later configuration changes are not
	     * seen. Only the language code "en" maps to ENG; "it" and every other language map to ITA.
	     */
	    public static Language getCurrentLanguage(){
	    	
	    	if(_locale == null){
	    		Resources res = CURRENTCONTEXT.getResources();
	        	res.getDisplayMetrics();
	        	Configuration conf = res.getConfiguration();
	        	
	    		_locale = conf.locale;
	    	}
	    		    			
	    	return  _locale.getLanguage().equals(EN) ? Language.ENG : (_locale.getLanguage().equals(IT) ? Language.ITA : Language.ITA);
	    }
	    
	    public enum Language{
	    	ITA,
	    	ENG
	    }

		/**
		 * Tries the market: scheme first. If no activity can handle it, it retries with the web
		 * store URL for the same package name.
		 */
		public static void openMarketPlace(Context c, String appName) {
		    try {
		    	c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		        
		    } 
		    catch (ActivityNotFoundException anfe) {
		    	c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));

		    }			
		}
}
