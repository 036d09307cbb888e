/*
 * Carries a page of user search results: a user list and a flag for more available results. The
 * bare codec writes the list through the shared user vector codec and then the flag through the
 * boolean codec; read decodes them in that same order. The boxed codec adds this type's code
 * before delegating to the bare codec. toString formats the list with the shared vector formatter.
 */
package com.cyroro.im.java.tl.api.models.search;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLSearchUsersResponse extends TLTypeCommon implements TLModel {
    /**
     * Holds the decoded vector or the list given to the constructor; with the no-argument
     * constructor it stays null.
     */
    private List<TLUser> users;
    /**
     * A boxed Boolean, left null by the no-argument constructor; toString calls toString on it and
     * so needs it set.
     */
    private Boolean moreAvailable;

//constructor

    public TLSearchUsersResponse() {
    }

    public TLSearchUsersResponse(List<TLUser> users,
                                 Boolean moreAvailable) {
        this.users = users;
        this.moreAvailable = moreAvailable;
    }

//methods

    @Override
    public final int bareSize() {
        return -2001164482;
    }

    /**
     * Returns the stored list reference, so changes made through it show in a later encode or size
     * call.
     */
    public final List<TLUser> getUsers() {
        return users;
    }

    @Override
    public final void write(Writer writer, boolean withCode) throws EncodingException {
        // withCode chooses between the boxed form, which adds the code, and the bare field data
        // alone.
        if (withCode) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean withCode) {
        return withCode ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        String sb = "TLSearchUsersResponse" +
                "{" + hashCode() + "}" +
                "[#88b8a73e]" +
                "(users: " + Formatters.formatVector(users) + ", " +
                "moreAvailable: " + moreAvailable.toString() + ")";
        return sb;
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchUsersResponse> {
        public final static BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-2001164482, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLSearchUsersResponse) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLSearchUsersResponse) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLSearchUsersResponse read(Reader reader) {
            // Argument order fixes the decode order: the user vector first, then the boolean,
            // matching encode.
            return new TLSearchUsersResponse(
                    GenericCodec.userVector.decode(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        public void encode(Writer writer, TLSearchUsersResponse value) throws EncodingException {
            // sizeOf is computed before any write, so both fields must be set by then.
            ensureCapacity(writer, sizeOf(value));
            // Writes the users before the flag; read depends on this order.
            GenericCodec.userVector.encode(writer, value.users);
            BooleanCodec.INSTANCE.encode(writer, value.moreAvailable);
        }

        public int sizeOf(TLSearchUsersResponse value) {
            // The bare size is the vector's size plus the boolean's size, with no code of its own.
            return GenericCodec.userVector.size(value.users) +
                    BooleanCodec.INSTANCE.size(value.moreAvailable);
        }
    }
}
