// Stand-in for the game engine: updates its scene 60 times a second, hands it touches. No rendering.
package org.andengine.c.b;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

public class Engine implements Runnable {
    final Handler handler = new Handler(Looper.getMainLooper());
    public e scene;

    public Engine g() { return this; }

    public void a(e scene) { this.scene = scene; }

    public void start() { handler.post(this); }

    public void stop() { handler.removeCallbacks(this); }

    @Override
    public void run() {
        if (scene != null) scene.a(1 / 60f);
        handler.postDelayed(this, 16);
    }

    public void touch(MotionEvent e) {
        int i = e.getActionIndex(), action = e.getActionMasked() % 5; // pointer down and up: 0 and 1
        if (scene != null) scene.listener.a(scene, new org.andengine.input.a.a_2(action, e.getX(i), e.getY(i), e.getPointerId(i)));
    }
}
