/*
 * Models a destroy-session result holding one session id, read and written as a single 64-bit
 * field. BareCodec does reading, writing and sizing. BoxedCodec wraps it with a constant, and
 * write and size choose the path by the boxed flag. The layout matches MTDestroySessionOk field
 * for field, so in boxed form only the constant tells the two apart.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTDestroySessionNone extends MTDestroySession {

    private Long sessionId;

    /**
     * Leaves sessionId null until readFrom assigns it.
     */
    public MTDestroySessionNone() {
    }

    public MTDestroySessionNone(Long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final int bareSize() {
        return 0x79ec4d27;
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
     * Calls toString on sessionId, so it throws NullPointerException while the id is null.
     */
    @Override
    public String toString() {
        String _baseString = "MTDestroySessionNone{" + hashCode() + "}[#79ec4d27]";
        return _baseString + "(sessionId: " + sessionId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTDestroySessionNone> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x79ec4d27, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTDestroySessionNone) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writeFields(writer, (MTDestroySessionNone) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * Reads exactly one 64-bit value; there is nothing else in the bare layout.
         */
        public MTDestroySessionNone readFrom(Reader reader) {
            MTDestroySessionNone _instance = new MTDestroySessionNone();

            _instance.sessionId = Int64Codec.INSTANCE.readInt64(reader);

            return _instance;
        }

        /**
         * ensureCapacity receives the result of computeFieldsSize before the id is written, so
         * both must count the same single field.
         */
        public void writeFields(Writer writer, MTDestroySessionNone _instance) {
            ensureCapacity(writer, computeFieldsSize(_instance));

            Int64Codec.INSTANCE.encode(writer, _instance.sessionId);

        }

        /**
         * With one field, the size is whatever Int64Codec reports for the id, for example 8.
         */
        public int computeFieldsSize(MTDestroySessionNone _instance) {
            int _size = 0;

            _size += Int64Codec.INSTANCE.size(_instance.sessionId);

            return _size;
        }
    }
}
