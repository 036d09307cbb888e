/*
 * Marks the IP variant of an SMS rate type. Like its siblings it holds no data: sizeOfIP is 0,
 * writeIP emits nothing after a zero-size capacity check, and readIP returns a fresh instance
 * without reading. Only the boxed encoding under id 0xcc9ab53f distinguishes it, and that id is
 * keyed as -862276289 in TLSmsRateType's map.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration.spam;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSmsRateTypeIP extends TLSmsRateType {

    @Override
    public final int bareSize() {
        return 0xcc9ab53f;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeIP(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Bare size is always 0 here, so any boxed size can come only from what the boxed codec
        // adds for the id.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfIP(this);
    }

    public TLSmsRateTypeIP() {
    }

    @Override
    public String toString() {
        return
                "TLSmsRateTypeIP{" + hashCode() + "}" +
                        "[#cc9ab53f]";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSmsRateTypeIP> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xcc9ab53f, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeOfIP((TLSmsRateTypeIP) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writeIP(writer, (TLSmsRateTypeIP) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readIP(reader);
        }

        /**
         * Consumes no input, and every call builds a new instance, so decoded values are never the
         * same object.
         */
        public TLSmsRateTypeIP readIP(Reader reader) {
            return new TLSmsRateTypeIP(
            );

        }

        public void writeIP(Writer writer, TLSmsRateTypeIP object) {
            int bodySize = sizeOfIP(object);
            ensureCapacity(writer, bodySize);

        }

        public int sizeOfIP(TLSmsRateTypeIP object) {
            return 0
                    ;
        }
    }
}
