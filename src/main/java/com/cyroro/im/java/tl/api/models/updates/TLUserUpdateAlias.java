/*
 * Holds an organization id, an alias string, a peer, a version and a sequence number. Its bare
 * form is an int32 organization id, a string, a boxed TLPeer, an int32 version and an int32 seq,
 * in that order. readAlias, writeAlias and computeSizeAlias all follow this layout. write and size
 * choose by seal between the BoxedCodec built with id -2115658150 and the bare codec.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUserUpdateAlias extends TLUserUpdate {

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateAlias> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-2115658150, TLUserUpdateAlias.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUserUpdateAlias.BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSizeAlias((TLUserUpdateAlias) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeAlias(writer, (TLUserUpdateAlias) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readAlias(reader);
        }

        /**
         * Arguments are evaluated left to right, so the reads follow the wire order. The three
         * readInt32 calls fill organizationId, version and seq by position. The peer comes back
         * from TLPeer's boxed codec through readType and is cast to TLPeer.
         */
        public TLUserUpdateAlias readAlias(Reader reader) {
            return new TLUserUpdateAlias(
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader),
                    (TLPeer) TLPeer.BoxedCodec.instance.readType(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Passes the computed size to ensureCapacity, then writes the fields in readAlias's order.
         * The alias goes through writeString and the peer through TLPeer's boxed codec, which is
         * the form readAlias decodes.
         */
        public void writeAlias(Writer writer, TLUserUpdateAlias sourceAlias) throws EncodingException {
            ensureCapacity(writer, computeSizeAlias(sourceAlias));
            Int32Codec.INSTANCE.encode(writer, sourceAlias.organizationId);
            StringCodec.instance.writeString(writer, sourceAlias.alias);
            TLPeer.BoxedCodec.instance.encode(writer, sourceAlias.peer);
            Int32Codec.INSTANCE.encode(writer, sourceAlias.version);
            Int32Codec.INSTANCE.encode(writer, sourceAlias.seq);
        }

        /**
         * Sums the same five fields writeAlias writes. The string part uses stringSize and the
         * peer part uses its boxed size, matching how each is encoded.
         */
        public int computeSizeAlias(TLUserUpdateAlias sourceAlias) {
            return
                    Int32Codec.INSTANCE.size(sourceAlias.organizationId) +
                            StringCodec.instance.stringSize(sourceAlias.alias) +
                            TLPeer.BoxedCodec.instance.size(sourceAlias.peer) +
                            Int32Codec.INSTANCE.size(sourceAlias.version) +
                            Int32Codec.INSTANCE.size(sourceAlias.seq);
        }

    }

    private Integer organizationId;
    private String alias;
    private TLPeer peer;
    /**
     * Encoded between peer and seq and included in toString output.
     */
    private Integer version;
    private Integer seq;

    /**
     * Leaves all fields null. toString calls toString on organizationId, peer, version and seq, so
     * those must be set before printing.
     */
    public TLUserUpdateAlias() {
    }

    public TLUserUpdateAlias(Integer organizationId,
                             String alias,
                             TLPeer peer,
                             Integer version,
                             Integer seq) {
        this.organizationId = organizationId;
        this.alias = alias;
        this.peer = peer;
        this.version = version;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Returns -2115658150, the id this class's BoxedCodec uses and TLUserUpdate.BoxedCodec
        // maps to its bare codec.
        return -2115658150;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final String getAlias() {
        return alias;
    }

    public final TLPeer getPeer() {
        return peer;
    }

    /**
     * Satisfies TLUserUpdate.getSeq; the value is the last int32 of the bare form.
     */
    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean seal) throws EncodingException {
        // With seal true the boxed codec handles the id and the bare fields. With seal false only
        // writeAlias's field sequence is written.
        if (seal) {
            TLUserUpdateAlias.BoxedCodec.instance.encode(writer, this);
        } else {
            TLUserUpdateAlias.BareCodec.instance.writeAlias(writer, this);
        }
    }

    /**
     * Must match write for the same seal value: the boxed codec's size when sealed,
     * computeSizeAlias otherwise.
     */
    @Override
    public final int size(boolean seal) {
        return seal ?
                TLUserUpdateAlias.BoxedCodec.instance.size(this) :
                TLUserUpdateAlias.BareCodec.instance.computeSizeAlias(this);
    }


    /**
     * alias is printed through Formatters.formatString, while every other field is printed with
     * its own toString.
     */
    @Override
    public String toString() {
        return "TLUserUpdateAlias{" + hashCode() + "}" +
                "[#81e59e5a]" +
                "(organizationId: " + organizationId.toString() +
                ", alias: " + Formatters.formatString(alias) +
                ", peer: " + peer.toString() +
                ", version: " + version.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

}
