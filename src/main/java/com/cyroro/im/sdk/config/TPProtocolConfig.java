/*
 * Immutable protocol settings: a test-mode flag, the current data-center number, the network
 * configuration listing data centers, a session expiry timeout and a maximum packet length. The
 * nested Builder gathers these values through chained setters, and its build passes the builder to
 * the package-private constructor, which copies each value once. equals, hashCode and toString
 * cover all five fields, and the network configuration is compared by its own equals.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.NetworkConfiguration;
import com.cyroro.im.model.config.ProtocolConfig;

public final class TPProtocolConfig implements ProtocolConfig {


    /**
     * A Boolean rather than a boolean, so it can be true, false or unset (null), and equals treats
     * null as a value of its own.
     */
    private final Boolean testMode;
    private final Integer thisDc;
    private final NetworkConfiguration networkConfiguration;
    private final Integer sessionExpireTimeout;
    private final Integer maxPacketLength;


    /**
     * Package-private, so code outside the package must call Builder.build. The network
     * configuration is kept by reference, not copied.
     */
    TPProtocolConfig(final Builder builder) {
        testMode = builder.testMode;
        thisDc = builder.thisDc;
        this.networkConfiguration = builder.networkConfiguration;
        sessionExpireTimeout = builder.sessionExpireTimeout;
        maxPacketLength = builder.maxPacketLength;
    }


    @Override
    public String toString() {
        // The nested network configuration is printed through its own toString, and null fields
        // appear as the text null.
        final StringBuilder sb = new StringBuilder("TPProtocolConfig{");
        sb.append("testMode=").append(testMode);
        sb.append(", thisDc=").append(thisDc);
        sb.append(", networkConfiguration=").append(networkConfiguration);
        sb.append(", sessionExpireTimeout=").append(sessionExpireTimeout);
        sb.append(", maxPacketLength=").append(maxPacketLength);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass is compared, which is equivalent to instanceof here because the class is final.
        if (o == null || getClass() != o.getClass()) return false;

        TPProtocolConfig that = (TPProtocolConfig) o;

        // For each field, null must meet null, otherwise the field's own equals decides. The first
        // mismatch returns false.
        if (testMode != null ? !testMode.equals(that.testMode) : that.testMode != null)
            return false;
        if (thisDc != null ? !thisDc.equals(that.thisDc) : that.thisDc != null)
            return false;
        // Delegates to the network configuration's equals, which for TPNetworkConfiguration
        // compares its data-center lists in order.
        if (networkConfiguration != null ? !networkConfiguration.equals(that.networkConfiguration) : that.networkConfiguration != null)
            return false;
        if (sessionExpireTimeout != null ? !sessionExpireTimeout.equals(that.sessionExpireTimeout) : that.sessionExpireTimeout != null)
            return false;
        // Reaching this line means the first four fields matched.
        return maxPacketLength != null ? maxPacketLength.equals(that.maxPacketLength) : that.maxPacketLength == null;

    }

    @Override
    public int hashCode() {
        // Boolean.TRUE hashes to 1231, so with testMode true, thisDc 2 and the rest null, the
        // steps give 1231, then 31*1231+2=38163, and each null step after that multiplies by 31
        // with int wrap-around.
        int result = testMode != null ? testMode.hashCode() : 0;
        result = 31 * result + (thisDc != null ? thisDc.hashCode() : 0);
        result = 31 * result + (networkConfiguration != null ? networkConfiguration.hashCode() : 0);
        result = 31 * result + (sessionExpireTimeout != null ? sessionExpireTimeout.hashCode() : 0);
        result = 31 * result + (maxPacketLength != null ? maxPacketLength.hashCode() : 0);
        return result;
    }


    /**
     * Mutable holder for the five settings. Nothing is validated, and any value left unset reaches
     * the built config as null.
     */
    public static class Builder {
        private Boolean testMode;
        private Integer thisDc;
        private NetworkConfiguration networkConfiguration;
        private Integer sessionExpireTimeout;
        private Integer maxPacketLength;

        /**
         * Marked final, so a subclass of Builder cannot override it. Like the other setters, it
         * overwrites any earlier value and returns this for chaining.
         */
        public final Builder setTestMode(final Boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public final Builder setThisDc(final Integer thisDc) {
            this.thisDc = thisDc;
            return this;
        }

        public final Builder setNetworkConfiguration(final NetworkConfiguration networkConfiguration) {
            this.networkConfiguration = networkConfiguration;
            return this;
        }

        public final Builder setSessionExpireTimeout(final Integer sessionExpireTimeout) {
            this.sessionExpireTimeout = sessionExpireTimeout;
            return this;
        }

        public final Builder setMaxPacketLength(final Integer maxPacketLength) {
            this.maxPacketLength = maxPacketLength;
            return this;
        }

        /**
         * Each call creates a separate config from the builder's current values, and the builder
         * can be reused afterwards.
         */
        public TPProtocolConfig build() {
            return new TPProtocolConfig(this);
        }

    }

}
