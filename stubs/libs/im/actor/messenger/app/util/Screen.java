// Stand-in for the Actor messenger's im.actor.messenger.app.util.Screen (not served by any registry): dp/sp to pixel conversion on the app's display metrics.
package im.actor.messenger.app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import im.actor.messenger.app.AppContext;

public final class Screen {

    private Screen() {
    }

    public static int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int sp(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    private static DisplayMetrics metrics() {
        return AppContext.getContext() != null
                ? AppContext.getContext().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }
}
