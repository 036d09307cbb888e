/*
 * Holds a full organization record of nine fields, with its codecs. Fields go on the wire in
 * declaration order: an int32 id, an email through its BoxedCodec, three strings (name,
 * description, alias), then photo, registration state, category and subcategory, each through its
 * own BoxedCodec. readBody, writeBody and bodySize each walk the same nine fields in that same
 * order, and the boxed form wraps this body with the constant from bareSize. registrationState
 * goes through the discriminated TLRegistrationState codec, which picks the subtype by its
 * constructor id.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLEmail;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLOrganization extends TLTypeCommon implements TLModel {
    /**
     * Integer, not Long: read and written with Int32Codec.
     */
    private Integer id;

    private TLEmail email;

    /**
     * name, description and alias are plain strings read and written with StringCodec, in that
     * order.
     */
    private String name;

    private String description;

    private String alias;

    private TLPhoto photo;

    /**
     * Abstract type; TLRegistrationState.BoxedCodec chooses the concrete subtype on decode.
     */
    private TLRegistrationState registrationState;

    private TLOrganizationCategory category;

    /**
     * Typed with the TLOrganizationSubcategory from the categories package, and read and written
     * with that type's BoxedCodec.
     */
    private TLOrganizationSubcategory subcategory;

    public TLOrganization() {
    }

    /**
     * Arguments come in wire order, which lets readBody pass decoded values straight through.
     */
    public TLOrganization(Integer id, TLEmail email, String name, String description, String alias, TLPhoto photo, TLRegistrationState registrationState, TLOrganizationCategory category, TLOrganizationSubcategory subcategory) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.description = description;
        this.alias = alias;
        this.photo = photo;
        this.registrationState = registrationState;
        this.category = category;
        this.subcategory = subcategory;
    }

    @Override
    public final int bareSize() {
        return 0xaa161626;
    }

    public final Integer getId() {
        return id;
    }

    public final TLEmail getEmail() {
        return email;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final String getAlias() {
        return alias;
    }

    public final TLPhoto getPhoto() {
        return photo;
    }

    public final TLRegistrationState getRegistrationState() {
        return registrationState;
    }

    public final TLOrganizationCategory getCategory() {
        return category;
    }

    public final TLOrganizationSubcategory getSubcategory() {
        return subcategory;
    }


    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        // Every non-string field has toString called on it directly, so a null id, email, photo,
        // registrationState, category or subcategory throws NullPointerException; the three
        // strings go through Formatters.formatString instead.
        return "TLOrganization{" + hashCode() + "}" + "[#aa161626](" + "id: " + id.toString() + "" + ", email: " + email.toString() + "" + ", name: " + Formatters.formatString(name) + "" + ", description: " + Formatters.formatString(description) + "" + ", alias: " + Formatters.formatString(alias) + "" + ", photo: " + photo.toString() + "" + ", registrationState: " + registrationState.toString() + "" + ", category: " + category.toString() + "" + ", subcategory: " + subcategory.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganization> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLOrganization.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLOrganization.BoxedCodec();

        public BoxedCodec() {
            super(0xaa161626, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLOrganization.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLOrganization.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLOrganization) val);
        }

        @Override
        public void encode(Writer writer, Object val) throws EncodingException {
            // Declares EncodingException because writeBody does, unlike the encode of
            // TLOrganizationApiInfo.
            writeBody(writer, (TLOrganization) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        public TLOrganization readBody(Reader reader) {
            // Constructor arguments are evaluated left to right, so each codec reads from the
            // reader in exactly the order writeBody wrote the fields; moving an argument changes
            // which bytes it consumes.
            return new TLOrganization(
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLEmail.BoxedCodec.INSTANCE.decode(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    (com.cyroro.im.java.tl.api.models.TLPhoto) com.cyroro.im.java.tl.api.models.TLPhoto.BoxedCodec.instance.readType(reader),
                    (com.cyroro.im.java.tl.api.models.organization.TLRegistrationState) TLRegistrationState.BoxedCodec.INSTANCE.readType(reader),
                    TLOrganizationCategory.BoxedCodec.INSTANCE.decode(reader),
                    (com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory) TLOrganizationSubcategory.BoxedCodec.INSTANCE.readType(reader)
            );
        }


        public void writeBody(Writer writer, TLOrganization o) throws EncodingException {
            // The capacity requested is the sum of all nine field sizes from bodySize, so a field
            // added here must be added there and in readBody at the same position.
            ensureCapacity(writer, bodySize(o));
            Int32Codec.INSTANCE.encode(writer, o.id);
            TLEmail.BoxedCodec.INSTANCE.encode(writer, o.email);
            StringCodec.instance.writeString(writer, o.name);
            StringCodec.instance.writeString(writer, o.description);
            StringCodec.instance.writeString(writer, o.alias);
            // photo, registrationState, category and subcategory are all written through
            // BoxedCodec, and readBody reads each of them back through the same BoxedCodec.
            com.cyroro.im.java.tl.api.models.TLPhoto.BoxedCodec.instance.encode(writer, o.photo);
            TLRegistrationState.BoxedCodec.INSTANCE.encode(writer, o.registrationState);
            TLOrganizationCategory.BoxedCodec.INSTANCE.encode(writer, o.category);
            TLOrganizationSubcategory.BoxedCodec.INSTANCE.encode(writer, o.subcategory);
        }


        public int bodySize(TLOrganization o) {
            // Adds one size per field, using the same codec that writeBody uses for it: strings
            // use stringSize and the other fields use size.
            return Int32Codec.INSTANCE.size(o.id) + TLEmail.BoxedCodec.INSTANCE.size(o.email) + StringCodec.instance.stringSize(o.name) + StringCodec.instance.stringSize(o.description) + StringCodec.instance.stringSize(o.alias) + com.cyroro.im.java.tl.api.models.TLPhoto.BoxedCodec.instance.size(o.photo) + TLRegistrationState.BoxedCodec.INSTANCE.size(o.registrationState) + TLOrganizationCategory.BoxedCodec.INSTANCE.size(o.category) + TLOrganizationSubcategory.BoxedCodec.INSTANCE.size(o.subcategory);
        }
    }
}
