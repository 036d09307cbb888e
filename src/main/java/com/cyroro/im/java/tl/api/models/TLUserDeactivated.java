/*
 * Models a deactivated user record made of seven fields: two ints, a long, two strings, a photo
 * and a boolean. Instances come either from BareCodec.decode reading a Reader or from callers
 * using the full constructor. write and size pick the boxed or the bare codec by their flag.
 * BareCodec reads, writes and measures the fields in one fixed order, and BoxedCodec wraps it
 * together with this type's id. Fields are assigned only in the constructors and there are no
 * setters, so a decoded record keeps the values it was read with.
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

public final class TLUserDeactivated extends TLUser implements TLBlockableUser, TLNonEmptyUser {

    private Integer id;
    private Integer organizationId;
    private Long accessHash;
    private String firstName;
    private String lastName;
    private TLPhoto photo;
    private Boolean blocked;

    public TLUserDeactivated() {
    }

    public TLUserDeactivated(Integer id, Integer organizationId, Long accessHash, String firstName, String lastName, TLPhoto photo, Boolean blocked) {
        this.id = id;
        this.organizationId = organizationId;
        this.accessHash = accessHash;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photo = photo;
        this.blocked = blocked;
    }

    /**
     * Returns the same constant that BoxedCodec passes to its base class, so the two must be
     * changed together.
     */
    @Override
    public final int bareSize() {
        return 1587856315;
    }

    @Override
    public final Integer getId() {
        return id;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    public final Boolean getBlocked() {
        return blocked;
    }

    /**
     * The boxed path goes through BoxedCodec, which is built from this type's id and BareCodec.
     * The bare path writes only the fields. size(boolean) splits on the flag the same way, so
     * measure and write with the same flag.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        }

        return BareCodec.INSTANCE.sizeOf(this);
    }

    /**
     * Expects id, organizationId, accessHash, photo and blocked to be non-null, since each is
     * dereferenced directly. The two names go through Formatters.formatString instead.
     */
    @Override
    public String toString() {
        return "TLUserDeactivated{" + hashCode() + "}" + "[#5ea4c3bb](id: " + id.toString() + ", organizationId: " + organizationId.toString() + ", accessHash: " + accessHash.toString() + ", firstName: " + Formatters.formatString(firstName) + ", lastName: " + Formatters.formatString(lastName) + ", photo: " + photo.toString() + ", blocked: " + blocked.toString() + ")";
    }

    /**
     * A shared singleton whose base class pairs the id also returned by bareSize with
     * BareCodec.INSTANCE.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserDeactivated> {
        public static final TLUserDeactivated.BoxedCodec INSTANCE = new TLUserDeactivated.BoxedCodec();

        public BoxedCodec() {
            super(1587856315, TLUserDeactivated.BareCodec.INSTANCE);
        }
    }

    /**
     * Handles the fields alone, with no type id. read, decode, encode and sizeOf must all keep the
     * order id, organizationId, accessHash, firstName, lastName, photo, blocked, or decoded values
     * land in the wrong fields.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserDeactivated.BareCodec INSTANCE = new TLUserDeactivated.BareCodec();

        /**
         * Casts and forwards to the typed encode overload below. Java picks that overload because
         * obj is statically a TLUserDeactivated, so this is not a recursive call. An object of any
         * other class throws ClassCastException.
         */
        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            TLUserDeactivated obj = (TLUserDeactivated) object;
            encode(writer, obj);
        }

        @Override
        public int size(Object object) {
            TLUserDeactivated obj = (TLUserDeactivated) object;
            return sizeOf(obj);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so the reads happen in parameter
         * order, which is the order encode writes them.
         */
        public TLUserDeactivated decode(Reader reader) {
            return new TLUserDeactivated(
                Int32Codec.INSTANCE.readInt32(reader),
                Int32Codec.INSTANCE.readInt32(reader),
                Int64Codec.INSTANCE.readInt64(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                TLPhoto.BoxedCodec.instance.readType(reader),
                BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        public void encode(Writer writer, TLUserDeactivated entity) throws EncodingException {
            // Reserves room for the whole record before any field is written, using the same sum
            // that size reports.
            ensureCapacity(writer, sizeOf(entity));
            Int32Codec.INSTANCE.encode(writer, entity.id);
            Int32Codec.INSTANCE.encode(writer, entity.organizationId);
            Int64Codec.INSTANCE.encode(writer, entity.accessHash);
            StringCodec.instance.writeString(writer, entity.firstName);
            StringCodec.instance.writeString(writer, entity.lastName);
            // Unlike the scalar fields, the photo goes through TLPhoto's boxed codec, and decode
            // reads it back with that same codec's readType.
            TLPhoto.BoxedCodec.instance.encode(writer, entity.photo);
            BooleanCodec.INSTANCE.encode(writer, entity.blocked);
        }

        /**
         * Adds up each field's encoded size in encode's order. The photo term is its boxed size,
         * which matches how encode writes it.
         */
        public int sizeOf(TLUserDeactivated entity) {
            return Int32Codec.INSTANCE.size(entity.id)
                + Int32Codec.INSTANCE.size(entity.organizationId)
                + Int64Codec.INSTANCE.size(entity.accessHash)
                + StringCodec.instance.stringSize(entity.firstName)
                + StringCodec.instance.stringSize(entity.lastName)
                + TLPhoto.BoxedCodec.instance.size(entity.photo)
                + BooleanCodec.INSTANCE.size(entity.blocked);
        }
    }
}
