package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Current user TL type (constructor #4cc3602d).
 */
public final class TLUserSelf extends TLUser implements TLNonEmptyUser {
    /**
     * Wire order is id through organizationToken, as declared here. read, encode, computeSize and
     * the main constructor must keep it.
     */
    private Integer id;
    private Integer organizationId;
    private String firstName;
    private String lastName;
    private String username;
    private String phone;
    private TLPhoto photo;
    private TLUserStatus status;
    private Boolean inactive;
    private String organizationToken;


    /**
     * Empty constructor.
     */
    public TLUserSelf() {
        // Leaves every field null, so calling toString on such an instance throws
        // NullPointerException at id.
        super();
    }

    /**
     * Main constructor.
     */
    public TLUserSelf(Integer id, Integer organizationId, String firstName, String lastName, String username, String phone, TLPhoto photo, TLUserStatus status, Boolean inactive, String organizationToken) {
        super();
        this.id = id;
        this.organizationId = organizationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.phone = phone;
        this.photo = photo;
        this.status = status;
        this.inactive = inactive;
        this.organizationToken = organizationToken;
    }


    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Returns constructor id 0x4cc3602d (1287872557), not a byte count. It must match the
        // value passed to BoxedCodec's super constructor.
        return 1287872557;
    }

    /**
     * Overrides a supertype member, so code holding only the base type still reads this field.
     */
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

    public final String getPhone() {
        return phone;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    public final TLUserStatus getStatus() {
        return status;
    }

    public final String getOrganizationToken() {
        return organizationToken;
    }

    /**
     * writeId picks the boxed form, which is built with the constructor id. size(writeId) must
     * choose the same way so a computed length matches the written bytes.
     */
    @Override
    public final void write(Writer w, boolean writeId) throws EncodingException {
        if (writeId) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.encode(w, this);
        }
    }

    @Override
    public final int size(boolean writeId) {
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // id, organizationId, photo, status and inactive are dereferenced, so a null in any of
        // them throws NullPointerException. The string fields go through Formatters.formatString
        // instead.
        return "TLUserSelf{" + hashCode() + "}"
                + "[#4cc3602d]" + "("
                + "id: " + id.toString()
                + ", organizationId: " + organizationId.toString()
                + ", firstName: " + Formatters.formatString(firstName)
                + ", lastName: " + Formatters.formatString(lastName)
                + ", username: " + Formatters.formatString(username)
                + ", phone: " + Formatters.formatString(phone)
                + ", photo: " + photo.toString()
                + ", status: " + status.toString()
                + ", inactive: " + inactive.toString()
                + ", organizationToken: " + Formatters.formatString(organizationToken)
                + ")";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserSelf> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Referencing BareCodec.INSTANCE initializes BareCodec first. BareCodec must not touch
            // BoxedCodec.INSTANCE while initializing, or it would observe null.
            super(1287872557, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserSelf) instance));
        }

        @Override
        public void encode(Writer w, Object instance) throws EncodingException {
            encode(w, ((TLUserSelf) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Reads the params in order: id, organizationId, firstName, lastName, username,
         * phone, photo, status, inactive, organizationToken.
         */
        public TLUserSelf read(Reader r) {
            // Reads must follow encode's order exactly, since only values are on the wire. Two
            // int32 values come first, then four strings.
            final Integer id = Int32Codec.INSTANCE.readInt32(r);
            final Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            final String firstName = StringCodec.instance.readString(r);
            final String lastName = StringCodec.instance.readString(r);
            final String username = StringCodec.instance.readString(r);
            final String phone = StringCodec.instance.readString(r);
            // photo and status are read through boxed codecs, each with its own constructor id.
            // status resolves to a TLUserStatus variant through that type's id map.
            final TLPhoto photo = TLPhoto.BoxedCodec.instance.decode(r);
            final TLUserStatus status = TLUserStatus.BoxedCodec.INSTANCE.decode(r);
            final Boolean inactive = BooleanCodec.INSTANCE.readBoolean(r);
            final String organizationToken = StringCodec.instance.readString(r);

            // Arguments go in the constructor's parameter order, which is also the read order.
            return new TLUserSelf(
                    id,
                    organizationId,
                    firstName,
                    lastName,
                    username,
                    phone,
                    photo,
                    status,
                    inactive,
                    organizationToken
            );
        }

        public void encode(Writer w, TLUserSelf instance) throws EncodingException {
            // The size goes out before any field, so computeSize must count exactly the ten writes
            // below, using the same codecs.
            final int sizeOfInstance = computeSize(instance);
            ensureCapacity(w, sizeOfInstance);

            // 'id' param that is encoded using int32 codec
            Int32Codec.INSTANCE.encode(w, instance.id);
            // 'organizationId' param that is encoded using int32 codec
            Int32Codec.INSTANCE.encode(w, instance.organizationId);
            // 'firstName' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.firstName);
            // 'lastName' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.lastName);
            // 'username' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.username);
            // 'phone' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.phone);
            // 'photo' param that is encoded using envelope codec TLPhoto
            TLPhoto.BoxedCodec.instance.encode(w, instance.photo);
            // 'status' param that is encoded using envelope codec TLUserStatus
            TLUserStatus.BoxedCodec.INSTANCE.encode(w, instance.status);
            // 'inactive' param that is encoded using BooleanCodec codec
            BooleanCodec.INSTANCE.encode(w, instance.inactive);
            // 'organizationToken' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.organizationToken);
        }

        /**
         * Counts field bytes only, in encode's order. This is the value writeSize receives and
         * what size(false) returns.
         */
        public int computeSize(TLUserSelf instance) {
            int sizeOfinstance = 0;
            // 'id' param that is encoded using int32 codec
            sizeOfinstance += Int32Codec.INSTANCE.size(instance.id);
            // 'organizationId' param that is encoded using int32 codec
            sizeOfinstance += Int32Codec.INSTANCE.size(instance.organizationId);
            // 'firstName' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.firstName);
            // 'lastName' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.lastName);
            // 'username' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.username);
            // 'phone' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.phone);
            // 'photo' param that is encoded using envelope codec TLPhoto
            sizeOfinstance += TLPhoto.BoxedCodec.instance.size(instance.photo);
            // 'status' param that is encoded using envelope codec TLUserStatus
            sizeOfinstance += TLUserStatus.BoxedCodec.INSTANCE.size(instance.status);
            // 'inactive' param that is encoded using BooleanCodec codec
            sizeOfinstance += BooleanCodec.INSTANCE.size(instance.inactive);
            // 'organizationToken' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.organizationToken);

            return sizeOfinstance;
        }
    }
}
