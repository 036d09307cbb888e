/*
 * Represents a request with no fields whose reply is a `TLState`, decoded with `responseCodec`.
 * The only wire content it has is the type constant used by `BoxedCodec`. The bare form is empty:
 * `writeBare` reserves zero bytes and writes nothing, and `readBare` consumes nothing from the
 * reader. `write` and `size` choose between the boxed codec and the bare codec by their boolean
 * flag.
 */
package com.cyroro.im.java.tl.api.requests.updates;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetAccountState extends TLTypeCommon implements TLRequest, TLCall<TLState> {
  public static final TLState.BoxedCodec responseCodec = TLState.BoxedCodec.instance;

  @Override
  public final int bareSize() {
    // Same value as the `BoxedCodec` constructor argument and the hex in `toString`.
    return 181421401;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    // With boxed=true the output comes from `BoxedCodec`; the bare branch adds no bytes.
    if (boxed) {
      TLGetAccountState.BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBare(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    // The bare branch always yields 0 because `computeBareSize` returns a constant zero.
    return boxed ? TLGetAccountState.BoxedCodec.instance.size(this) : BareCodec.instance.computeBareSize(TLGetAccountState.this);
  }

  @Override
  public String toString() {
    return "TLGetAccountState{" + hashCode() + "}[#0ad04559]";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetAccountState> {
    public static final TLGetAccountState.BoxedCodec instance = new TLGetAccountState.BoxedCodec();

    public BoxedCodec() {
      // Pairs the type constant with the empty bare codec.
      super(181421401, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public void encode(final Writer writer, final Object value) {
      // Unchecked cast; a value of another type throws `ClassCastException`.
      TLGetAccountState.BareCodec.this.writeBare(writer, (TLGetAccountState)value);
    }

    @Override
    public Object decode(final Reader reader) {
      return TLGetAccountState.BareCodec.this.readBare(reader);
    }

    public TLGetAccountState readBare(final Reader reader) {
      // Returns a fresh instance without reading, since the bare form carries no data.
      return new TLGetAccountState();
    }

    public void writeBare(final Writer writer, final TLGetAccountState object) {
      // Reserves zero bytes; no field writes follow.
      this.ensureCapacity(writer, this.computeBareSize(object));
    }

    @Override
    public int size(final Object value) {
      return TLGetAccountState.BareCodec.this.computeBareSize((TLGetAccountState)value);
    }

    public int computeBareSize(final TLGetAccountState object) {
      // Zero because the type has no fields.
      return 0;
    }
  }
}
