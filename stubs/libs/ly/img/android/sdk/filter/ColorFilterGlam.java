// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Glam" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterGlam extends ColorMatrixFilter {
    public ColorFilterGlam() {
        super("Glam", 0.8f, 1.2f, 10f, 1.02f, 1.0f, 1.0f);
    }
}
