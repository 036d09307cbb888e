/*
 * Models an action that carries no fields: its bare encoding is empty, so decoding consumes
 * nothing and returns a fresh instance. The boxed form is the bare codec handed to the base
 * BoxedCodec together with the number 949088644. The object's write and size choose the boxed or
 * the bare codec by their flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageActionEmpty extends TLMessageAction {

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLMessageActionEmpty) o);
    }

    @Override
    public void encode(Writer writer, Object o) {
      write(writer, (TLMessageActionEmpty) o);
    }

    public Object read(Reader reader) {
      return decode(reader);
    }

    public TLMessageActionEmpty decode(Reader reader) {
      return new TLMessageActionEmpty();
    }

    public void write(Writer writer, TLMessageActionEmpty target) {
      // Reserves zero bytes and writes nothing, since computeSize has no fields to add; any bytes
      // in the boxed form come only from what the base BoxedCodec adds for the number.
      super.ensureCapacity(writer, computeSize(target));
    }

    public int computeSize(TLMessageActionEmpty target) {
      // Stays 0 because there are no fields to sum; a field added to this type must be added here,
      // in write and in decode together.
      int __ret = 0;
      return __ret;
    }

  }

  public static final class BoxedCodec
      extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionEmpty> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(949088644, BareCodec.instance);
    }
  }

  public TLMessageActionEmpty() {
  }

  @Override
  public final int bareSize() {
    // Returns the same number the BoxedCodec is built with, so the two must be kept equal.
    return 949088644;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.write(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this)
        : BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    StringBuilder __sb = new StringBuilder();
    __sb.append("TLMessageActionEmpty{");
    __sb.append(hashCode());
    __sb.append("}");
    __sb.append("[#3891f184]");
    return __sb.toString();
  }
}
