// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): base of its colour filters: saturation, contrast, brightness and a per-channel tint, as one colour matrix.
package ly.img.android.sdk.filter;

import android.graphics.ColorMatrix;

import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

public abstract class ColorMatrixFilter implements ImageFilterInterface {
    private final String name;
    private final float saturation;
    private final float contrast;
    private final float brightness;
    private final float red;
    private final float green;
    private final float blue;

    ColorMatrixFilter(String name, float saturation, float contrast, float brightness, float red, float green, float blue) {
        this.name = name;
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float offset = 128f * (1f - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(red, green, blue, 1f);
        matrix.postConcat(tint);
        return matrix;
    }
}
