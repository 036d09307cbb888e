/*
 * Holds a single 32-bit `seq` value and serializes it through a boxed codec and a bare codec. The
 * bare form is just the `seq` integer. The boxed form is produced by `BoxedCodec`, which is built
 * with the type constant and `BareCodec`. Reading the bare form rebuilds the object from one
 * 32-bit read. The reply type is `TLAccountDifference`, whose codec is exposed as `responseCodec`.
 */
package com.cyroro.im.java.tl.api.requests.updates;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.updates.TLAccountDifference;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetAccountDifference extends TLTypeCommon implements TLRequest, TLCall<TLAccountDifference> {
  public static final TLAccountDifference.BoxedCodec responseCodec = TLAccountDifference.BoxedCodec.instance;

  /**
   * Null after the no-arg constructor; only the one-argument constructor sets it.
   */
  private Integer seq;

  public TLGetAccountDifference() {
  }

  public TLGetAccountDifference(Integer seq) {
    this.seq = seq;
  }

  @Override
  public final int bareSize() {
    // Same constant as the one given to `BoxedCodec` and printed in hex by `toString`.
    return -192529241;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    // boxed=true delegates to `BoxedCodec`; otherwise only the `seq` integer is written.
    if (boxed) {
      TLGetAccountDifference.BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBare(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    // Unboxed size is exactly the 32-bit codec's size for `seq`.
    return boxed ? TLGetAccountDifference.BoxedCodec.instance.size(this) : BareCodec.instance.computeBareSize(TLGetAccountDifference.this);
  }

  @Override
  public String toString() {
    // Throws `NullPointerException` when `seq` is null, since it calls `seq.toString()` directly.
    return "TLGetAccountDifference{" + hashCode() + "}[#f4863ca7](seq: " + this.seq.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetAccountDifference> {
    public static final TLGetAccountDifference.BoxedCodec instance = new TLGetAccountDifference.BoxedCodec();

    public BoxedCodec() {
      // Ties this type's constant to `BareCodec`, so boxed encoding reuses the bare writer for the
      // body.
      super(-192529241, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public void encode(final Writer writer, final Object value) {
      // Unchecked cast; any other type throws `ClassCastException`.
      TLGetAccountDifference.BareCodec.this.writeBare(writer, (TLGetAccountDifference)value);
    }

    @Override
    public Object decode(final Reader reader) {
      return TLGetAccountDifference.BareCodec.this.readBare(reader);
    }

    public TLGetAccountDifference readBare(final Reader reader) {
      // Consumes exactly one 32-bit value from the reader, matching `writeBare`.
      return new TLGetAccountDifference(
        Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void writeBare(final Writer writer, final TLGetAccountDifference object) {
      // Reserves the computed bare size before writing `seq`.
      this.ensureCapacity(writer, this.computeBareSize(object));
      Int32Codec.INSTANCE.encode(writer, object.seq);
    }

    @Override
    public int size(final Object value) {
      return TLGetAccountDifference.BareCodec.this.computeBareSize((TLGetAccountDifference)value);
    }

    public int computeBareSize(final TLGetAccountDifference object) {
      // Bare size depends only on `seq`, as `writeBare` emits nothing else.
      return Int32Codec.INSTANCE.size(object.seq);
    }
  }
}
