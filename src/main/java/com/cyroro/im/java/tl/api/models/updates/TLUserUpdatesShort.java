/*
 * Holds a single user update together with its organization id; it is the other subtype registered
 * in the TLUserUpdates codec map beside TLUserUpdatesImpl. BareCodec writes the id as an int32
 * followed by the update through TLUserUpdate.BoxedCodec, and reads them back in the same order.
 * BoxedCodec pairs that bare codec with the class constant. write and size choose the boxed or
 * bare path from typeHint.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * A single user update #36bf4c63 of an organization.
 */
public final class TLUserUpdatesShort extends TLUserUpdates {
  private Integer organizationId;

  private TLUserUpdate update;

  /**
   * Leaves both fields null; toString then throws NullPointerException at
   * organizationId.toString().
   */
  public TLUserUpdatesShort() {
  }

  public TLUserUpdatesShort(Integer organizationId, TLUserUpdate update) {
    this.organizationId = organizationId;
    this.update = update;
  }

  @Override
  public final int bareSize() {
    // Same constant as the one passed by BoxedCodec below, and the key for this class in the
    // TLUserUpdates codec map.
    return 918506595;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final TLUserUpdate getUpdate() {
    return update;
  }

  @Override
  public final void write(Writer writer, boolean typeHint) throws EncodingException {
    if (typeHint) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBody(writer, this);
    }
  }

  @Override
  public final int size(boolean typeHint) {
    return typeHint ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
  }

  @Override
  public String toString() {
    // Both organizationId and update are converted with toString directly, so neither may be null
    // here.
    return "TLUserUpdatesShort{" + hashCode() +"}[#36bf4c63]" + '(' +
    "organizationId: " + organizationId.toString() + ", " +
    "update: " + update.toString() +
    ')';
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object value) {
      return sizeBody((TLUserUpdatesShort) value);
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
      writeBody(writer, (TLUserUpdatesShort) value);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLUserUpdatesShort readBody(Reader reader) {
      // Reads the id first, then decodes the update through TLUserUpdate's boxed codec and casts
      // the Object result, which matches the order used by writeBody.
      return new TLUserUpdatesShort(
        Int32Codec.INSTANCE.readInt32(reader), 
        (TLUserUpdate) TLUserUpdate.BoxedCodec.instance.decode(reader)
      );
    }

    public void writeBody(Writer writer, TLUserUpdatesShort value) throws EncodingException {
      // The requested capacity includes the boxed size of the nested update, so sizeBody must keep
      // using the same codec that writes it below.
      ensureCapacity(writer, sizeBody(value));
      Int32Codec.INSTANCE.encode(writer,
         value.organizationId);
      TLUserUpdate.BoxedCodec.instance.encode(writer,
        value.update);
    }

    public int sizeBody(TLUserUpdatesShort value) {
      return 0 
        + Int32Codec.INSTANCE.size(value.organizationId)
        + TLUserUpdate.BoxedCodec.instance.size(value.update);
    }
  }
  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdatesShort> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(918506595, BareCodec.instance);
    }
  }
}
