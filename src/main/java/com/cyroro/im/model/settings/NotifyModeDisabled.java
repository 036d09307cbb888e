/*
 * Disabled notification mode exposing a shared singleton, DISABLED, whose toString returns the
 * interface's simple name.
 */
package com.cyroro.im.model.settings;

public interface NotifyModeDisabled extends NotifyMode {

    NotifyModeDisabled DISABLED = new NotifyModeDisabled() {
        @Override
        public String toString() {
            return NotifyModeDisabled.class.getSimpleName();
        }
    };

}
