/*
 * Holds a request message id and a raw body as the MTRpcAnswer variant stored under tag 173547019.
 * BareCodec encodes reqMsgId through Int64Codec followed by body through ByteStringCodec.
 * MTRpcAnswerError shares this layout byte for byte, so only the tag carried in the boxed form
 * separates the two.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTRpcAnswerImpl extends MTRpcAnswer {
  private Long reqMsgId;

  private Bytes body;

  public MTRpcAnswerImpl() {
  }

  public MTRpcAnswerImpl(Long reqMsgId, Bytes body) {
    this.reqMsgId = reqMsgId;
    this.body = body;
  }

  @Override
  public final int bareSize() {
    // Same value as this class's key in MTRpcAnswer.BoxedCodec and the tag given to BoxedCodec
    // below; the three must agree.
    return 173547019;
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
      MTRpcAnswerImpl.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      MTRpcAnswerImpl.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) return BoxedCodec.INSTANCE.size(this);
    else return BareCodec.INSTANCE.computeEncodedSize(this);
  }

  @Override
  public String toString() {
    // Fails with NullPointerException when reqMsgId or body is null, as after the no-argument
    // constructor.
    return "MTRpcAnswerImpl{" + hashCode() + "}[#0a581e0b]" + "(reqMsgId: " + reqMsgId.toString() + ", body: " + body.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTRpcAnswerImpl> {
    public static final MTRpcAnswerImpl.BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(173547019, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final MTRpcAnswerImpl.BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return this.computeEncodedSize((MTRpcAnswerImpl)value);
    }

    @Override
    public void encode(Writer writer, Object object) {
      encode(writer, (MTRpcAnswerImpl)object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public MTRpcAnswerImpl read(Reader reader) {
      // Left-to-right evaluation makes the Int64 read fill reqMsgId and the byte-string read fill
      // body.
      return new MTRpcAnswerImpl(
        Int64Codec.INSTANCE.readInt64(reader), 
        ByteStringCodec.INSTANCE.readBytes(reader)
      );
    }

    public void encode(Writer writer, MTRpcAnswerImpl value) {
      // ensureCapacity receives the total of both field sizes before either is written; write
      // order mirrors read.
      ensureCapacity(writer, computeEncodedSize(value));
      Int64Codec.INSTANCE.encode(writer, value.reqMsgId);
      ByteStringCodec.INSTANCE.encode(writer, value.body);
    }

    public int computeEncodedSize(MTRpcAnswerImpl value) {
      // Kept in step with encode, field for field.
      return 0 + Int64Codec.INSTANCE.size(value.reqMsgId)
        + ByteStringCodec.INSTANCE.size(value.body);
    }
  }
}
