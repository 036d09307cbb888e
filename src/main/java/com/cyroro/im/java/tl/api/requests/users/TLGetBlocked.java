/*
 * Request object for a get-blocked call that has no fields, so its bare body is empty. Any bytes
 * in the boxed form come from the base boxed codec and CONSTRUCTOR_ID. The instance methods write
 * and size dispatch on the boxed flag to BoxedCodec.instance or BareCodec.instance. The reply
 * decodes with responseCodec as a TLBlocked, the TLCall type argument.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.users.TLBlocked;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetBlocked extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLBlocked> {

    public static final int CONSTRUCTOR_ID = 0x81133ad3; // -2129446189
    public static final TLBlocked.BoxedCodec responseCodec = TLBlocked.BoxedCodec.INSTANCE;

    public TLGetBlocked() {
    }

    @Override
    public final int bareSize() {
        return 0x81133ad3; // -2129446189
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path hands off to the base boxed codec; the bare path writes nothing because
        // the class has no fields.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // For the bare form, computeSize always gives 0.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLGetBlocked{" +
                this.hashCode() +
                "}[#81133ad3]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetBlocked> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLGetBlocked) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLGetBlocked) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Reads no bytes. With no fields every instance is equivalent, so a fresh empty one is
         * returned.
         */
        public TLGetBlocked read(Reader reader) {
            return new TLGetBlocked(
            );

        }

        public void write(Writer writer, TLGetBlocked object) {
            // Reserves zero bytes, following the same size-then-encode pattern as the requests
            // that have fields.
            ensureCapacity(writer, computeSize(object));

        }

        public int computeSize(TLGetBlocked object) {
            // Zero because there are no fields; this must stay consistent with read and write,
            // which also touch no bytes.
            return 0;

        }

    }
}
