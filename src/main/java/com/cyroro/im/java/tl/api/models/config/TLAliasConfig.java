/*
 * Carries a minimum and a maximum alias length as two 32-bit integers and serializes them through
 * nested codecs. write and size send boxed requests to BoxedCodec, which is built from the class
 * constant and the shared BareCodec. Bare requests go straight to BareCodec. The two fields travel
 * min first, then max, in read, encode and computeSize alike.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAliasConfig extends TLTypeCommon implements TLModel {
  private Integer minAliasLength;

  private Integer maxAliasLength;

  public TLAliasConfig() {
  }

  public TLAliasConfig(Integer minAliasLength, Integer maxAliasLength) {
    this.minAliasLength = minAliasLength;
    this.maxAliasLength = maxAliasLength;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    // Same literal as in BoxedCodec's constructor, so the two must change together.
    return -290978709;
  }

  public final Integer getMinAliasLength() {
    return minAliasLength;
  }

  public final Integer getMaxAliasLength() {
    return maxAliasLength;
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
    // Both fields are dereferenced with toString, so min and max must be non-null for this to
    // return.
    return "TLAliasConfig"
           + "{"
           + hashCode()
           + "}"
           + "[#eea8046b](" 
            + "minAliasLength: " + minAliasLength.toString() + ", " 
            + "maxAliasLength: " + maxAliasLength.toString() 
           + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAliasConfig> {
    public static final BoxedCodec boxedCodec = new BoxedCodec();

    public BoxedCodec() {
      // BareCodec refers to nothing in BoxedCodec, so reading BareCodec.bareCodec here initializes
      // that class first, and the value passed up is not null.
      super(-290978709, BareCodec.bareCodec);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec bareCodec = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLAliasConfig) o);
    }

    @Override
    public void encode(Writer writer, Object o) {
      encode(writer, (TLAliasConfig) o);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLAliasConfig read(Reader reader) {
      // The first readInt32 result becomes minAliasLength because arguments are evaluated in
      // order. Swapping the constructor parameters would silently swap min and max.
      return new TLAliasConfig(
              Int32Codec.INSTANCE.readInt32(reader),
              Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer writer, TLAliasConfig instance) {
      ensureCapacity(writer, computeSize(instance));
      Int32Codec.INSTANCE.encode(writer, instance.minAliasLength);
      Int32Codec.INSTANCE.encode(writer, instance.maxAliasLength);
    }

    public int computeSize(TLAliasConfig instance) {
      // The sum of the two Int32Codec sizes, which encode reserves in full before writing either
      // field.
      return Int32Codec.INSTANCE.size(instance.minAliasLength) + Int32Codec.INSTANCE.size(instance.maxAliasLength);
    }
  }
}
