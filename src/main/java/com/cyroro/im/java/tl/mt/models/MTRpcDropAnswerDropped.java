/*
 * Holds one Long message id as a variant of MTRpcDropAnswer and converts it to and from its
 * serialized form. BareCodec reads and writes only that id through Int64Codec. BoxedCodec is built
 * from CONSTRUCTOR_ID together with the same bare codec instance. write and size pick one of the
 * two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTRpcDropAnswerDropped extends MTRpcDropAnswer {
  public static final int CONSTRUCTOR_ID = 596670152;

  /**
   * Set only by the one-argument constructor and read by the codecs and toString. The no-argument
   * constructor leaves it null.
   */
  private Long msgId;

  public MTRpcDropAnswerDropped() {
  }

  public MTRpcDropAnswerDropped(Long msgId) {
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
    // Boxed size is asked of BoxedCodec, while bare size goes straight to computeBodySize, so both
    // branches depend on the same body size.
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    return "MTRpcDropAnswerDropped{" + this.hashCode() + "}[#239076c8]" + "(" + "msgId: " + msgId.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(final Object o) {
      return computeBodySize((MTRpcDropAnswerDropped) o);
    }

    @Override
    public void encode(final Writer w, final Object o) {
      encodeBody(w, (MTRpcDropAnswerDropped) o);
    }

    @Override
    public Object decode(final Reader r) {
      return decodeBody(r);
    }

    public MTRpcDropAnswerDropped decodeBody(final Reader r) {
      return new MTRpcDropAnswerDropped(Int64Codec.INSTANCE.readInt64(r));
    }

    public void encodeBody(final Writer w, final MTRpcDropAnswerDropped o) {
      // Asks the writer for room for the whole body before anything is written, using the same
      // figure that size(false) reports.
      ensureCapacity(w, computeBodySize(o));
      Int64Codec.INSTANCE.encode(w, o.msgId);
    }

    public int computeBodySize(final MTRpcDropAnswerDropped o) {
      return Int64Codec.INSTANCE.size(o.msgId);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTRpcDropAnswerDropped> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(CONSTRUCTOR_ID, BareCodec.instance);
    }
  }
}
