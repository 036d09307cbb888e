/*
 * Holds a request message id and a raw body as the MTRpcAnswer variant stored under tag
 * -1614065605. BareCodec writes reqMsgId through Int64Codec and then body through ByteStringCodec.
 * MTRpcAnswerImpl uses exactly the same layout, so the tag written by the boxed codec is the only
 * thing that marks this variant.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTRpcAnswerError extends MTRpcAnswer {
  private Long reqMsgId;

  private Bytes body;

  public MTRpcAnswerError() {
  }

  public MTRpcAnswerError(Long reqMsgId, Bytes body) {
    this.reqMsgId = reqMsgId;
    this.body = body;
  }

  @Override
  public final int bareSize() {
    // Matches both the key MTRpcAnswer.BoxedCodec uses for this class and the tag passed to
    // BoxedCodec below; change all three together.
    return -1614065605;
  }

  @Override
  public final Long getReqMsgId() {
    return reqMsgId;
  }

  @Override
  public final Bytes getBody() {
    return body;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      MTRpcAnswerError.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      MTRpcAnswerError.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) return BoxedCodec.INSTANCE.size(this);
    else return BareCodec.INSTANCE.computeEncodedSize(this);
  }

  @Override
  public String toString() {
    // Needs non-null reqMsgId and body; either one null raises NullPointerException.
    return "MTRpcAnswerError{" + hashCode() + "}[#9fcb503b]" + "(reqMsgId: " + reqMsgId.toString() + ", body: " + body.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTRpcAnswerError> {
    public static final MTRpcAnswerError.BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(-1614065605, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final MTRpcAnswerError.BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return this.computeEncodedSize((MTRpcAnswerError)value);
    }

    @Override
    public void encode(Writer writer, Object object) {
      encode(writer, (MTRpcAnswerError)object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public MTRpcAnswerError read(Reader reader) {
      // reqMsgId is read before body because Java evaluates the constructor arguments left to
      // right.
      return new MTRpcAnswerError(
        Int64Codec.INSTANCE.readInt64(reader), 
        ByteStringCodec.INSTANCE.readBytes(reader)
      );
    }

    public void encode(Writer writer, MTRpcAnswerError value) {
      // Reserves the summed size first; the two writes below must keep read's order.
      ensureCapacity(writer, computeEncodedSize(value));
      Int64Codec.INSTANCE.encode(writer, value.reqMsgId);
      ByteStringCodec.INSTANCE.encode(writer, value.body);
    }

    public int computeEncodedSize(MTRpcAnswerError value) {
      // Must list the same fields as encode so ensureCapacity receives the exact body size.
      return 0 + Int64Codec.INSTANCE.size(value.reqMsgId)
        + ByteStringCodec.INSTANCE.size(value.body);
    }
  }
}
