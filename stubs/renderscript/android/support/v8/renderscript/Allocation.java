/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), written for
 * this project: no registry serves that library and it needs native code that Robolectric lacks.
 * It holds only what GalleryActivity calls.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

/**
 * The pixels of a bitmap, held as ARGB ints, row after row.
 */
public class Allocation {

    final Type type;
    final int[] pixels;

    private Allocation(Type type) {
        this.type = type;
        this.pixels = new int[type.width * type.height];
    }

    /**
     * An allocation holding a copy of the bitmap's pixels.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation allocation = new Allocation(new Type(b.getWidth(), b.getHeight()));
        b.getPixels(allocation.pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return allocation;
    }

    /**
     * An allocation of the given size, all pixels 0.
     */
    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(type);
    }

    public Type getType() {
        return type;
    }

    /**
     * Writes the held pixels into the bitmap, which must have this allocation's size.
     */
    public void copyTo(Bitmap b) {
        b.setPixels(pixels, 0, type.width, 0, 0, type.width, type.height);
    }
}
