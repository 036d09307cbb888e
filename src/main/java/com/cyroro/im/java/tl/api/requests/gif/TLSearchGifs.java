/*
 * Holds a gif search request made of a query string and two 32-bit integers, and converts it to
 * and from the TL wire form. write and size choose either the boxed codec or the bare codec. The
 * boxed codec is built from the constructor id and the bare codec. The bare codec writes query,
 * limit and offset in that order and reads them back in that same order. The reply is decoded
 * through responseCodec as TLFoundGifs.
 */
package com.cyroro.im.java.tl.api.requests.gif;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.gif.TLFoundGifs;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSearchGifs extends TLTypeCommon implements TLRequest, TLCall<TLFoundGifs> {
  /**
   * Reply decoder for this call; its type matches the TLCall type argument.
   */
  public static final TLFoundGifs.BoxedCodec responseCodec = TLFoundGifs.BoxedCodec.instance;

  private String query;

  private Integer limit;

  private Integer offset;

  /**
   * Leaves every field null; toString then throws NullPointerException when it reaches limit.
   */
  public TLSearchGifs() {
  }

  public TLSearchGifs(String query, Integer limit, Integer offset) {
    this.query = query;
    this.limit = limit;
    this.offset = offset;
  }

  // TL constructor id (#dcdb986c)
  @Override
  public final int bareSize() {
    // Returns the same id that BoxedCodec hands to its base class.
    return -589588372;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // The flag chosen here must match the one given to size, or the reserved byte count will
    // differ from what is written.
    if (isBoxed) {
      TLSearchGifs.BoxedCodec.instance.encode(w, this);
    } else {
      TLSearchGifs.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLSearchGifs.BoxedCodec.instance.size(this)
      : TLSearchGifs.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // limit and offset are dereferenced directly, so a null value throws NullPointerException
    // here.
    return "TLSearchGifs{" + hashCode() + "}[#dcdb986c]"
      + "(query: " + Formatters.formatString(query) + ", "
      + "limit: " + limit.toString() + ", "
      + "offset: " + offset.toString()
      + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchGifs> {
    public static final TLSearchGifs.BoxedCodec instance = new TLSearchGifs.BoxedCodec();

    public BoxedCodec() {
      // Reading BareCodec.instance initializes BareCodec before this constructor finishes.
      super(-589588372, TLSearchGifs.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLSearchGifs.BareCodec instance = new TLSearchGifs.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLSearchGifs) data);
    }

    @Override
    public void encode(Writer w, Object data) {
      serialize(w, (TLSearchGifs) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLSearchGifs deserialize(Reader reader) {
      // Java evaluates arguments left to right, so the three reads run in query, limit, offset
      // order, matching the constructor parameters and serialize.
      return new TLSearchGifs(
        StringCodec.instance.readString(reader),
        Int32Codec.INSTANCE.readInt32(reader),
        Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void serialize(Writer writer, TLSearchGifs obj) {
      // Reserves the whole getSize total before writing; the field order must stay in step with
      // deserialize and getSize.
      ensureCapacity(writer, getSize(obj));
      StringCodec.instance.writeString(writer, obj.query);
      Int32Codec.INSTANCE.encode(writer, obj.limit);
      Int32Codec.INSTANCE.encode(writer, obj.offset);
    }

    public int getSize(TLSearchGifs obj) {
      return 0
        + StringCodec.instance.stringSize(obj.query)
        + Int32Codec.INSTANCE.size(obj.limit)
        + Int32Codec.INSTANCE.size(obj.offset);
    }
  }
}
