/*
 * Represents one bad-request error case that holds no data: decoding builds a fresh instance
 * without reading, and bare encoding writes zero bytes. write and size on the object choose, by
 * the boxed flag, between the nested BoxedCodec, built from this type's integer identifier plus
 * the shared BareCodec, and the BareCodec itself.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWrongPartSize extends TLErrorBadRequest {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWrongPartSize> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // This identifier must match the value bareSize returns and the hex tag printed by toString,
      // so change all three together.
      super(34769854, com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongPartSize.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      // An object of any other type makes this cast throw ClassCastException.
      return size((com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongPartSize) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongPartSize) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorBadRequestWrongPartSize read(Reader stream) {
      // Consumes nothing from the stream, because the type has no fields.
      return new TLErrorBadRequestWrongPartSize();
    }

    public void write(Writer stream, TLErrorBadRequestWrongPartSize object) {
      // size is always 0 here, so zero bytes are reserved and nothing is written.
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorBadRequestWrongPartSize object) {
      return 0;
    }
  }

  public TLErrorBadRequestWrongPartSize() {
  }

  @Override
  public final int bareSize() {
    return 34769854;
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
    return "TLErrorBadRequestWrongPartSize{" + hashCode() + "}[#02128bbe]";
  }
}
