/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), written for
 * this project: no registry serves that library and it needs native code that Robolectric lacks.
 * It holds only what GalleryActivity calls.
 */
package android.support.v8.renderscript;

import android.content.Context;

/**
 * The context that allocations and scripts are created in. It holds nothing here.
 */
public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context ctx) {
        return new RenderScript();
    }
}
