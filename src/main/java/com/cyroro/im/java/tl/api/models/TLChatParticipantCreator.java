/*
 * Creator entry of a chat, holding just the creator's user id as one 32-bit integer. write and
 * size pick either the boxed codec, tied to constructor 724189424, or the bare codec. The bare
 * read, encode and computeSize each handle that single field.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLChatParticipantCreator extends TLChatParticipant {
  private Integer userId;

  public TLChatParticipantCreator() {
  }

  public TLChatParticipantCreator(Integer userId) {
    this.userId = userId;
  }

  @Override
  public final int bareSize() {
    // Returns the constructor number, not a length; it must match BoxedCodec and
    // TLChatParticipant's map.
    return 724189424;
  }

  @Override
  public final Integer getId() {
    // The user id doubles as the participant id returned through the base class.
    return userId;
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
    return "TLChatParticipantCreator{" +
        hashCode() + "}" +
        "[#" + Integer.toHexString(bareSize()) + "]" +
        "(userId: " + userId.toString() +
        ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChatParticipantCreator> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(724189424, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLChatParticipantCreator) o);
    }

    @Override
    public void encode(Writer w, Object o) {
      encode(w, (TLChatParticipantCreator) o);
    }

    @Override
    public Object decode(Reader r) {
      return read(r);
    }

    /**
     * The bare form is only the int, the same shape as TLChatParticipantOutsider, so the boxed
     * constructor number is what separates a creator from an outsider.
     */
    public TLChatParticipantCreator read(Reader r) {
      final Integer userId = Int32Codec.INSTANCE.readInt32(r);
      return new TLChatParticipantCreator(userId);
    }

    public void encode(Writer w, TLChatParticipantCreator o) {
      // Reserves computeSize bytes, one Int32Codec value, before writing it.
      ensureCapacity(w, computeSize(o));
      Int32Codec.INSTANCE.encode(w, o.userId);
    }

    public int computeSize(TLChatParticipantCreator o) {
      int size = 0;
      size += Int32Codec.INSTANCE.size(o.userId);
      return size;
    }
  }
}
