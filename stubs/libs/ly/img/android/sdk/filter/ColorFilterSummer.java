// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Summer" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterSummer extends ColorMatrixFilter {
    public ColorFilterSummer() {
        super("Summer", 1.2f, 1.05f, 10f, 1.08f, 1.02f, 0.92f);
    }
}
