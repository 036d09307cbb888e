/*
 * Represents the "unknown" variant of MTRpcDropAnswer, holding one Long message id and reading or
 * writing it in bare or boxed form. BareCodec turns the id into its body with Int64Codec.
 * BoxedCodec joins CONSTRUCTOR_ID to that bare codec. The instance methods write and size only
 * choose between the two shared codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTRpcDropAnswerUnknown extends MTRpcDropAnswer {
  public static final int CONSTRUCTOR_ID = -1555766400;

  private Long msgId;

  public MTRpcDropAnswerUnknown() {
  }

  public MTRpcDropAnswerUnknown(Long msgId) {
    super();
    this.msgId = msgId;
  }

  @Override
  public final int bareSize() {
    return CONSTRUCTOR_ID;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    // A boxed write is handed to BoxedCodec. A bare write calls encodeBody directly, skipping the
    // Object cast done by BareCodec.encode.
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.encodeBody(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    return "MTRpcDropAnswerUnknown{" + this.hashCode() + "}[#a344e380]" + "(" + "msgId: " + msgId.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(final Object o) {
      return computeBodySize((MTRpcDropAnswerUnknown) o);
    }

    @Override
    public void encode(final Writer w, final Object o) {
      encodeBody(w, (MTRpcDropAnswerUnknown) o);
    }

    @Override
    public Object decode(final Reader r) {
      return decodeBody(r);
    }

    public MTRpcDropAnswerUnknown decodeBody(final Reader r) {
      // Builds the result straight from the one Int64 read, so decoding consumes exactly the field
      // that encodeBody writes.
      return new MTRpcDropAnswerUnknown(Int64Codec.INSTANCE.readInt64(r));
    }

    public void encodeBody(final Writer w, final MTRpcDropAnswerUnknown o) {
      ensureCapacity(w, computeBodySize(o));
      Int64Codec.INSTANCE.encode(w, o.msgId);
    }

    public int computeBodySize(final MTRpcDropAnswerUnknown o) {
      // The body size is just the Int64Codec size of msgId. size(false) and the capacity request
      // in encodeBody both rely on it.
      return Int64Codec.INSTANCE.size(o.msgId);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTRpcDropAnswerUnknown> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(CONSTRUCTOR_ID, BareCodec.instance);
    }
  }
}
