/*
 * Lazily created singleton that obtains one location fix and shares it through the static
 * _location. startLocationUpdates registers a single listener with both the network and GPS
 * providers. The first fix from either one is stored, forwarded to the listener set by
 * registerListener, saved as floats under LAT and LG through ApplicationHelper, and then updates
 * stop. registerListener must therefore be called before a fix can arrive, and
 * ApplicationHelper.CURRENTCONTEXT must be set for the preference write.
 */
package it.tallenex.aslib.managers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import it.tallenex.aslib.helpers.ApplicationHelper;
import it.tallenex.aslib.listeners.UpdateLocationListener;

public class CustomLocationManager{
	private UpdateLocationListener _listener;	
	private LocationManager _locationManager;
	private LocationListener _locationListener;
	private static CustomLocationManager _customLocationManager = null;
	private static Location _location;
	public final static String LAT = "LAT";
	public final static String LG = "LG";
	
	private CustomLocationManager(){}

	
    public void registerListener(UpdateLocationListener ull){
	   _listener = ull;
    }
    
	public static Location getLocation(){
		return _location;
	}
	
	/**
	 * Seeds or overwrites the shared location, creating the Location object on first use; lat and
	 * lg arrive as floats, matching how fixes are persisted.
	 */
	public static void setLocation(float lat, float lg){
		if(_location == null){
			_location = new Location("");
		}		
		
		_location.setLatitude(lat);
		_location.setLongitude(lg);
	}
	
	public void startLocationUpdates(Context context){
		// Acquire a reference to the system Location Manager
		
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		// Define a listener that responds to location updates
		LocationListener locationListener = new LocationListener() {
		    public void onLocationChanged(Location location) {
		      // Called when a new location is found; stores it once and stops listening.
		    	_location = location;
		    	_listener.UpdateLocation(location);
		    	ApplicationHelper.setSharedPreferencesValue(LAT, (float)location.getLatitude());
		    	ApplicationHelper.setSharedPreferencesValue(LG, (float)location.getLongitude());
		    	
		    	// One listener object serves both providers, so removing it here ends updates from
		    	// both after the first fix.
		    	locationManager.removeUpdates(this);
		    }

		    public void onStatusChanged(String provider, int status, Bundle extras) {}

		    public void onProviderEnabled(String provider) {}

		    public void onProviderDisabled(String provider) {}
		  };

		// Register the listener with the Location Manager to receive location updates
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		// Zero minimum time and distance ask for fixes as soon as the providers have them.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		_locationManager = locationManager;
		_locationListener = locationListener;
	}
	
	/**
	 * Valid only after startLocationUpdates has stored the manager and listener.
	 */
	public void stopLocationUpdates()
	{
		_locationManager.removeUpdates(_locationListener);
	}
	
	public static CustomLocationManager getInstance()
	{
		if(_customLocationManager == null)
			_customLocationManager = new CustomLocationManager();
    	return _customLocationManager;	

	}

}
