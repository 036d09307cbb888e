/*
 * Request object for a reset-user-notify-settings call with no arguments, answered with TPLVoidz
 * through responseCodec. The instance methods write and size dispatch on the boxed flag to
 * BoxedCodec.instance or to BareCodec.instance. BoxedCodec.instance is built from CONSTRUCTOR_ID
 * and the bare codec. With no fields, the bare codec reads nothing, writes nothing and reports a
 * size of 0.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLResetUserNotifySettings extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    public static final int CONSTRUCTOR_ID = 0x86b77e2a; // -2034794966
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    public TLResetUserNotifySettings() {
    }

    @Override
    public final int bareSize() {
        return 0x86b77e2a; // -2034794966
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path hands off to the base boxed codec; the bare path writes nothing.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // For the bare form this is always 0.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLResetUserNotifySettings{" +
                this.hashCode() +
                "}[#86b77e2a]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResetUserNotifySettings> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs CONSTRUCTOR_ID with the bare codec, and the base codec does the boxed
            // handling.
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLResetUserNotifySettings) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLResetUserNotifySettings) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLResetUserNotifySettings read(Reader reader) {
            // Consumes no bytes from the reader and returns a fresh empty request.
            return new TLResetUserNotifySettings(
            );

        }

        public void write(Writer writer, TLResetUserNotifySettings object) {
            // Reserves zero bytes, keeping the size-then-encode pattern of the other requests.
            ensureCapacity(writer, computeSize(object));

        }

        public int computeSize(TLResetUserNotifySettings object) {
            // Zero because there are no fields; this must agree with read and write, which touch
            // no bytes.
            return 0;

        }

    }
}
