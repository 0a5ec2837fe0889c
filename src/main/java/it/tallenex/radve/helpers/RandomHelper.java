package it.tallenex.radve.helpers;

import java.util.Random;

/**
 * Random values for behaviours and placement.
 */
public class RandomHelper {

    private static final Random RANDOM = new Random();

    /**
     * A whole number from 0 up to, not including, the bound.
     */
    public static int generateRandomValue(int bound) {
        // nextInt throws for a bound of zero or below.
        return RANDOM.nextInt(bound);
    }

    /**
     * A value from min up to max.
     */
    public static float generateRandomValue(float min, float max) {
        // nextFloat stays below 1; with min 2, max 4 and a draw of 0.5 this gives 3.
        return min + RANDOM.nextFloat() * (max - min);
    }

    public static boolean getRandomBoolean() {
        return RANDOM.nextBoolean();
    }
}
