/*
 * Represents a forbidden error case with no fields, so its bare form is empty and decoding returns
 * a new object without reading. write and size on the instance choose by the boxed flag between
 * the nested BoxedCodec, which combines this type's identifier with the shared BareCodec, and the
 * BareCodec itself.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorForbiddenPeerIdInvalid extends TLErrorForbidden {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorForbiddenPeerIdInvalid> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Must equal bareSize, the hex tag in toString and this class's key in TLErrorForbidden's
      // codec map.
      super(-682675646, com.cyroro.im.java.tl.api.models.TLErrorForbiddenPeerIdInvalid.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      return size((com.cyroro.im.java.tl.api.models.TLErrorForbiddenPeerIdInvalid) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorForbiddenPeerIdInvalid) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorForbiddenPeerIdInvalid read(Reader stream) {
      // Leaves the stream untouched; each call makes a new instance.
      return new TLErrorForbiddenPeerIdInvalid();
    }

    public void write(Writer stream, TLErrorForbiddenPeerIdInvalid object) {
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorForbiddenPeerIdInvalid object) {
      // 0 because there is nothing to encode; write and size(false) rely on it.
      return 0;
    }
  }

  public TLErrorForbiddenPeerIdInvalid() {
  }

  @Override
  public final int bareSize() {
    return -682675646;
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
    return "TLErrorForbiddenPeerIdInvalid{" + hashCode() + "}[#d74f3242]";
  }
}
