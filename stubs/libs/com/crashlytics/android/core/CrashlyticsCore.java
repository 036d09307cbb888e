// Stand-in for Crashlytics (com.crashlytics, Fabric; not served by any registry; plain, nothing is reported): the core kit's settings.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    CrashlyticsCore() {
    }

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
