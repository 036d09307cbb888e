/*
 * Holds a single transient update for an organization, plus a useq number, as a compact form of
 * TLTransientUpdatesImpl with no user, chat or channel lists. The instance chooses boxed or bare
 * encoding. BareCodec writes organizationId, the update through TLTransientUpdate's boxed codec,
 * then useq. TLTransientUpdates.BoxedCodec finds this class through its constructor id.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTransientUpdatesShort extends TLTransientUpdates {
  private Integer organizationId;

  /**
   * Typed as the parent TLTransientUpdate, so any of its subclasses can be stored here.
   */
  private TLTransientUpdate update;

  private Integer useq;

  public TLTransientUpdatesShort() {
  }

  public TLTransientUpdatesShort(Integer organizationId, TLTransientUpdate update, Integer useq) {
    this.organizationId = organizationId;
    this.update = update;
    this.useq = useq;
  }

  /**
   * Returns the constructor id, matching the key that TLTransientUpdates.BoxedCodec registers for
   * this class.
   */
  @Override
  public final int bareSize() {
    return -279214173;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final TLTransientUpdate getUpdate() {
    return update;
  }

  public final Integer getUseq() {
    return useq;
  }

  /**
   * When boxed is true, encoding goes through BoxedCodec; when it is false, BareCodec writes only
   * the three fields.
   */
  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) BoxedCodec.instance.encode(writer, this);
    else BareCodec.instance.write(writer, this);
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
  }

  /**
   * All three fields are dereferenced, so a null organizationId, update or useq makes this throw
   * NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TLTransientUpdatesShort").append("{").append(super.hashCode()).append("}");

    sb.append("[#ef5b87a3]");
    sb.append("(");
    sb.append("organizationId: ").append(this.organizationId.toString());
    sb.append(", update: ").append(this.update.toString());
    sb.append(", useq: ").append(this.useq.toString());
    sb.append(")");

    return sb.toString();
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdatesShort> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-279214173, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public void write(Writer w, TLTransientUpdatesShort o) throws EncodingException {
      // Reserves space for the whole body, including the nested update's boxed size, before the
      // first field is encoded.
      ensureCapacity(w, sizeOf(o));

      Int32Codec.INSTANCE.encode(w, o.organizationId);
      // The update goes through the parent type's codec rather than the codec of one subclass, so
      // the field is not tied to a single update kind.
      TLTransientUpdate.BoxedCodec.instance.encode(w, o.update);
      Int32Codec.INSTANCE.encode(w, o.useq);
    }

    /**
     * Mirrors write: the int32, the boxed update, then useq. The update has a variable length, so
     * useq is only correct if the update is decoded with the same codec that wrote it.
     */
    public TLTransientUpdatesShort read(Reader r) {
      Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
      TLTransientUpdate update = TLTransientUpdate.BoxedCodec.instance.decode(r);
      Integer useq = Int32Codec.INSTANCE.readInt32(r);

      return new TLTransientUpdatesShort(organizationId, update, useq);
    }

    @Override
    public int size(Object o) {
      return sizeOf((TLTransientUpdatesShort) o);
    }

    @Override
    public void encode(Writer w, Object o) throws EncodingException {
      write(w, (TLTransientUpdatesShort) o);
    }

    /**
     * Uses the codecs that write uses for the three fields, so size(false) and the ensureCapacity
     * figure match the bytes written.
     */
    public int sizeOf(TLTransientUpdatesShort o) {
      return Int32Codec.INSTANCE.size(o.organizationId) + TLTransientUpdate.BoxedCodec.instance.size(o.update) + Int32Codec.INSTANCE.size(o.useq);
    }
  }
}
