/*
 * Stores an auth code length and a dial timeout as two 32-bit integers, read and written in the
 * fixed order codeLength then dialTimeout. The instance methods write and size dispatch on the
 * boxed flag. When it is true they go through BoxedCodec, which wraps the shared BareCodec with
 * the constant from bareSize. When it is false they go directly to BareCodec. There is no instance
 * decode; objects are produced only by BareCodec.read or decode.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAuthCodeConfig extends TLTypeCommon implements TLModel {
  private Integer codeLength;

  private Integer dialTimeout;

  public TLAuthCodeConfig() {
  }

  public TLAuthCodeConfig(Integer codeLength, Integer dialTimeout) {
    this.codeLength = codeLength;
    this.dialTimeout = dialTimeout;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    return 218279264;
  }

  public final Integer getCodeLength() {
    return codeLength;
  }

  public final Integer getDialTimeout() {
    return dialTimeout;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.boxedCodec.encode(writer, this);
    } else {
      BareCodec.bareCodec.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.boxedCodec.size(this) : BareCodec.bareCodec.computeSize(this);
  }

  @Override
  public String toString() {
    // Both codeLength and dialTimeout are dereferenced, so both must be set. An object from the
    // no-argument constructor throws NullPointerException here.
    return "TLAuthCodeConfig"
           + "{"
           + hashCode()
           + "}"
           + "[#0d02ad60](" 
            + "codeLength: " + codeLength.toString() + ", " 
            + "dialTimeout: " + dialTimeout.toString() 
           + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAuthCodeConfig> {
    public static final BoxedCodec boxedCodec = new BoxedCodec();

    public BoxedCodec() {
      super(218279264, BareCodec.bareCodec);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    /**
     * TLConfig reaches this type through BoxedCodec.boxedCodec, which in turn delegates its field
     * work to this single shared instance.
     */
    public static final BareCodec bareCodec = new BareCodec();

    @Override
    public int size(Object o) {
      // The cast throws ClassCastException if a different model is passed, so each Object overload
      // must be paired with its own type.
      return computeSize((TLAuthCodeConfig) o);
    }

    @Override
    public void encode(Writer writer, Object o) {
      encode(writer, (TLAuthCodeConfig) o);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLAuthCodeConfig read(Reader reader) {
      // Reads codeLength before dialTimeout because arguments are evaluated left to right, and
      // this must mirror the order of the writes in encode.
      return new TLAuthCodeConfig(
              Int32Codec.INSTANCE.readInt32(reader),
              Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer writer, TLAuthCodeConfig instance) {
      // Reserves the computed total before the two writes, so computeSize must list the same
      // fields as this method.
      ensureCapacity(writer, computeSize(instance));
      Int32Codec.INSTANCE.encode(writer, instance.codeLength);
      Int32Codec.INSTANCE.encode(writer, instance.dialTimeout);
    }

    public int computeSize(TLAuthCodeConfig instance) {
      return Int32Codec.INSTANCE.size(instance.codeLength) + Int32Codec.INSTANCE.size(instance.dialTimeout);
    }
  }
}
