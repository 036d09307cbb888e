/*
 * Holds nine integer limits and timeouts and converts them to and from a wire form through two
 * nested codecs. write and size pick either the boxed codec, built from this type's constructor id
 * and the bare codec, or the bare codec directly. The bare codec reads, writes and measures the
 * nine fields as 32-bit integers in one fixed order, the same order the constructor takes them.
 * For that reason read, encode and computeSize must list the fields identically. A decoded
 * instance has every field set, while one made with the no-argument constructor has every field
 * null.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLConversationConfig extends TLTypeCommon implements TLModel {

    /**
     * Identifier handed to BoxedCodec and printed by toString in hex: Integer.toHexString gives
     * the unsigned form, so 0x8e52f1ed shows as 8e52f1ed even though the int is negative.
     */
    public static final int CONSTRUCTOR_ID = 0x8e52f1ed;

    /**
     * Integer wrappers rather than int, so each field can be null; the no-argument constructor
     * leaves all nine null.
     */
    private Integer maxTitleLength;

    private Integer minTitleLength;

    private Integer maxAboutLength;

    private Integer minAboutLength;

    private Integer typingExpireTimeout;

    private Integer maxMessageLength;

    private Integer editMessageTimeout;

    private Integer chatSizeMax;

    private Integer channelSizeMax;

    public TLConversationConfig() {
    }

    /**
     * Parameter order is the wire order. BareCodec.read passes the nine decoded values
     * positionally, so reordering parameters here would swap fields on decode without any error.
     */
    public TLConversationConfig(Integer maxTitleLength, Integer minTitleLength, Integer maxAboutLength, Integer minAboutLength, Integer typingExpireTimeout, Integer maxMessageLength, Integer editMessageTimeout, Integer chatSizeMax, Integer channelSizeMax) {
        this.maxTitleLength = maxTitleLength;
        this.minTitleLength = minTitleLength;
        this.maxAboutLength = maxAboutLength;
        this.minAboutLength = minAboutLength;
        this.typingExpireTimeout = typingExpireTimeout;
        this.maxMessageLength = maxMessageLength;
        this.editMessageTimeout = editMessageTimeout;
        this.chatSizeMax = chatSizeMax;
        this.channelSizeMax = channelSizeMax;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final Integer getMaxTitleLength() {
        return maxTitleLength;
    }

    public final Integer getMinTitleLength() {
        return minTitleLength;
    }

    public final Integer getMaxAboutLength() {
        return maxAboutLength;
    }

    public final Integer getMinAboutLength() {
        return minAboutLength;
    }

    public final Integer getTypingExpireTimeout() {
        return typingExpireTimeout;
    }

    public final Integer getMaxMessageLength() {
        return maxMessageLength;
    }

    public final Integer getEditMessageTimeout() {
        return editMessageTimeout;
    }

    public final Integer getChatSizeMax() {
        return chatSizeMax;
    }

    public final Integer getChannelSizeMax() {
        return channelSizeMax;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLConversationConfig{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "maxTitleLength: " + maxTitleLength.toString() + ", " +
                    "minTitleLength: " + minTitleLength.toString() + ", " +
                    "maxAboutLength: " + maxAboutLength.toString() + ", " +
                    "minAboutLength: " + minAboutLength.toString() + ", " +
                    "typingExpireTimeout: " + typingExpireTimeout.toString() + ", " +
                    "maxMessageLength: " + maxMessageLength.toString() + ", " +
                    "editMessageTimeout: " + editMessageTimeout.toString() + ", " +
                    "chatSizeMax: " + chatSizeMax.toString() + ", " +
                    "channelSizeMax: " + channelSizeMax.toString() +
                ")";
    }

    /**
     * Pairs CONSTRUCTOR_ID with the bare codec and has no fields of its own, so the shared
     * INSTANCE serves every call.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConversationConfig> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Has no fields, so one INSTANCE is shared; the Object overloads cast and forward to the typed
     * read, encode and computeSize.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            // A value of any other type fails here with ClassCastException.
            TLConversationConfig value = (TLConversationConfig) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) {
            TLConversationConfig value = (TLConversationConfig) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLConversationConfig read(Reader reader) {
            // Java evaluates arguments left to right, so the nine readInt32 calls consume the
            // input in declaration order: the first value becomes maxTitleLength, the fifth
            // typingExpireTimeout and the ninth channelSizeMax.
            return new TLConversationConfig(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encode(Writer writer, TLConversationConfig object) {
            // Reserves room for the whole body once, before the nine writes, so computeSize must
            // sum exactly the fields written below.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.maxTitleLength);
            Int32Codec.INSTANCE.encode(writer, object.minTitleLength);
            Int32Codec.INSTANCE.encode(writer, object.maxAboutLength);
            Int32Codec.INSTANCE.encode(writer, object.minAboutLength);
            Int32Codec.INSTANCE.encode(writer, object.typingExpireTimeout);
            Int32Codec.INSTANCE.encode(writer, object.maxMessageLength);
            Int32Codec.INSTANCE.encode(writer, object.editMessageTimeout);
            Int32Codec.INSTANCE.encode(writer, object.chatSizeMax);
            Int32Codec.INSTANCE.encode(writer, object.channelSizeMax);
        }

        public int computeSize(TLConversationConfig object) {
            // One Int32Codec.size term for each field that encode writes, in the same order; add
            // or remove a term whenever a field is added to or removed from encode and read.
            return 0 +
                    + Int32Codec.INSTANCE.size(object.maxTitleLength)
                    + Int32Codec.INSTANCE.size(object.minTitleLength)
                    + Int32Codec.INSTANCE.size(object.maxAboutLength)
                    + Int32Codec.INSTANCE.size(object.minAboutLength)
                    + Int32Codec.INSTANCE.size(object.typingExpireTimeout)
                    + Int32Codec.INSTANCE.size(object.maxMessageLength)
                    + Int32Codec.INSTANCE.size(object.editMessageTimeout)
                    + Int32Codec.INSTANCE.size(object.chatSizeMax)
                    + Int32Codec.INSTANCE.size(object.channelSizeMax);
        }

    }

}
