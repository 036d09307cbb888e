/*
 * Registration state that carries no data: its body is empty, and only the constant from bareSize
 * tells it apart from the other states in TLRegistrationState.BoxedCodec's map.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLRegistrationStateRegistered extends TLRegistrationState {
    @Override
    public final int bareSize() {
        // Equal to this class's key in TLRegistrationState.BoxedCodec's map and to the constant in
        // its own BoxedCodec constructor, so all three must change together.
        return 0x07088f16;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        // Prints only the identity hash and the constant, since there are no fields.
        return "TLRegistrationStateRegistered{" + hashCode() + "}" + "[#07088f16]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegistrationStateRegistered> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistered.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistered.BoxedCodec();

        public BoxedCodec() {
            super(0x07088f16, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistered.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLRegistrationStateRegistered.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLRegistrationStateRegistered) val);
        }

        @Override
        public void encode(Writer writer, Object val) {
            writeBody(writer, (TLRegistrationStateRegistered) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        public TLRegistrationStateRegistered readBody(Reader reader) {
            // Makes no call on the reader, so no input is consumed; each call builds a new
            // instance.
            return new TLRegistrationStateRegistered(

            );
        }


        public void writeBody(Writer writer, TLRegistrationStateRegistered o) {
            // Called with a size of 0, and nothing else is written.
            ensureCapacity(writer, bodySize(o));

        }


        public int bodySize(TLRegistrationStateRegistered o) {
            // Zero, so size(false) is 0 and any boxed size comes from BoxedCodec alone.
            return 0;
        }
    }
}
