/*
 * Immutable set of conversation limits: title and about length bounds, typing expiry, maximum
 * message length, edit timeout and maximum chat and channel sizes, all kept as nullable Integers.
 * The nested Builder collects values through chained public setters. build passes the builder to
 * the package-private constructor, which copies each value once. equals and hashCode compare and
 * mix all nine fields in the same order, and the only accessor here is for the typing expiry.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.ConversationConfig;

public class TPConversationConfig implements ConversationConfig {

    /**
     * Integer rather than int, so an unset value stays null instead of becoming 0. Nothing here
     * checks that a min bound is below its max bound.
     */
    private final Integer maxTitleLength;
    private final Integer minTitleLength;
    private final Integer maxAboutLength;
    private final Integer minAboutLength;
    private final Integer typingExpireTimeout;
    private final Integer maxMessageLength;
    private final Integer editMessageTimeout;
    private final Integer chatSizeMax;
    private final Integer channelSizeMax;

    /**
     * Package-private, so code outside the package must go through Builder.build. Each value is
     * read from the builder once, so changes made to the builder later never reach this instance.
     */
    TPConversationConfig(Builder builder) {
        maxTitleLength = builder.maxTitleLength;
        minTitleLength = builder.minTitleLength;
        maxAboutLength = builder.maxAboutLength;
        minAboutLength = builder.minAboutLength;
        typingExpireTimeout = builder.typingExpireTimeout;
        maxMessageLength = builder.maxMessageLength;
        editMessageTimeout = builder.editMessageTimeout;
        chatSizeMax = builder.chatSizeMax;
        channelSizeMax = builder.channelSizeMax;
    }

    @Override
    public String toString() {
        // A null field is printed as the text null, and the fields appear in declaration order.
        final StringBuilder sb = new StringBuilder("TPConversationConfig{");
        sb.append("maxTitleLength=").append(maxTitleLength);
        sb.append(", minTitleLength=").append(minTitleLength);
        sb.append(", maxAboutLength=").append(maxAboutLength);
        sb.append(", minAboutLength=").append(minAboutLength);
        sb.append(", typingExpireTimeout=").append(typingExpireTimeout);
        sb.append(", maxMessageLength=").append(maxMessageLength);
        sb.append(", editMessageTimeout=").append(editMessageTimeout);
        sb.append(", chatSizeMax=").append(chatSizeMax);
        sb.append(", channelSizeMax=").append(channelSizeMax);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another TPConversationConfig can be equal, never a
        // subclass instance.
        if (o == null || getClass() != o.getClass()) return false;

        TPConversationConfig that = (TPConversationConfig) o;

        // If this side is null the other must be null too, otherwise Integer.equals compares the
        // values. The first mismatch returns false at once.
        if (maxTitleLength != null ? !maxTitleLength.equals(that.maxTitleLength) : that.maxTitleLength != null)
            return false;
        if (minTitleLength != null ? !minTitleLength.equals(that.minTitleLength) : that.minTitleLength != null)
            return false;
        if (maxAboutLength != null ? !maxAboutLength.equals(that.maxAboutLength) : that.maxAboutLength != null)
            return false;
        if (minAboutLength != null ? !minAboutLength.equals(that.minAboutLength) : that.minAboutLength != null)
            return false;
        if (typingExpireTimeout != null ? !typingExpireTimeout.equals(that.typingExpireTimeout) : that.typingExpireTimeout != null)
            return false;
        if (maxMessageLength != null ? !maxMessageLength.equals(that.maxMessageLength) : that.maxMessageLength != null)
            return false;
        if (editMessageTimeout != null ? !editMessageTimeout.equals(that.editMessageTimeout) : that.editMessageTimeout != null)
            return false;
        if (chatSizeMax != null ? !chatSizeMax.equals(that.chatSizeMax) : that.chatSizeMax != null)
            return false;
        // Reaching this line means the first eight fields matched, so the result depends only on
        // channelSizeMax.
        return channelSizeMax != null ? channelSizeMax.equals(that.channelSizeMax) : that.channelSizeMax == null;

    }

    @Override
    public int hashCode() {
        // Uses 31 as the multiplier and 0 for null, in the same field order as equals. With
        // maxTitleLength 2, minTitleLength 1 and the rest null, the result goes 2, then 31*2+1=63,
        // and each of the seven null steps after that multiplies by 31, wrapping on int overflow.
        int result = maxTitleLength != null ? maxTitleLength.hashCode() : 0;
        result = 31 * result + (minTitleLength != null ? minTitleLength.hashCode() : 0);
        result = 31 * result + (maxAboutLength != null ? maxAboutLength.hashCode() : 0);
        result = 31 * result + (minAboutLength != null ? minAboutLength.hashCode() : 0);
        result = 31 * result + (typingExpireTimeout != null ? typingExpireTimeout.hashCode() : 0);
        result = 31 * result + (maxMessageLength != null ? maxMessageLength.hashCode() : 0);
        result = 31 * result + (editMessageTimeout != null ? editMessageTimeout.hashCode() : 0);
        result = 31 * result + (chatSizeMax != null ? chatSizeMax.hashCode() : 0);
        result = 31 * result + (channelSizeMax != null ? channelSizeMax.hashCode() : 0);
        return result;
    }

    /**
     * Returns whatever the builder held, which may be null if setTypingExpireTimeout was never
     * called.
     */
    @Override
    public Integer getTypingExpireTimeout() {
        return typingExpireTimeout;
    }

    /**
     * Mutable holder for the nine limits. Values are not validated, and any value left unset
     * reaches the built config as null.
     */
    public static class Builder {

        private Integer maxTitleLength;
        private Integer minTitleLength;
        private Integer maxAboutLength;
        private Integer minAboutLength;
        private Integer typingExpireTimeout;
        private Integer maxMessageLength;
        private Integer editMessageTimeout;
        private Integer chatSizeMax;
        private Integer channelSizeMax;

        /**
         * Each setter replaces any earlier value and returns this, so settings can be chained
         * before build.
         */
        public Builder setMaxTitleLength(Integer maxTitleLength) {
            this.maxTitleLength = maxTitleLength;
            return this;
        }
        public Builder setMinTitleLength(Integer minTitleLength) {
            this.minTitleLength = minTitleLength;
            return this;
        }
        public Builder setMaxAboutLength(Integer maxAboutLength) {
            this.maxAboutLength = maxAboutLength;
            return this;
        }
        public Builder setMinAboutLength(Integer minAboutLength) {
            this.minAboutLength = minAboutLength;
            return this;
        }
        public Builder setTypingExpireTimeout(Integer typingExpireTimeout) {
            this.typingExpireTimeout = typingExpireTimeout;
            return this;
        }
        public Builder setMaxMessageLength(Integer maxMessageLength) {
            this.maxMessageLength = maxMessageLength;
            return this;
        }
        public Builder setEditMessageTimeout(Integer editMessageTimeout) {
            this.editMessageTimeout = editMessageTimeout;
            return this;
        }
        public Builder setChatSizeMax(Integer chatSizeMax) {
            this.chatSizeMax = chatSizeMax;
            return this;
        }
        public Builder setChannelSizeMax(Integer channelSizeMax) {
            this.channelSizeMax = channelSizeMax;
            return this;
        }

        /**
         * Each call creates a new, separate config from the builder's current values. The builder
         * can be reused afterwards.
         */
        public TPConversationConfig build() {
            return new TPConversationConfig(this);
        }
    }
}
