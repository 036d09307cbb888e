/*
 * User identifier held as one string field, read and written through StringCodec. write and size
 * pick either the boxed codec, bound to constructor 1760594508, or BareCodec. BareCodec's read,
 * encode and computeSize each handle only that string. Unlike in the chat types, getId here
 * returns a String and overrides nothing.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCompositeUserIdEmail extends TLCompositeUserId {
  private String id;

  public TLCompositeUserIdEmail() {
  }

  public TLCompositeUserIdEmail(String id) {
    this.id = id;
  }

  @Override
  public final int bareSize() {
    // Returns the constructor number, not a length; keep it equal to BoxedCodec's number and to
    // the key in TLCompositeUserId's map.
    return 1760594508;
  }

  public final String getId() {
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
    return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    return "TLCompositeUserIdEmail{" +
        hashCode() + "}" +
        "[#" + Integer.toHexString(bareSize()) + "]" +
        "(id: " + Formatters.formatString(id) +
        ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCompositeUserIdEmail> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(1760594508, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLCompositeUserIdEmail) o);
    }

    @Override
    public void encode(Writer w, Object o) {
      encode(w, (TLCompositeUserIdEmail) o);
    }

    @Override
    public Object decode(Reader r) {
      return read(r);
    }

    public TLCompositeUserIdEmail read(Reader r) {
      final String id = StringCodec.instance.readString(r);
      return new TLCompositeUserIdEmail(id);
    }

    public void encode(Writer w, TLCompositeUserIdEmail o) {
      // Reserves the string's encoded size, as computeSize reports it from StringCodec, before
      // writing.
      ensureCapacity(w, computeSize(o));
      StringCodec.instance.writeString(w, o.id);
    }

    public int computeSize(TLCompositeUserIdEmail o) {
      int size = 0;
      // The size comes from StringCodec.stringSize, so any length or padding rules belong to
      // StringCodec, not to this class.
      size += StringCodec.instance.stringSize(o.id);
      return size;
    }
  }
}
