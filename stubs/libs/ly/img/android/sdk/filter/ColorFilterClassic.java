// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Classic" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterClassic extends ColorMatrixFilter {
    public ColorFilterClassic() {
        super("Classic", 0.4f, 1f, 5f, 1.08f, 1.0f, 0.85f);
    }
}
