/*
 * Immutable call timing values built through a Builder, with null-safe equals, hashCode and
 * toString. The getters expose the two fields under different names than the builder setters use.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.CallConfig;

public final class TPCallConfig implements CallConfig {

    private final Integer callTimeout;
    private final Integer acceptTimeout;

    public TPCallConfig(Builder builder) {
        this.callTimeout = builder.callTimeout;
        this.acceptTimeout = builder.acceptTimeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ( !(o instanceof TPCallConfig)) { return false; }

        final TPCallConfig that = (TPCallConfig) o;

        if (this.callTimeout != null ? !this.callTimeout.equals(that.callTimeout) : that.callTimeout != null) {
            return false;
        }
        return this.acceptTimeout != null ? this.acceptTimeout.equals(that.acceptTimeout) : that.acceptTimeout == null;

    }

    @Override
    public int hashCode() {
        int result;
        // Null fields count as 0; for callTimeout 30 and acceptTimeout 3600 the hash is 30 * 31 +
        // 3600 = 4530.
        result = this.callTimeout != null ? this.callTimeout.hashCode() : 0;
        result = 31 * result + (this.acceptTimeout != null ? this.acceptTimeout.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the field names, so logs show callTimeout and acceptTimeout rather than the
        // getter names.
        return "TPCallConfig{" +
            "callTimeout=" + callTimeout +
            ", acceptTimeout=" + acceptTimeout +
            '}';
    }

    @Override
    public final Integer getRingTimeout() {
        return callTimeout;
    }

    @Override
    public final Integer getMaxDuration() {
        return acceptTimeout;
    }

    public static class Builder {
        private Integer callTimeout;
        private Integer acceptTimeout;

        public final Builder setCallTimeout(Integer callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }

        public final Builder setAcceptTimeout(Integer acceptTimeout) {
            this.acceptTimeout = acceptTimeout;
            return this;
        }

        public TPCallConfig build() {
            return new TPCallConfig(this);
        }
    }
}
