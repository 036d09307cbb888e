/*
 * Implements a conflict error case that has no fields: its bare body is empty and decoding returns
 * a new instance without reading input. Boxed writes and sizes go through the nested BoxedCodec,
 * which combines this type's identifier with the shared BareCodec; unboxed ones go straight to
 * BareCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorConflictImpl extends TLErrorConflict {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorConflictImpl> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Same value as bareSize, as the hex tag in toString and as the key registered for this
      // class in TLErrorConflict's codec map.
      super(1147880619, com.cyroro.im.java.tl.api.models.TLErrorConflictImpl.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      return size((com.cyroro.im.java.tl.api.models.TLErrorConflictImpl) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorConflictImpl) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorConflictImpl read(Reader stream) {
      // No bytes are read; the stream is left where it was.
      return new TLErrorConflictImpl();
    }

    public void write(Writer stream, TLErrorConflictImpl object) {
      // With size fixed at 0, nothing is reserved or written.
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorConflictImpl object) {
      return 0;
    }
  }

  public TLErrorConflictImpl() {
  }

  @Override
  public final int bareSize() {
    return 1147880619;
  }

  @Override
  public final void write(Writer stream, boolean boxed) throws
      EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(stream, this);
    } else {
      BareCodec.instance.write(stream, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) :
        BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // Prints the class name, hashCode() and the identifier in hex.
    return "TLErrorConflictImpl{" + hashCode() + "}[#446b44ab]";
  }
}
