/*
 * Represents the GCM token type, which carries no fields, with a boxed codec and a bare codec. Its
 * code is registered in the parent token type's codec map, so decoding that code reaches this bare
 * codec, which reads nothing and returns a new instance. Encoding and sizing the bare form yield
 * no data.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTokenTypeGCM extends TLTokenType {
//constructor

    public TLTokenTypeGCM() {

    }

//methods

    @Override
    public final int bareSize() {
        return -775016893;
    }

    @Override
    public final void write(Writer writer, boolean withCode) throws EncodingException {
        // Delegates to the codec singletons; withCode decides whether the constructor code is
        // written through the boxed codec.
        if (withCode) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean withCode) {
        // The bare size is 0 since there are no fields.
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        String sb = "TLTokenTypeGCM" +
                "{" + hashCode() + "}" +
                "[#d1ce2e43]";
        return sb;
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTokenTypeGCM> {
        public final static BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Must keep the same code as bareSize and the key in the parent token type map.
            super(-775016893, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLTokenTypeGCM) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            encode(writer, (TLTokenTypeGCM) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLTokenTypeGCM read(Reader reader) {
            // The reader is not touched, because the bare form holds no data.
            return new TLTokenTypeGCM();
        }

        public void encode(Writer writer, TLTokenTypeGCM value) {
            // Called with a size of 0, and no field writes follow.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(TLTokenTypeGCM value) {
            return 0;
        }
    }
}
