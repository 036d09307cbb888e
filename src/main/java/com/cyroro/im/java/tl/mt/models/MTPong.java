/*
 * Holds msgId and pingId as Longs and converts them to and from the wire through Int64Codec, msgId
 * first. write and size choose between two codecs: the boxed codec, made from the tag -395665011
 * and the bare codec, or the bare codec alone, which handles just the two fields.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTPong extends TLTypeCommon implements MTModel {
  private Long msgId;

  private Long pingId;

  public MTPong() {
  }

  public MTPong(Long msgId, Long pingId) {
    this.msgId = msgId;
    this.pingId = pingId;
  }

  @Override
  public final int bareSize() {
    // Returns the integer tag shared with BoxedCodec below.
    return -395665011;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      MTPong.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      MTPong.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) return BoxedCodec.INSTANCE.size(this);
    else return BareCodec.INSTANCE.computeEncodedSize(this);
  }

  @Override
  public String toString() {
    // Throws NullPointerException if msgId or pingId is null, as after the no-argument
    // constructor.
    return "MTPong{" + hashCode() + "}[#e86aa18d]" + "(msgId: " + msgId.toString() + ", pingId: " + pingId.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTPong> {
    public static final MTPong.BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(-395665011, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final MTPong.BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return this.computeEncodedSize((MTPong)value);
    }

    @Override
    public void encode(Writer writer, Object object) {
      encode(writer, (MTPong)object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public MTPong read(Reader reader) {
      // Left-to-right argument evaluation makes the first read msgId and the second pingId.
      return new MTPong(
        Int64Codec.INSTANCE.readInt64(reader), 
        Int64Codec.INSTANCE.readInt64(reader)
      );
    }

    public void encode(Writer writer, MTPong value) {
      // ensureCapacity gets the summed size before the two writes, whose order mirrors read.
      ensureCapacity(writer, computeEncodedSize(value));
      Int64Codec.INSTANCE.encode(writer, value.msgId);
      Int64Codec.INSTANCE.encode(writer, value.pingId);
    }

    public int computeEncodedSize(MTPong value) {
      return 0 + Int64Codec.INSTANCE.size(value.msgId)
        + Int64Codec.INSTANCE.size(value.pingId);
    }
  }
}
