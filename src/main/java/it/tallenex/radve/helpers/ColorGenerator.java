/*
 * Each getter returns its own Math.random draw cast to float, from 0 inclusive up to 1 exclusive.
 */
package it.tallenex.radve.helpers;

/**
 * Random colour parts, each from 0 to 1.
 */
public class ColorGenerator {

    public static float getR() {
        return (float) Math.random();
    }

    public static float getG() {
        return (float) Math.random();
    }

    public static float getB() {
        return (float) Math.random();
    }
}
