// Stand-in for the game engine's touch event, carrying MotionEvent's action codes.
package org.andengine.input.a;

public class a_2 {
    final int action, pointerId;
    final float x, y;

    public a_2(int action, float x, float y, int pointerId) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
    }

    public boolean f() { return action == 0; } // down

    public boolean g() { return action == 1; } // up

    public boolean i() { return action == 3; } // cancel

    public boolean j() { return action == 4; } // outside

    public float b() { return x; }

    public float c() { return y; }

    public int d() { return pointerId; }
}
