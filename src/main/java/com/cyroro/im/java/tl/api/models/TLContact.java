/*
 * Pairs a user id with a mutual flag and serializes them as an int32 followed by a boolean.
 * Instance write and size choose the boxed codec or the bare codec from the boxed flag. The bare
 * codec reads, writes and sizes both fields in the same fixed order, id first. BoxedCodec pairs
 * that bare codec with the class constant, which bareSize also returns. Any new field has to be
 * added at the same position in read, write and computeSize, or reads will misalign with writes.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLContact extends TLTypeCommon implements TLModel {

    //region Fields

    private Integer userId;
    private Boolean mutual;

    //endregion

    //region Constructors

    public TLContact() {
    }

    /**
     * The field order here matches the order BareCodec.read passes decoded values.
     */
    public TLContact(Integer userId, Boolean mutual) {
        this.userId = userId;
        this.mutual = mutual;
    }

    //endregion

    //region Accessors

    @Override
    public final int bareSize() {
        // Returns the same integer as the BoxedCodec constructor argument, not a byte count.
        return 911888161;
    }

    public final Integer getUserId() {
        return userId;
    }

    public final Boolean getMutual() {
        return mutual;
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
        // Both fields are dereferenced, so a contact with a null id or null flag throws
        // NullPointerException when printed.
        return "TLContact{" + hashCode() + "}[#365a4f21](userId: " + userId.toString() + ", mutual: " + mutual.toString() + ")";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLContact) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            write(writer, (TLContact) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLContact read(Reader reader) {
            // Java evaluates constructor arguments left to right, so the int32 is consumed before
            // the boolean, the same order write uses.
            return new TLContact(
                    Int32Codec.INSTANCE.readInt32(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void write(Writer writer, TLContact instance) {
            // Capacity is reserved for the whole body up front, then the two fields follow with no
            // separator between them.
            ensureCapacity(writer, computeSize(instance));
            Int32Codec.INSTANCE.encode(writer, instance.userId);
            BooleanCodec.INSTANCE.encode(writer, instance.mutual);
        }

        public int computeSize(TLContact instance) {
            // The bare size is the sum of the two field sizes, so it changes whenever either
            // codec's size for its value changes.
            return Int32Codec.INSTANCE.size(instance.userId) +
                    BooleanCodec.INSTANCE.size(instance.mutual);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLContact> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(911888161, BareCodec.instance);
        }
    }

    //endregion
}
