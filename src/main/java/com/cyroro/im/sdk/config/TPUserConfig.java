/*
 * Holds an immutable set of user-profile limits: minimum and maximum lengths for first and last
 * names, maximum lengths for country, about text, email, title and organization, and an online
 * expire timeout. Values are collected on the nested Builder through chained setters and copied
 * into final fields when build() is called, so a built config never changes afterwards. Every
 * value is an Integer and may be null when it was never set. toString, equals and hashCode all
 * treat null as an ordinary value rather than failing on it.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.UserConfig;

/**
 * Instances behave as value objects: two configs holding the same ten values are equal and hash
 * alike, so they can be compared or used as map keys by value.
 */
public class TPUserConfig implements UserConfig {
    /**
     * Integer rather than int, so an unset limit stays null instead of defaulting to 0; callers of
     * the getters must handle null.
     */
    private final Integer maxCountryLength;
    private final Integer minFirstNameLength;
    private final Integer maxFirstNameLength;
    private final Integer minLastNameLength;
    private final Integer maxLastNameLength;
    private final Integer maxAboutLength;
    private final Integer maxEmailLength;
    private final Integer maxTitleLength;
    private final Integer maxOrganizationLength;
    /**
     * Compared, hashed and printed exactly like the length limits; the class attaches no unit to
     * it.
     */
    private final Integer onlineExpireTimeout;

    /**
     * Package-private, so outside this package instances come only from Builder.build(). Each
     * builder field is read once here, so later builder changes do not reach this object.
     */
    TPUserConfig(Builder builder) {
        maxCountryLength = builder.maxCountryLength;
        minFirstNameLength = builder.minFirstNameLength;
        maxFirstNameLength = builder.maxFirstNameLength;
        minLastNameLength = builder.minLastNameLength;
        maxLastNameLength = builder.maxLastNameLength;
        maxAboutLength = builder.maxAboutLength;
        maxEmailLength = builder.maxEmailLength;
        maxTitleLength = builder.maxTitleLength;
        maxOrganizationLength = builder.maxOrganizationLength;
        onlineExpireTimeout = builder.onlineExpireTimeout;
    }

    @Override
    public String toString() {
        // Produces one line listing every field in declaration order, with null printed as the
        // word null, e.g. TPUserConfig{maxCountryLength=50, minFirstNameLength=null, ...}.
        final StringBuilder sb = new StringBuilder("TPUserConfig{");
        sb.append("maxCountryLength=").append(maxCountryLength);
        sb.append(", minFirstNameLength=").append(minFirstNameLength);
        sb.append(", maxFirstNameLength=").append(maxFirstNameLength);
        sb.append(", minLastNameLength=").append(minLastNameLength);
        sb.append(", maxLastNameLength=").append(maxLastNameLength);
        sb.append(", maxAboutLength=").append(maxAboutLength);
        sb.append(", maxEmailLength=").append(maxEmailLength);
        sb.append(", maxTitleLength=").append(maxTitleLength);
        sb.append(", maxOrganizationLength=").append(maxOrganizationLength);
        sb.append(", onlineExpireTimeout=").append(onlineExpireTimeout);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance is never equal to a plain
        // TPUserConfig even with identical values, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TPUserConfig that = (TPUserConfig) o;

        // Each check is null-safe: two nulls match, a null and a value do not, and two values
        // match through Integer.equals, i.e. by numeric value rather than by reference.
        if (maxCountryLength != null ? !maxCountryLength.equals(that.maxCountryLength) : that.maxCountryLength != null) {
            return false;
        }
        if (minFirstNameLength != null ? !minFirstNameLength.equals(that.minFirstNameLength) : that.minFirstNameLength != null) {
            return false;
        }
        if (maxFirstNameLength != null ? !maxFirstNameLength.equals(that.maxFirstNameLength) : that.maxFirstNameLength != null) {
            return false;
        }
        if (minLastNameLength != null ? !minLastNameLength.equals(that.minLastNameLength) : that.minLastNameLength != null) {
            return false;
        }
        if (maxLastNameLength != null ? !maxLastNameLength.equals(that.maxLastNameLength) : that.maxLastNameLength
                != null) {
            return false;
        }
        if (maxAboutLength != null ? !maxAboutLength.equals(that.maxAboutLength) : that.maxAboutLength != null) {
            return false;
        }
        if (maxEmailLength != null ? !maxEmailLength.equals(that.maxEmailLength) : that.maxEmailLength != null) {
            return false;
        }
        if (maxTitleLength != null ? !maxTitleLength.equals(that.maxTitleLength) : that.maxTitleLength != null) {
            return false;
        }
        if (maxOrganizationLength != null ? !maxOrganizationLength.equals(that.maxOrganizationLength) : that
                .maxOrganizationLength != null) {
            return false;
        }
        // The last field's comparison is returned directly instead of through another if, so true
        // results only when all ten fields match.
        return onlineExpireTimeout != null ? onlineExpireTimeout.equals(that.onlineExpireTimeout) : that
                .onlineExpireTimeout == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, in the same order as equals, with null contributing
        // 0. For example, with only maxOrganizationLength = 1 set, result stays 0 until that step
        // gives 1, and the final step gives 31 * 1 + 0 = 31. Overflow simply wraps around, which
        // does not matter for a hash.
        int result = maxCountryLength != null ? maxCountryLength.hashCode() : 0;
        result = 31 * result + (minFirstNameLength != null ? minFirstNameLength.hashCode() : 0);
        result = 31 * result + (maxFirstNameLength != null ? maxFirstNameLength.hashCode() : 0);
        result = 31 * result + (minLastNameLength != null ? minLastNameLength.hashCode() : 0);
        result = 31 * result + (maxLastNameLength != null ? maxLastNameLength.hashCode() : 0);
        result = 31 * result + (maxAboutLength != null ? maxAboutLength.hashCode() : 0);
        result = 31 * result + (maxEmailLength != null ? maxEmailLength.hashCode() : 0);
        result = 31 * result + (maxTitleLength != null ? maxTitleLength.hashCode() : 0);
        result = 31 * result + (maxOrganizationLength != null ? maxOrganizationLength.hashCode() : 0);
        result = 31 * result + (onlineExpireTimeout != null ? onlineExpireTimeout.hashCode() : 0);
        return result;
    }

    /**
     * Maximum length of user country, characters
     */
    @Override
    public Integer getMaxCountryLength() {
        return maxCountryLength;
    }

    /**
     * Minimum length of user's first name
     */
    @Override
    public Integer getMinFirstNameLength() {
        return minFirstNameLength;
    }

    /**
     * Maximum length of user's first name
     */
    @Override
    public Integer getMaxFirstNameLength() {
        return maxFirstNameLength;
    }

    /**
     * Minimum length of user's last name
     */
    @Override
    public Integer getMinLastNameLength() {
        return minLastNameLength;
    }

    /**
     * Maximum length of user's last name
     */
    @Override
    public Integer getMaxLastNameLength() {
        return maxLastNameLength;
    }

    /**
     * Maximum length of user's about information
     */
    @Override
    public Integer getMaxAboutLength() {
        return maxAboutLength;
    }

    /**
     * Maximum length of user's email
     */
    @Override
    public Integer getMaxEmailLength() {
        return maxEmailLength;
    }

    /**
     * Maximum length of user's title
     */
    @Override
    public Integer getMaxTitleLength() {
        return maxTitleLength;
    }

    /**
     * Maximum length of user's organization
     */
    @Override
    public Integer getMaxOrganizationLength() {
        return maxOrganizationLength;
    }

    /**
     * Online expire timeout
     */
    public Integer getOnlineExpireTimeout() {
        return onlineExpireTimeout;
    }

    /**
     * Mutable collector for the ten values; every field starts null and stays null unless its
     * setter is called. Values are stored exactly as passed, and no range or min/max relation is
     * checked here.
     */
    public static class Builder {
        private Integer maxCountryLength;
        private Integer minFirstNameLength;
        private Integer maxFirstNameLength;
        private Integer minLastNameLength;
        private Integer maxLastNameLength;
        private Integer maxAboutLength;
        private Integer maxEmailLength;
        private Integer maxTitleLength;
        private Integer maxOrganizationLength;
        private Integer onlineExpireTimeout;

        /**
         * Each setter overwrites any earlier value and returns this so calls can be chained; the
         * last call for a field wins.
         */
        public Builder setMaxCountryLength(Integer maxCountryLength) {
            this.maxCountryLength = maxCountryLength;
            return this;
        }

        public Builder setMinFirstNameLength(Integer minFirstNameLength) {
            this.minFirstNameLength = minFirstNameLength;
            return this;
        }

        public Builder setMaxFirstNameLength(Integer maxFirstNameLength) {
            this.maxFirstNameLength = maxFirstNameLength;
            return this;
        }

        public Builder setMinLastNameLength(Integer minLastNameLength) {
            this.minLastNameLength = minLastNameLength;
            return this;
        }

        public Builder setMaxLastNameLength(Integer maxLastNameLength) {
            this.maxLastNameLength = maxLastNameLength;
            return this;
        }

        public Builder setMaxAboutLength(Integer maxAboutLength) {
            this.maxAboutLength = maxAboutLength;
            return this;
        }

        public Builder setMaxEmailLength(Integer maxEmailLength) {
            this.maxEmailLength = maxEmailLength;
            return this;
        }

        public Builder setMaxTitleLength(Integer maxTitleLength) {
            this.maxTitleLength = maxTitleLength;
            return this;
        }

        public Builder setMaxOrganizationLength(Integer maxOrganizationLength) {
            this.maxOrganizationLength = maxOrganizationLength;
            return this;
        }

        public Builder setOnlineExpireTimeout(Integer onlineExpireTimeout) {
            this.onlineExpireTimeout = onlineExpireTimeout;
            return this;
        }

        /**
         * Can be called repeatedly: each call yields a separate config holding a snapshot of the
         * builder's current values.
         */
        public TPUserConfig build() {
            return new TPUserConfig(this);
        }
    }
}
