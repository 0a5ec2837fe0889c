/*
 * Runs the static preferences, language and market helpers against Robolectric's Android
 * application. setUp points CURRENTCONTEXT at that application before each test, because the
 * helpers read their context from that static field. The preference test writes one key per type
 * and reads each back through its ValueType. It then removes one key and clears the rest, checking
 * the values that missing keys read as. The market test makes intents resolve one at a time to
 * show which link openMarketPlace starts.
 */
package it.tallenex.aslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import it.tallenex.aslib.helpers.ApplicationHelper;
import it.tallenex.aslib.helpers.ApplicationHelper.ValueType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ApplicationHelperTest {

    @Before
    public void setUp() {
        ApplicationHelper.CURRENTCONTEXT = RuntimeEnvironment.getApplication();
    }

    @Test
    public void preferencesStoreReadRemoveAndClear() {
        ApplicationHelper.setSharedPreferencesValue("i", 7);
        ApplicationHelper.setSharedPreferencesValue("s", "seven");
        ApplicationHelper.setSharedPreferencesValue("l", 7L);
        ApplicationHelper.setSharedPreferencesValue("b", true);
        ApplicationHelper.setSharedPreferencesValue("f", 7.5f);
        // A double is offered too, to see what happens to a type outside the five ValueTypes.
        ApplicationHelper.setSharedPreferencesValue("d", 7.0);

        assertEquals(7, ApplicationHelper.getSharedPreferencesValue("i", ValueType.Integer));
        assertEquals("seven", ApplicationHelper.getSharedPreferencesValue("s", ValueType.String));
        assertEquals(7L, ApplicationHelper.getSharedPreferencesValue("l", ValueType.Long));
        assertEquals(true, ApplicationHelper.getSharedPreferencesValue("b", ValueType.Boolean));
        assertEquals(7.5f, ApplicationHelper.getSharedPreferencesValue("f", ValueType.Float));
        // A type it cannot store is left out.
        assertFalse(ApplicationHelper.sharedPreferencesContains("d"));

        ApplicationHelper.removeSharedPreferences("i");
        assertFalse(ApplicationHelper.sharedPreferencesContains("i"));
        assertTrue(ApplicationHelper.sharedPreferencesContains("s"));
        // Missing keys read as the defaults.
        assertEquals(0, ApplicationHelper.getSharedPreferencesValue("i", ValueType.Integer));
        // Defaults differ by type: 0 for a missing Integer, -1 for a missing Long.
        assertEquals(-1L, ApplicationHelper.getSharedPreferencesValue("x", ValueType.Long));

        ApplicationHelper.clearSharedPreferences();
        assertFalse(ApplicationHelper.sharedPreferencesContains("s"));
        // After clearing, a String key reads as null rather than as an empty string.
        assertNull(ApplicationHelper.getSharedPreferencesValue("s", ValueType.String));
    }

    @Test
    @Config(qualifiers = "en")
    public void languageComesFromTheLocale() {
        // The en qualifier sets the test locale to English, which maps to ENG.
        assertEquals(ApplicationHelper.Language.ENG, ApplicationHelper.getCurrentLanguage());
    }

    @Test
    public void marketLinkFallsBackToTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=it.app"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=it.app"));
        // At first only the web link resolves, so the market link cannot start and the web page is
        // opened.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

        ApplicationHelper.openMarketPlace(activity, "it.app");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // Once the market link resolves too, it is the one started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        ApplicationHelper.openMarketPlace(activity, "it.app");
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
