/*
 * Models the user-disconnect call action, with one int userId, and handles its binary form. write
 * and size select the boxed codec or the bare codec by a flag. The boxed codec combines the
 * constructor ID with the bare codec, and the bare codec's whole body is the one Int32Codec value,
 * read back the same way.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Indicates that a user disconnected from a call.
 * Schema: {@code messageActionCallUserDisconnect#8e0625a6 userId:int = MessageAction}
 */
public final class TLMessageActionCallUserDisconnect extends TLMessageAction {

  private Integer userId;

  public TLMessageActionCallUserDisconnect() {
  }

  public TLMessageActionCallUserDisconnect(Integer userId) {
    this.userId = userId;
  }

  @Override
  public final int bareSize() {
    // -1912199770 is #8e0625a6 taken as a signed int: 2382767526 minus 2^32. The high bit of the
    // ID is what makes the value negative.
    return -1912199770;
  }

  public final Integer getUserId() {
    return userId;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    // The boxed branch relies on the base BoxedCodec, given the ID and BareCodec.INSTANCE. The
    // bare branch writes userId alone.
    if (b) {
      BoxedCodec.INSTANCE.encode(w, this);
    } else {
      BareCodec.INSTANCE.encode(w, this);
    }
  }

  @Override
  public final int size(boolean b) {
    return b ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    // Requires userId to be set, because the no-argument constructor leaves it null and it is
    // dereferenced here.
    return "TLMessageActionCallUserDisconnect"
        + "{" + hashCode() + "}"
        + "[#8e0625a6]"
        + "(userId: " + userId.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionCallUserDisconnect> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // Keep this constant in step with bareSize and with the schema's hex tag.
      super(-1912199770, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionCallUserDisconnect) value);
    }

    @Override
    public void encode(Writer w, Object data) {
      encode(w, (TLMessageActionCallUserDisconnect) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionCallUserDisconnect decodeBare(Reader reader) {
      // Exactly one int is read. A change to the schema's fields would need matching changes here,
      // in encode and in computeSize.
      return new TLMessageActionCallUserDisconnect(Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionCallUserDisconnect data) {
      // Reserves computeSize bytes before the single int is written.
      ensureCapacity(w, computeSize(data));
      Int32Codec.INSTANCE.encode(w, data.userId);
    }

    public int computeSize(TLMessageActionCallUserDisconnect data) {
      return Int32Codec.INSTANCE.size(data.userId);
    }
  }
}
