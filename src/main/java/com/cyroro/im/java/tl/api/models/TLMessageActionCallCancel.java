/*
 * Holds the call-cancel message action, with its two int fields callId and creator, and turns it
 * into bytes and back. write and size take a flag that picks the boxed codec or the bare codec.
 * The boxed codec is built from the constructor ID and the bare codec. The bare codec handles only
 * the fields: it writes callId then creator, and decodeBare reads them back in that same order.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Indicates that a call was canceled.
 * Schema: {@code messageActionCallCancel#1a93a9bf callId:int creator:int = MessageAction}
 */
public final class TLMessageActionCallCancel extends TLMessageAction {

  private Integer callId;

  private Integer creator;

  public TLMessageActionCallCancel() {
  }

  public TLMessageActionCallCancel(Integer callId, Integer creator) {
    this.callId = callId;
    this.creator = creator;
  }

  @Override
  public final int bareSize() {
    // 445884863 is the schema's #1a93a9bf written in decimal. It must stay equal to the ID that
    // BoxedCodec passes to its base class.
    return 445884863;
  }

  public final Integer getCallId() {
    return callId;
  }

  public final Integer getCreator() {
    return creator;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    if (b) {
      // b true selects the boxed form and false the bare, field-only form. Call size with the same
      // flag so the count matches what gets written.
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
    // Both fields must be non-null here, since each one is dereferenced with toString().
    return "TLMessageActionCallCancel"
        + "{" + hashCode() + "}"
        + "[#1a93a9bf]"
        + "(callId: " + callId.toString()
        + ", creator: " + creator.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionCallCancel> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // BareCodec's static initializer never refers back to BoxedCodec, so BareCodec.INSTANCE is
      // already set when this line runs.
      super(445884863, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      // Casts the untyped value, so an object of any other class fails with ClassCastException.
      return computeSize((TLMessageActionCallCancel) value);
    }

    @Override
    public void encode(Writer w, Object data) {
      encode(w, (TLMessageActionCallCancel) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionCallCancel decodeBare(Reader reader) {
      // Java evaluates arguments from left to right, so callId is read before creator, which
      // matches the order that encode writes them in.
      return new TLMessageActionCallCancel(Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionCallCancel data) {
      // Reserves room for the whole body first, using the same computeSize that the size methods
      // report.
      ensureCapacity(w, computeSize(data));
      Int32Codec.INSTANCE.encode(w, data.callId);
      Int32Codec.INSTANCE.encode(w, data.creator);
    }

    public int computeSize(TLMessageActionCallCancel data) {
      return Int32Codec.INSTANCE.size(data.callId) + Int32Codec.INSTANCE.size(data.creator);
    }
  }
}
