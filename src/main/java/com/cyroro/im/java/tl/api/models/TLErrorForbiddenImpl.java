/*
 * Implements a forbidden error case, a type without fields whose bare body is empty. BareCodec
 * decodes it by creating a new instance without reading input, and the instance's write and size
 * send boxed requests to the nested BoxedCodec, made from this type's identifier and the shared
 * BareCodec, and unboxed ones to BareCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorForbiddenImpl extends TLErrorForbidden {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorForbiddenImpl> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Same value as bareSize, as the hex tag in toString and as this class's key in
      // TLErrorForbidden's codec map.
      super(-978222558, com.cyroro.im.java.tl.api.models.TLErrorForbiddenImpl.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      // Objects of any other type fail this cast with ClassCastException.
      return size((com.cyroro.im.java.tl.api.models.TLErrorForbiddenImpl) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorForbiddenImpl) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorForbiddenImpl read(Reader stream) {
      return new TLErrorForbiddenImpl();
    }

    public void write(Writer stream, TLErrorForbiddenImpl object) {
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorForbiddenImpl object) {
      // Always 0, since nothing is encoded in bare form.
      return 0;
    }
  }

  public TLErrorForbiddenImpl() {
  }

  @Override
  public final int bareSize() {
    return -978222558;
  }

  @Override
  public final void write(Writer stream, boolean boxed) throws
      EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(stream, this);
    } else {
      // An unboxed write only reserves size(this), which is 0.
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
    return "TLErrorForbiddenImpl{" + hashCode() + "}[#c5b18222]";
  }
}
