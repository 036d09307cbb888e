/*
 * Admin entry of a chat, holding the user id, the inviting user's id and a date, all as 32-bit
 * integers. write and size choose between BoxedCodec, tied to constructor 1098248319, and
 * BareCodec. BareCodec's read, encode and computeSize handle the three fields in the same order,
 * and getId exposes the user id.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLChatParticipantAdmin extends TLChatParticipant {
  private Integer userId;
  private Integer inviterId;
  private Integer date;

  public TLChatParticipantAdmin() {
  }

  public TLChatParticipantAdmin(Integer userId, Integer inviterId, Integer date) {
    this.userId = userId;
    this.inviterId = inviterId;
    this.date = date;
  }

  @Override
  public final int bareSize() {
    // Returns a constructor number, not a size; it must match BoxedCodec and the entry in
    // TLChatParticipant's map.
    return 1098248319;
  }

  @Override
  public final Integer getId() {
    // Reports the user id, as every participant form does.
    return userId;
  }

  public final Integer getInviterId() {
    return inviterId;
  }

  public final Integer getDate() {
    return date;
  }

  @Override
  public final void write(Writer w, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.INSTANCE.encode(w, this);
    } else {
      BareCodec.INSTANCE.encode(w, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    return "TLChatParticipantAdmin{" +
        hashCode() + "}" +
        "[#" + Integer.toHexString(bareSize()) + "]" +
        "(userId: " + userId.toString() +
        ", inviterId: " + inviterId.toString() +
        ", date: " + date.toString() +
        ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChatParticipantAdmin> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(1098248319, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLChatParticipantAdmin) o);
    }

    @Override
    public void encode(Writer w, Object o) {
      encode(w, (TLChatParticipantAdmin) o);
    }

    @Override
    public Object decode(Reader r) {
      return read(r);
    }

    /**
     * The order userId, inviterId, date must match encode. The layout is identical to
     * TLChatParticipantImpl, so in boxed form only the constructor number tells the two apart.
     */
    public TLChatParticipantAdmin read(Reader r) {
      final Integer userId = Int32Codec.INSTANCE.readInt32(r);
      final Integer inviterId = Int32Codec.INSTANCE.readInt32(r);
      final Integer date = Int32Codec.INSTANCE.readInt32(r);
      return new TLChatParticipantAdmin(userId, inviterId, date);
    }

    public void encode(Writer w, TLChatParticipantAdmin o) {
      ensureCapacity(w, computeSize(o));
      Int32Codec.INSTANCE.encode(w, o.userId);
      Int32Codec.INSTANCE.encode(w, o.inviterId);
      Int32Codec.INSTANCE.encode(w, o.date);
    }

    /**
     * Sums three Int32Codec sizes. If each reports four bytes, the bare record is 12 bytes, which
     * is the amount encode reserves.
     */
    public int computeSize(TLChatParticipantAdmin o) {
      int size = 0;
      size += Int32Codec.INSTANCE.size(o.userId);
      size += Int32Codec.INSTANCE.size(o.inviterId);
      size += Int32Codec.INSTANCE.size(o.date);
      return size;
    }
  }
}
