// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Mellow" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterMellow extends ColorMatrixFilter {
    public ColorFilterMellow() {
        super("Mellow", 0.8f, 0.9f, 8f, 1.04f, 1.0f, 0.94f);
    }
}
