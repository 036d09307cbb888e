// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Eighties" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterEighties extends ColorMatrixFilter {
    public ColorFilterEighties() {
        super("Eighties", 1.4f, 1.15f, 0f, 1.05f, 0.92f, 1.08f);
    }
}
