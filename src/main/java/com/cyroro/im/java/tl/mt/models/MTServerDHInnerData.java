/*
 * Models the server's Diffie-Hellman inner data: two nonces, a generator, a prime, gA and a server
 * time, with bare and boxed serialization. BareCodec writes the six fields in a fixed order. The
 * two nonces go through FixedBytes16Codec, the generator and time through Int32Codec, and the
 * prime and gA through ByteStringCodec. decodeBody reads them back in that same order. BoxedCodec
 * couples CONSTRUCTOR_ID with this bare codec. write and size dispatch between the two codecs by
 * the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTServerDHInnerData extends TLTypeCommon implements MTModel {
  public static final int CONSTRUCTOR_ID = -2115378320;

  private Bytes nonce;

  private Bytes serverNonce;

  /**
   * toString prints this field under the label "g".
   */
  private Integer generator;

  private Bytes dhPrime;

  private Bytes gA;

  private Integer serverTime;

  public MTServerDHInnerData() {
  }

  public MTServerDHInnerData(Bytes nonce, Bytes serverNonce, Integer generator, Bytes dhPrime,
                             Bytes gA, Integer serverTime) {
    super();
    this.nonce = nonce;
    this.serverNonce = serverNonce;
    this.generator = generator;
    this.dhPrime = dhPrime;
    this.gA = gA;
    this.serverTime = serverTime;
  }

  @Override
  public final int bareSize() {
    return CONSTRUCTOR_ID;
  }

  /**
   * Getters exist for the generator, prime, gA and server time. The nonces are reached by the
   * codecs through direct field access.
   */
  public final Integer getGenerator() {
    return generator;
  }

  public final Bytes getDhPrime() {
    return dhPrime;
  }

  public final Bytes getGA() {
    return gA;
  }

  public final Integer getServerTime() {
    return serverTime;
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
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    return "MTServerDHInnerData{" + this.hashCode() + "}[#81e9e370]" + "(" + "nonce: " + nonce.toString() + ", " + "serverNonce: " + serverNonce.toString() + ", " + "g: " + generator.toString() + ", " + "dhPrime: " + dhPrime.toString() + ", " + "gA: " + gA.toString() + ", " + "serverTime: " + serverTime.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(final Object o) {
      return computeBodySize((MTServerDHInnerData) o);
    }

    @Override
    public void encode(final Writer w, final Object o) throws EncodingException {
      encodeBody(w, (MTServerDHInnerData) o);
    }

    @Override
    public Object decode(final Reader r) {
      return decodeBody(r);
    }

    public MTServerDHInnerData decodeBody(final Reader r) {
      // Java evaluates constructor arguments left to right, so the fields are read from the stream
      // in the constructor's parameter order. Reordering either the parameters or these reads
      // changes which bytes land in which field.
      return new MTServerDHInnerData(FixedBytes16Codec.INSTANCE.readBytes(r), FixedBytes16Codec.INSTANCE.readBytes(r), Int32Codec.INSTANCE.readInt32(r), ByteStringCodec.INSTANCE.readBytes(r), ByteStringCodec.INSTANCE.readBytes(r), Int32Codec.INSTANCE.readInt32(r));
    }

    public void encodeBody(final Writer w, final MTServerDHInnerData o) throws EncodingException {
      // Requests room for the whole body first, using the same sum that computeBodySize gives
      // size(false).
      ensureCapacity(w, computeBodySize(o));
      // The write order here must mirror the read order in decodeBody field for field. Otherwise a
      // round trip would assign bytes to the wrong fields.
      FixedBytes16Codec.INSTANCE.encode(w, o.nonce);
      FixedBytes16Codec.INSTANCE.encode(w, o.serverNonce);
      Int32Codec.INSTANCE.encode(w, o.generator);
      // The prime and gA are sized from their values by ByteStringCodec, not by the codec used for
      // the nonces, so the body size follows their content.
      ByteStringCodec.INSTANCE.encode(w, o.dhPrime);
      ByteStringCodec.INSTANCE.encode(w, o.gA);
      Int32Codec.INSTANCE.encode(w, o.serverTime);
    }

    public int computeBodySize(final MTServerDHInnerData o) {
      // Must cover the same six fields as encodeBody. If a field is added to one and not the
      // other, the capacity request and size() no longer match what is written.
      return FixedBytes16Codec.INSTANCE.size(o.nonce) + FixedBytes16Codec.INSTANCE.size(o.serverNonce) + Int32Codec.INSTANCE.size(o.generator) + ByteStringCodec.INSTANCE.size(o.dhPrime) + ByteStringCodec.INSTANCE.size(o.gA) + Int32Codec.INSTANCE.size(o.serverTime);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTServerDHInnerData> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(CONSTRUCTOR_ID, BareCodec.instance);
    }
  }
}
