/*
 * Carries a contacts result made of a list of TLContact entries and a list of TLUser entries. It
 * converts that result to and from a TL byte stream. Both lists are handled by shared vector
 * codecs from GenericCodec, with contacts first and users second on the wire. write and size
 * choose either this class's own BoxedCodec, which pairs CONSTRUCTOR_ID with BareCodec, or
 * BareCodec's body methods.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLContact;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLContactsImpl extends TLContacts {

    private List<TLContact> contacts;

    private List<TLUser> users;

    public TLContactsImpl() {
    }

    /**
     * The given lists are stored as references; the constructor makes no copy.
     */
    public TLContactsImpl(List<TLContact> contacts, List<TLUser> users) {
        this.contacts = contacts;
        this.users = users;
    }

    @Override
    public final int bareSize() {
        return TLContactsImpl.CONSTRUCTOR_ID;
    }

    public final List<TLContact> getContacts() {
        return contacts;
    }

    public final List<TLUser> getUsers() {
        return users;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            // Here BoxedCodec means TLContactsImpl's own nested class. It hides the inherited
            // TLContacts.BoxedCodec, so boxed output uses this type's CONSTRUCTOR_ID directly and
            // does not go through the discriminated map.
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.bodySize(this);
        }
    }

    @Override
    public String toString() {
        // Both lists are printed through Formatters.formatVector rather than by calling toString
        // on them.
        return "TLContactsImpl{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]" + "(contacts: " + Formatters.formatVector(contacts) + ", users: " + Formatters.formatVector(users) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLContactsImpl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object value) {
            return bodySize((TLContactsImpl) value);
        }

        @Override
        public void encode(Writer stream, Object value) throws EncodingException {
            writeBody(stream, (TLContactsImpl) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLContactsImpl readBody(Reader stream) {
            // The arguments are evaluated left to right, so the contacts vector is decoded before
            // the users vector, matching writeBody.
            return new TLContactsImpl(GenericCodec.contactVector.decode(stream), GenericCodec.userVector.decode(stream));
        }

        public void writeBody(Writer stream, TLContactsImpl r) throws EncodingException {
            // Room for both encoded vectors is reserved first. bodySize must cover exactly what
            // the two encodes below write.
            ensureCapacity(stream, bodySize(r));
            GenericCodec.contactVector.encode(stream, r.contacts);
            GenericCodec.userVector.encode(stream, r.users);
        }

        public int bodySize(TLContactsImpl r) {
            // The result is the sum of the two vector sizes, computed with the same codecs that
            // writeBody uses.
            return GenericCodec.contactVector.size(r.contacts) + GenericCodec.userVector.size(r.users);
        }
    }

    public static final int CONSTRUCTOR_ID = 0xd5aa7dcb;
}
