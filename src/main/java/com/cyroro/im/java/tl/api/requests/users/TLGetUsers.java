/*
 * Request object for a get-users call whose only argument is a list of TLInputUser, answered with
 * TLUsers through responseCodec. The instance methods write and size switch by the boxed flag
 * between BoxedCodec.instance and BareCodec.instance. BoxedCodec.instance is built from
 * CONSTRUCTOR_ID and the bare codec. In the bare codec, read builds the object from the decoded
 * vector, while write first reserves computeSize bytes and then encodes the list.
 */
package com.cyroro.im.java.tl.api.requests.users;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.users.TLUsers;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetUsers extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLUsers> {

    public static final int CONSTRUCTOR_ID = 0xc7e9cb17; // -940979433
    public static final TLUsers.BoxedCodec responseCodec = TLUsers.BoxedCodec.INSTANCE;

    /**
     * Sent as one vector through GenericCodec.inputUserVector. Read, write and size all use that
     * same codec, so they stay symmetric.
     */
    private List<TLInputUser> users;

    public TLGetUsers() {
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show up in what is
     * written.
     */
    public TLGetUsers(List<TLInputUser> users) {
        this.users = users;
    }

    @Override
    public final int bareSize() {
        return 0xc7e9cb17; // -940979433
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path uses the codec built with CONSTRUCTOR_ID; the bare path writes only the
        // vector.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Makes the same choice as write, so the size matches what write emits for the same flag.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLGetUsers{" +
                this.hashCode() +
                "}[#c7e9cb17](id: " +
                Formatters.formatVector(this.users) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetUsers> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs CONSTRUCTOR_ID with the bare codec, and the base codec does the boxed
            // handling.
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();
        @Override
        public int size(Object object) {
            return computeSize((TLGetUsers) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLGetUsers) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGetUsers read(Reader reader) {
            // The decoded list becomes users directly, without being copied.
            return new TLGetUsers(
                    GenericCodec.inputUserVector.decode(reader)
            );

        }

        public void write(Writer writer, TLGetUsers object) throws EncodingException {
            // The size is taken before encoding so the writer has room for the whole vector up
            // front.
            ensureCapacity(writer, computeSize(object));
            GenericCodec.inputUserVector.encode(writer, object.users);

        }

        public int computeSize(TLGetUsers object) {
            // The bare size is the vector's full encoded size, taken from the same codec that
            // writes it.
            return GenericCodec.inputUserVector.size(object.users);

        }

    }
}
