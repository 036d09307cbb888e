/*
 * Represents the call-finish message action, with the ints callId and duration, together with its
 * boxed and bare codecs. write and size pick the codec from a flag, and the boxed codec wraps the
 * bare one under the constructor ID. The field order, callId then duration, is shared by encode,
 * decodeBare and computeSize, so a change to one of them means a change to all three.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Indicates that a call was finished.
 * Schema: {@code messageActionCallFinish#29f3ead2 callId:int duration:int = MessageAction}
 */
public final class TLMessageActionCallFinish extends TLMessageAction {

  private Integer callId;

  /**
   * Only stored and serialized as an int. Nothing in this class gives it a unit or checks its
   * range.
   */
  private Integer duration;

  public TLMessageActionCallFinish() {
  }

  public TLMessageActionCallFinish(Integer callId, Integer duration) {
    this.callId = callId;
    this.duration = duration;
  }

  @Override
  public final int bareSize() {
    // 703851218 is #29f3ead2 from the schema in decimal. The top bit is clear, so it stays
    // positive. BoxedCodec gets the same value.
    return 703851218;
  }

  public final Integer getCallId() {
    return callId;
  }

  public final Integer getDuration() {
    return duration;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    // With b true the base BoxedCodec frames the body; with b false only the two ints go out.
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
    // Needs both fields non-null, because each one is dereferenced with toString().
    return "TLMessageActionCallFinish"
        + "{" + hashCode() + "}"
        + "[#29f3ead2]"
        + "(callId: " + callId.toString()
        + ", duration: " + duration.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionCallFinish> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // Pairs the constructor ID with the bare codec. BareCodec is initialized first, on its own.
      super(703851218, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionCallFinish) value);
    }

    @Override
    public void encode(Writer w, Object data) {
      encode(w, (TLMessageActionCallFinish) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionCallFinish decodeBare(Reader reader) {
      // The arguments are evaluated from left to right, so the first int read becomes callId and
      // the second becomes duration.
      return new TLMessageActionCallFinish(Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionCallFinish data) {
      // Reserves the full body size before writing both ints in schema order.
      ensureCapacity(w, computeSize(data));
      Int32Codec.INSTANCE.encode(w, data.callId);
      Int32Codec.INSTANCE.encode(w, data.duration);
    }

    public int computeSize(TLMessageActionCallFinish data) {
      // The size is the sum of the two Int32Codec sizes and matches exactly what encode writes.
      return Int32Codec.INSTANCE.size(data.callId) + Int32Codec.INSTANCE.size(data.duration);
    }
  }
}
