/*
 * Request object for an edit-user-info call that carries one TLInputUserInfo and serializes it.
 * The instance methods write and size pick the boxed or bare path by the boxed flag. The boxed
 * codec is built from CONSTRUCTOR_ID and the shared bare codec, and the bare codec does the
 * field-level work. The bare body is just info encoded through
 * TLInputUserInfo.BoxedCodec.INSTANCE, so read, write and computeSize all go through that one
 * codec. The reply is decoded with responseCodec, which matches the TLCall type argument TPLVoidz.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.models.TLInputUserInfo;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEditUserInfo extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    public static final int CONSTRUCTOR_ID = 0xc5e38b26; // -974943450
    /**
     * Codec a caller uses to decode this call's reply; its type matches the TLCall type argument.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    private TLInputUserInfo info;

    /**
     * The no-argument form leaves info null.
     */
    public TLEditUserInfo() {
    }

    public TLEditUserInfo(TLInputUserInfo info) {
        this.info = info;
    }

    @Override
    public final int bareSize() {
        return 0xc5e38b26; // -974943450
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through the codec built with CONSTRUCTOR_ID; the bare path goes
        // straight to the field writer.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Makes the same choice as write, so the size matches what write emits for the same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLEditUserInfo{" +
                this.hashCode() +
                "}[#c5e38b26](info: " +
                this.info.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditUserInfo> {

        /**
         * Shared singleton. It holds BareCodec.instance, which is set when BareCodec is first
         * initialized, because nested classes initialize independently.
         */
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLEditUserInfo) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLEditUserInfo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Reads the single field in the order write emits it; the decoded TLInputUserInfo becomes
         * the new object's info.
         */
        public TLEditUserInfo read(Reader reader) {
            return new TLEditUserInfo(
                    TLInputUserInfo.BoxedCodec.INSTANCE.decode(reader)
            );

        }

        public void write(Writer writer, TLEditUserInfo object) throws EncodingException {
            // Reserves room for the whole body before encoding, using computeSize so the reserved
            // and written sizes come from the same codec.
            ensureCapacity(writer, computeSize(object));
            TLInputUserInfo.BoxedCodec.INSTANCE.encode(writer, object.info);

        }

        public int computeSize(TLEditUserInfo object) {
            // The bare size is just the boxed size of info; the bare form adds nothing around it.
            return TLInputUserInfo.BoxedCodec.INSTANCE.size(object.info);

        }

    }
}
