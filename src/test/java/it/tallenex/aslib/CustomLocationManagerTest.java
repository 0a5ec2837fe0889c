/*
 * Feeds simulated fixes through Robolectric's location service into the CustomLocationManager
 * singleton and records what its registered listener receives. setUp grants both location
 * permissions before it starts updates. Each fix idles the main looper so that the delivered
 * location reaches the listener before the checks run.
 */
package it.tallenex.aslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import it.tallenex.aslib.helpers.ApplicationHelper;
import it.tallenex.aslib.helpers.ApplicationHelper.ValueType;
import it.tallenex.aslib.managers.CustomLocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomLocationManagerTest {

    private final List<Location> received = new ArrayList<Location>();
    private Application app;
    private ShadowLocationManager locations;
    private CustomLocationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationHelper.CURRENTCONTEXT = app;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager = CustomLocationManager.getInstance();
        manager.registerListener(received::add);
        manager.startLocationUpdates(app);
    }

    private void fix(String provider, double lat, double lg) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lg);
        locations.simulateLocation(location);
        // Location callbacks are posted to the main looper; without idling, received would still
        // be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFixIsKeptStoredAndEndsTheUpdates() {
        fix(LocationManager.GPS_PROVIDER, 45.5, 9.25);

        assertEquals(1, received.size());
        // The same object that the listener got is kept as the static current location.
        assertSame(received.get(0), CustomLocationManager.getLocation());
        // Coordinates are stored as floats under LAT and LG, so 45.5 and 9.25, which are exact in
        // float, compare equal.
        assertEquals(45.5f, ApplicationHelper.getSharedPreferencesValue(CustomLocationManager.LAT, ValueType.Float));
        assertEquals(9.25f, ApplicationHelper.getSharedPreferencesValue(CustomLocationManager.LG, ValueType.Float));

        // A second fix from another provider is not delivered, since the first fix ended the
        // updates.
        fix(LocationManager.NETWORK_PROVIDER, 1, 2);
        assertEquals(1, received.size());
    }

    @Test
    public void stopRemovesTheUpdates() {
        manager.stopLocationUpdates();

        // Neither provider delivers anything after stopLocationUpdates.
        fix(LocationManager.NETWORK_PROVIDER, 1, 2);
        fix(LocationManager.GPS_PROVIDER, 1, 2);
        assertEquals(0, received.size());
    }
}
