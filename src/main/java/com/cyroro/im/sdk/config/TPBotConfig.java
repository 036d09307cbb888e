/*
 * Immutable holder for a single button-click result timeout built through a Builder, with
 * null-safe equals and hashCode.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.BotConfig;

public class TPBotConfig implements BotConfig {
    private final Integer buttonClickResultTimeout;

    public TPBotConfig(Builder builder) {
        buttonClickResultTimeout = builder.buttonClickResultTimeout;
    }

    @Override
    public String toString() {
        return "TPBotConfig{buttonClickResultTimeout=" + buttonClickResultTimeout + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ( !(o instanceof TPBotConfig)) { return false; }

        TPBotConfig that = (TPBotConfig) o;

        // Equal when both timeouts are null or both hold equal values.
        return this.buttonClickResultTimeout != null ? this.buttonClickResultTimeout.equals(that.buttonClickResultTimeout) : that.buttonClickResultTimeout == null;

    }

    @Override
    public int hashCode() {
        // An Integer's hash is its own value, so a timeout of 30 hashes to 30 and null hashes to
        // 0.
        return this.buttonClickResultTimeout != null ? this.buttonClickResultTimeout.hashCode() : 0;
    }

    public static class Builder {
        private Integer buttonClickResultTimeout;

        public final Builder setButtonClickResultTimeout(Integer buttonClickResultTimeout) {
            this.buttonClickResultTimeout = buttonClickResultTimeout;
            return this;
        }

        public TPBotConfig build() {
            return new TPBotConfig(this);
        }
    }
}
