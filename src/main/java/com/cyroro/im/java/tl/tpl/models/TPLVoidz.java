/*
 * A TPLModel value with no fields, used as the result type of MTTracedRequest. Its boxed codec is
 * built with the id 0x356ad5b9 around the bare codec. The bare codec reads and writes zero bytes,
 * so the boxed form carries only what the boxed codec adds. write and size choose between the two
 * codecs using the boxed flag.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TPLVoidz extends TLTypeCommon
        implements TPLModel
{

    public TPLVoidz() {
    }

    @Override
    public final int bareSize() {
        // Returns the constant also passed to BoxedCodec and printed by toString. The bare byte
        // length comes from BareCodec.size, which is 0.
        return 0x356ad5b9;
    }

    @Override
    public final void write(Writer w, boolean boxed)
            throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    @Override
    public String toString() {
        return "TPLVoidz{" +
        "" + hashCode() + "}[#356ad5b9]";
    }
        public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TPLVoidz> {
            public static final TPLVoidz.BoxedCodec instance
                = new TPLVoidz.BoxedCodec();

            public BoxedCodec() {
                super(0x356ad5b9, BareCodec.instance);
            }
        }

        public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
            public static final BareCodec instance = new BareCodec();

            @Override
            public int size(Object o) {
                return size((TPLVoidz) o);
            }

            @Override
            public void encode(Writer w, Object o) {
                write(w, (TPLVoidz) o);
            }

            public Object read(Reader reader) {
                return decode(reader);
            }

            public TPLVoidz decode(Reader reader) {
                // Nothing is read from the reader, so decoding the bare form consumes no input and
                // always yields a new instance.
                return new TPLVoidz();
            }

            public void write(Writer w, TPLVoidz _v) {
                // Reserves zero bytes and writes nothing. A bare TPLVoidz leaves the writer's
                // content unchanged.
                ensureCapacity(w, size(_v));
            }

            public int size(TPLVoidz _v) {
                 // Constant zero, so size(false) is 0 for every instance.
                 return 0;
            }
        }
}
