// Stand-in for the game engine's texture region: holds its image.
package org.andengine.opengl.c.c;

import android.graphics.Bitmap;

public class c {
    public final Bitmap image;

    public c(Bitmap image) { this.image = image; }

    public c i() { return new c(image); }
}
