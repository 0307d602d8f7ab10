/*
 * Filled from one data line by GameWorld; for images that are not buttons, x, y and event stay 0.
 */
package com.talteno;

/**
 * A named image from the world's data; a button also has a position and the event it raises.
 */
public class GameText
{
    public String name;
    public int width;
    public int height;
    public int x;
    public int y;
    public int event;
}
