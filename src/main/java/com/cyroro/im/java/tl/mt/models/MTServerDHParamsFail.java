/*
 * Models the failure variant of MTServerDHParams: the nonce, the server nonce and a new-nonce
 * hash, all handled by FixedBytes16Codec. BareCodec writes the three fields in order and
 * decodeBody reads them back in the same order. BoxedCodec wraps that bare codec under
 * CONSTRUCTOR_ID, and the same id keys this class in MTServerDHParams.BoxedCodec's map. write and
 * size choose the codec from the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTServerDHParamsFail extends MTServerDHParams {
  public static final int CONSTRUCTOR_ID = -956113012;

  private Bytes nonce;

  private Bytes serverNonce;

  private Bytes newNonceHash;

  public MTServerDHParamsFail() {
  }

  public MTServerDHParamsFail(Bytes nonce, Bytes serverNonce, Bytes newNonceHash) {
    super();
    this.nonce = nonce;
    this.serverNonce = serverNonce;
    this.newNonceHash = newNonceHash;
  }

  @Override
  public final int bareSize() {
    return CONSTRUCTOR_ID;
  }

  /**
   * Implements the abstract getter, so code holding an MTServerDHParams can read the nonce without
   * knowing which variant it has.
   */
  @Override
  public final Bytes getNonce() {
    return nonce;
  }

  @Override
  public final Bytes getServerNonce() {
    return serverNonce;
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
    // The bare answer is the sum of the three field sizes from computeBodySize. The boxed answer
    // is left to BoxedCodec.
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    return "MTServerDHParamsFail{" + this.hashCode() + "}[#c702df8c]" + "(" + "nonce: " + nonce.toString() + ", " + "serverNonce: " + serverNonce.toString() + ", " + "newNonceHash: " + newNonceHash.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(final Object o) {
      return computeBodySize((MTServerDHParamsFail) o);
    }

    @Override
    public void encode(final Writer w, final Object o) throws EncodingException {
      encodeBody(w, (MTServerDHParamsFail) o);
    }

    @Override
    public Object decode(final Reader r) {
      return decodeBody(r);
    }

    public MTServerDHParamsFail decodeBody(final Reader r) {
      // Arguments are evaluated left to right, so the three reads fill nonce, serverNonce and
      // newNonceHash in turn. This matches the write order in encodeBody.
      return new MTServerDHParamsFail(FixedBytes16Codec.INSTANCE.readBytes(r), FixedBytes16Codec.INSTANCE.readBytes(r), FixedBytes16Codec.INSTANCE.readBytes(r));
    }

    public void encodeBody(final Writer w, final MTServerDHParamsFail o) throws EncodingException {
      // Reserves the full body size before writing, computed by the same method that size(false)
      // uses.
      ensureCapacity(w, computeBodySize(o));
      FixedBytes16Codec.INSTANCE.encode(w, o.nonce);
      FixedBytes16Codec.INSTANCE.encode(w, o.serverNonce);
      FixedBytes16Codec.INSTANCE.encode(w, o.newNonceHash);
    }

    public int computeBodySize(final MTServerDHParamsFail o) {
      // Has to list exactly the fields that encodeBody writes. Otherwise the reserved capacity and
      // the reported size drift from the real output.
      return FixedBytes16Codec.INSTANCE.size(o.nonce) + FixedBytes16Codec.INSTANCE.size(o.serverNonce) + FixedBytes16Codec.INSTANCE.size(o.newNonceHash);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTServerDHParamsFail> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(CONSTRUCTOR_ID, BareCodec.instance);
    }
  }
}
