/*
 * Callback through which CustomLocationManager passes on a newly received location fix.
 */
package it.tallenex.aslib.listeners;

import android.location.Location;

public interface UpdateLocationListener {
	void UpdateLocation(Location location);
}
