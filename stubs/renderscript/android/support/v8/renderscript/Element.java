/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), written for
 * this project: no registry serves that library and it needs native code that Robolectric lacks.
 * It holds only what GalleryActivity calls.
 */
package android.support.v8.renderscript;

/**
 * The kind of a cell of an allocation. Only U8_4 (four bytes per pixel, as in an ARGB_8888
 * bitmap) exists here.
 */
public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
