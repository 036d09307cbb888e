/*
 * Models a request that removes invites, identified by a list of phone strings, for an
 * organization id, answered with the void reply codec. BareCodec writes the int32 id and then the
 * string vector through GenericCodec.stringVectorCodec, and reads them back in that same order.
 * The boxed form goes through the BoxedCodec made from TYPE_ID and the bare codec. write and size
 * choose between the forms with one flag. The phones list is kept by reference from the
 * constructor, so the encoded content is whatever the list holds when write runs.
 */
package com.cyroro.im.java.tl.administration.requests.invites;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLRemoveInvites extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    public final static int TYPE_ID = 0xff8ee2af;

    /**
     * Reply codec for the TPLVoidz result named in the TLCall type argument.
     */
    public static final TPLVoidz.BoxedCodec voidResponseCodec = TPLVoidz.BoxedCodec.instance;

    private Integer organizationId;

    private List<String> phones;

    public TLRemoveInvites() {
    }

    public TLRemoveInvites(final Integer organizationId, final List<String> phones) {
        this.organizationId = organizationId;
        // Keeps the caller's List object itself; edits the caller makes to it before encoding
        // change the output.
        this.phones = phones;
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    @Override
    public final void write(final Writer writer, final boolean writeTypeId) throws EncodingException {
        if (writeTypeId) {
            // The boxed path goes through BoxedCodec and its TYPE_ID; the bare path writes only
            // the id and the phones vector.
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean includeTypeId) {
        // The same flag as write selects which size to report, so the size always matches what
        // write produces.
        return includeTypeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // 0xff8ee2af is negative as an int, but %08x prints it as ff8ee2af. The phones appear
        // through Formatters.formatVector, and a null organizationId throws.
        return new StringBuilder()
                .append("TLRemoveInvites{")
                .append(hashCode())
                .append("}[#")
                .append(String.format("%08x", TYPE_ID))
                .append("](")
                .append("organizationId: ")
                .append(organizationId.toString())
                .append(", phones: ")
                .append(Formatters.formatVector(phones))
                .append(")")
                .toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRemoveInvites> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return decodeBody(reader);
        }

        public TLRemoveInvites decodeBody(final Reader reader) {
            // The id is read first and the phones vector second, in left-to-right argument order,
            // mirroring encodeBody.
            return new TLRemoveInvites(
                    Int32Codec.INSTANCE.readInt32(reader),
                    GenericCodec.stringVectorCodec.decode(reader)
            );
        }

        @Override
        public void encode(final Writer writer, final Object object) throws EncodingException {
            encodeBody(writer, (TLRemoveInvites) object);
        }

        public void encodeBody(final Writer writer, final TLRemoveInvites object) throws EncodingException {
            // The whole body, including every phone string, is sized before writing, so sizeOfBody
            // and encodeBody must use the same vector codec.
            ensureCapacity(writer, sizeOfBody(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            GenericCodec.stringVectorCodec.encode(writer, object.phones);
        }

        @Override
        public int size(final Object object) {
            return sizeOfBody((TLRemoveInvites) object);
        }

        public int sizeOfBody(final TLRemoveInvites object) {
            // The body size adds the string vector codec's size for phones to the int32 size of
            // the id, so it grows with the number and length of the phones.
            return 0
                    + Int32Codec.INSTANCE.size(object.organizationId)
                    + GenericCodec.stringVectorCodec.size(object.phones);
        }
    }
}
