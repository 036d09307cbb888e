/*
 * Carries ten user fields — two Integer ids, four strings, photo, status, state and a roles list —
 * and serialises them in a fixed order. It is the element type of the vector in
 * TLSearchUsersResponse. The layout matches TLUserAdminFullView without storageUsage, so state
 * follows status directly. BareCodec's readFrom, writeTo and sizeOf walk the fields in the same
 * order; write and size choose the boxed or bare form.
 */
package com.cyroro.im.java.tl.administration.models.user;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLUserStatus;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLUserAdminShortView extends TLTypeCommon implements TLModel {

    private Integer id;
    private Integer organizationId;
    private String firstName;
    private String lastName;
    private String alias;
    private String phone;
    /**
     * photo, status and state are encoded with their types' boxed codecs, while the four strings
     * use StringCodec.
     */
    private TLPhoto photo;
    private TLUserStatus status;
    /**
     * Decoded by TLUserState.BoxedCodec, whose map picks the concrete subclass; here it comes
     * right after status.
     */
    private TLUserState state;
    private List<TLMembership> roles;

    public TLUserAdminShortView() {

    }

    /**
     * Keeps every argument as passed, with no validation; roles is held by reference.
     */
    public TLUserAdminShortView(Integer id, Integer organizationId, String firstName, String lastName, String alias, String phone, TLPhoto photo, TLUserStatus status, TLUserState state, List<TLMembership> roles) {
        this.id = id;
        this.organizationId = organizationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.alias = alias;
        this.phone = phone;
        this.photo = photo;
        this.status = status;
        this.state = state;
        this.roles = roles;
    }

    @Override
    public final int bareSize() {
        // This constant is positive, so toString's hex form has no sign-extended leading digits;
        // it must stay equal to the value BoxedCodec passes to its base class.
        return 1286943128;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // boxed=true routes through BoxedCodec.encode, which wraps BareCodec.instance; boxed=false
        // calls writeTo and writes only the field body.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder o = new StringBuilder();
        // Formatters.formatString handles the four strings and formatVector handles roles; the
        // other fields use their own toString.
        o.append("TLUserAdminShortView{")
                .append(hashCode())
                .append("}[")
                .append("#")
                .append(Integer.toHexString(bareSize()))
                .append("](")
                .append("id: ")
                .append(id.toString())
                .append(", organizationId: ")
                .append(organizationId.toString())
                .append(", firstName: ")
                .append(Formatters.formatString(firstName))
                .append(", lastName: ")
                .append(Formatters.formatString(lastName))
                .append(", alias: ")
                .append(Formatters.formatString(alias))
                .append(", phone: ")
                .append(Formatters.formatString(phone))
                .append(", photo: ")
                .append(photo.toString())
                .append(", status: ")
                .append(status.toString())
                .append(", state: ")
                .append(state.toString())
                .append(", roles: ")
                .append(Formatters.formatVector(roles))
                .append(")");
        return o.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserAdminShortView> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Ties this class's constant to its bare codec; the two must change together with
            // bareSize.
            super(1286943128, BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserAdminShortView) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            writeTo(w, (TLUserAdminShortView) o);
        }

        @Override
        public Object decode(Reader r) {
            return readFrom(r);
        }

        public TLUserAdminShortView readFrom(Reader reader) {
            // Arguments are evaluated left to right, so fields are read in this order: two int32s,
            // four strings, photo, status, state, roles. This must mirror writeTo and the
            // constructor's parameter order.
            return new TLUserAdminShortView(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    (TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader),
                    (TLUserStatus) TLUserStatus.BoxedCodec.INSTANCE.decode(reader),
                    (TLUserState) TLUserState.BoxedCodec.instance.decode(reader),
                    GenericCodec.membershipVectorCodec.decode(reader)
            );
        }

        public void writeTo(Writer writer, TLUserAdminShortView object) throws EncodingException {
            // Reserves the length from sizeOf before writing the first field.
            ensureCapacity(writer, sizeOf(object));
            Int32Codec.INSTANCE.encode(writer, object.id);
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            StringCodec.instance.writeString(writer, object.firstName);
            StringCodec.instance.writeString(writer, object.lastName);
            StringCodec.instance.writeString(writer, object.alias);
            StringCodec.instance.writeString(writer, object.phone);
            TLPhoto.BoxedCodec.instance.encode(writer, object.photo);
            TLUserStatus.BoxedCodec.INSTANCE.encode(writer, object.status);
            // state follows status directly; TLUserAdminFullView puts storageUsage between them,
            // so the two layouts are not interchangeable.
            TLUserState.BoxedCodec.instance.encode(writer, object.state);
            GenericCodec.membershipVectorCodec.encode(writer, object.roles);
        }

        public int sizeOf(TLUserAdminShortView object) {
            // Sums the sizes from the same codecs writeTo uses, field for field, so ensureCapacity
            // gets exactly the length that is written.
            return (Int32Codec.INSTANCE.size(object.id)) + (Int32Codec.INSTANCE.size(object.organizationId)) + (StringCodec.instance.stringSize(object.firstName)) + (StringCodec.instance.stringSize(object.lastName)) + (StringCodec.instance.stringSize(object.alias)) + (StringCodec.instance.stringSize(object.phone)) + (TLPhoto.BoxedCodec.instance.size(object.photo)) + (TLUserStatus.BoxedCodec.INSTANCE.size(object.status)) + (TLUserState.BoxedCodec.instance.size(object.state)) + (GenericCodec.membershipVectorCodec.size(object.roles));
        }

    }

}
