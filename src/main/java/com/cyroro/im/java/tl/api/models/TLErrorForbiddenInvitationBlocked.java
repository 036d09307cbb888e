/*
 * Describes a forbidden error case that carries no data. Its BareCodec reads nothing and returns a
 * new instance, and writes nothing since the size is 0. On the instance, write and size use the
 * boxed flag to choose the nested BoxedCodec, which links this type's identifier to the shared
 * BareCodec, or the BareCodec alone.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorForbiddenInvitationBlocked extends TLErrorForbidden {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLErrorForbiddenInvitationBlocked> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Must match bareSize, the hex tag in toString and this class's key in TLErrorForbidden's
      // codec map.
      super(-1226005855, com.cyroro.im.java.tl.api.models.TLErrorForbiddenInvitationBlocked.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    public BareCodec() {
    }

    @Override
    public int size(Object object) {
      return size((com.cyroro.im.java.tl.api.models.TLErrorForbiddenInvitationBlocked) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      write(writer, (com.cyroro.im.java.tl.api.models.TLErrorForbiddenInvitationBlocked) object);
    }

    @Override
    public Object decode(Reader reader) {
      // Delegates to read and returns its result as an Object.
      return read(reader);
    }

    public TLErrorForbiddenInvitationBlocked read(Reader stream) {
      // The stream is not read because there are no fields.
      return new TLErrorForbiddenInvitationBlocked();
    }

    public void write(Writer stream, TLErrorForbiddenInvitationBlocked object) {
      ensureCapacity(stream, size(object));
    }

    public int size(TLErrorForbiddenInvitationBlocked object) {
      return 0;
    }
  }

  public TLErrorForbiddenInvitationBlocked() {
  }

  @Override
  public final int bareSize() {
    return -1226005855;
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
    // Boxed size is whatever BoxedCodec reports; unboxed size is always 0.
    return boxed ? BoxedCodec.instance.size(this) :
        BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    return "TLErrorForbiddenInvitationBlocked{" + hashCode() + "}[#b6eca2a1]";
  }
}
