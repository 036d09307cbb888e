/*
 * Holds the full description of a channel as twelve fields and encodes them as one flat record.
 * Among them, role and photo are nested values carried in boxed form, and three flags go through
 * BooleanCodec. write and size choose between BoxedCodec and the bare methods. readChannelImpl,
 * writeChannelImpl and sizeOfChannelImpl walk the fields in the same fixed order. Any change to a
 * field or its order has to be made in all three, or encoded bytes will be misread.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Registered in TLChannel's map beside TLChannelEmpty, and the two share only the id accessor.
 */
public final class TLChannelImpl extends TLChannel {
    private Integer id;
    private String title;
    private String alias;
    /**
     * Encoded through TLRole.BoxedCodec.INSTANCE, so the role's own discriminator travels with it.
     */
    private TLRole role;
    /**
     * These three flags are Boolean wrappers written with BooleanCodec in the order signatures,
     * verified, restricted.
     */
    private Boolean signatures;
    private Boolean verified;
    private Boolean restricted;
    private Long accessHash;
    private Integer pinnedMsgId;
    /**
     * Nested and boxed through TLPhoto.BoxedCodec.instance, so any TLPhoto variant can be stored.
     */
    private TLPhoto photo;
    private Integer participantsCount;
    private Integer version;

    
    /**
     * Leaves every field null; toString and the bare writer then see nulls.
     */
    public TLChannelImpl() {
    }

    
    
    /**
     * Parameter order is the wire order, which lets readChannelImpl pass decoded values straight
     * in.
     */
    public TLChannelImpl(Integer id, String title, String alias, TLRole role,
        Boolean signatures, Boolean verified, Boolean restricted,
        Long accessHash, Integer pinnedMsgId, TLPhoto photo,
        Integer participantsCount, Integer version) {
        
        this.id = id;
        this.title = title;
        this.alias = alias;
        this.role = role;
        this.signatures = signatures;
        this.verified = verified;
        this.restricted = restricted;
        this.accessHash = accessHash;
        this.pinnedMsgId = pinnedMsgId;
        this.photo = photo;
        this.participantsCount = participantsCount;
        this.version = version;
    }

    /**
     * Returns the constructor constant keyed in TLChannel's map, not the encoded length.
     */
    @Override
    public final int bareSize() {
        return 0x8e549574;
    }

    @Override
    public final Integer getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAlias() {
        return alias;
    }

    public final TLRole getRole() {
        return role;
    }

    public final Boolean getSignatures() {
        return signatures;
    }

    public final Boolean getVerified() {
        return verified;
    }

    public final Boolean getRestricted() {
        return restricted;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final Integer getPinnedMsgId() {
        return pinnedMsgId;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    public final Integer getParticipantsCount() {
        return participantsCount;
    }

    public final Integer getVersion() {
        return version;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeChannelImpl(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfChannelImpl(this);
    }

    /**
     * Calls toString on every field except title and alias, which go through
     * Formatters.formatString, so role, photo and all the wrapper fields must be non-null.
     */
    @Override
    public String toString() {
        return "TLChannelImpl{" + hashCode() + "}" +
            "[#8e549574]" +
            "(" +
            "id: " + id.toString() +
            ", title: " + Formatters.formatString(title) +
            ", alias: " + Formatters.formatString(alias) +
            ", role: " + role.toString() +
            ", signatures: " + signatures.toString() +
            ", verified: " + verified.toString() +
            ", restricted: " + restricted.toString() +
            ", accessHash: " + accessHash.toString() +
            ", pinnedMsgId: " + pinnedMsgId.toString() +
            ", photo: " + photo.toString() +
            ", participantsCount: " + participantsCount.toString() +
            ", version: " + version.toString() +
            ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChannelImpl> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x8e549574, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object v) {
            return sizeOfChannelImpl((TLChannelImpl) v);
        }

        @Override
        public void encode(Writer w, Object v) throws EncodingException {
            writeChannelImpl(w, (TLChannelImpl) v);
        }

        @Override
        public Object decode(Reader r) {
            return readChannelImpl(r);
        }

        /**
         * Constructor arguments are evaluated left to right, so r is consumed in field order: id,
         * title, alias, role, the three flags, accessHash, pinnedMsgId, photo, participantsCount,
         * version.
         */
        public TLChannelImpl readChannelImpl(Reader r) {
            return new TLChannelImpl(
                    Int32Codec.INSTANCE.readInt32(r),
                    StringCodec.instance.readString(r),
                    StringCodec.instance.readString(r),
                    (TLRole) TLRole.BoxedCodec.INSTANCE.decode(r),
                    BooleanCodec.INSTANCE.readBoolean(r),
                    BooleanCodec.INSTANCE.readBoolean(r),
                    BooleanCodec.INSTANCE.readBoolean(r),
                    Int64Codec.INSTANCE.readInt64(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    (TLPhoto) TLPhoto.BoxedCodec.instance.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    Int32Codec.INSTANCE.readInt32(r)
                );
        }

        public void writeChannelImpl(Writer w, TLChannelImpl v) throws EncodingException {
            // Grows the writer once by the total from sizeOfChannelImpl, so that total must
            // include every field written below.
            ensureCapacity(w, sizeOfChannelImpl(v));
            Int32Codec.INSTANCE.encode(w, v.id);
            StringCodec.instance.writeString(w, v.title);
            StringCodec.instance.writeString(w, v.alias);
            // The boxed role and photo writes can raise EncodingException, which is why this
            // method declares it.
            TLRole.BoxedCodec.INSTANCE.encode(w, v.role);
            BooleanCodec.INSTANCE.encode(w, v.signatures);
            BooleanCodec.INSTANCE.encode(w, v.verified);
            BooleanCodec.INSTANCE.encode(w, v.restricted);
            Int64Codec.INSTANCE.encode(w, v.accessHash);
            Int32Codec.INSTANCE.encode(w, v.pinnedMsgId);
            TLPhoto.BoxedCodec.instance.encode(w, v.photo);
            Int32Codec.INSTANCE.encode(w, v.participantsCount);
            Int32Codec.INSTANCE.encode(w, v.version);
        }

        /**
         * Sums the twelve per-field sizes in write order; the role and photo terms are boxed
         * sizes, so they include whatever their own codecs add beyond the bare body.
         */
        public int sizeOfChannelImpl(TLChannelImpl v) {
            int size = 0;
            size += Int32Codec.INSTANCE.size(v.id);
            size += StringCodec.instance.stringSize(v.title);
            size += StringCodec.instance.stringSize(v.alias);
            size += TLRole.BoxedCodec.INSTANCE.size(v.role);
            size += BooleanCodec.INSTANCE.size(v.signatures);
            size += BooleanCodec.INSTANCE.size(v.verified);
            size += BooleanCodec.INSTANCE.size(v.restricted);
            size += Int64Codec.INSTANCE.size(v.accessHash);
            size += Int32Codec.INSTANCE.size(v.pinnedMsgId);
            size += TLPhoto.BoxedCodec.instance.size(v.photo);
            size += Int32Codec.INSTANCE.size(v.participantsCount);
            size += Int32Codec.INSTANCE.size(v.version);
            return size;
        }
    }
}
