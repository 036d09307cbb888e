/*
 * Carries six byte fields and converts them between objects and wire bytes. write and size pick
 * the boxed form, made from the integer tag -1373378078 and the bare codec, or the bare form
 * alone. BareCodec moves pq, primeP and primeQ through ByteStringCodec, nonce and serverNonce
 * through FixedBytes16Codec, and newNonce through FixedBytes32Codec. read, encode and
 * computeEncodedSize all walk the fields in declaration order, and that shared sequence is the
 * layout.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.FixedBytes32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTPQInnerData extends TLTypeCommon implements MTModel {
  private Bytes pq;

  private Bytes primeP;

  private Bytes primeQ;

  private Bytes nonce;

  private Bytes serverNonce;

  private Bytes newNonce;

  public MTPQInnerData() {
  }

  public MTPQInnerData(Bytes pq, Bytes primeP, Bytes primeQ, Bytes nonce, Bytes serverNonce,
      Bytes newNonce) {
    this.pq = pq;
    this.primeP = primeP;
    this.primeQ = primeQ;
    this.nonce = nonce;
    this.serverNonce = serverNonce;
    this.newNonce = newNonce;
  }

  @Override
  public final int bareSize() {
    // Returns the integer tag that BoxedCodec is built with and the boxed form carries, not an
    // encoded length.
    return -1373378078;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      MTPQInnerData.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      MTPQInnerData.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) return BoxedCodec.INSTANCE.size(this);
    else return BareCodec.INSTANCE.computeEncodedSize(this);
  }

  @Override
  public String toString() {
    // The labels "p" and "q" print primeP and primeQ; any null field makes this throw
    // NullPointerException.
    return "MTPQInnerData{" + hashCode() + "}[#ae23e9e2]" + "(pq: " + pq.toString() + ", p: " + primeP.toString() + ", q: " + primeQ.toString() + ", nonce: " + nonce.toString() + ", serverNonce: " + serverNonce.toString() + ", newNonce: " + newNonce.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTPQInnerData> {
    public static final MTPQInnerData.BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(-1373378078, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final MTPQInnerData.BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return this.computeEncodedSize((MTPQInnerData)value);
    }

    @Override
    public void encode(Writer writer, Object object) throws EncodingException {
      encode(writer, (MTPQInnerData)object);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public MTPQInnerData read(Reader reader) {
      // Arguments are evaluated left to right, so the stream is consumed as three byte strings,
      // then two FixedBytes16 values, then one FixedBytes32 value.
      return new MTPQInnerData(
        ByteStringCodec.INSTANCE.readBytes(reader), 
        ByteStringCodec.INSTANCE.readBytes(reader), 
        ByteStringCodec.INSTANCE.readBytes(reader), 
        FixedBytes16Codec.INSTANCE.readBytes(reader), 
        FixedBytes16Codec.INSTANCE.readBytes(reader), 
        FixedBytes32Codec.INSTANCE.readBytes(reader)
      );
    }

    public void encode(Writer writer, MTPQInnerData value) throws EncodingException {
      // Computes the full body size and passes it to ensureCapacity before any field is written.
      ensureCapacity(writer, computeEncodedSize(value));
      // These six writes must stay in the same order as the arguments in read, since nothing in
      // the bytes marks which field is which.
      ByteStringCodec.INSTANCE.encode(writer, value.pq);
      ByteStringCodec.INSTANCE.encode(writer, value.primeP);
      ByteStringCodec.INSTANCE.encode(writer, value.primeQ);
      FixedBytes16Codec.INSTANCE.encode(writer, value.nonce);
      FixedBytes16Codec.INSTANCE.encode(writer, value.serverNonce);
      FixedBytes32Codec.INSTANCE.encode(writer, value.newNonce);
    }

    public int computeEncodedSize(MTPQInnerData value) {
      // Must name the same fields as encode; a field added to one and not the other makes
      // ensureCapacity get the wrong amount.
      return 0 + ByteStringCodec.INSTANCE.size(value.pq)
        + ByteStringCodec.INSTANCE.size(value.primeP)
        + ByteStringCodec.INSTANCE.size(value.primeQ)
        + FixedBytes16Codec.INSTANCE.size(value.nonce)
        + FixedBytes16Codec.INSTANCE.size(value.serverNonce)
        + FixedBytes32Codec.INSTANCE.size(value.newNonce);
    }
  }
}
