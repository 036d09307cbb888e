// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "1920" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterAD1920 extends ColorMatrixFilter {
    public ColorFilterAD1920() {
        super("1920", 0.1f, 0.85f, 10f, 1.1f, 0.95f, 0.75f);
    }
}
