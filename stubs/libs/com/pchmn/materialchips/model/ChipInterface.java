// Stand-in for MaterialChipsInput's ChipInterface (com.pchmn.materialchips, not served by any registry): one chip's id, avatar, label and info, under the names the project implements.
package com.pchmn.materialchips.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ChipInterface {
    Object getId();

    Uri getAvatarUri();

    Drawable getAvatarDrawable();

    /** The label. */
    String d();

    /** The info line, or null. */
    String e();
}
