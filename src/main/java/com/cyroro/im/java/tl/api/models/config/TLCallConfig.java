/*
 * Holds a call timeout and an accept timeout as two 32-bit integers and moves them between objects
 * and a stream. Boxed writes and sizes go through BoxedCodec, which is built from the bareSize
 * constant and the shared BareCodec. Bare writes and sizes go straight to BareCodec. Every codec
 * method keeps the order callTimeout, acceptTimeout.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCallConfig extends TLTypeCommon implements TLModel {
  private Integer callTimeout;

  private Integer acceptTimeout;

  public TLCallConfig() {
  }

  public TLCallConfig(Integer callTimeout, Integer acceptTimeout) {
    this.callTimeout = callTimeout;
    this.acceptTimeout = acceptTimeout;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    // Same literal as in BoxedCodec's constructor, so the two must change together.
    return -1186899326;
  }

  public final Integer getCallTimeout() {
    return callTimeout;
  }

  public final Integer getAcceptTimeout() {
    return acceptTimeout;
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
    // Both timeouts are dereferenced, so both must be non-null. A default-constructed object
    // throws NullPointerException here.
    return "TLCallConfig"
           + "{"
           + hashCode()
           + "}"
           + "[#b9415a82](" 
            + "callTimeout: " + callTimeout.toString() + ", " 
            + "acceptTimeout: " + acceptTimeout.toString() 
           + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCallConfig> {
    public static final BoxedCodec boxedCodec = new BoxedCodec();

    public BoxedCodec() {
      // BareCodec.bareCodec is initialized before this call completes, since BareCodec has no
      // static dependency back on BoxedCodec.
      super(-1186899326, BareCodec.bareCodec);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec bareCodec = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLCallConfig) o);
    }

    @Override
    public void encode(Writer writer, Object o) {
      encode(writer, (TLCallConfig) o);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLCallConfig read(Reader reader) {
      // Left-to-right argument evaluation makes the first int read callTimeout and the second
      // acceptTimeout.
      return new TLCallConfig(
              Int32Codec.INSTANCE.readInt32(reader),
              Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer writer, TLCallConfig instance) {
      ensureCapacity(writer, computeSize(instance));
      // Write order must match read: callTimeout first, then acceptTimeout. Reversing either side
      // would swap the two timeouts on decode.
      Int32Codec.INSTANCE.encode(writer, instance.callTimeout);
      Int32Codec.INSTANCE.encode(writer, instance.acceptTimeout);
    }

    public int computeSize(TLCallConfig instance) {
      // Two Int32Codec sizes summed, which is the amount encode reserves before its writes.
      return Int32Codec.INSTANCE.size(instance.callTimeout) + Int32Codec.INSTANCE.size(instance.acceptTimeout);
    }
  }
}
