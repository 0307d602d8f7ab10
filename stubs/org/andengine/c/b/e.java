// Stand-in for the game engine's scene: keeps its children and its touch listener. No rendering.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final List<Object> children = new ArrayList<>();
    c listener;

    protected void a(float dt) {}

    public void b(Object child) { children.add(child); }

    public void a(c listener) { this.listener = listener; }
}
