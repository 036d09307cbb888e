/*
 * Carries one Long message id as the "dropped running" variant of MTRpcDropAnswer and serializes
 * it in bare or boxed form. The boxed flag passed to write and size routes to one of two shared
 * static codecs. BareCodec handles the single Int64 field. BoxedCodec pairs CONSTRUCTOR_ID with
 * that bare codec.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTRpcDropAnswerDroppedRunning extends MTRpcDropAnswer {
  public static final int CONSTRUCTOR_ID = -1274153802;

  private Long msgId;

  public MTRpcDropAnswerDroppedRunning() {
  }

  public MTRpcDropAnswerDroppedRunning(Long msgId) {
    super();
    this.msgId = msgId;
  }

  @Override
  public final int bareSize() {
    return CONSTRUCTOR_ID;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.encodeBody(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    // Boxed sizing is left to BoxedCodec, while bare sizing uses computeBodySize directly, so the
    // body part of both answers comes from one place.
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    return "MTRpcDropAnswerDroppedRunning{" + this.hashCode() + "}[#b40df4b6]" + "(" + "msgId: " + msgId.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(final Object o) {
      return computeBodySize((MTRpcDropAnswerDroppedRunning) o);
    }

    @Override
    public void encode(final Writer w, final Object o) {
      encodeBody(w, (MTRpcDropAnswerDroppedRunning) o);
    }

    @Override
    public Object decode(final Reader r) {
      return decodeBody(r);
    }

    public MTRpcDropAnswerDroppedRunning decodeBody(final Reader r) {
      // Only one value is read, so the body is a single Int64 field. It must stay in step with the
      // single write in encodeBody.
      return new MTRpcDropAnswerDroppedRunning(Int64Codec.INSTANCE.readInt64(r));
    }

    public void encodeBody(final Writer w, final MTRpcDropAnswerDroppedRunning o) {
      // Reserves space for the full body up front from computeBodySize, so the reservation and the
      // bytes written agree only while both cover the same field.
      ensureCapacity(w, computeBodySize(o));
      Int64Codec.INSTANCE.encode(w, o.msgId);
    }

    public int computeBodySize(final MTRpcDropAnswerDroppedRunning o) {
      return Int64Codec.INSTANCE.size(o.msgId);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTRpcDropAnswerDroppedRunning> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // Reading BareCodec.instance here triggers initialization of that nested class, so the bare
      // instance already exists when the boxed one is built.
      super(CONSTRUCTOR_ID, BareCodec.instance);
    }
  }
}
