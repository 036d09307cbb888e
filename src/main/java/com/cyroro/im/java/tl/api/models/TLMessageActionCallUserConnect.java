/*
 * Carries the user-connect call action, which has one int userId, and converts it through two
 * codecs. The flag passed to write and size selects either the boxed codec, which holds the
 * constructor ID and the bare codec, or the bare codec, which reads or writes only userId.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Indicates that a user connected to a call.
 * Schema: {@code messageActionCallUserConnect#0548c330 userId:int = MessageAction}
 */
public final class TLMessageActionCallUserConnect extends TLMessageAction {

  private Integer userId;

  public TLMessageActionCallUserConnect() {
  }

  public TLMessageActionCallUserConnect(Integer userId) {
    this.userId = userId;
  }

  @Override
  public final int bareSize() {
    // 88654640 equals 0x0548c330 from the schema. The leading zero is kept in the hex tag that
    // toString prints.
    return 88654640;
  }

  public final Integer getUserId() {
    return userId;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    // A true flag gives the boxed encoding and a false flag gives the bare, ID-free encoding.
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
    // userId must not be null, because it is dereferenced here.
    return "TLMessageActionCallUserConnect"
        + "{" + hashCode() + "}"
        + "[#0548c330]"
        + "(userId: " + userId.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionCallUserConnect> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // The decimal ID must match both bareSize and the schema's #0548c330.
      super(88654640, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionCallUserConnect) value);
    }

    @Override
    public void encode(Writer w, Object data) {
      encode(w, (TLMessageActionCallUserConnect) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionCallUserConnect decodeBare(Reader reader) {
      // Reads a single int and wraps it in a new instance. Nothing else is consumed from the
      // reader.
      return new TLMessageActionCallUserConnect(Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionCallUserConnect data) {
      // Capacity is taken from computeSize so that the single write fits.
      ensureCapacity(w, computeSize(data));
      Int32Codec.INSTANCE.encode(w, data.userId);
    }

    public int computeSize(TLMessageActionCallUserConnect data) {
      return Int32Codec.INSTANCE.size(data.userId);
    }
  }
}
