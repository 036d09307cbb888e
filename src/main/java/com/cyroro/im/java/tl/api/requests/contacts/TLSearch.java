/*
 * Sends a search query string and an int32 result limit, and the reply is TLFound. The body is the
 * query first and the limit second, which is the reverse of the id-then-strings layout of the
 * contact edit request, so read, encode and measure here must keep string-then-int order. Boxed
 * output goes through BoxedCodec, built from 1311881741 and BareCodec. toString prints the query
 * through Formatters and the limit with its own toString.
 */
package com.cyroro.im.java.tl.api.requests.contacts;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.contacts.TLFound;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Searches for contacts by provided query
 *
 */
public final class TLSearch extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLFound> {

    /**
     * Codec for the TLFound result declared through TLCall, used for the reply.
     */
    public static final TLFound.BoxedCodec responseCodec = TLFound.BoxedCodec.instance;

    /**
     * Body fields in wire order: the query, then the limit.
     */
    private String query;
    private Integer limit;

    /**
     * TLSearch empty constructor
     */
    public TLSearch() {
    }

    /**
     * TLSearch constructor
     *
     * @param query search string
     * @param limit limit of search result
     */
    public TLSearch(String query, Integer limit) {
        this.query = query;
        this.limit = limit;
    }

    @Override
    public final int bareSize() {
        // Matches the constant passed to BoxedCodec; toString renders it in hex.
        return 1311881741;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed flag selects BoxedCodec over BareCodec; the bare path writes only the query
        // and the limit.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearch> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1311881741, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLSearch) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            encode(writer, (TLSearch) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLSearch read(Reader reader) {
            
            // Left-to-right argument evaluation reads the query string before the int32 limit,
            // matching the write order in encode.
            return new TLSearch(
                StringCodec.instance.readString(reader),
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void encode(Writer writer, TLSearch object) {
            // Capacity is reserved from measure, so measure and encode must cover the same two
            // fields.
            ensureCapacity(writer, measure(object));
            StringCodec.instance.writeString(writer, object.query);
            Int32Codec.INSTANCE.encode(writer, object.limit);
        }

        public int measure(TLSearch object) {
            int size = 0;
            size += StringCodec.instance.stringSize(object.query);
            // The total is the query's encoded string size plus the int32 codec's size for the
            // limit.
            size += Int32Codec.INSTANCE.size(object.limit);
            return size;
        }
    }

    @Override
    public String toString() {
        return "TLSearch{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "](" +
        "q: " + Formatters.formatString(query) + ", " +
        "limit: " + limit.toString() + ")";
    }
}
