// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): one font the text tool offers.
package ly.img.android.sdk.models.config.interfaces;

import android.graphics.Typeface;

public interface FontConfigInterface {
    /** The typeface. */
    Typeface s_();

    /** The label shown for it. */
    String b();
}
