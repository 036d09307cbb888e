// Stand-in for Fabric (io.fabric.sdk.android, not served by any registry; plain): keeps the kits it is started with; none of them talks to a service.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;
    private final Logger logger;

    Fabric(Context context, List<Kit> kits, Logger logger) {
        this.context = context;
        this.kits = kits;
        this.logger = logger;
    }

    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
        }
        return singleton;
    }

    public static class Builder {
        private final Context context;
        private List<Kit> kits = Collections.emptyList();
        private Logger logger = new SilentLogger();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, logger);
        }
    }
}
