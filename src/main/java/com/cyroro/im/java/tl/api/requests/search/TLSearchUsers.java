/*
 * Holds a search request made of a query string plus limit and offset integers, and turns it into
 * bytes and back. BareCodec writes and reads the three fields in a fixed order (query, limit,
 * offset). BoxedCodec is built on that BareCodec with the same constant that bareSize returns.
 * write and size each pick one of the two codecs from the boxed flag. The setters let an instance
 * made with the no-argument constructor be filled before it is written.
 */
package com.cyroro.im.java.tl.api.requests.search;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.search.TLSearchUsersResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSearchUsers extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLSearchUsersResponse> {
  private String query;

  private Integer limit;

  private Integer offset;

  /**
   * Codec for the reply, matching the TLSearchUsersResponse type argument given to TLCall.
   */
  public static final TLSearchUsersResponse.BoxedCodec responseCodec = TLSearchUsersResponse.BoxedCodec.instance;

  public TLSearchUsers() {
  }

  public TLSearchUsers(String query, Integer limit, Integer offset) {
    this.query = query;
    this.limit = limit;
    this.offset = offset;
  }

  @Override
  public final int bareSize() {
    // Returns the same constant that BoxedCodec passes to its base, not a computed length.
    return 1328414579;
  }

  /**
   * Setter for query field
   * @param queryValue value to set
   */
  public final void setQuery(String queryValue) {
    this.query = queryValue;
  }

  /**
   * Setter for limit field
   * @param limitValue value to set
   */
  public final void setLimit(Integer limitValue) {
    this.limit = limitValue;
  }

  /**
   * Setter for offset field
   * @param offsetValue value to set
   */
  public final void setOffset(Integer offsetValue) {
    this.offset = offsetValue;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // The boxed path goes through BoxedCodec, which wraps BareCodec.instance; the bare path calls
    // writeBody directly.
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBody(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    // Uses the same boxed choice as write, so the size reported matches the branch that write
    // takes.
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    return "TLSearchUsers{" + this.hashCode() + "}" + "[#" + Integer.toHexString(bareSize()) + "]"
        + "(query: " + Formatters.formatString(this.query)
        + ", limit: " + this.limit.toString()
        + ", offset: " + this.offset.toString()
        + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLSearchUsers) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLSearchUsers) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLSearchUsers readBody(Reader reader) {
      // Java evaluates constructor arguments left to right, so the reads run in the order
      // writeBody writes: query, then limit, then offset.
      return new TLSearchUsers(StringCodec.instance.readString(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void writeBody(Writer writer, TLSearchUsers obj) {
      // Reserves room for the whole body before any field is written, using the same per-field
      // sizes computeBodySize adds up.
      ensureCapacity(writer, computeBodySize(obj));
      StringCodec.instance.writeString(writer, obj.query);
      Int32Codec.INSTANCE.encode(writer, obj.limit);
      Int32Codec.INSTANCE.encode(writer, obj.offset);
    }

    public int computeBodySize(TLSearchUsers obj) {
      // One term per field written by writeBody; a field added there needs a matching term here.
      return StringCodec.instance.stringSize(obj.query)
          + Int32Codec.INSTANCE.size(obj.limit)
          + Int32Codec.INSTANCE.size(obj.offset);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchUsers> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(1328414579, BareCodec.instance);
    }
  }
}
