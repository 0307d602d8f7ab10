/*
 * GameWorld.step updates layers whose enabled is set and draws the visible ones.
 */
package com.talteno;

public abstract class GameLayer
{
    public boolean visible;
    public boolean enabled;

    public abstract void onManagedUpdate(float dt);

    public abstract void onDraw(GameWorld g);
}
