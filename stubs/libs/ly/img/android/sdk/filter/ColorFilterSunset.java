// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Sunset" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterSunset extends ColorMatrixFilter {
    public ColorFilterSunset() {
        super("Sunset", 1.1f, 1.05f, 0f, 1.18f, 0.9f, 0.75f);
    }
}
