/*
 * Checks that the wallpaper service's engine, once created and given a surface, installs
 * SkyWindowLiveWallpaper as the libGDX application listener. Robolectric instruments libGDX's
 * Android backend so that the shadow below can replace its GLES 2 check, which would otherwise
 * need EGL.
 */
package it.tallenex.skywindowlivewallpaper;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = SkyWindowWallpaperServiceTest.ShadowAndroidGraphics.class)
public class SkyWindowWallpaperServiceTest {

    /** Stands in for the device's GLES 2 check, which needs EGL. */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Reporting GLES 2 as supported lets the backend go on building its graphics without a
            // real device.
            return true;
        }
    }

    @Test
    public void androidStartsTheWallpaperThroughTheService() {
        SkyWindowWallpaperService service = Robolectric.setupService(SkyWindowWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // With deep stubs, any chained call the backend makes on the holder returns a mock rather
        // than null.
        SurfaceHolder holder = mock(SurfaceHolder.class, RETURNS_DEEP_STUBS);

        // The engine is created before its surface, matching the order Android uses.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);

        // Gdx.app is static state that the backend sets while starting up.
        assertTrue(Gdx.app.getApplicationListener() instanceof SkyWindowLiveWallpaper);
    }
}
