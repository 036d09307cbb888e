/*
 * Models the success variant of MTServerDHParams: the nonce and server nonce through
 * FixedBytes16Codec, followed by an encrypted answer through ByteStringCodec. BareCodec writes
 * these three fields in order and decodeBody reads them back in the same order. BoxedCodec pairs
 * CONSTRUCTOR_ID with the bare codec, and MTServerDHParams.BoxedCodec maps the same id to this
 * BareCodec. write and size dispatch on the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTServerDHParamsOk extends MTServerDHParams {
  public static final int CONSTRUCTOR_ID = -221193675;

  private Bytes nonce;

  private Bytes serverNonce;

  private Bytes encryptedAnswer;

  public MTServerDHParamsOk() {
  }

  public MTServerDHParamsOk(Bytes nonce, Bytes serverNonce, Bytes encryptedAnswer) {
    super();
    this.nonce = nonce;
    this.serverNonce = serverNonce;
    this.encryptedAnswer = encryptedAnswer;
  }

  @Override
  public final int bareSize() {
    return CONSTRUCTOR_ID;
  }

  /**
   * Overrides the base getter so callers holding the abstract type get this variant's nonce.
   */
  @Override
  public final Bytes getNonce() {
    return nonce;
  }

  @Override
  public final Bytes getServerNonce() {
    return serverNonce;
  }

  /**
   * The only getter for the encrypted payload. The base type does not declare it, so callers must
   * hold an MTServerDHParamsOk to reach it.
   */
  public final Bytes getEncryptedAnswer() {
    return encryptedAnswer;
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
    return "MTServerDHParamsOk{" + this.hashCode() + "}[#f2d0da35]" + "(" + "nonce: " + nonce.toString() + ", " + "serverNonce: " + serverNonce.toString() + ", " + "encryptedAnswer: " + encryptedAnswer.toString() + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(final Object o) {
      return computeBodySize((MTServerDHParamsOk) o);
    }

    @Override
    public void encode(final Writer w, final Object o) throws EncodingException {
      encodeBody(w, (MTServerDHParamsOk) o);
    }

    @Override
    public Object decode(final Reader r) {
      return decodeBody(r);
    }

    public MTServerDHParamsOk decodeBody(final Reader r) {
      // Left-to-right argument evaluation fixes the read order as nonce, serverNonce, then
      // encryptedAnswer. This mirrors encodeBody.
      return new MTServerDHParamsOk(FixedBytes16Codec.INSTANCE.readBytes(r), FixedBytes16Codec.INSTANCE.readBytes(r), ByteStringCodec.INSTANCE.readBytes(r));
    }

    public void encodeBody(final Writer w, final MTServerDHParamsOk o) throws EncodingException {
      // Asks for space for the whole body, computed by computeBodySize, before writing any field.
      ensureCapacity(w, computeBodySize(o));
      FixedBytes16Codec.INSTANCE.encode(w, o.nonce);
      FixedBytes16Codec.INSTANCE.encode(w, o.serverNonce);
      // The encrypted answer goes through ByteStringCodec, unlike the two nonces. Its size is
      // taken from the value itself in computeBodySize.
      ByteStringCodec.INSTANCE.encode(w, o.encryptedAnswer);
    }

    public int computeBodySize(final MTServerDHParamsOk o) {
      // Must cover the same three fields as encodeBody, because both the capacity request and
      // size(false) depend on this sum.
      return FixedBytes16Codec.INSTANCE.size(o.nonce) + FixedBytes16Codec.INSTANCE.size(o.serverNonce) + ByteStringCodec.INSTANCE.size(o.encryptedAnswer);
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTServerDHParamsOk> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(CONSTRUCTOR_ID, BareCodec.instance);
    }
  }
}
