/*
 * Holds a status change for one user in an organization and serializes it. The top-level class
 * stores the fields and chooses a codec. BoxedCodec pairs the constructor id with
 * BareCodec.instance, and BareCodec reads, writes and sizes the fields in one order. The status
 * value is delegated to TLUserStatus's boxed codec, so its concrete kind is chosen by that codec
 * rather than by this class.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLUserStatus;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTransientUpdateUserStatus extends TLTransientUpdate {
  private Integer organizationId;

  private Integer userId;

  private TLUserStatus status;

  public TLTransientUpdateUserStatus() {
  }

  public TLTransientUpdateUserStatus(Integer organizationId, Integer userId, TLUserStatus status) {
    this.organizationId = organizationId;
    this.userId = userId;
    this.status = status;
  }

  /**
   * Returns the constructor id, the same value that BoxedCodec hands to its base class.
   */
  @Override
  public final int bareSize() {
    return 534472929;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final Integer getUserId() {
    return userId;
  }

  public final TLUserStatus getStatus() {
    return status;
  }

  /**
   * When boxed is true, encoding goes through BoxedCodec; when it is false, BareCodec writes the
   * three fields with no constructor id.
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
   * organizationId, userId and status are each dereferenced, so a null field, as after the
   * no-argument constructor, makes this throw NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TLTransientUpdateUserStatus").append("{").append(super.hashCode()).append("}");

    sb.append("[#1fdb68e1]");
    sb.append("(");
    sb.append("organizationId: ").append(this.organizationId.toString());
    sb.append(", userId: ").append(this.userId.toString());
    sb.append(", status: ").append(this.status.toString());
    sb.append(")");

    return sb.toString();
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateUserStatus> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(534472929, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public void write(Writer w, TLTransientUpdateUserStatus o) throws EncodingException {
      // Sizes the full bare body with sizeOf before any field is written, so the writer is
      // prepared for the whole record at once.
      ensureCapacity(w, sizeOf(o));

      Int32Codec.INSTANCE.encode(w, o.organizationId);
      Int32Codec.INSTANCE.encode(w, o.userId);
      // The status is written boxed through TLUserStatus's codec, so read must decode it with the
      // same codec.
      TLUserStatus.BoxedCodec.INSTANCE.encode(w, o.status);
    }

    /**
     * Mirrors write exactly: organizationId, then userId, then the boxed status. If the order
     * differs from write, the status decoder starts at the wrong bytes.
     */
    public TLTransientUpdateUserStatus read(Reader r) {
      Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
      Integer userId = Int32Codec.INSTANCE.readInt32(r);
      TLUserStatus status = TLUserStatus.BoxedCodec.INSTANCE.decode(r);

      return new TLTransientUpdateUserStatus(organizationId, userId, status);
    }

    @Override
    public int size(Object o) {
      return sizeOf((TLTransientUpdateUserStatus) o);
    }

    @Override
    public void encode(Writer w, Object o) throws EncodingException {
      write(w, (TLTransientUpdateUserStatus) o);
    }

    /**
     * Uses the same per-field codecs as write, so the number passed to ensureCapacity matches what
     * write actually produces.
     */
    public int sizeOf(TLTransientUpdateUserStatus o) {
      return Int32Codec.INSTANCE.size(o.organizationId) + Int32Codec.INSTANCE.size(o.userId) + TLUserStatus.BoxedCodec.INSTANCE.size(o.status);
    }
  }
}
