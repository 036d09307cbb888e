/*
 * Models a deleted user record: id, organizationId, accessHash, first and last name, and a blocked
 * flag, with no photo. write and size choose between the boxed codec, built with this type's id,
 * and the bare codec, which handles the six fields alone. The bare codec's decode, encode and
 * sizeOf walk the fields in one shared order. Instances have no setters, so a decoded record keeps
 * the values it was read with.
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

public final class TLUserDeleted extends TLUser implements TLBlockableUser, TLNonEmptyUser {

    private Integer id;
    private Integer organizationId;
    private Long accessHash;
    private String firstName;
    private String lastName;
    private Boolean blocked;

    public TLUserDeleted() {
    }

    public TLUserDeleted(Integer id, Integer organizationId, Long accessHash, String firstName, String lastName, Boolean blocked) {
        this.id = id;
        this.organizationId = organizationId;
        this.accessHash = accessHash;
        this.firstName = firstName;
        this.lastName = lastName;
        this.blocked = blocked;
    }

    /**
     * Must stay equal to the value BoxedCodec passes to its base class.
     */
    @Override
    public final int bareSize() {
        return -1286225608;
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

    public final Boolean getBlocked() {
        return blocked;
    }

    /**
     * Picks the codec by the flag. size(boolean) splits the same way, so measure and write with
     * the same flag.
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
     * Dereferences id, organizationId, accessHash and blocked directly, so all four must be
     * non-null. The names go through Formatters.formatString.
     */
    @Override
    public String toString() {
        return "TLUserDeleted{" + hashCode() + "}" + "[#b355c138](id: " + id.toString() + ", organizationId: " + organizationId.toString() + ", accessHash: " + accessHash.toString() + ", firstName: " + Formatters.formatString(firstName) + ", lastName: " + Formatters.formatString(lastName) + ", blocked: " + blocked.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserDeleted> {
        public static final TLUserDeleted.BoxedCodec INSTANCE = new TLUserDeleted.BoxedCodec();

        public BoxedCodec() {
            super(-1286225608, TLUserDeleted.BareCodec.INSTANCE);
        }
    }

    /**
     * Works on the fields only. read, decode, encode and sizeOf share the order id,
     * organizationId, accessHash, firstName, lastName, blocked.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserDeleted.BareCodec INSTANCE = new TLUserDeleted.BareCodec();

        /**
         * Declares no EncodingException, so the typed encode it forwards to can fail only with
         * unchecked exceptions. Overload resolution on the static type TLUserDeleted selects that
         * method, not this one.
         */
        @Override
        public void encode(Writer writer, Object object) {
            TLUserDeleted obj = (TLUserDeleted) object;
            encode(writer, obj);
        }

        @Override
        public int size(Object object) {
            TLUserDeleted obj = (TLUserDeleted) object;
            return sizeOf(obj);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Arguments are evaluated left to right, so the two ints, the long, the two strings and
         * the boolean are read in the same order encode writes them.
         */
        public TLUserDeleted decode(Reader reader) {
            return new TLUserDeleted(
                Int32Codec.INSTANCE.readInt32(reader),
                Int32Codec.INSTANCE.readInt32(reader),
                Int64Codec.INSTANCE.readInt64(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        public void encode(Writer writer, TLUserDeleted entity) {
            // Reserves the full record size from sizeOf before writing any field.
            ensureCapacity(writer, sizeOf(entity));
            Int32Codec.INSTANCE.encode(writer, entity.id);
            Int32Codec.INSTANCE.encode(writer, entity.organizationId);
            Int64Codec.INSTANCE.encode(writer, entity.accessHash);
            StringCodec.instance.writeString(writer, entity.firstName);
            StringCodec.instance.writeString(writer, entity.lastName);
            BooleanCodec.INSTANCE.encode(writer, entity.blocked);
        }

        /**
         * The sum of the six field sizes, which must list the same fields that encode writes.
         */
        public int sizeOf(TLUserDeleted entity) {
            return Int32Codec.INSTANCE.size(entity.id)
                + Int32Codec.INSTANCE.size(entity.organizationId)
                + Int64Codec.INSTANCE.size(entity.accessHash)
                + StringCodec.instance.stringSize(entity.firstName)
                + StringCodec.instance.stringSize(entity.lastName)
                + BooleanCodec.INSTANCE.size(entity.blocked);
        }
    }
}
