/*
 * Loads and saves a persisted Config, with a separate fallback load and a boolean save result.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.Config;

public interface ConfigStore {
    interface Listener {
        void onConfigChanged(Config config);
    }

    Config load();

    Config loadFallback();

    boolean save(Config config);
}
