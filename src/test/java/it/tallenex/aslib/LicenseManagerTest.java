/*
 * Runs LicenseManager's check against a local LicenseServer and checks how a refusal reaches the
 * user. Each test waits for the check to end in either a started activity or a toast. It then
 * asserts that no unlock code was saved.
 */
package it.tallenex.aslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import it.tallenex.aslib.helpers.ApplicationHelper;
import it.tallenex.aslib.managers.LicenseManager;
import it.tallenex.aslib.setup.ApplicationSetup;

import licenseserver.LicenseServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Runs the check against the stand-in server until it answers or five seconds pass. */
    private void checkLicense() throws Exception {
        ApplicationHelper.CURRENTCONTEXT = activity;
        // The device's ANDROID_ID is fixed so that the refusal mail's text can be compared with
        // it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LicenseServer server = new LicenseServer();
        try {
            new LicenseManager(activity).startLicenseTask(server.getUrl());
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                // The check's result is posted to the main looper, so each wait idles it.
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The server is stopped in finally so that a failed wait does not leave it running.
            server.stop();
        }
        assertFalse(ApplicationHelper.sharedPreferencesContains(ApplicationSetup.UNLOCKCODE));
    }

    @Test
    public void theStandInServerRefusesTheDevice() throws Exception {
        checkLicense();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent, and that intent's text is the device ID.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("a1b2c3d4e5f60718", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAnEmailAppTheRefusalShowsAToast() throws Exception {
        // With no activity able to take the mail, the manager shows a toast instead of a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        checkLicense();

        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
