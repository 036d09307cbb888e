/*
 * Holds one account record (an id, a phone string, membership roles, users, and joined and invited
 * organizations) and converts it to and from the TL encoding. write and size choose between the
 * nested BoxedCodec, built from the type's constructor constant and BareCodec, and BareCodec
 * itself, which handles the six fields alone in a fixed order. Decoding builds a new instance
 * through the full constructor, and since there are no setters, contents are set only at
 * construction.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLAccount;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLAccount extends TLTypeCommon implements TLModel, TPLAccount {

    private Integer accountId;
    private String phone;
    private List<TLMembership> roles;
    private List<TLUser> users;
    private List<TLOrganization> joinedOrganizations;
    private List<TLOrganization> invitedOrganizations;

    public TLAccount() {
    }

    /**
     * Stores the given references as they are, without copying the lists or checking for null;
     * BareCodec.read passes decoded values here in the order they are read.
     */
    public TLAccount(Integer accountId,
                     String phone,
                     List<TLMembership> roles,
                     List<TLUser> users,
                     List<TLOrganization> joinedOrganizations,
                     List<TLOrganization> invitedOrganizations) {
        this.accountId = accountId;
        this.phone = phone;
        this.roles = roles;
        this.users = users;
        this.joinedOrganizations = joinedOrganizations;
        this.invitedOrganizations = invitedOrganizations;
    }

    /**
     * Returns the same fixed constant that BoxedCodec is constructed with; byte counts come from
     * size(boolean) instead.
     */
    @Override
    public final int bareSize() {
        return 766386135;
    }

    public final Integer getAccountId() {
        return accountId;
    }

    public final String getPhone() {
        return phone;
    }

    public final List<TLMembership> getRoles() {
        return roles;
    }

    public final List<TLUser> getUsers() {
        return users;
    }

    public final List<TLOrganization> getJoinedOrganizations() {
        return joinedOrganizations;
    }

    public final List<TLOrganization> getInvitedOrganizations() {
        return invitedOrganizations;
    }

    /**
     * With boxed true the work goes to BoxedCodec, which is built around BareCodec.instance;
     * otherwise BareCodec.write emits only the six fields.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    /**
     * Must agree with write for the same flag, because BareCodec.write reserves exactly sizeOf
     * bytes before writing.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLAccount{" + this.hashCode() + "}[#2dae1fd7](" + "id: " + accountId.toString() + ", " + "phone: " + Formatters.formatString(phone) + ", " + "roles: " + Formatters.formatVector(roles) + ", " + "users: " + Formatters.formatVector(users) + ", " + "joinedOrganizations: " + Formatters.formatVector(joinedOrganizations) + ", " + "invitedOrganizations: " + Formatters.formatVector(invitedOrganizations) + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccount> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(766386135, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLAccount) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            write(w, (TLAccount) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Java evaluates constructor arguments left to right, so fields are read in the order id,
         * phone, roles, users, joined organizations, invited organizations; reordering the
         * arguments would change which data lands in which field.
         */
        public TLAccount read(Reader r) {
            return new TLAccount(Int32Codec.INSTANCE.readInt32(r), StringCodec.instance.readString(r), GenericCodec.membershipVector.decode(r), GenericCodec.userVector.decode(r), GenericCodec.organizationVector.decode(r), GenericCodec.organizationVector.decode(r));
        }

        public void write(Writer w, TLAccount value) throws EncodingException {
            // Reserves room for the whole bare body, using the same sum sizeOf returns, before any
            // field is written.
            ensureCapacity(w, sizeOf(value));
            Int32Codec.INSTANCE.encode(w, value.accountId);
            StringCodec.instance.writeString(w, value.phone);
            GenericCodec.membershipVector.encode(w, value.roles);
            GenericCodec.userVector.encode(w, value.users);
            // Both organization lists share one codec, so swapping these two lines or the two
            // matching reads would exchange joined and invited organizations without any error.
            GenericCodec.organizationVector.encode(w, value.joinedOrganizations);
            GenericCodec.organizationVector.encode(w, value.invitedOrganizations);
        }

        /**
         * Sums the six fields' encoded sizes with no constructor id added, and must name the same
         * codecs in the same roles as write and read.
         */
        public int sizeOf(TLAccount value) {
            return Int32Codec.INSTANCE.size(value.accountId) + StringCodec.instance.stringSize(value.phone) + GenericCodec.membershipVector.size(value.roles) + GenericCodec.userVector.size(value.users) + GenericCodec.organizationVector.size(value.joinedOrganizations) + GenericCodec.organizationVector.size(value.invitedOrganizations);
        }
    }
}
