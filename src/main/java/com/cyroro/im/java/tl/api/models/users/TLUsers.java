/*
 * Holds a list of TLUser values and converts it to and from the wire, with GenericCodec.userVector
 * handling every element. BareCodec carries the list logic. BoxedCodec wraps BareCodec.INSTANCE
 * with the same constant that bareSize returns. write and size choose between the two codecs by
 * their boxed flag.
 */
package com.cyroro.im.java.tl.api.models.users;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLUsers extends TLTypeCommon implements TLModel {

    //users:vector<User>
    private List<TLUser> users;

    public TLUsers() {
    }

    public TLUsers(List<TLUser> users) {
        this.users = users;
    }

    /**
     * Returns the same value BoxedCodec gives its superclass.
     */
    @Override
    public final int bareSize() {
        return -1571357343;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // The list is rendered through Formatters.formatVector, and no field is dereferenced here
        // directly.
        return "TLUsers{" + hashCode() + "}[#a256fd61](users: " + Formatters.formatVector(users) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUsers> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Passing BareCodec.INSTANCE triggers BareCodec's class initialization, so the
            // delegate exists before this codec is built.
            super(-1571357343, BareCodec.INSTANCE);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLUsers) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            write(w, (TLUsers) o);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        public TLUsers read(Reader r) {
            // The decoded vector becomes the whole object, since users is the only field.
            return new TLUsers(GenericCodec.userVector.decode(r));
        }

        public void write(Writer w, TLUsers item) throws EncodingException {
            // Sizing comes before encoding so that ensureCapacity sees the full vector length,
            // elements included, before writing starts.
            ensureCapacity(w, computeSize(item));
            GenericCodec.userVector.encode(w, item.users);
        }

        public int computeSize(TLUsers item) {
            // The size is delegated entirely to the vector codec, which covers its elements as
            // well.
            return GenericCodec.userVector.size(item.users);
        }

    }

}
