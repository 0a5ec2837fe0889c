package it.tallenex.skywindowlivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
