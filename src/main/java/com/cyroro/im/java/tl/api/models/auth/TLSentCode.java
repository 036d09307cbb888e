/*
 * Carries a sent-code result, a registered flag plus a code hash string, and moves it between
 * objects and TL bytes. write and size take a writeHeader flag: true routes through BoxedCodec,
 * built from the constructor id and BareCodec, and false goes straight to BareCodec. The bare
 * codec handles the flag with BooleanCodec and the hash with StringCodec, in that order. Because
 * of this, decode, write and computeSize have to stay aligned field for field.
 */
package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSentCode extends TLTypeCommon implements TLModel {

    private Boolean phoneRegistered;
    /**
     * Written and read as a TL string, so its size in the body is whatever StringCodec.stringSize
     * reports for it.
     */
    private String phoneCodeHash;

    public TLSentCode() {
    }

    public TLSentCode(Boolean phoneRegistered, String phoneCodeHash) {
        this.phoneRegistered = phoneRegistered;
        this.phoneCodeHash = phoneCodeHash;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        // Same id that BoxedCodec receives and toString prints; keep the three in step.
        return 0xcd49232f;
    }

    public final Boolean getPhoneRegistered() {
        return phoneRegistered;
    }

    public final String getPhoneCodeHash() {
        return phoneCodeHash;
    }

    @Override
    public final void write(Writer writer, boolean writeHeader) throws EncodingException {
        if (writeHeader) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean writeHeader) {
        return writeHeader ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // The hash is shown through Formatters.formatString, while the flag uses its own toString.
        return "TLSentCode{" + this.hashCode() + "}[#cd49232f](phoneRegistered: " + phoneRegistered.toString() + ", phoneCodeHash: " + Formatters.formatString(phoneCodeHash) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSentCode> {

        public static final TLSentCode.BoxedCodec INSTANCE = new TLSentCode.BoxedCodec();

        public BoxedCodec() {
            // The base boxed codec gets this class's constructor id together with the bare codec
            // that handles the body.
            super(0xcd49232f, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLSentCode.BareCodec INSTANCE = new TLSentCode.BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLSentCode) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            write(writer, (TLSentCode) o);
        }

        /**
         * Deserialize the TLSentCode
         *
         * @param reader  the reader to read bytes from
         * @return the read TLSentCode
         */
        @Override
        public Object decode(Reader reader) {
            return decodeSentCode(reader);
        }

        public TLSentCode decodeSentCode(Reader reader) {
            // Arguments are evaluated left to right, so the Boolean is read before the string,
            // matching the order write puts them out.
            return new TLSentCode(BooleanCodec.INSTANCE.readBoolean(reader), StringCodec.instance.readString(reader));
        }

        /**
         * Serialize the TLSentCode
         *
         * @param writer  the writer to write to
         * @param _type the TLSentCode to write
         */
        public void write(Writer writer, TLSentCode _type) {
            // Reserves room for the full body, flag plus string, before either is written.
            ensureCapacity(writer, computeSize(_type));
            BooleanCodec.INSTANCE.encode(writer, _type.phoneRegistered);
            StringCodec.instance.writeString(writer, _type.phoneCodeHash);
        }

        /**
         * Compute the size of the TLSentCode
         *
         * @param _type the TLSentCode to compute the size for
         * @return the size of the object in bytes
         */
        public int computeSize(TLSentCode _type) {
            // Unlike TLCheckedPhone, this total changes with the hash, since the string part is
            // sized from its contents.
            return 0 + BooleanCodec.INSTANCE.size(_type.phoneRegistered) + StringCodec.instance.stringSize(_type.phoneCodeHash);
        }
    }
}
