/*
 * Represents one forbidden error case; it has no fields, so its bare encoding is empty and
 * decoding yields a new instance without reading. The write and size methods pick, by the boxed
 * flag, between the nested BoxedCodec, which pairs this type's identifier with the single
 * BareCodec instance, and BareCodec itself.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorForbiddenAccountDeactivated extends TLErrorForbidden {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorForbiddenAccountDeactivated> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Keep equal to bareSize, to the hex tag in toString and to this class's key in
      // TLErrorForbidden's codec map.
      super(-215041903, com.cyroro.im.java.tl.api.models.TLErrorForbiddenAccountDeactivated.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      return size((com.cyroro.im.java.tl.api.models.TLErrorForbiddenAccountDeactivated) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorForbiddenAccountDeactivated) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorForbiddenAccountDeactivated read(Reader stream) {
      // Reads nothing from the stream; each call gives a distinct new object.
      return new TLErrorForbiddenAccountDeactivated();
    }

    public void write(Writer stream, TLErrorForbiddenAccountDeactivated object) {
      // size returns 0, so this reserves no space and writes no bytes.
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorForbiddenAccountDeactivated object) {
      return 0;
    }
  }

  public TLErrorForbiddenAccountDeactivated() {
  }

  @Override
  public final int bareSize() {
    return -215041903;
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
    // Shows the class name, hashCode() and the identifier in hex.
    return "TLErrorForbiddenAccountDeactivated{" + hashCode() + "}[#f32eb891]";
  }
}
