package com.talteno;

/**
 * A part of the world: updated each step while enabled, drawn while visible.
 */
public abstract class GameLayer
{
    public boolean visible;
    public boolean enabled;

    public abstract void onManagedUpdate(float dt);

    public abstract void onDraw(GameWorld g);
}
