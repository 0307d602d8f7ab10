/*
 * Holds the shared Random that places pipe gaps, and a rotation whose result comes back through
 * two static fields that each call overwrites.
 */
package com.talteno;

import java.util.Random;

public class GeometryUtil
{
    public static Random random = new Random();
    public static float rotatedX;
    public static float rotatedY;

    public static void seedRandom(int seed)
    {
        random.setSeed(seed);
    }

    // Rotates (x, y) about (cx, cy) by degrees, clockwise on a screen whose y points down.
    public static void rotate(float x, float y, float cx, float cy, float degrees)
    {
        double a = Math.toRadians(degrees);
        float dx = x - cx;
        float dy = y - cy;
        // For example, (10, 0) rotated about the origin by 90 gives (0, 10).
        rotatedX = cx + (float)(dx * Math.cos(a) - dy * Math.sin(a));
        rotatedY = cy + (float)(dx * Math.sin(a) + dy * Math.cos(a));
    }
}
