/*
 * Holds three Long values and converts them to and from the wire. write and size choose between
 * two codecs: the nested BoxedCodec, built from the integer tag 255072536 and the bare codec, or
 * BareCodec alone, which handles only the fields. BareCodec moves firstMsgId, uniqueId and
 * serverSalt through Int64Codec in that fixed order, so that order is the format.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTNewSessionCreated extends MTNewSession {
  /**
   * Set only by the three-argument constructor or by BareCodec.read; the no-argument constructor
   * leaves all three null.
   */
  private Long firstMsgId;

  private Long uniqueId;

  private Long serverSalt;

  public MTNewSessionCreated() {
  }

  public MTNewSessionCreated(Long firstMsgId, Long uniqueId, Long serverSalt) {
    this.firstMsgId = firstMsgId;
    this.uniqueId = uniqueId;
    this.serverSalt = serverSalt;
  }

  @Override
  public final int bareSize() {
    // Returns the same integer tag that BoxedCodec is constructed with; the encoded length comes
    // from size(boolean).
    return 255072536;
  }

  public final Long getFirstMsgId() {
    return firstMsgId;
  }

  public final Long getUniqueId() {
    return uniqueId;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      MTNewSessionCreated.BoxedCodec.instance.encode(writer, this);
    } else {
      MTNewSessionCreated.BareCodec.instance.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) return BoxedCodec.instance.size(this);
    else return BareCodec.instance.computeEncodedSize(this);
  }

  @Override
  public String toString() {
    // Every field must be non-null: on an instance from the no-argument constructor this throws
    // NullPointerException.
    return "MTNewSessionCreated{" + hashCode() + "}[#0f341918]" + "(firstMsgId: " + firstMsgId.toString() + ", uniqueId: " + uniqueId.toString() + ", serverSalt: " + serverSalt.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTNewSessionCreated> {
    public static final MTNewSessionCreated.BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(255072536, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final MTNewSessionCreated.BareCodec instance = new BareCodec();

    @Override
    public int size(Object value) {
      return this.computeEncodedSize((MTNewSessionCreated)value);
    }

    @Override
    public void encode(Writer writer, Object object) {
      encode(writer, (MTNewSessionCreated)object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public MTNewSessionCreated read(Reader reader) {
      // Java evaluates constructor arguments left to right, so the three reads fill firstMsgId,
      // uniqueId and serverSalt in stream order.
      return new MTNewSessionCreated(
        Int64Codec.INSTANCE.readInt64(reader), 
        Int64Codec.INSTANCE.readInt64(reader), 
        Int64Codec.INSTANCE.readInt64(reader)
      );
    }

    public void encode(Writer writer, MTNewSessionCreated value) {
      // Reserves the whole body before writing; the three writes must keep read's order or values
      // decode into the wrong fields.
      ensureCapacity(writer, computeEncodedSize(value));
      Int64Codec.INSTANCE.encode(writer, value.firstMsgId);
      Int64Codec.INSTANCE.encode(writer, value.uniqueId);
      Int64Codec.INSTANCE.encode(writer, value.serverSalt);
    }

    public int computeEncodedSize(MTNewSessionCreated value) {
      return 0 + Int64Codec.INSTANCE.size(value.firstMsgId)
        + Int64Codec.INSTANCE.size(value.uniqueId)
        + Int64Codec.INSTANCE.size(value.serverSalt);
    }
  }
}
