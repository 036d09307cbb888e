/*
 * Carries a search result made of a list of integer results and a list of TLUser entries. It
 * converts that result to and from a TL byte stream through the shared intVector and userVector
 * codecs in GenericCodec. The results vector comes first on the wire and the users vector second.
 * write and size choose either BoxedCodec, which wraps BareCodec with CONSTRUCTOR_ID, or
 * BareCodec's body methods.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLFound extends TLTypeCommon implements TLModel {

    /**
     * These values are encoded and decoded as a vector of 32-bit integers through
     * GenericCodec.intVector.
     */
    private List<Integer> results;

    private List<TLUser> users;

    public TLFound() {
    }

    public TLFound(List<Integer> results, List<TLUser> users) {
        this.results = results;
        this.users = users;
    }

    @Override
    public final int bareSize() {
        return TLFound.CONSTRUCTOR_ID;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            // In the boxed case the shared BoxedCodec writes the body with this type's
            // CONSTRUCTOR_ID. In the bare case only the two vectors are written.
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
        // Both lists go through Formatters.formatVector rather than through their own toString
        // methods.
        return "TLFound{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]" + "(results: " + Formatters.formatVector(results) + ", users: " + Formatters.formatVector(users) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFound> {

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
            return bodySize((TLFound) value);
        }

        @Override
        public void encode(Writer stream, Object value) throws EncodingException {
            writeBody(stream, (TLFound) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLFound readBody(Reader stream) {
            // The arguments are evaluated left to right, so the int vector is read before the user
            // vector, mirroring the order in writeBody.
            return new TLFound(GenericCodec.intVector.decode(stream), GenericCodec.userVector.decode(stream));
        }

        public void writeBody(Writer stream, TLFound r) throws EncodingException {
            // Space for both vectors is reserved before writing. bodySize must use the same two
            // codecs in the same order as the encodes below.
            ensureCapacity(stream, bodySize(r));
            GenericCodec.intVector.encode(stream, r.results);
            GenericCodec.userVector.encode(stream, r.users);
        }

        public int bodySize(TLFound r) {
            // The result is the sum of the int-vector size and the user-vector size. It has to be
            // kept in step with writeBody.
            return GenericCodec.intVector.size(r.results) + GenericCodec.userVector.size(r.users);
        }
    }

    public static final int CONSTRUCTOR_ID = 0x374d12ea;
}
