/*
 * Rate-type variant with no fields. Its bare form has size zero and writes and reads nothing, so
 * only its constructor id 0x92cbffe5 in the boxed form tells it apart from the IP and phone kinds.
 * write and size pick the boxed or bare path by the flag. The nested BareCodec does the work, and
 * the nested BoxedCodec pairs it with the id.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration.spam;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSmsRateTypeAuthKey extends TLSmsRateType {

    @Override
    public final int bareSize() {
        // Returns the constructor id rather than a byte count. The same constant is passed to
        // BoxedCodec and is keyed as -1832124443 in TLSmsRateType's codec map.
        return 0x92cbffe5;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            // The bare path writes nothing, so whoever reads it must already know that the variant
            // is the auth-key kind.
            BareCodec.instance.writeAuthKey(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfAuthKey(this);
    }

    public TLSmsRateTypeAuthKey() {
    }

    @Override
    public String toString() {
        return
                "TLSmsRateTypeAuthKey{" + hashCode() + "}" +
                        "[#92cbffe5]";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSmsRateTypeAuthKey> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x92cbffe5, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeOfAuthKey((TLSmsRateTypeAuthKey) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writeAuthKey(writer, (TLSmsRateTypeAuthKey) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readAuthKey(reader);
        }

        public TLSmsRateTypeAuthKey readAuthKey(Reader reader) {
            return new TLSmsRateTypeAuthKey(
            );

        }

        public void writeAuthKey(Writer writer, TLSmsRateTypeAuthKey object) {
            int bodySize = sizeOfAuthKey(object);
            ensureCapacity(writer, bodySize);

        }

        public int sizeOfAuthKey(TLSmsRateTypeAuthKey object) {
            return 0
                    ;
        }
    }
}
