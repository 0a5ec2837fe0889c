package it.tallenex.skywindowlivewallpaper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The start that Android calls: the wallpaper service hands libGDX the wallpaper's listener.
 */
public class SkyWindowWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();

        // Default settings; from here libGDX calls the listener's create and render methods.
        initialize(new SkyWindowLiveWallpaper(), new AndroidApplicationConfiguration());
    }
}
