/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), written for
 * this project: no registry serves that library and it needs native code that Robolectric lacks.
 * It holds only what GalleryActivity calls.
 */
package android.support.v8.renderscript;

/**
 * The size of an allocation, in pixels.
 */
public class Type {

    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
