/*
 * Represents the other push app environment variant, also without fields, with the same codec
 * layout as its sibling. Boxed output goes through the nested BoxedCodec, which holds this
 * variant's constructor code and delegates to the bare codec. The bare form carries no data, so
 * decoding consumes no input and yields a new object.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAppEnvironmentProd extends TLAppEnvironment {
//constructor

    public TLAppEnvironmentProd() {

    }

//methods

    @Override
    public final int bareSize() {
        return 1959364921;
    }

    @Override
    public final void write(Writer writer, boolean withCode) throws EncodingException {
        // Both branches use the static singletons; the boxed path adds the constructor code
        // through the base class before delegating to the bare codec.
        if (withCode) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean withCode) {
        // With no fields, the bare size is 0 in every case, so any nonzero size can only come from
        // the boxed path.
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        String sb = "TLAppEnvironmentProd" +
                "{" + hashCode() + "}" +
                "[#74c98939]";
        return sb;
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAppEnvironmentProd> {
        public final static BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // This code matches bareSize and distinguishes this variant from its sibling when
            // boxed.
            super(1959364921, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLAppEnvironmentProd) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            encode(writer, (TLAppEnvironmentProd) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLAppEnvironmentProd read(Reader reader) {
            return new TLAppEnvironmentProd();
        }

        public void encode(Writer writer, TLAppEnvironmentProd value) {
            // Only the capacity call runs, with a size of 0; there is nothing else to write.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(TLAppEnvironmentProd value) {
            return 0;
        }
    }
}
