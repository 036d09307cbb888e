// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): the "Celsius" colour filter.
package ly.img.android.sdk.filter;

public class ColorFilterCelsius extends ColorMatrixFilter {
    public ColorFilterCelsius() {
        super("Celsius", 0.9f, 1.05f, 0f, 0.85f, 0.98f, 1.15f);
    }
}
