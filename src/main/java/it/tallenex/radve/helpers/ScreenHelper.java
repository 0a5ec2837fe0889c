package it.tallenex.radve.helpers;

/**
 * The virtual landscape, 950x540, centred on the origin.
 */
public class ScreenHelper {

    /**
     * Half of each size gives the edges: x from -475 to 475, y from -270 to 270.
     */
    private static final float VIRTUAL_LAND_WIDTH = 950;
    private static final float VIRTUAL_LAND_HEIGHT = 540;

    public static float getVirtualLandWidth() {
        return VIRTUAL_LAND_WIDTH;
    }

    public static float getVirtualLandHeight() {
        return VIRTUAL_LAND_HEIGHT;
    }
}
