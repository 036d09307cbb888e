/*
 * Holds a single 32-bit `seq` value and converts it to and from a binary stream using nested
 * singleton codecs. `BareCodec` writes and reads only the `seq` integer. `BoxedCodec`, built with
 * the type constant and `BareCodec`, produces the boxed form. The reply to this call is a
 * `TLUserDifference`, with its codec exposed as `responseCodec`.
 */
package com.cyroro.im.java.tl.api.requests.updates;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.updates.TLUserDifference;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetUserDifference extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLUserDifference> {
  public static final TLUserDifference.BoxedCodec responseCodec = TLUserDifference.BoxedCodec.instance;

  /**
   * Null after the no-arg constructor; only the one-argument constructor sets it.
   */
  private Integer seq;

  public TLGetUserDifference() {
  }

  public TLGetUserDifference(Integer seq) {
    this.seq = seq;
  }

  @Override
  public final int bareSize() {
    // Matches the constant passed to `BoxedCodec` and the hex printed by `toString`.
    return -773030268;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    // boxed=true delegates to `BoxedCodec`; the else branch writes just the `seq` integer.
    if (boxed) {
      TLGetUserDifference.BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBare(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    // Unboxed size equals the 32-bit codec's size for `seq`.
    return boxed ? TLGetUserDifference.BoxedCodec.instance.size(this) : BareCodec.instance.computeBareSize(TLGetUserDifference.this);
  }

  @Override
  public String toString() {
    // Calls `seq.toString()` directly, so a null `seq` throws `NullPointerException`.
    return "TLGetUserDifference{" + hashCode() + "}[#d1ec7e84](seq: " + this.seq.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetUserDifference> {
    public static final TLGetUserDifference.BoxedCodec instance = new TLGetUserDifference.BoxedCodec();

    public BoxedCodec() {
      // Links the type constant to `BareCodec`, which supplies the body of the boxed form.
      super(-773030268, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public void encode(final Writer writer, final Object value) {
      // Casts without a type check; other types throw `ClassCastException`.
      TLGetUserDifference.BareCodec.this.writeBare(writer, (TLGetUserDifference)value);
    }

    @Override
    public Object decode(final Reader reader) {
      return TLGetUserDifference.BareCodec.this.readBare(reader);
    }

    public TLGetUserDifference readBare(final Reader reader) {
      // Reads one 32-bit value, the only field `writeBare` emits.
      return new TLGetUserDifference(
        Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void writeBare(final Writer writer, final TLGetUserDifference object) {
      // Reserves the size from `computeBareSize` before writing `seq`.
      this.ensureCapacity(writer, this.computeBareSize(object));
      Int32Codec.INSTANCE.encode(writer, object.seq);
    }

    @Override
    public int size(final Object value) {
      return TLGetUserDifference.BareCodec.this.computeBareSize((TLGetUserDifference)value);
    }

    public int computeBareSize(final TLGetUserDifference object) {
      // Only `seq` contributes, matching what `writeBare` writes.
      return Int32Codec.INSTANCE.size(object.seq);
    }
  }
}
