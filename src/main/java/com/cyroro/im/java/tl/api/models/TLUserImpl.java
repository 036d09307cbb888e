/*
 * Models the complete user record: ids, names, username, access hash, phone, photo, status,
 * contact link and blocked flag. write and size switch between the boxed codec, built from this
 * type's id, and the bare codec, which carries the eleven fields alone. decode, encode and sizeOf
 * share one field order in which accessHash comes after username, not after organizationId as in
 * the deactivated and deleted forms. photo, status and link are nested values, each handled by its
 * own boxed codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.models.contacts.TLLink;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUserImpl extends TLUser implements TLBlockableUser, TLNonEmptyUser {

    private Integer id;
    private Integer organizationId;
    private String firstName;
    private String lastName;
    private String username;
    private Long accessHash;
    private String phone;
    private TLPhoto photo;
    private TLUserStatus status;
    private TLLink link;
    private Boolean blocked;

    public TLUserImpl() {
    }

    public TLUserImpl(Integer id, Integer organizationId, String firstName, String lastName, String username, Long accessHash, String phone, TLPhoto photo, TLUserStatus status, TLLink link, Boolean blocked) {
        this.id = id;
        this.organizationId = organizationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.accessHash = accessHash;
        this.phone = phone;
        this.photo = photo;
        this.status = status;
        this.link = link;
        this.blocked = blocked;
    }

    /**
     * Must match the constant that BoxedCodec passes to its base class.
     */
    @Override
    public final int bareSize() {
        return 348609829;
    }

    @Override
    public final Integer getId() {
        return id;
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

    public final String getPhone() {
        return phone;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    public final TLUserStatus getStatus() {
        return status;
    }

    public final Boolean getBlocked() {
        return blocked;
    }

    /**
     * Picks the codec by the flag. size(boolean) splits on it the same way, so measure and write
     * with the same flag.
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
     * id, organizationId, accessHash, photo, status, link and blocked are dereferenced directly
     * and must be non-null. The four strings go through Formatters.formatString.
     */
    @Override
    public String toString() {
        return "TLUserImpl{" + hashCode() + "}" + "[#14c75d25](id: " + id.toString() + ", organizationId: " + organizationId.toString() + ", firstName: " + Formatters.formatString(firstName) + ", lastName: " + Formatters.formatString(lastName) + ", username: " + Formatters.formatString(username) + ", accessHash: " + accessHash.toString() + ", phone: " + Formatters.formatString(phone) + ", photo: " + photo.toString() + ", status: " + status.toString() + ", link: " + link.toString() + ", blocked: " + blocked.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserImpl> {
        public static final TLUserImpl.BoxedCodec INSTANCE = new TLUserImpl.BoxedCodec();

        public BoxedCodec() {
            super(348609829, TLUserImpl.BareCodec.INSTANCE);
        }
    }

    /**
     * Works on the fields only. read, decode, encode and sizeOf must agree on the order id,
     * organizationId, firstName, lastName, username, accessHash, phone, photo, status, link,
     * blocked.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserImpl.BareCodec INSTANCE = new TLUserImpl.BareCodec();

        /**
         * Casts and forwards to the typed overload, which Java selects from obj's static type. Any
         * other class throws ClassCastException.
         */
        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            TLUserImpl obj = (TLUserImpl) object;
            encode(writer, obj);
        }

        @Override
        public int size(Object object) {
            TLUserImpl obj = (TLUserImpl) object;
            return sizeOf(obj);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Arguments are evaluated left to right, so position alone decides which value goes to
         * which field. firstName, lastName and username are all strings, so a reordered line would
         * still compile but would put names in the wrong fields. The link is read with TLLink's
         * boxed codec.
         */
        public TLUserImpl decode(Reader reader) {
            return new TLUserImpl(
                Int32Codec.INSTANCE.readInt32(reader),
                Int32Codec.INSTANCE.readInt32(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                Int64Codec.INSTANCE.readInt64(reader),
                StringCodec.instance.readString(reader),
                TLPhoto.BoxedCodec.instance.readType(reader),
                TLUserStatus.BoxedCodec.INSTANCE.readType(reader),
                TLLink.BoxedCodec.INSTANCE.decode(reader),
                BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        public void encode(Writer writer, TLUserImpl entity) throws EncodingException {
            // Reserves the full record size from sizeOf before any field is written.
            ensureCapacity(writer, sizeOf(entity));
            Int32Codec.INSTANCE.encode(writer, entity.id);
            Int32Codec.INSTANCE.encode(writer, entity.organizationId);
            StringCodec.instance.writeString(writer, entity.firstName);
            StringCodec.instance.writeString(writer, entity.lastName);
            StringCodec.instance.writeString(writer, entity.username);
            // accessHash sits between username and phone in this layout, and decode and sizeOf use
            // the same position.
            Int64Codec.INSTANCE.encode(writer, entity.accessHash);
            StringCodec.instance.writeString(writer, entity.phone);
            TLPhoto.BoxedCodec.instance.encode(writer, entity.photo);
            TLUserStatus.BoxedCodec.INSTANCE.encode(writer, entity.status);
            TLLink.BoxedCodec.INSTANCE.encode(writer, entity.link);
            BooleanCodec.INSTANCE.encode(writer, entity.blocked);
        }

        public int sizeOf(TLUserImpl entity) {
            // Sums the eleven field sizes in encode's order. photo, status and link count their
            // boxed sizes because encode writes them through boxed codecs.
            return Int32Codec.INSTANCE.size(entity.id)
                + Int32Codec.INSTANCE.size(entity.organizationId)
                + StringCodec.instance.stringSize(entity.firstName)
                + StringCodec.instance.stringSize(entity.lastName)
                + StringCodec.instance.stringSize(entity.username)
                + Int64Codec.INSTANCE.size(entity.accessHash)
                + StringCodec.instance.stringSize(entity.phone)
                + TLPhoto.BoxedCodec.instance.size(entity.photo)
                + TLUserStatus.BoxedCodec.INSTANCE.size(entity.status)
                + TLLink.BoxedCodec.INSTANCE.size(entity.link)
                + BooleanCodec.INSTANCE.size(entity.blocked);
        }
    }
}
