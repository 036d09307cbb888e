// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "None" colour filter.
package ly.img.android.sdk.filter;

public class NoneImageFilter extends ColorMatrixFilter {
    public NoneImageFilter() {
        super("None", 1f, 1f, 0f, 1f, 1f, 1f);
    }
}
