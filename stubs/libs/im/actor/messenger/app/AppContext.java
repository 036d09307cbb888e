// Stand-in for the Actor messenger's im.actor.messenger.app.AppContext (not served by any registry): holds the application context for the Actor helpers.
package im.actor.messenger.app;

import android.content.Context;

public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    /** Keeps the application context of the given context. */
    public static void a(Context context) {
        AppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
