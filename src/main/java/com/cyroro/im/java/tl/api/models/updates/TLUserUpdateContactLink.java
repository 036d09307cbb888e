/*
 * Serializes an update that pairs an organization id and a user id with a TLLink value and a seq.
 * As in the other update classes, write and size dispatch on isBoxed. The boxed form goes to the
 * nested BoxedCodec, registered under -778672102 over BareCodec, and the bare form goes to
 * BareCodec directly. The link is handled by TLLink.BoxedCodec.INSTANCE in read, write and
 * computeSize alike, so its boxed encoding always sits between userId and seq.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.contacts.TLLink;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateContactLink extends TLUserUpdate {

    public TLUserUpdateContactLink() {
    }

    @Override
    public final int bareSize() {
        // Equals the id passed to BoxedCodec's super constructor, not the computed byte size.
        return -778672102;
    }



    private Integer organizationId;

    private Integer userId;

    /**
     * The only field that is not a plain Int32; every direction, including sizing, uses TLLink's
     * boxed codec for it.
     */
    private TLLink link;

    private Integer seq;

    public TLUserUpdateContactLink(Integer organizationId, Integer userId, TLLink link, Integer seq) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.link = link;
        this.seq = seq;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final TLLink getLink() {
        return this.link;
    }

    @Override
    public final Integer getSeq() {
        return this.seq;
    }

    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        // The bare size includes the link's boxed size, so it depends on the TLLink value and is
        // not fixed for this class.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // The link is printed through its own toString, so it must be non-null just like the
        // Integer fields.
        return "TLUserUpdateContactLink{" + hashCode() + "}[#d196681a]"
                + "(organizationId: " + this.organizationId.toString()
                + ", userId: " + this.userId.toString()
                + ", link: " + this.link.toString()
                + ", seq: " + this.seq.toString()
                + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateContactLink> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Links this class's constant id to BareCodec.instance, which is initialized on first
            // access from here.
            super(-778672102, BareCodec.instance);
        }

    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Casts the untyped argument, so a wrong object type fails with ClassCastException.
            return computeSize((TLUserUpdateContactLink) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            // Passes on the EncodingException that the typed write declares.
            write(writer, (TLUserUpdateContactLink) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUserUpdateContactLink read(Reader reader) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(reader);
            Integer userId = Int32Codec.INSTANCE.readInt32(reader);
            // The link is decoded after userId and before seq, the same slot that write and
            // computeSize use.
            TLLink link = TLLink.BoxedCodec.INSTANCE.decode(reader);
            Integer seq = Int32Codec.INSTANCE.readInt32(reader);
            return new TLUserUpdateContactLink(organizationId, userId, link, seq);
        }

        public void write(Writer writer, TLUserUpdateContactLink object) throws EncodingException {
            // computeSize also sizes the link, so the reserve covers the variable part before any
            // bytes are written.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            Int32Codec.INSTANCE.encode(writer, object.userId);
            TLLink.BoxedCodec.INSTANCE.encode(writer, object.link);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        public int computeSize(TLUserUpdateContactLink object) {
            return 0 + Int32Codec.INSTANCE.size(object.organizationId)
                 + Int32Codec.INSTANCE.size(object.userId)
                 + TLLink.BoxedCodec.INSTANCE.size(object.link)
                 + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
