/*
 * Runnable that keeps a GameActivity reference; its run method does nothing.
 */
package com.talteno;

class GameActivityRunnable implements Runnable
{
    final GameActivity activity;

    GameActivityRunnable(GameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
    }
}
