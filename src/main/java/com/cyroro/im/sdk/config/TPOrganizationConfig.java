/*
 * Immutable pair of minimum and maximum organization name lengths, both nullable. Values are set
 * through the nested Builder or by passing a builder straight to the public constructor, and
 * equals and hashCode cover both bounds.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.OrganizationConfig;

public final class TPOrganizationConfig implements OrganizationConfig {

    private final Integer minNameLength;
    private final Integer maxNameLength;

    /**
     * Public, unlike the constructors of the sibling configs, so a builder can also be passed in
     * directly without calling build. Nothing checks that minNameLength is at most maxNameLength.
     */
    public TPOrganizationConfig(final Builder builder) {
        this.minNameLength = builder.minNameLength;
        this.maxNameLength = builder.maxNameLength;
    }

    @Override
    public String toString() {
        // String concatenation turns a null bound into the text null.
        return "TPOrganizationConfig{" +
                "minNameLength=" + minNameLength +
                ", maxNameLength=" + maxNameLength +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof also rejects null, and because the class is final it matches only this exact
        // class, giving the same result as a getClass comparison.
        if (!(o instanceof TPOrganizationConfig)) return false;

        TPOrganizationConfig that = (TPOrganizationConfig) o;

        // A null bound equals only a null bound. Otherwise Integer.equals compares the values.
        if (minNameLength != null ? !minNameLength.equals(that.minNameLength) : that.minNameLength != null)
            return false;
        return maxNameLength != null ? maxNameLength.equals(that.maxNameLength) : that.maxNameLength == null;

    }

    @Override
    public int hashCode() {
        // With minNameLength 3 and maxNameLength 64, the result is 31*3+64=157.
        int result = minNameLength != null ? minNameLength.hashCode() : 0;
        result = 31 * result + (maxNameLength != null ? maxNameLength.hashCode() : 0);
        return result;
    }

    /**
     * Mutable holder for the two bounds. Any bound left unset stays null in the built config.
     */
    public static class Builder {

        private Integer minNameLength;
        private Integer maxNameLength;

        /**
         * Overwrites any earlier value and returns this for chaining.
         */
        public Builder setMinNameLength(final Integer minNameLength) {
            this.minNameLength = minNameLength;
            return this;
        }

        public Builder setMaxNameLength(final Integer maxNameLength) {
            this.maxNameLength = maxNameLength;
            return this;
        }

        /**
         * Each call builds a new instance from the current bounds, and the builder stays usable.
         */
        public TPOrganizationConfig build() {
            return new TPOrganizationConfig(this);
        }
    }
}
