/*
 * Models a field-less forbidden error case along with the codecs that read and write it. Decoding
 * creates a new instance and consumes no input, while bare encoding writes zero bytes. The
 * instance methods write and size dispatch on the boxed flag, going to the nested BoxedCodec,
 * which pairs this type's identifier with the single BareCodec instance, or directly to BareCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorForbiddenLastOrganizationSuperAdmin extends TLErrorForbidden {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorForbiddenLastOrganizationSuperAdmin> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Keep equal to bareSize, to the hex tag in toString and to this class's key in
      // TLErrorForbidden's codec map.
      super(1494581239, com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      // A value of another type throws ClassCastException here.
      return size((com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin) object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLErrorForbiddenLastOrganizationSuperAdmin read(Reader
        stream) {
      return new TLErrorForbiddenLastOrganizationSuperAdmin();
    }

    public void write(Writer stream, TLErrorForbiddenLastOrganizationSuperAdmin object) {
      // Reserves size(object), which is 0, so no bytes are written.
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorForbiddenLastOrganizationSuperAdmin object) {
      return 0;
    }
  }

  public TLErrorForbiddenLastOrganizationSuperAdmin() {
  }

  @Override
  public final int bareSize() {
    return 1494581239;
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
    // Output is the class name, hashCode() and the identifier in hex.
    return "TLErrorForbiddenLastOrganizationSuperAdmin{" + hashCode() + "}[#59157ff7]";
  }
}
