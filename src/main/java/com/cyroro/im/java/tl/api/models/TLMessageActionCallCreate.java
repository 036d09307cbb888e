/*
 * Models the call-create message action, which carries a single int, callId, and encodes and
 * decodes it. write and size switch on a flag: true uses the boxed codec, which is built from the
 * constructor ID and the bare codec, and false uses the bare codec alone. The bare codec's body is
 * just the one Int32Codec value.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Indicates that a call was created.
 * Schema: {@code messageActionCallCreate#8a9d0df2 callId:int = MessageAction}
 */
public final class TLMessageActionCallCreate extends TLMessageAction {

  private Integer callId;

  public TLMessageActionCallCreate() {
  }

  public TLMessageActionCallCreate(Integer callId) {
    this.callId = callId;
  }

  @Override
  public final int bareSize() {
    // -1969418766 is the schema's #8a9d0df2 read as a signed int: 2325548530 minus 2^32. It has to
    // match the ID that BoxedCodec is given.
    return -1969418766;
  }

  public final Integer getCallId() {
    return callId;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    if (b) {
      // The boxed path hands this object to the base BoxedCodec, which holds both the ID and
      // BareCodec.INSTANCE.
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
    // callId must be set here, because it is dereferenced directly and the no-argument constructor
    // leaves it null.
    return "TLMessageActionCallCreate"
        + "{" + hashCode() + "}"
        + "[#8a9d0df2]"
        + "(callId: " + callId.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionCallCreate> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(-1969418766, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionCallCreate) value);
    }

    @Override
    public void encode(Writer w, Object data) {
      encode(w, (TLMessageActionCallCreate) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionCallCreate decodeBare(Reader reader) {
      // The body is one int, so decoding reads exactly one Int32Codec value and passes it to the
      // constructor.
      return new TLMessageActionCallCreate(Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionCallCreate data) {
      // Capacity comes from computeSize, so this method and the size methods agree on the byte
      // count.
      ensureCapacity(w, computeSize(data));
      Int32Codec.INSTANCE.encode(w, data.callId);
    }

    public int computeSize(TLMessageActionCallCreate data) {
      return Int32Codec.INSTANCE.size(data.callId);
    }
  }
}
