/*
 * Encodes and decodes an update that carries a TLRole for a TLPeer within an organization,
 * together with a version and a seq. The object's write and size send boxed output through the
 * nested BoxedCodec, built on the constant 201023903 and BareCodec, and bare output straight to
 * BareCodec. BareCodec handles the five fields in the same order in read, write and computeSize:
 * organizationId, boxed peer, boxed role, version and seq. The peer and the role are nested
 * through their own boxed codecs, so any change to how either type encodes also changes this
 * update's length.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLRole;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateConversationRole extends TLUserUpdate {

    public TLUserUpdateConversationRole() {
    }

    @Override
    public final int bareSize() {
        // Shared with the BoxedCodec id below; computeSize gives the byte count.
        return 201023903;
    }



    private Integer organizationId;

    private TLPeer peer;

    /**
     * Read and written through TLRole.BoxedCodec.INSTANCE, in the slot between peer and version.
     */
    private TLRole role;

    private Integer version;

    private Integer seq;

    public TLUserUpdateConversationRole(Integer organizationId, TLPeer peer, TLRole role, Integer version, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.role = role;
        this.version = version;
        this.seq = seq;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final TLPeer getPeer() {
        return this.peer;
    }

    public final TLRole getRole() {
        return this.role;
    }

    public final Integer getVersion() {
        return this.version;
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
        // The boxed branch defers to the BoxedCodec base; the bare branch is the field sum from
        // computeSize.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Each field's toString is called, so a null peer, role or Integer makes this method throw
        // NullPointerException.
        return "TLUserUpdateConversationRole{" + hashCode() + "}[#0bfb619f]"
                + "(organizationId: " + this.organizationId.toString()
                + ", peer: " + this.peer.toString()
                + ", role: " + this.role.toString()
                + ", version: " + this.version.toString()
                + ", seq: " + this.seq.toString()
                + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateConversationRole> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Passes BareCodec.instance as the body codec for this constant id.
            super(201023903, BareCodec.instance);
        }

    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Casts the untyped argument; a wrong type fails with ClassCastException.
            return computeSize((TLUserUpdateConversationRole) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLUserUpdateConversationRole) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUserUpdateConversationRole read(Reader reader) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(reader);
            TLPeer peer = (TLPeer) TLPeer.BoxedCodec.instance.decode(reader);
            // Cast to TLRole in the same way the peer is cast to TLPeer, so a different type in
            // the stream at this point fails here.
            TLRole role = (TLRole) TLRole.BoxedCodec.INSTANCE.decode(reader);
            Integer version = Int32Codec.INSTANCE.readInt32(reader);
            Integer seq = Int32Codec.INSTANCE.readInt32(reader);
            return new TLUserUpdateConversationRole(organizationId, peer, role, version, seq);
        }

        public void write(Writer writer, TLUserUpdateConversationRole object) throws EncodingException {
            // Reserves the full body size up front, including the variable-size peer and role,
            // before the five encodes run.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            TLPeer.BoxedCodec.instance.encode(writer, object.peer);
            TLRole.BoxedCodec.INSTANCE.encode(writer, object.role);
            Int32Codec.INSTANCE.encode(writer, object.version);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        public int computeSize(TLUserUpdateConversationRole object) {
            // Must list the same five codecs in the same order as write, or the reserve will not
            // match the bytes emitted.
            return 0 + Int32Codec.INSTANCE.size(object.organizationId)
                 + TLPeer.BoxedCodec.instance.size(object.peer)
                 + TLRole.BoxedCodec.INSTANCE.size(object.role)
                 + Int32Codec.INSTANCE.size(object.version)
                 + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
