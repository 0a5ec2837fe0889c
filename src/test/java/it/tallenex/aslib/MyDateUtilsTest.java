/*
 * Checks MyDateUtils' date formatting and day names, and that the chosen time format persists in
 * the shared preferences.
 */
package it.tallenex.aslib;

import static org.junit.Assert.assertEquals;

import it.tallenex.aslib.helpers.ApplicationHelper;
import it.tallenex.aslib.utils.MyDateUtils;
import it.tallenex.aslib.utils.MyDateUtils.TimeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MyDateUtilsTest {

    @Test
    public void formatsDatesAndNamesDays() {
        Calendar cal = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30);
        // DATETIME gives day/month/year, then the hours in 24-hour form and the minutes.
        assertEquals("05/03/2024 14:30", MyDateUtils.getHumanDate(MyDateUtils.DATETIME, cal));

        assertEquals(MyDateUtils.MAR, MyDateUtils.getCurrentDayofWeek(cal.get(Calendar.DAY_OF_WEEK)));
        assertEquals(MyDateUtils.DOM, MyDateUtils.getCurrentDayofWeek(Calendar.SUNDAY));
        // A day number outside Calendar's 1 to 7 maps to an empty string.
        assertEquals("", MyDateUtils.getCurrentDayofWeek(9));
    }

    @Test
    public void timeFormatIsKeptInThePreferences() {
        ApplicationHelper.CURRENTCONTEXT = RuntimeEnvironment.getApplication();
        // With nothing stored, the format reads as h12.
        assertEquals(TimeFormat.h12, MyDateUtils.getCurrentTimeFormat());

        // Each set writes through to the preferences, so the following get reads it back.
        MyDateUtils.setCurrentTimeFormat(TimeFormat.H24);
        assertEquals(TimeFormat.H24, MyDateUtils.getCurrentTimeFormat());
        MyDateUtils.setCurrentTimeFormat(TimeFormat.h12);
        assertEquals(TimeFormat.h12, MyDateUtils.getCurrentTimeFormat());
    }
}
