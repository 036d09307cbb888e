/*
 * Models an administration request that carries an organization id and a registration type, and
 * whose reply is read with the void response codec. The object is encoded in one of two forms:
 * bare, meaning the fields only, through BareCodec, or boxed, through the BoxedCodec built from
 * TYPE_ID and the bare codec. write and size choose between the two forms with the same flag.
 * Decoding goes the other way: BareCodec reads the int32 id, then the boxed registration type, and
 * passes both to the two-argument constructor. The no-argument constructor leaves both fields
 * null, and toString then throws a NullPointerException.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationType;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateRegistrationType extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    public final static int TYPE_ID = 0x1ba6b841;

    /**
     * Codec for the reply to this call; the TLCall<TPLVoidz> type argument names the same reply
     * type, so the two must change together.
     */
    public static final TPLVoidz.BoxedCodec voidResponseCodec = TPLVoidz.BoxedCodec.instance;

    private Integer organizationId;

    private TLRegistrationType registrationType;

    public TLUpdateRegistrationType() {
    }

    public TLUpdateRegistrationType(final Integer organizationId, final TLRegistrationType registrationType) {
        this.organizationId = organizationId;
        this.registrationType = registrationType;
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    @Override
    public final void write(final Writer writer, final boolean writeTypeId) throws EncodingException {
        // True routes through BoxedCodec, which was built with TYPE_ID and the bare codec; false
        // writes only the two fields via encodeBody.
        if (writeTypeId) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean includeTypeId) {
        // The flag matches the one write takes, so the size reported covers exactly the form write
        // produces for the same flag.
        return includeTypeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // Builds e.g. TLUpdateRegistrationType{<hashCode>}[#1ba6b841](organizationId: 5,
        // registrationType: ...); because toString is called on each field, a null field throws
        // here.
        return new StringBuilder()
                .append("TLUpdateRegistrationType{")
                .append(hashCode())
                .append("}[#")
                .append(String.format("%08x", TYPE_ID))
                .append("](")
                .append("organizationId: ")
                .append(organizationId.toString())
                .append(", registrationType: ")
                .append(registrationType.toString())
                .append(")")
                .toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateRegistrationType> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // TYPE_ID and BareCodec.INSTANCE together define the boxed encoding of this request.
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return decodeBody(reader);
        }

        public TLUpdateRegistrationType decodeBody(final Reader reader) {
            // Java evaluates arguments left to right, so the id is read before the registration
            // type, the same order encodeBody writes them; reordering either side misaligns the
            // fields.
            return new TLUpdateRegistrationType(
                    Int32Codec.INSTANCE.readInt32(reader),
                    (TLRegistrationType) TLRegistrationType.BoxedCodec.INSTANCE.decode(reader)
            );
        }

        @Override
        public void encode(final Writer writer, final Object object) throws EncodingException {
            encodeBody(writer, (TLUpdateRegistrationType) object);
        }

        public void encodeBody(final Writer writer, final TLUpdateRegistrationType object) throws EncodingException {
            // Capacity is requested for the whole body before any field is written, so sizeOfBody
            // must count every field encodeBody writes, using the same codecs.
            ensureCapacity(writer, sizeOfBody(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            // The nested value goes through its boxed codec, the same one decodeBody and
            // sizeOfBody use, so all three agree on its form.
            TLRegistrationType.BoxedCodec.INSTANCE.encode(writer, object.registrationType);
        }

        @Override
        public int size(final Object object) {
            return sizeOfBody((TLUpdateRegistrationType) object);
        }

        public int sizeOfBody(final TLUpdateRegistrationType object) {
            return 0
                    + Int32Codec.INSTANCE.size(object.organizationId)
                    + TLRegistrationType.BoxedCodec.INSTANCE.size(object.registrationType);
        }
    }
}
