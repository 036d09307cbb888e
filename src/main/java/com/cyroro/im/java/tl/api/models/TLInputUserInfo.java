/*
 * Carries a user's profile details: seven strings plus a TLGender and a TLDateTime. Values come in
 * through the full constructor or the per-field setters, which change the instance in place; there
 * are no getters. BareCodec serializes the fields in one fixed sequence (first and last name,
 * gender, birthday, then country, email, about, title and organization), and read, write and
 * computeSize all walk that same sequence. Unlike the input-role and input-user types, it extends
 * TLTypeCommon directly, and its boxed form uses key 72644246.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputUserInfo extends TLTypeCommon implements TLModel {
    private String realFirstName;

    private String realLastName;

    /**
     * Encoded through TLGender's boxed codec rather than as a string, so it is sized and written
     * as a separate typed value.
     */
    private TLGender gender;

    /**
     * Likewise handled by TLDateTime's boxed codec, reached through a field named instance rather
     * than INSTANCE.
     */
    private TLDateTime birthday;

    private String country;

    private String email;

    private String about;

    private String title;

    private String organization;

    public TLInputUserInfo() {
    }

    public TLInputUserInfo(
            String realFirstName,
            String realLastName,
            TLGender gender,
            TLDateTime birthday,
            String country,
            String email,
            String about,
            String title,
            String organization
    ) {
        this.realFirstName = realFirstName;
        this.realLastName = realLastName;
        this.gender = gender;
        this.birthday = birthday;
        this.country = country;
        this.email = email;
        this.about = about;
        this.title = title;
        this.organization = organization;
    }

    @Override
    public final int bareSize() {
        // Returns the key given to BoxedCodec, not the bare length, which computeSize works out
        // from the current field values.
        return 72644246;
    }

    /**
     * None of the setters check their argument, so a null stored here reaches toString and the
     * codecs as it is.
     */
    public final void setRealFirstName(String realFirstName) {
        this.realFirstName = realFirstName;
    }

    public final void setRealLastName(String realLastName) {
        this.realLastName = realLastName;
    }

    public final void setGender(TLGender gender) {
        this.gender = gender;
    }

    public final void setBirthday(TLDateTime birthday) {
        this.birthday = birthday;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setAbout(String about) {
        this.about = about;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setOrganization(String organization) {
        this.organization = organization;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Strings go through Formatters.formatString, while gender and birthday call toString
        // directly, so those two must be non-null or this throws NullPointerException.
        return "TLInputUserInfo" +
                "{" +
                hashCode() +
                "}" +
                "[#04547696](realFirstName: " +
                Formatters.formatString(realFirstName) +
                ", realLastName: " +
                Formatters.formatString(realLastName) +
                ", gender: " +
                gender.toString() +
                ", birthday: " +
                birthday.toString() +
                ", country: " +
                Formatters.formatString(country) +
                ", email: " +
                Formatters.formatString(email) +
                ", about: " +
                Formatters.formatString(about) +
                ", title: " +
                Formatters.formatString(title) +
                ", organization: " +
                Formatters.formatString(organization) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputUserInfo> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(72644246, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInputUserInfo read(Reader source) {
            // Argument order is the wire order: Java evaluates these left to right, so the two
            // names are read, then gender and birthday as boxed values, then the five remaining
            // strings. Reordering the constructor parameters without reordering write would
            // misalign every later field.
            TLInputUserInfo ___model = new TLInputUserInfo(
                    StringCodec.instance.readString(source),
                    StringCodec.instance.readString(source),
                    (TLGender) TLGender.BoxedCodec.INSTANCE.readType(source),
                    (TLDateTime) TLDateTime.BoxedCodec.instance.readType(source),
                    StringCodec.instance.readString(source),
                    StringCodec.instance.readString(source),
                    StringCodec.instance.readString(source),
                    StringCodec.instance.readString(source),
                    StringCodec.instance.readString(source)
            );
            return ___model;
        }

        public void write(Writer dest, TLInputUserInfo model) throws EncodingException {
            // Reserves the full computed size before any field is written, so the sum in
            // computeSize has to include every value below.
            ensureCapacity(dest, computeSize(model));
            StringCodec.instance.writeString(dest, model.realFirstName);
            StringCodec.instance.writeString(dest, model.realLastName);
            // Gender and birthday use their boxed codecs here, matching readType in read and the
            // boxed size calls in computeSize.
            TLGender.BoxedCodec.INSTANCE.encode(dest, model.gender);
            TLDateTime.BoxedCodec.instance.encode(dest, model.birthday);
            StringCodec.instance.writeString(dest, model.country);
            StringCodec.instance.writeString(dest, model.email);
            StringCodec.instance.writeString(dest, model.about);
            StringCodec.instance.writeString(dest, model.title);
            StringCodec.instance.writeString(dest, model.organization);
        }

        public int computeSize(TLInputUserInfo model) {
            // Example: if every string has size s and gender and birthday have sizes g and d, the
            // total is 7s + g + d; each term mirrors one write call.
            return StringCodec.instance.stringSize(model.realFirstName) +
                    StringCodec.instance.stringSize(model.realLastName) +
                    TLGender.BoxedCodec.INSTANCE.size(model.gender) +
                    TLDateTime.BoxedCodec.instance.size(model.birthday) +
                    StringCodec.instance.stringSize(model.country) +
                    StringCodec.instance.stringSize(model.email) +
                    StringCodec.instance.stringSize(model.about) +
                    StringCodec.instance.stringSize(model.title) +
                    StringCodec.instance.stringSize(model.organization);
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInputUserInfo) o);
        }

        @Override
        public void encode(Writer dest, Object o) throws EncodingException {
            // Casts without checking, so passing any object other than a TLInputUserInfo throws
            // ClassCastException.
            write(dest, (TLInputUserInfo) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
