/*
 * Couples a user id with a TLUserStatus value for wire transfer. The id goes through Int32Codec.
 * The status always goes through TLUserStatus.BoxedCodec.INSTANCE, for sizing, writing and reading
 * alike. Because of that nested codec, this file's bare encode and write declare EncodingException
 * and pass it up to the instance write. The class exposes no getters, so its fields are reachable
 * only through the codecs and toString.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLContactStatus extends TLTypeCommon implements TLModel {

    //region Fields

    private Integer userId;
    private TLUserStatus status;

    //endregion

    //region Constructors

    public TLContactStatus() {
    }

    /**
     * BareCodec.read fills both fields through this constructor, id first and then status.
     */
    public TLContactStatus(Integer userId, TLUserStatus status) {
        this.userId = userId;
        this.status = status;
    }

    //endregion

    //region Accessors

    @Override
    public final int bareSize() {
        // Returns the same constant given to the BoxedCodec constructor, not a byte count.
        return -470208595;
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
        // Both fields are dereferenced; a null id or null status throws NullPointerException when
        // the object is printed.
        return "TLContactStatus{" + hashCode() + "}[#e3f92fad](userId: " + userId.toString() + ", status: " + status.toString() + ")";
    }

    //endregion

    //region Codecs

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLContactStatus) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            write(writer, (TLContactStatus) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLContactStatus read(Reader reader) {
            // The nested decode returns a general value, so it is cast to TLUserStatus. Arguments
            // evaluate left to right, which reads the id before the status, matching write.
            return new TLContactStatus(
                    Int32Codec.INSTANCE.readInt32(reader),
                    (TLUserStatus) TLUserStatus.BoxedCodec.INSTANCE.decode(reader));
        }

        public void write(Writer writer, TLContactStatus instance) throws EncodingException {
            // The reserved size already includes the boxed status, because computeSize asks the
            // same boxed codec that write uses.
            ensureCapacity(writer, computeSize(instance));
            Int32Codec.INSTANCE.encode(writer, instance.userId);
            // If the nested encode throws EncodingException, the int32 id has already gone to the
            // writer by then.
            TLUserStatus.BoxedCodec.INSTANCE.encode(writer, instance.status);
        }

        public int computeSize(TLContactStatus instance) {
            // The body size is the int32 id plus whatever the boxed status codec reports, so it
            // varies with the concrete status value.
            return Int32Codec.INSTANCE.size(instance.userId) +
                    TLUserStatus.BoxedCodec.INSTANCE.size(instance.status);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLContactStatus> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-470208595, BareCodec.instance);
        }
    }

    //endregion
}
