// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "B&W" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterBW extends ColorMatrixFilter {
    public ColorFilterBW() {
        super("B&W", 0f, 1.1f, 0f, 1f, 1f, 1f);
    }
}
