/*
 * Chat record holding only an id, serialized as a single 32-bit integer. write and size choose
 * between two codecs: the boxed one, which pairs constructor number 694409808 with BareCodec, or
 * BareCodec alone. BareCodec's read, encode and computeSize all handle the same one field.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLChatEmpty extends TLChat {
  private Integer id;

  public TLChatEmpty() {
  }

  public TLChatEmpty(Integer id) {
    this.id = id;
  }

  @Override
  public final int bareSize() {
    // Returns a constructor number, not a byte count; it matches the number passed to BoxedCodec
    // and registered in TLChat's map.
    return 694409808;
  }

  @Override
  public final Integer getId() {
    return id;
  }

  @Override
  public final void write(Writer w, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.INSTANCE.encode(w, this);
    } else {
      BareCodec.INSTANCE.encode(w, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    // The unboxed size comes straight from computeSize, the same figure encode reserves before
    // writing.
    return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    return "TLChatEmpty{" +
        hashCode() + "}" +
        "[#" + Integer.toHexString(bareSize()) + "]" +
        "(id: " + id.toString() +
        ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChatEmpty> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(694409808, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLChatEmpty) o);
    }

    @Override
    public void encode(Writer w, Object o) {
      encode(w, (TLChatEmpty) o);
    }

    @Override
    public Object decode(Reader r) {
      return read(r);
    }

    public TLChatEmpty read(Reader r) {
      final Integer id = Int32Codec.INSTANCE.readInt32(r);
      return new TLChatEmpty(id);
    }

    public void encode(Writer w, TLChatEmpty o) {
      // Reserves the full bare size before writing so the single int fits.
      ensureCapacity(w, computeSize(o));
      Int32Codec.INSTANCE.encode(w, o.id);
    }

    public int computeSize(TLChatEmpty o) {
      int size = 0;
      size += Int32Codec.INSTANCE.size(o.id);
      return size;
    }
  }
}
