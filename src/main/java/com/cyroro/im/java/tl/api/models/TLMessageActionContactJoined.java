/*
 * Models a chat action with no fields, so its bare body is empty and only the constructor id tells
 * it apart on the wire. The bare codec reads and writes nothing, and sizeBody returns zero. The
 * boxed codec pairs that id with the bare codec, and the model's write and size pick one of them
 * by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Model from API
 * [#81990583]
 */
public final class TLMessageActionContactJoined extends TLMessageAction {



    public TLMessageActionContactJoined() {

    }



    /**
     * @return [#81990583] hash
     */
    @Override
    public final int bareSize() {
        // Hex 81990583 is 2,174,289,283 unsigned; above 2^31 it wraps to 2,174,289,283 -
        // 4,294,967,296 = -2,120,678,013, the id also given to BoxedCodec.
        return -2120678013;
    }



    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
    }

    @Override
    public String toString() {
        // With no fields, only the identity hash and the id tag are printed.
        return "TLMessageActionContactJoined{" + this.hashCode() + "}[#81990583]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionContactJoined> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-2120678013, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) {
            writeBody(writer, (TLMessageActionContactJoined) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionContactJoined) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionContactJoined readBody(Reader reader) {
            // Consumes nothing from the reader; each decode yields a fresh, empty instance.
            return new TLMessageActionContactJoined(
            );
        }

        public void writeBody(Writer writer, TLMessageActionContactJoined model) {
            // Always reserves zero bytes, since sizeBody returns 0 and no field follows.
            ensureCapacity(writer, sizeBody(model));
        }

        public int sizeBody(TLMessageActionContactJoined model) {
            int size = 0;

            return size;
        }
    }

}
