/*
 * Models a user record made of two Int32 ids, three name strings, a 64-bit access hash and a
 * photo, and converts it to and from the wire format. write and size choose between the singleton
 * BoxedCodec and BareCodec. BareCodec.read, encode and computeSize each walk the seven fields in
 * the same fixed order, and that shared order is what lets read decode what encode wrote. The
 * nested photo goes through TLPhoto's boxed codec in all three places. getId and getOrganizationId
 * override inherited declarations, while the other getters belong only to this class.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUserSystem extends TLUser implements TLNonEmptyUser {
    /**
     * Exposed through getId and labelled "id" in toString.
     */
    private Integer userId;
    private Integer organizationId;
    private String firstName;
    private String lastName;
    private String username;
    private Long accessHash;
    private TLPhoto photo;

    public TLUserSystem() {
    }

    /**
     * The parameter order matches the wire order, because BareCodec.read passes its decoded values
     * straight into this constructor.
     */
    public TLUserSystem(Integer _userId, Integer _organizationId, String _firstName, String _lastName, String _username, Long _accessHash, TLPhoto _photo) {
        userId = _userId;
        organizationId = _organizationId;
        firstName = _firstName;
        lastName = _lastName;
        username = _username;
        accessHash = _accessHash;
        photo = _photo;
    }

    @Override
    public final int bareSize() {
        return 703902172;
    }

    @Override
    public final Integer getId() {
        return userId;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getUsername() {
        return username;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.boxed.encode(writer, this);
        } else {
            BareCodec.bare.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.boxed.size(this) : BareCodec.bare.computeSize(this);
    }

    @Override
    public String toString() {
        // Every field except the three strings is dereferenced with toString, so an instance from
        // the no-argument constructor throws NullPointerException here. The strings go through
        // Formatters.formatString instead.
        return "TLUserSystem" +
                "{" + hashCode() + "}" +
                "[#29f4b1dc]" +
                "(" +
                ("id: " + userId.toString()) +
                (", organizationId: " + organizationId.toString()) +
                (", firstName: " + Formatters.formatString(firstName)) +
                (", lastName: " + Formatters.formatString(lastName)) +
                (", username: " + Formatters.formatString(username)) +
                (", accessHash: " + accessHash.toString()) +
                (", photo: " + photo.toString()) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserSystem> {
        public static final TLUserSystem.BoxedCodec boxed = new TLUserSystem.BoxedCodec();

        public BoxedCodec() {
            super(703902172, TLUserSystem.BareCodec.bare);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserSystem.BareCodec bare = new TLUserSystem.BareCodec();

        @Override
        public final int size(Object value) {
            return computeSize((TLUserSystem) value);
        }

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLUserSystem) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return read(reader);
        }

        public final TLUserSystem read(Reader reader) {
            // Java evaluates arguments left to right, so the reads happen in constructor-parameter
            // order: two Int32s, three strings, one Int64, then a boxed TLPhoto. Reordering either
            // the parameters or the reads would shift every later field.
            return new TLUserSystem(Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), StringCodec.instance.readString(reader), Int64Codec.INSTANCE.readInt64(reader), (TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader));
        }

        public final void encode(Writer writer, TLUserSystem value) throws EncodingException {
            // The whole bare length is computed first, field by field, so ensureCapacity is asked
            // once, before the first field is written.
            ensureCapacity(writer, computeSize(value));
            Int32Codec.INSTANCE.encode(writer, value.userId);
            Int32Codec.INSTANCE.encode(writer, value.organizationId);
            StringCodec.instance.writeString(writer, value.firstName);
            StringCodec.instance.writeString(writer, value.lastName);
            StringCodec.instance.writeString(writer, value.username);
            Int64Codec.INSTANCE.encode(writer, value.accessHash);
            // The photo is written boxed, which matches read's use of TLPhoto.BoxedCodec and the
            // boxed size added in computeSize. Changing only one of the three would misalign
            // decoding.
            TLPhoto.BoxedCodec.instance.encode(writer, value.photo);
        }

        public final int computeSize(TLUserSystem value) {
            // Sums the per-field sizes from the same codecs encode uses, in the same order. The
            // strings vary with their content, so the total is recomputed on every call.
            int size = 0;
            size += Int32Codec.INSTANCE.size(value.userId);
            size += Int32Codec.INSTANCE.size(value.organizationId);
            size += StringCodec.instance.stringSize(value.firstName);
            size += StringCodec.instance.stringSize(value.lastName);
            size += StringCodec.instance.stringSize(value.username);
            size += Int64Codec.INSTANCE.size(value.accessHash);
            size += TLPhoto.BoxedCodec.instance.size(value.photo);
            return size;
        }
    }
}
