// Stand-in for the game engine's base activity: runs the engine while resumed, passes it touches.
package org.andengine.ui;

import android.app.Activity;
import android.view.MotionEvent;

import org.andengine.c.b.Engine;

public class BaseGameActivity extends Activity {
    final Engine engine = new Engine();

    public Engine x() { return engine; }

    @Override
    protected void onResume() { super.onResume(); engine.start(); }

    @Override
    protected void onPause() { super.onPause(); engine.stop(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) { engine.touch(event); return true; }
}
