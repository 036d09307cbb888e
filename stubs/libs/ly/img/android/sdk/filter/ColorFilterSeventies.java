// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Seventies" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterSeventies extends ColorMatrixFilter {
    public ColorFilterSeventies() {
        super("Seventies", 0.7f, 0.85f, 15f, 1.12f, 0.98f, 0.8f);
    }
}
