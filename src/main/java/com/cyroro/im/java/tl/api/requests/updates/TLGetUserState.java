/*
 * Represents a field-less request whose reply is a `TLState`, decoded with `responseCodec`. Its
 * only wire content is the type constant handled by `BoxedCodec`. The bare form is empty:
 * `writeBare` reserves zero bytes and writes nothing, and `readBare` returns a new instance
 * without consuming input. `write` and `size` switch between the boxed and bare codecs on their
 * flag.
 */
package com.cyroro.im.java.tl.api.requests.updates;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.updates.TLState;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetUserState extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLState> {
  public static final TLState.BoxedCodec responseCodec = TLState.BoxedCodec.instance;

  @Override
  public final int bareSize() {
    // Same constant as the `BoxedCodec` constructor argument and the hex in `toString`.
    return 726846130;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    // Only the boxed branch can produce output; the bare branch writes no bytes.
    if (boxed) {
      TLGetUserState.BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBare(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    // The unboxed result is always 0, from `computeBareSize`.
    return boxed ? TLGetUserState.BoxedCodec.instance.size(this) : BareCodec.instance.computeBareSize(TLGetUserState.this);
  }

  @Override
  public String toString() {
    return "TLGetUserState{" + hashCode() + "}[#2b52cab2]";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetUserState> {
    public static final TLGetUserState.BoxedCodec instance = new TLGetUserState.BoxedCodec();

    public BoxedCodec() {
      // Pairs the type constant with the empty bare codec.
      super(726846130, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public void encode(final Writer writer, final Object value) {
      // Unchecked cast; any other type throws `ClassCastException`.
      TLGetUserState.BareCodec.this.writeBare(writer, (TLGetUserState)value);
    }

    @Override
    public Object decode(final Reader reader) {
      return TLGetUserState.BareCodec.this.readBare(reader);
    }

    public TLGetUserState readBare(final Reader reader) {
      // Nothing is read because the bare form has no fields.
      return new TLGetUserState();
    }

    public void writeBare(final Writer writer, final TLGetUserState object) {
      // Reserves zero bytes; nothing is written afterwards.
      this.ensureCapacity(writer, this.computeBareSize(object));
    }

    @Override
    public int size(final Object value) {
      return TLGetUserState.BareCodec.this.computeBareSize((TLGetUserState)value);
    }

    public int computeBareSize(final TLGetUserState object) {
      // Zero since the type carries no fields.
      return 0;
    }
  }
}
