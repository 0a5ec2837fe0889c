/*
 * Keeps the 12- or 24-hour preference in shared preferences through ApplicationHelper under the
 * key TIMEFORMAT. It also formats a Calendar with a pattern such as DATE or TIME12, and maps
 * Calendar day-of-week numbers to the day constants listed in GiorniSettimana.
 */
package it.tallenex.aslib.utils;

import it.tallenex.aslib.helpers.ApplicationHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MyDateUtils {
	
	public enum TimeFormat { h12, H24 };
	
	public static String TIMEFORMAT="TIMEFORMAT";
	
	public static String LUN="LUN";
	public static String MAR="MAR";
	public static String MER="MER";
	public static String GIO="GIO";
	public static String VEN="VEN";
	public static String SAB="SAB";
	public static String DOM="DOM";
	
	public static String DATE="dd/MM/yyyy";
	public static String TIME24="HH:mm";
	public static String TIME12="hh:mm aa";
	public static String DATETIME="dd/MM/yyyy HH:mm";
	
	public static List<String> GiorniSettimana=Arrays.asList(LUN, MAR, MER, GIO, VEN, SAB, DOM);
	
	public static TimeFormat getCurrentTimeFormat(){
		TimeFormat tfout;
		if(ApplicationHelper.sharedPreferencesContains(TIMEFORMAT)){
			String tf=(String) ApplicationHelper.getSharedPreferencesValue(TIMEFORMAT,ApplicationHelper.ValueType.String);
			// Any stored text other than the name of h12 gives H24.
			tfout=(tf.equals(TimeFormat.h12.toString())) ? TimeFormat.h12 : TimeFormat.H24;
		}
		else{
			// With nothing stored, h12 is the default.
			tfout=TimeFormat.h12;
		}
		
		return tfout;
	}
	
	public static void setCurrentTimeFormat(TimeFormat tf){
		// Stores the enum name, "h12" or "H24", which getCurrentTimeFormat compares against.
		ApplicationHelper.setSharedPreferencesValue(TIMEFORMAT, tf.toString());
	}
	
	public static String getHumanDate(String pattern, Calendar cal){
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		// SimpleDateFormat built this way uses the default locale and time zone.
		return df.format(cal.getTimeInMillis());
	}
	
	/**
	 * Restiruisco il giorno della settimana in forma esplicita a partire dal suo numero
	 * @param dayOfWeek
	 */
	public static String getCurrentDayofWeek(Integer dayOfWeek){
		String DAY = "";
		
		Calendar cal=Calendar.getInstance();
		// A null argument means today's day of the week.
		if(dayOfWeek==null) dayOfWeek=cal.get(Calendar.DAY_OF_WEEK);
		
		// Calendar.SUNDAY is 1, so 1 gives DOM. A number outside 1 to 7 matches no case and
		// returns the empty starting value.
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			DAY=DOM;
			break;
		case Calendar.MONDAY:
			DAY=LUN;
			break;
		case Calendar.TUESDAY:
			DAY=MAR;
			break;
		case Calendar.WEDNESDAY:
			DAY=MER;
			break;
		case Calendar.THURSDAY:
			DAY=GIO;
			break;
		case Calendar.FRIDAY:
			DAY=VEN;
			break;
		case Calendar.SATURDAY:
			DAY=SAB;
			break;
		}
		return DAY;
	}
}
