/*
 * Holds one immutable snapshot of client settings: a date, an expiry date, a map of disabled
 * features, a file size limit and eight nested sub-configurations. An instance can only be made
 * through the nested Builder. Its setters and build method are package-private, so only code in
 * this package can assemble one. Each setter stores one value and returns the builder, and build
 * copies every builder field into the final fields. equals, hashCode and toString all cover the
 * same twelve fields and treat null as a value of its own.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.AliasConfig;
import com.cyroro.im.model.config.AuthCodeConfig;
import com.cyroro.im.model.config.BotConfig;
import com.cyroro.im.model.config.CallConfig;
import com.cyroro.im.model.config.Config;
import com.cyroro.im.model.config.ConversationConfig;
import com.cyroro.im.model.config.OrganizationConfig;
import com.cyroro.im.model.config.ProtocolConfig;
import com.cyroro.im.model.config.UserConfig;

import java.util.Date;
import java.util.Map;

class TPConfig implements Config {

    private final Date date;
    private final Date expires;
    /**
     * Stored by reference from the builder, not copied, so changes made to the caller's map after
     * build show up here and in equals and hashCode.
     */
    private final Map<String, String> disabledFeatures;
    private final Long fileSizeLimit;
    private final ProtocolConfig protocolConfig;
    private final CallConfig callConfig;
    private final BotConfig botConfig;
    private final AuthCodeConfig authCodeConfig;
    private final OrganizationConfig organizationConfig;
    private final AliasConfig aliasConfig;
    private final ConversationConfig conversationConfig;
    private final UserConfig userConfig;


    /**
     * Private, so Builder.build is the only way in. The builder's fields are read once at this
     * call, so setters called after build do not change an instance that already exists.
     */
    private TPConfig(Builder builder) {
        date = builder.date;
        expires = builder.expires;
        disabledFeatures = builder.disabledFeatures;
        fileSizeLimit = builder.fileSizeLimit;
        protocolConfig = builder.protocolConfig;
        callConfig = builder.callConfig;
        botConfig = builder.botConfig;
        authCodeConfig = builder.authCodeConfig;
        organizationConfig = builder.organizationConfig;
        aliasConfig = builder.aliasConfig;
        conversationConfig = builder.conversationConfig;
        userConfig = builder.userConfig;
    }

    @Override
    public String toString() {
        // Nested configs are printed through their own toString, and a null field appears as the
        // text null because StringBuilder.append(Object) writes it that way.
        final StringBuilder sb = new StringBuilder("TPConfig{");
        sb.append("date=").append(date);
        sb.append(", expires=").append(expires);
        sb.append(", disabledFeatures=").append(disabledFeatures);
        sb.append(", fileSizeLimit=").append(fileSizeLimit);
        sb.append(", protocolConfig=").append(protocolConfig);
        sb.append(", callConfig=").append(callConfig);
        sb.append(", botConfig=").append(botConfig);
        sb.append(", authCodeConfig=").append(authCodeConfig);
        sb.append(", organizationConfig=").append(organizationConfig);
        sb.append(", aliasConfig=").append(aliasConfig);
        sb.append(", userConfig=").append(userConfig);
        sb.append(", conversationConfig=").append(conversationConfig);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain TPConfig, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        TPConfig config = (TPConfig) o;

        // Every field check follows one pattern: if this side is null the other must be null too,
        // otherwise the field's own equals decides. The first mismatch returns false without
        // checking the remaining fields.
        if (date != null ? !date.equals(config.date) : config.date != null)
            return false;
        if (expires != null ? !expires.equals(config.expires) : config.expires != null)
            return false;
        if (disabledFeatures != null ? !disabledFeatures.equals(config.disabledFeatures) : config.disabledFeatures != null)
            return false;
        if (fileSizeLimit != null ? !fileSizeLimit.equals(config.fileSizeLimit) : config.fileSizeLimit != null)
            return false;
        if (protocolConfig != null ? !protocolConfig.equals(config.protocolConfig) : config.protocolConfig != null)
            return false;
        if (callConfig != null ? !callConfig.equals(config.callConfig) : config.callConfig != null)
            return false;
        if (botConfig != null ? !botConfig.equals(config.botConfig) : config.botConfig != null)
            return false;
        if (authCodeConfig != null ? !authCodeConfig.equals(config.authCodeConfig) : config.authCodeConfig != null)
            return false;
        if (organizationConfig != null ? !organizationConfig.equals(config.organizationConfig) : config.organizationConfig != null)
            return false;
        if (aliasConfig != null ? !aliasConfig.equals(config.aliasConfig) : config.aliasConfig != null)
            return false;
        if (userConfig != null ? !userConfig.equals(config.userConfig) : config.userConfig != null)
            return false;
        // The last field's result is returned directly, so reaching this line means the eleven
        // earlier fields all matched.
        return conversationConfig != null ? conversationConfig.equals(config.conversationConfig) : config.conversationConfig == null;

    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals with multiplier 31, and a null field
        // counts as 0, so equal configs always hash alike. With every field null the result stays
        // 0. Repeated multiplication by 31 can overflow int, which simply wraps around.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (expires != null ? expires.hashCode() : 0);
        result = 31 * result + (disabledFeatures != null ? disabledFeatures.hashCode() : 0);
        result = 31 * result + (fileSizeLimit != null ? fileSizeLimit.hashCode() : 0);
        result = 31 * result + (protocolConfig != null ? protocolConfig.hashCode() : 0);
        result = 31 * result + (callConfig != null ? callConfig.hashCode() : 0);
        result = 31 * result + (botConfig != null ? botConfig.hashCode() : 0);
        result = 31 * result + (authCodeConfig != null ? authCodeConfig.hashCode() : 0);
        result = 31 * result + (organizationConfig != null ? organizationConfig.hashCode() : 0);
        result = 31 * result + (aliasConfig != null ? aliasConfig.hashCode() : 0);
        result = 31 * result + (userConfig != null ? userConfig.hashCode() : 0);
        result = 31 * result + (conversationConfig != null ? conversationConfig.hashCode() : 0);
        return result;
    }

    @Override
    public Date getDate() {
        return expires;
    }

    @Override
    public AuthCodeConfig getAuthCodeConfig() {
        return authCodeConfig;
    }

    @Override
    public AliasConfig getAliasConfig() {
        return aliasConfig;
    }

    @Override
    public UserConfig getUserConfig() {
        return userConfig;
    }

    @Override
    public ConversationConfig getConversationConfig() {
        return conversationConfig;
    }

    /**
     * Mutable holder for the twelve values. Neither the setters nor build check anything, so any
     * value left unset is carried into the built config as null. One builder can build several
     * configs, and they share the same nested objects and map.
     */
    public static class Builder {
        private Date date;
        private Date expires;
        private Map<String, String> disabledFeatures;
        private Long fileSizeLimit;
        private ProtocolConfig protocolConfig;
        private CallConfig callConfig;
        private BotConfig botConfig;
        private AuthCodeConfig authCodeConfig;
        private OrganizationConfig organizationConfig;
        private AliasConfig aliasConfig;
        private ConversationConfig conversationConfig;
        private UserConfig userConfig;


        /**
         * Each setter overwrites any earlier value, so calling it twice keeps the last value, and
         * it returns this so calls can be chained up to build.
         */
        Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        Builder setExpires(Date expires) {
            this.expires = expires;
            return this;
        }

        Builder setDisabledFeatures(Map<String, String> disabledFeatures) {
            this.disabledFeatures = disabledFeatures;
            return this;
        }

        Builder setFileSizeLimit(Long fileSizeLimit) {
            this.fileSizeLimit = fileSizeLimit;
            return this;
        }

        Builder setProtocolConfig(ProtocolConfig protocolConfig) {
            this.protocolConfig = protocolConfig;
            return this;
        }

        Builder setCallConfig(CallConfig callConfig) {
            this.callConfig = callConfig;
            return this;
        }

        Builder setBotConfig(BotConfig botConfig) {
            this.botConfig = botConfig;
            return this;
        }

        Builder setAuthCodeConfig(AuthCodeConfig authCodeConfig) {
            this.authCodeConfig = authCodeConfig;
            return this;
        }

        Builder setOrganizationConfig(OrganizationConfig organizationConfig) {
            this.organizationConfig = organizationConfig;
            return this;
        }

        Builder setAliasConfig(AliasConfig aliasConfig) {
            this.aliasConfig = aliasConfig;
            return this;
        }

        Builder setUserConfig(UserConfig userConfig) {
            this.userConfig = userConfig;
            return this;
        }

        Builder setConversationConfig(ConversationConfig conversationConfig) {
            this.conversationConfig = conversationConfig;
            return this;
        }

        /**
         * Each call creates a new TPConfig from the builder's current values, and the builder
         * stays usable afterwards.
         */
        TPConfig build() {
            return new TPConfig(this);
        }


    }
}
