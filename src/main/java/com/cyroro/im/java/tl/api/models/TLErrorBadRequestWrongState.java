/*
 * Models a bad-request error case with no fields, so its bare body is empty and reading it yields
 * a new instance without touching the stream. The object's write and size dispatch on the boxed
 * flag either to the nested BoxedCodec, which pairs this type's identifier with the single
 * BareCodec instance, or to that BareCodec directly.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWrongState extends TLErrorBadRequest {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWrongState> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Keep this negative identifier equal to the one in bareSize and to the hex tag in toString.
      super(-1672875394, com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongState.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      // Passing an object of another type fails here with ClassCastException.
      return size((com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongState) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorBadRequestWrongState) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorBadRequestWrongState read(Reader stream) {
      return new TLErrorBadRequestWrongState();
    }

    public void write(Writer stream, TLErrorBadRequestWrongState object) {
      // Reserves size(object) bytes, which is always 0 for this field-less type.
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorBadRequestWrongState object) {
      return 0;
    }
  }

  public TLErrorBadRequestWrongState() {
  }

  @Override
  public final int bareSize() {
    return -1672875394;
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
    return "TLErrorBadRequestWrongState{" + hashCode() + "}[#9c49f27e]";
  }
}
