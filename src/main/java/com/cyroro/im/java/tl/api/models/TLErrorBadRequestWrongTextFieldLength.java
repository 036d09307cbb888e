/*
 * Defines a field-less bad-request error case together with its two codecs. Decoding through
 * BareCodec creates a new instance and reads nothing, and bare encoding contributes zero bytes.
 * Calls to write and size on the instance go to BoxedCodec when boxed is true, which wraps the
 * same BareCodec instance under this type's integer identifier, and to BareCodec otherwise.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWrongTextFieldLength extends TLErrorBadRequest {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWrongTextFieldLength> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // The identifier here must stay equal to the bareSize result and to the hex shown by
      // toString.
      super(-869406939, com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongTextFieldLength.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      return size((com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongTextFieldLength) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongTextFieldLength) object);
    }

    @Override
    public Object decode(Reader reader) {
      // Only delegates to read, returning the typed instance as an Object.
      return read(reader);
    }

    public TLErrorBadRequestWrongTextFieldLength read(Reader stream) {
      return new TLErrorBadRequestWrongTextFieldLength();
    }

    public void write(Writer stream, TLErrorBadRequestWrongTextFieldLength object) {
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorBadRequestWrongTextFieldLength object) {
      // Zero because the type carries no fields; write and size(false) both depend on this value.
      return 0;
    }
  }

  public TLErrorBadRequestWrongTextFieldLength() {
  }

  @Override
  public final int bareSize() {
    return -869406939;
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
    return "TLErrorBadRequestWrongTextFieldLength{" + hashCode() + "}[#cc2de725]";
  }
}
