// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): one colour filter the editor offers.
package ly.img.android.sdk.models.config.interfaces;

import android.graphics.ColorMatrix;

public interface ImageFilterInterface {
    String getName();

    /** The colour transform of this filter. */
    ColorMatrix getColorMatrix();
}
