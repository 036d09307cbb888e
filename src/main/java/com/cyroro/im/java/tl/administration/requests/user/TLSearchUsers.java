/*
 * Represents an organization request for a user search: five strings followed by two 32-bit
 * integers, with TLSearchUsersResponse as its declared result through TLCall. BareCodec reads,
 * writes and sizes the fields in one fixed order, and BoxedCodec wraps that layout with a fixed
 * constructor constant. The write and size methods pick bare or boxed by their flag. Unlike
 * TLSearchTickets, limit is placed before offset, in both the constructor and the encoding.
 */
package com.cyroro.im.java.tl.administration.requests.user;

import com.cyroro.im.java.tl.administration.models.user.TLSearchUsersResponse;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSearchUsers extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLSearchUsersResponse> {

    /**
     * Shared reference to the boxed codec for the TLSearchUsersResponse result declared through
     * TLCall.
     */
    public static final TLSearchUsersResponse.BoxedCodec searchResponseCodec = TLSearchUsersResponse.BoxedCodec.instance;

    private String usernamePrefix;
    
    private String phonePrefix;
    
    private String titlePrefix;
    
    private String organizationPrefix;
    
    private String nameQuery;
    
    /**
     * Comes before offset on the wire; swapping the two here, in the constructor, or in the codec
     * breaks decoding silently, because both are plain integers.
     */
    private Integer limit;
    
    private Integer offset;

    public TLSearchUsers() {
    }

    public TLSearchUsers(String usernamePrefix, String phonePrefix, String titlePrefix, String organizationPrefix, String nameQuery, Integer limit, Integer offset) {
        this.usernamePrefix = usernamePrefix;
        this.phonePrefix = phonePrefix;
        this.titlePrefix = titlePrefix;
        this.organizationPrefix = organizationPrefix;
        this.nameQuery = nameQuery;
        this.limit = limit;
        this.offset = offset;
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfSearchUsers((TLSearchUsers)o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            writeSearchUsers(writer, (TLSearchUsers)o);
        }

        @Override
        public Object decode(Reader reader) {
            return readSearchUsers(reader);
        }

        public TLSearchUsers readSearchUsers(Reader reader) {
            // Arguments are evaluated left to right, so the five strings are read in the same
            // order the constructor takes them, then limit, then offset; the strings are told
            // apart only by position.
            return new TLSearchUsers(
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                Int32Codec.INSTANCE.readInt32(reader),
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeSearchUsers(Writer writer, TLSearchUsers instance) {
            // Reserves the full body size from sizeOfSearchUsers first; each string's length is
            // already counted there, so the size method and the seven writes must list the same
            // fields.
            ensureCapacity(writer, sizeOfSearchUsers(instance));
            StringCodec.instance.writeString(writer, instance.usernamePrefix);
            StringCodec.instance.writeString(writer, instance.phonePrefix);
            StringCodec.instance.writeString(writer, instance.titlePrefix);
            StringCodec.instance.writeString(writer, instance.organizationPrefix);
            StringCodec.instance.writeString(writer, instance.nameQuery);
            Int32Codec.INSTANCE.encode(writer, instance.limit);
            Int32Codec.INSTANCE.encode(writer, instance.offset);
        }

        public int sizeOfSearchUsers(TLSearchUsers instance) {
            // Uses stringSize for each text field, so the total grows with the string contents,
            // while the two integers add a size set by Int32Codec.
            return StringCodec.instance.stringSize(instance.usernamePrefix) +
                StringCodec.instance.stringSize(instance.phonePrefix) +
                StringCodec.instance.stringSize(instance.titlePrefix) +
                StringCodec.instance.stringSize(instance.organizationPrefix) +
                StringCodec.instance.stringSize(instance.nameQuery) +
                Int32Codec.INSTANCE.size(instance.limit) +
                Int32Codec.INSTANCE.size(instance.offset);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchUsers> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Gives the base BoxedCodec this request's constant together with the bare codec
            // above.
            super(1373386843, BareCodec.instance);
        }
    }

    @Override
    public final int bareSize() {
        // Same constant as the one passed to BoxedCodec's super constructor.
        return 1373386843;
    }

    @Override
    public final void write(Writer writer, boolean writeCtor) throws EncodingException {
        if (writeCtor) {
            TLSearchUsers.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeSearchUsers(writer, this);
        }
    }

    @Override
    public final int size(boolean withCtor) {
        return withCtor
            ? TLSearchUsers.BoxedCodec.instance.size(this)
            : BareCodec.instance.sizeOfSearchUsers(this);
    }

    @Override
    public String toString() {
        // The strings go through Formatters.formatString, while limit and offset are dereferenced
        // with toString, so those two integers must be set before this is called.
        return  "TLSearchUsers{" + hashCode() + "}[#51dc385b]"
                + "(usernamePrefix: " + Formatters.formatString(this.usernamePrefix) + ", "
                + "phonePrefix: " + Formatters.formatString(this.phonePrefix) + ", "
                + "titlePrefix: " + Formatters.formatString(this.titlePrefix) + ", "
                + "organizationPrefix: " + Formatters.formatString(this.organizationPrefix) + ", "
                + "nameQuery: " + Formatters.formatString(this.nameQuery) + ", "
                + "limit: " + this.limit.toString() + ", "
                + "offset: " + this.offset.toString() + ")";
    }
}
