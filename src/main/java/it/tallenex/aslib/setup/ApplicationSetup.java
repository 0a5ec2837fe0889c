/*
 * Library-wide constants: debug switch, location update thresholds, unlock-flag preference key and
 * polling interval.
 */
package it.tallenex.aslib.setup;

public class ApplicationSetup {
	
	public static final boolean DEBUG			  	= false;
	
	public static final int LOCATION_UPDATE_MIN_TIME = 60 * 60 * 1000;// 60 minuti
	public static final int LOCATION_UPDATE_MIN_DISTANCE = 150 * 1000;

	public static final String UNLOCKCODE = "UNLOCKCODE";
	public static final int NOTIFY_POLLING_SECONDS = 120;
}
