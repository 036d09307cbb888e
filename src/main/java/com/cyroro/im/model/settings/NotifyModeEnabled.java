/*
 * Enabled notification mode exposing a shared singleton, ENABLED, whose toString returns the
 * interface's simple name.
 */
package com.cyroro.im.model.settings;

public interface NotifyModeEnabled extends NotifyMode {

    NotifyModeEnabled ENABLED = new NotifyModeEnabled() {
        @Override
        public String toString() {
            return NotifyModeEnabled.class.getSimpleName();
        }
    };

}
