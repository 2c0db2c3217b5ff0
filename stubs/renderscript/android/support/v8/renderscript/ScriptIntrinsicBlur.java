/*
 * Stand-in for the support library's RenderScript (android.support.v8.renderscript), written for
 * this project: no registry serves that library and it needs native code that Robolectric lacks.
 * It holds only what GalleryActivity calls.
 */
package android.support.v8.renderscript;

/**
 * Gaussian blur of the input allocation into the output one. As in the real script, the
 * gaussian's sigma is 0.4 times the radius and the kernel reaches radius pixels each side
 * (rounded up). Each of the four channels is blurred on its own, and pixels past the edges repeat
 * the edge pixel.
 */
public class ScriptIntrinsicBlur {

    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation ain) {
        input = ain;
    }

    /**
     * Blurs the input into aout, which must have the input's size.
     */
    public void forEach(Allocation aout) {
        int width = input.type.width;
        int height = input.type.height;
        float[] kernel = kernel();
        int reach = kernel.length / 2;

        // Two passes: across the rows into tmp, then down the columns into the output.
        int[] tmp = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -reach; k <= reach; k++) {
                    int xx = Math.min(width - 1, Math.max(0, x + k));
                    int p = input.pixels[y * width + xx];
                    float w = kernel[k + reach];
                    a += w * ((p >>> 24) & 0xff);
                    r += w * ((p >> 16) & 0xff);
                    g += w * ((p >> 8) & 0xff);
                    b += w * (p & 0xff);
                }
                tmp[y * width + x] = pack(a, r, g, b);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = -reach; k <= reach; k++) {
                    int yy = Math.min(height - 1, Math.max(0, y + k));
                    int p = tmp[yy * width + x];
                    float w = kernel[k + reach];
                    a += w * ((p >>> 24) & 0xff);
                    r += w * ((p >> 16) & 0xff);
                    g += w * ((p >> 8) & 0xff);
                    b += w * (p & 0xff);
                }
                aout.pixels[y * width + x] = pack(a, r, g, b);
            }
        }
    }

    /**
     * Normalized gaussian weights for offsets -reach..reach.
     */
    private float[] kernel() {
        int reach = (int) Math.ceil(radius);
        float sigma = 0.4f * radius;
        float[] kernel = new float[2 * reach + 1];
        float sum = 0;
        for (int i = -reach; i <= reach; i++) {
            float w = (float) Math.exp(-(i * i) / (2 * sigma * sigma));
            kernel[i + reach] = w;
            sum += w;
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return kernel;
    }

    private static int pack(float a, float r, float g, float b) {
        return (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(float v) {
        return Math.min(255, Math.max(0, Math.round(v)));
    }
}
