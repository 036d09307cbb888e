/*
 * Formats member and recipient counts as localized plural strings. The count both selects the
 * plural form from the resource and fills in its number.
 */
package com.cyroro.im.sdk.util;

import android.content.Context;

import com.cyroro.im.sdk.R;

public class StringNumberUtils {

    public static String membersCountText(Context context, int membersCount) {
        return context.getResources()
                .getQuantityString(R.plurals.n_members, membersCount, membersCount);
    }

    public static String recipientsCountText(Context context, int recipientsCount) {
        return context.getResources()
                .getQuantityString(R.plurals.n_recipients, recipientsCount, recipientsCount);
    }
}
