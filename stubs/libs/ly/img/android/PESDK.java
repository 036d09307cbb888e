// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): SDK start-up, keeping the application context.
package ly.img.android;

import android.app.Application;
import android.content.Context;

public final class PESDK {
    private static Context appContext;

    private PESDK() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
