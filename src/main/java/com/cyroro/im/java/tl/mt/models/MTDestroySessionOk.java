/*
 * Models a destroy-session result holding one session id, serialized as a single 64-bit field.
 * BareCodec reads, writes and sizes that field. BoxedCodec puts its constant around the bare form,
 * and write and size pick the form by their flag. The bare layout is the same as
 * MTDestroySessionNone's; MTDestroySession's map uses this class's constant to choose it on
 * decode.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTDestroySessionOk extends MTDestroySession {

    private Long sessionId;

    /**
     * Leaves sessionId null; readFrom sets it after construction.
     */
    public MTDestroySessionOk() {
    }

    public MTDestroySessionOk(Long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final int bareSize() {
        return 0x39daf958;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeFields(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.instance.computeFieldsSize(this);
    }

    /**
     * Dereferences sessionId, so an unfilled instance throws NullPointerException here.
     */
    @Override
    public String toString() {
        String _baseString = "MTDestroySessionOk{" + hashCode() + "}[#39daf958]";
        return _baseString + "(sessionId: " + sessionId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTDestroySessionOk> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x39daf958, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTDestroySessionOk) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writeFields(writer, (MTDestroySessionOk) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * Reads one 64-bit session id, the only field in the bare layout.
         */
        public MTDestroySessionOk readFrom(Reader reader) {
            MTDestroySessionOk _instance = new MTDestroySessionOk();

            _instance.sessionId = Int64Codec.INSTANCE.readInt64(reader);

            return _instance;
        }

        /**
         * Sizes the payload before writing, so a field added here must also be counted in
         * computeFieldsSize and read in readFrom.
         */
        public void writeFields(Writer writer, MTDestroySessionOk _instance) {
            ensureCapacity(writer, computeFieldsSize(_instance));

            Int64Codec.INSTANCE.encode(writer, _instance.sessionId);

        }

        /**
         * The total equals the size Int64Codec reports for the id, for example 8.
         */
        public int computeFieldsSize(MTDestroySessionOk _instance) {
            int _size = 0;

            _size += Int64Codec.INSTANCE.size(_instance.sessionId);

            return _size;
        }
    }
}
