/*
 * Wraps a single 32-bit button click result timeout and serializes it as a one-field record. Both
 * write and size choose BoxedCodec or BareCodec by the boxed flag. The boxed and bare paths share
 * the one field encoding in BareCodec.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLBotConfig extends TLTypeCommon implements TLModel {
  private Integer buttonClickResultTimeout;

  public TLBotConfig() {
  }

  public TLBotConfig(Integer buttonClickResultTimeout) {
    this.buttonClickResultTimeout = buttonClickResultTimeout;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    // Matches the literal in BoxedCodec's constructor, so the two must be kept equal.
    return 1289586547;
  }

  public final Integer getButtonClickResultTimeout() {
    return buttonClickResultTimeout;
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
    // The only field is dereferenced directly, so it must be non-null here.
    return "TLBotConfig"
           + "{"
           + hashCode()
           + "}"
           + "[#4cdd8773](" 
            + "buttonClickResultTimeout: " + buttonClickResultTimeout.toString() 
           + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBotConfig> {
    public static final BoxedCodec boxedCodec = new BoxedCodec();

    public BoxedCodec() {
      super(1289586547, BareCodec.bareCodec);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec bareCodec = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLBotConfig) o);
    }

    @Override
    public void encode(Writer writer, Object o) {
      encode(writer, (TLBotConfig) o);
    }

    @Override
    public Object decode(Reader reader) {
      // Returns the typed result of read as Object for the generic base codec. Typed callers can
      // use read directly.
      return read(reader);
    }

    public TLBotConfig read(Reader reader) {
      return new TLBotConfig(
              Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer writer, TLBotConfig instance) {
      ensureCapacity(writer, computeSize(instance));
      // A single write after reserving computeSize, which here covers this one int32 field only.
      Int32Codec.INSTANCE.encode(writer, instance.buttonClickResultTimeout);
    }

    public int computeSize(TLBotConfig instance) {
      // The whole bare size is that of the one field. Any new field must be added here, in read
      // and in encode, in the same position.
      return Int32Codec.INSTANCE.size(instance.buttonClickResultTimeout);
    }
  }
}
