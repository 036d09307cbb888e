/*
 * Immutable auth code length and dial timeout built through a Builder, with null-safe equals,
 * hashCode and toString over both fields.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.AuthCodeConfig;

public class TPAuthCodeConfig implements AuthCodeConfig {
    private final Integer codeLength;
    private final Integer dialTimeout;

    /**
     * Copies the builder's current values, so later builder changes leave this instance unchanged.
     */
    public TPAuthCodeConfig(Builder builder) {
        codeLength = builder.codeLength;
        dialTimeout = builder.dialTimeout;
    }

    @Override
    public String toString() {
        return "TPAuthCodeConfig{" +
            "codeLength=" + codeLength +
            ", dialTimeout=" + dialTimeout +
            '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPAuthCodeConfig)) return false;

        TPAuthCodeConfig that = (TPAuthCodeConfig) o;

        if (codeLength != null ? !codeLength.equals(that.codeLength) : that.codeLength != null)
            return false;
        return dialTimeout != null ? dialTimeout.equals(that.dialTimeout) : that.dialTimeout == null;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for length 6 and timeout 60 the hash is 6 * 31 + 60 = 246.
        int result = codeLength != null ? codeLength.hashCode() : 0;
        result = 31 * result + (dialTimeout != null ? dialTimeout.hashCode() : 0);
        return result;
    }

    @Override
    public Integer getCodeLength() {
        return codeLength;
    }

    /**
     * Returns the value passed to setDialTimeout.
     */
    @Override
    public Integer getTimeout() {
        return dialTimeout;
    }

    public static class Builder {
        private Integer codeLength;
        private Integer dialTimeout;

        public final Builder setCodeLength(Integer codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public final Builder setDialTimeout(Integer dialTimeout) {
            this.dialTimeout = dialTimeout;
            return this;
        }

        public TPAuthCodeConfig build() {
            return new TPAuthCodeConfig(this);
        }
    }
}
