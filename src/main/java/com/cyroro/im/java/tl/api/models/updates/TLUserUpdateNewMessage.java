/*
 * Carries a new-message update for a user: an organization id, a TLMessage, a 64-bit random id and
 * a sequence number, and moves it to and from a TL byte stream. BareCodec reads and writes the
 * four fields in one fixed order: organizationId, message, randomId, seq. BoxedCodec wraps that
 * bare codec with UNIQUE_ID. The write and size methods choose between the two codecs by their
 * boxed flag, so any change to the field layout must be made in read, write and sizeOf together.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;

public final class TLUserUpdateNewMessage extends TLUserUpdate implements TPLInstantUpdate {
    /**
     * Constructor id of this type; it is handed to BoxedCodec and shown in hex by toString.
     */
    public static final int UNIQUE_ID = 1957090082;
    private Integer organizationId;
    private TLMessage message;
    private Long randomId;
    private Integer seq;

    public TLUserUpdateNewMessage() {
    }

    public TLUserUpdateNewMessage(Integer organizationId, TLMessage message, Long randomId, Integer seq) {
        this.organizationId = organizationId;
        this.message = message;
        this.randomId = randomId;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        return UNIQUE_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final TLMessage getMessage() {
        return message;
    }

    public final Long getRandomId() {
        return randomId;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUserUpdateNewMessage.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Uses the same boxed/bare split as write, so the reported size matches what write
        // produces for the same flag.
        return boxed ? TLUserUpdateNewMessage.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        // The header holds the class name, hashCode and UNIQUE_ID in hex; the fields then follow
        // in wire order.
        sb.append("TLUserUpdateNewMessage{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("message" + ": ") + this.message.toString())).concat(", ").concat((("randomId" + ": ") + this.randomId.toString())).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Gives the base boxed codec this type's UNIQUE_ID and the BareCodec to delegate the body to.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateNewMessage> {
        public static final TLUserUpdateNewMessage.BoxedCodec INSTANCE = new TLUserUpdateNewMessage.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Stateless and shared through INSTANCE; it handles the fields alone, without a type id.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateNewMessage.BareCodec INSTANCE = new TLUserUpdateNewMessage.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Fields are read in exactly the order write emits them; reordering either side would
         * misalign every later read. The message is decoded in boxed form, and the cast throws
         * ClassCastException if the decoded value is not a TLMessage.
         */
        public TLUserUpdateNewMessage read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            TLMessage message = (TLMessage) TLMessage.BoxedCodec.INSTANCE.decode(r);
            Long randomId = Int64Codec.INSTANCE.readInt64(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateNewMessage(organizationId, message, randomId, seq);
        }

        @Override
        public void encode(Writer w, Object val) throws EncodingException {
            this.write(w, (TLUserUpdateNewMessage) val);
        }

        public void write(Writer w, TLUserUpdateNewMessage val) throws EncodingException {
            // Reserves room for the whole body, measured by sizeOf, before any field is written.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            TLMessage.BoxedCodec.INSTANCE.encode(w, val.message);
            Int64Codec.INSTANCE.encode(w, val.randomId);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateNewMessage) val);
        }

        public int sizeOf(TLUserUpdateNewMessage val) {
            // Adds up the field sizes in wire order; for example, if an int32 counts 4 bytes and
            // an int64 counts 8, the result is 16 plus the boxed size of the message.
            return (((Int32Codec.INSTANCE.size(val.organizationId) + TLMessage.BoxedCodec.INSTANCE.size(val.message)) + Int64Codec.INSTANCE.size(val.randomId)) + Int32Codec.INSTANCE.size(val.seq));
        }
    }
}
