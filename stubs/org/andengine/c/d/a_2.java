// Stand-in for the game engine's sprite: records what it is given. No rendering.
package org.andengine.c.d;

import org.andengine.opengl.c.c.c;

public class a_2 {
    public boolean visible;
    public float rotation;
    public float[] rect; // x1, y1, x2, y2, red, green, blue, alpha
    public float[] corners; // offsets from (x1, y1), or null

    /**
     * Ignores all its arguments in this stub, while AndEngine's sprite takes its position and
     * texture region from them.
     */
    public a_2(float x, float y, c region, Object vertexBuffers) {}

    public void a(boolean visible) { this.visible = visible; }

    public void b(float rotation) { this.rotation = rotation; }

    public void b(float x1, float y1, float x2, float y2, float r, float g, float b, float alpha) {
        rect = new float[] {x1, y1, x2, y2, r, g, b, alpha};
        corners = null;
    }

    public void a(float x1, float y1, float x2, float y2, float r, float g, float b, float alpha, float... corners) {
        b(x1, y1, x2, y2, r, g, b, alpha);
        this.corners = corners;
    }
}
