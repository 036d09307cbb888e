/*
 * Pairs a 32-bit user id with a 64-bit client id and converts the pair to and from a TL byte
 * stream. BareCodec defines the body as userId then clientId. BoxedCodec combines that body with
 * CONSTRUCTOR_ID. write and size select the boxed or bare path from their boolean argument.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLImportedContact extends TLTypeCommon implements TLModel {

    private Integer userId;

    /**
     * This is the only 64-bit field, so it is written and read through Int64Codec, not Int32Codec.
     */
    private Long clientId;

    public TLImportedContact() {
    }

    public TLImportedContact(Integer userId, Long clientId) {
        this.userId = userId;
        this.clientId = clientId;
    }

    @Override
    public final int bareSize() {
        return TLImportedContact.CONSTRUCTOR_ID;
    }

    public final Integer getUserId() {
        return userId;
    }

    public final Long getClientId() {
        return clientId;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            // In the boxed case BoxedCodec, built with CONSTRUCTOR_ID and BareCodec, handles the
            // write. In the bare case only userId and clientId are written.
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.bodySize(this);
        }
    }

    @Override
    public String toString() {
        // This calls toString on both fields, so it throws NullPointerException for an instance
        // made with the no-argument constructor.
        return "TLImportedContact{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]" + "(userId: " + userId.toString() + ", clientId: " + clientId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLImportedContact> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object value) {
            return bodySize((TLImportedContact) value);
        }

        @Override
        public void encode(Writer stream, Object value) {
            writeBody(stream, (TLImportedContact) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLImportedContact readBody(Reader stream) {
            // The arguments run left to right: an int32 is read first for userId, then an int64
            // for clientId. Swapping the reads would misalign every byte after the first.
            return new TLImportedContact(Int32Codec.INSTANCE.readInt32(stream), Int64Codec.INSTANCE.readInt64(stream));
        }

        public void writeBody(Writer stream, TLImportedContact r) {
            // The body size is reserved first, then the two fields are written in the same order
            // that readBody reads them.
            ensureCapacity(stream, bodySize(r));
            Int32Codec.INSTANCE.encode(stream, r.userId);
            Int64Codec.INSTANCE.encode(stream, r.clientId);
        }

        public int bodySize(TLImportedContact r) {
            // The result is one int32 size plus one int64 size. With 4-byte and 8-byte encodings
            // that gives 4 + 8 = 12 bytes. Each term must use the same codec as the matching
            // write.
            return Int32Codec.INSTANCE.size(r.userId) + Int64Codec.INSTANCE.size(r.clientId);
        }
    }

    /**
     * This is a compile-time constant, so BoxedCodec's constructor and toString see its value
     * despite it being declared last.
     */
    public static final int CONSTRUCTOR_ID = 0x9f63d615;
}
