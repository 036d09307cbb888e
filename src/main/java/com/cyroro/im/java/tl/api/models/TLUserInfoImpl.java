package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * User info TL type (constructor #14493d8b).
 */
public final class TLUserInfoImpl extends TLUserInfo {
    /**
     * Fields follow the wire order used by BareCodec.read and encode. Adding or reordering one
     * means changing read, encode, computeSize and the main constructor together.
     */
    private String realFirstName;
    private String realLastName;
    private TLGender gender;
    private TLDateTime birthday;
    private String country;
    private String email;
    private String about;
    private String title;
    private String organization;


    /**
     * Empty constructor.
     */
    public TLUserInfoImpl() {
        // Leaves every field null, so calling toString on such an instance throws
        // NullPointerException when it reaches gender.
        super();
    }

    /**
     * Main constructor.
     */
    public TLUserInfoImpl(String realFirstName, String realLastName, TLGender gender, TLDateTime birthday, String country, String email, String about, String title, String organization) {
        super();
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


    /**
     * Identifier of type that is used to encode it along with data
     * that constructor contains (if any).
     */
    @Override
    public final int bareSize() {
        // Returns the constructor id, not a byte count. 340344203 is 0x14493d8b, the id in the
        // class doc, and it must equal the id passed to BoxedCodec's super constructor.
        return 340344203;
    }

    public final String getRealFirstName() {
        return realFirstName;
    }

    public final String getRealLastName() {
        return realLastName;
    }

    public final TLGender getGender() {
        return gender;
    }

    public final TLDateTime getBirthday() {
        return birthday;
    }

    public final String getCountry() {
        return country;
    }

    public final String getEmail() {
        return email;
    }

    public final String getAbout() {
        return about;
    }

    public final String getTitle() {
        return title;
    }

    public final String getOrganization() {
        return organization;
    }

    /**
     * writeId picks the boxed form, which is built with the constructor id, over the bare form,
     * which is not.
     */
    @Override
    public final void write(Writer w, boolean writeId) throws EncodingException {
        if (writeId) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.encode(w, this);
        }
    }

    /**
     * Must pick the same codec as write for the same flag, or a caller sizing a buffer gets a
     * length that differs from the bytes written.
     */
    @Override
    public final int size(boolean writeId) {
        return writeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // gender and birthday are dereferenced directly, so a null in either throws
        // NullPointerException. The string fields go through Formatters.formatString instead.
        return "TLUserInfoImpl{" + hashCode() + "}"
                + "[#14493d8b]" + "("
                + "realFirstName: " + Formatters.formatString(realFirstName)
                + ", realLastName: " + Formatters.formatString(realLastName)
                + ", gender: " + gender.toString()
                + ", birthday: " + birthday.toString()
                + ", country: " + Formatters.formatString(country)
                + ", email: " + Formatters.formatString(email)
                + ", about: " + Formatters.formatString(about)
                + ", title: " + Formatters.formatString(title)
                + ", organization: " + Formatters.formatString(organization)
                + ")";
    }
    /**
     * Boxed type codec.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserInfoImpl> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Naming BareCodec.INSTANCE here initializes BareCodec first, so the reference is
            // non-null. BareCodec must not read BoxedCodec.INSTANCE during its own initialization,
            // or it would see null.
            super(340344203, BareCodec.INSTANCE);
        }
    }
    /**
     * Bare type codec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();


        @Override
        public int size(Object instance) {
            return computeSize(((TLUserInfoImpl) instance));
        }

        @Override
        public void encode(Writer w, Object instance) throws EncodingException {
            encode(w, ((TLUserInfoImpl) instance));
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Reads the params in order: realFirstName, realLastName, gender, birthday,
         * country, email, about, title, organization.
         */
        public TLUserInfoImpl read(Reader r) {
            // Read order must match encode's write order exactly. Only values are on the wire, so
            // a swap shifts every later field.
            final String realFirstName = StringCodec.instance.readString(r);
            final String realLastName = StringCodec.instance.readString(r);
            final TLGender gender = TLGender.BoxedCodec.INSTANCE.decode(r);
            final TLDateTime birthday = TLDateTime.BoxedCodec.instance.decode(r);
            final String country = StringCodec.instance.readString(r);
            final String email = StringCodec.instance.readString(r);
            final String about = StringCodec.instance.readString(r);
            final String title = StringCodec.instance.readString(r);
            final String organization = StringCodec.instance.readString(r);

            return new TLUserInfoImpl(
                    realFirstName,
                    realLastName,
                    gender,
                    birthday,
                    country,
                    email,
                    about,
                    title,
                    organization
            );
        }

        public void encode(Writer w, TLUserInfoImpl instance) throws EncodingException {
            // The size is computed and written before any field, so computeSize must count exactly
            // what the calls below write, in the same codecs.
            final int sizeOfInstance = computeSize(instance);
            ensureCapacity(w, sizeOfInstance);

            // 'realFirstName' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.realFirstName);
            // 'realLastName' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.realLastName);
            // 'gender' param that is encoded using envelope codec TLGender
            TLGender.BoxedCodec.INSTANCE.encode(w, instance.gender);
            // 'birthday' param that is encoded using envelope codec TLDateTime
            TLDateTime.BoxedCodec.instance.encode(w, instance.birthday);
            // 'country' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.country);
            // 'email' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.email);
            // 'about' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.about);
            // 'title' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.title);
            // 'organization' param that is encoded using StringCodec codec
            StringCodec.instance.writeString(w, instance.organization);
        }

        /**
         * Counts field bytes only, in encode's order. This total is what writeSize receives and
         * what size(false) returns.
         */
        public int computeSize(TLUserInfoImpl instance) {
            int sizeOfinstance = 0;
            // 'realFirstName' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.realFirstName);
            // 'realLastName' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.realLastName);
            // 'gender' param that is encoded using envelope codec TLGender
            sizeOfinstance += TLGender.BoxedCodec.INSTANCE.size(instance.gender);
            // 'birthday' param that is encoded using envelope codec TLDateTime
            sizeOfinstance += TLDateTime.BoxedCodec.instance.size(instance.birthday);
            // 'country' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.country);
            // 'email' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.email);
            // 'about' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.about);
            // 'title' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.title);
            // 'organization' param that is encoded using StringCodec codec
            sizeOfinstance += StringCodec.instance.stringSize(instance.organization);

            return sizeOfinstance;
        }
    }
}
