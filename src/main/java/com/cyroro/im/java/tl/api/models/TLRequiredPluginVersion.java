/*
 * Record pairing a plugin id string with an integer version, encoded with the string first and the
 * Int32 second. BareCodec handles the untagged form, BoxedCodec pairs that bare codec with the tag
 * -449724030, and write and size use the boxed flag to pick between them. Unlike the photo size
 * and role types, it has no abstract parent with a codec map and extends TLTypeCommon directly.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLRequiredPluginVersion extends TLTypeCommon {
    private String pluginId;
    private Integer version;

    public TLRequiredPluginVersion() {
    }

    public TLRequiredPluginVersion(String pluginId, Integer version) {
        this.pluginId = pluginId;
        this.version = version;
    }

    @Override
    public final int bareSize() {
        // Returns the integer tag, not a byte count, and it must stay equal to the value passed to
        // BoxedCodec below.
        return -449724030;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // version.toString() requires version to be non-null, while pluginId is handed to
        // Formatters.formatString instead.
        return "TLRequiredPluginVersion{" + hashCode() + "}[#e531c182](pluginId: " + Formatters.formatString(pluginId)
                + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRequiredPluginVersion> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-449724030, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        public TLRequiredPluginVersion deserialize(Reader reader) {
            TLRequiredPluginVersion instance = new TLRequiredPluginVersion();

                // The order is pluginId then version, and serialize and computeSize must follow
                // this same order with the same two codecs.
                instance.pluginId = StringCodec.instance.readString(reader);

                instance.version = Int32Codec.INSTANCE.readInt32(reader);

            return instance;
        }

        public void serialize(Writer writer, TLRequiredPluginVersion object) {
            // Reserves the string's encoded length plus the Int32 length before writing either
            // field.
            ensureCapacity(writer, computeSize(object));
            StringCodec.instance.writeString(writer, object.pluginId);
            Int32Codec.INSTANCE.encode(writer, object.version);
        }

        public int computeSize(TLRequiredPluginVersion object) {
            int computedSize = 0;

                computedSize += StringCodec.instance.stringSize(object.pluginId);
                computedSize += Int32Codec.INSTANCE.size(object.version);

            return computedSize;
        }

        @Override
        public int size(Object object) {
            return computeSize((TLRequiredPluginVersion)object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            // Casts without checking, so passing any other type throws ClassCastException.
            serialize(writer, (TLRequiredPluginVersion)object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }
    }
}
