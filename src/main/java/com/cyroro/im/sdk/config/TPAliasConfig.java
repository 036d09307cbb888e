/*
 * Immutable minimum and maximum alias lengths built through a Builder. Fields left unset on the
 * builder stay null, and equals, hashCode and toString all accept null values.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.AliasConfig;

public class TPAliasConfig implements AliasConfig {
    private final Integer minAliasLength;
    private final Integer maxAliasLength;

    /**
     * Values are copied out of the builder, so changing the builder afterwards does not affect
     * this instance.
     */
    public TPAliasConfig(Builder builder) {
        this.minAliasLength = builder.minAliasLength;
        this.maxAliasLength = builder.maxAliasLength;
    }

    @Override
    public String toString() {
        return "TPAliasConfig{" +
            "minAliasLength=" + minAliasLength +
            ", maxAliasLength=" + maxAliasLength +
            '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPAliasConfig)) return false;

        TPAliasConfig that = (TPAliasConfig) o;

        // Two configs are equal only when each bound is equal or both are null; instanceof lets a
        // subclass instance compare equal.
        if (minAliasLength != null ? !minAliasLength.equals(that.minAliasLength) : that.minAliasLength != null)
            return false;
        return maxAliasLength != null ? maxAliasLength.equals(that.maxAliasLength) : that.maxAliasLength == null;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for min 3 and max 20 the hash is 3 * 31 + 20 = 113.
        int result = minAliasLength != null ? minAliasLength.hashCode() : 0;
        result = 31 * result + (maxAliasLength != null ? maxAliasLength.hashCode() : 0);
        return result;
    }

    @Override
    public Integer getMinLength() {
        return minAliasLength;
    }

    @Override
    public Integer getMaxLength() {
        return maxAliasLength;
    }

    public static class Builder {
        private Integer minAliasLength;
        private Integer maxAliasLength;

        public Builder setMinAliasLength(Integer minAliasLength) {
            this.minAliasLength = minAliasLength;
            return this;
        }

        public Builder setMaxAliasLength(Integer maxAliasLength) {
            this.maxAliasLength = maxAliasLength;
            return this;
        }

        public TPAliasConfig build() {
            return new TPAliasConfig(this);
        }
    }
}
