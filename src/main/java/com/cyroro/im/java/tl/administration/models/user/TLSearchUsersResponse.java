/*
 * Holds a list of TLUserAdminShortView entries and a moreAvailable flag, and converts them to and
 * from a Reader/Writer stream. write and size choose between two paths: the boxed path through
 * BoxedCodec, or the bare path through BareCodec. BoxedCodec is built from BareCodec.instance and
 * the same constant that bareSize returns. BareCodec handles the field body: the users vector
 * first, then the Boolean.
 */
package com.cyroro.im.java.tl.administration.models.user;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLSearchUsersResponse extends TLTypeCommon implements TLModel {

    /**
     * Encoded and decoded through GenericCodec.userAdminShortViewVectorCodec, and always first in
     * the body.
     */
    private List<TLUserAdminShortView> users;
    /**
     * Written after users with BooleanCodec.INSTANCE; readFrom reads it from the same slot.
     */
    private Boolean moreAvailable;

    public TLSearchUsersResponse() {

    }

    /**
     * Stores both arguments as given, with no checks; the list is kept by reference, so later
     * changes by the caller show through.
     */
    public TLSearchUsersResponse(List<TLUserAdminShortView> users, Boolean moreAvailable) {
        this.users = users;
        this.moreAvailable = moreAvailable;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its base class, and toString prints
        // it in hex, so the two values must change together.
        return -2031971491;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The boxed path goes through BoxedCodec.encode, which is built on BareCodec.instance;
            // the bare path calls writeTo directly.
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // boxed=true measures through BoxedCodec, built on the bare codec plus the constant;
        // boxed=false is only the field sum from sizeOf.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder o = new StringBuilder();
        o.append("TLSearchUsersResponse{")
                .append(hashCode())
                .append("}[")
                .append("#")
                .append(Integer.toHexString(bareSize()))
                .append("](")
                .append("users: ")
                .append(Formatters.formatVector(users))
                .append(", moreAvailable: ")
                .append(moreAvailable.toString())
                .append(")");
        return o.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchUsersResponse> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-2031971491, BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLSearchUsersResponse) o);
        }

        @Override
        public void encode(Writer w, Object o) throws EncodingException {
            writeTo(w, (TLSearchUsersResponse) o);
        }

        @Override
        public Object decode(Reader r) {
            return readFrom(r);
        }

        /**
         * Java evaluates constructor arguments left to right, so the vector is read before the
         * Boolean, matching writeTo's order; swapping either side breaks round trips.
         */
        public TLSearchUsersResponse readFrom(Reader reader) {
            return new TLSearchUsersResponse(
                    GenericCodec.userAdminShortViewVectorCodec.decode(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        public void writeTo(Writer writer, TLSearchUsersResponse object) throws EncodingException {
            // Reserves the whole bare body, as summed by sizeOf, before writing the first field.
            ensureCapacity(writer, sizeOf(object));
            GenericCodec.userAdminShortViewVectorCodec.encode(writer, object.users);
            BooleanCodec.INSTANCE.encode(writer, object.moreAvailable);
        }

        public int sizeOf(TLSearchUsersResponse object) {
            // Sums the two field sizes with the same codecs writeTo uses, so the length passed to
            // ensureCapacity matches what is then written.
            return (GenericCodec.userAdminShortViewVectorCodec.size(object.users)) + (BooleanCodec.INSTANCE.size(object.moreAvailable));
        }

    }

}
