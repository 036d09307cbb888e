/*
 * Models a conflict error case that carries no data, so encoding in bare form writes nothing and
 * decoding returns a new object without consuming input. The instance methods write and size route
 * to the nested BoxedCodec when boxed, which holds this type's identifier and the shared
 * BareCodec, or to BareCodec when not.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorConflictLocked extends TLErrorConflict {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorConflictLocked> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Must equal bareSize, the hex tag in toString and the key used for this class in
      // TLErrorConflict's codec map.
      super(-763679062, com.cyroro.im.java.tl.api.models.TLErrorConflictLocked.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      // An argument of any other type throws ClassCastException at this cast.
      return size((com.cyroro.im.java.tl.api.models.TLErrorConflictLocked) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorConflictLocked) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorConflictLocked read(Reader stream) {
      return new TLErrorConflictLocked();
    }

    public void write(Writer stream, TLErrorConflictLocked object) {
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorConflictLocked object) {
      // Always 0: there are no fields to encode.
      return 0;
    }
  }

  public TLErrorConflictLocked() {
  }

  @Override
  public final int bareSize() {
    return -763679062;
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
    // size(true) is whatever BoxedCodec reports, while size(false) is always 0.
    return boxed ? BoxedCodec.instance.size(this) :
        BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    return "TLErrorConflictLocked{" + hashCode() + "}[#d27b2eaa]";
  }
}
