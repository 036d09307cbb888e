/*
 * Describes a disabled feature as two strings, a feature value and a description. Both are sized,
 * written and read by StringCodec in that fixed order. Instance write and size pick BoxedCodec or
 * BareCodec from the boxed flag. BoxedCodec pairs the bare codec with the same constant that
 * bareSize returns. Since the two fields share one type, swapping their order in read or write
 * alone would silently exchange their values rather than fail.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLDisabledFeature extends TLTypeCommon implements TLModel {

    //region Fields

    private String feature;
    private String description;

    //endregion

    //region Constructors

    public TLDisabledFeature() {
    }

    /**
     * The parameter order, feature then description, is the order BareCodec.read supplies decoded
     * strings.
     */
    public TLDisabledFeature(String feature, String description) {
        this.feature = feature;
        this.description = description;
    }

    //endregion

    //region Accessors

    @Override
    public final int bareSize() {
        // Returns the same constant passed to BoxedCodec, not a byte count.
        return -33963655;
    }

    public final String getFeature() {
        return feature;
    }

    public final String getDescription() {
        return description;
    }

    //endregion

    //region Serialization

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    //endregion

    //region Object


    @Override
    public String toString() {
        // Both strings are printed through Formatters.formatString rather than by calling toString
        // on them.
        return "TLDisabledFeature{" + hashCode() + "}[#fdf9c179](feature: " + Formatters.formatString(feature) + ", description: " + Formatters.formatString(description) + ")";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLDisabledFeature) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLDisabledFeature) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDisabledFeature read(Reader reader) {
            // Arguments evaluate left to right, so the first string read becomes feature and the
            // second becomes description, the same order write uses.
            return new TLDisabledFeature(
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader));
        }

        public void write(Writer writer, TLDisabledFeature instance) {
            // Space for both strings is reserved in one step before either string is written.
            ensureCapacity(writer, computeSize(instance));
            // feature is written before description; read relies on this order to tell the two
            // strings apart.
            StringCodec.instance.writeString(writer, instance.feature);
            StringCodec.instance.writeString(writer, instance.description);
        }

        public int computeSize(TLDisabledFeature instance) {
            // The body size is the sum of the two string sizes as StringCodec measures them.
            return StringCodec.instance.stringSize(instance.feature) +
                    StringCodec.instance.stringSize(instance.description);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDisabledFeature> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-33963655, BareCodec.instance);
        }
    }

    //endregion
}
