/*
 * Immutable holder of one enabled flag, created either with the flag false or from a Builder whose
 * setters chain; the constructor copies the flag, so later Builder changes leave built instances
 * unchanged.
 */
package com.cyroro.im.sdk.service;

public class MessagePrefs {
    private final boolean enabled;

    public MessagePrefs() {
        this.enabled = false;
    }

    public MessagePrefs(Builder b) {
        this.enabled = b.enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public static class Builder {
        private boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public MessagePrefs build() {
            return new MessagePrefs(this);
        }
    }
}
