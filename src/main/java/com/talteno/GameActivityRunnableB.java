/*
 * A second Runnable that holds a GameActivity; its run is likewise empty.
 */
package com.talteno;

class GameActivityRunnableB implements Runnable
{
    final GameActivity activity;
    
    GameActivityRunnableB(GameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
    }
}
