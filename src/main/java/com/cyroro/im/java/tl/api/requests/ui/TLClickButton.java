/*
 * Holds five request values (an input peer, three 32-bit integers and one 64-bit integer) and
 * converts them to and from a binary stream through two nested singleton codecs. `write` and
 * `size` with boxed=true go through `BoxedCodec`, which is built from the type constant and
 * `BareCodec`; with boxed=false they call `BareCodec` directly. `BareCodec.writeBare` reserves the
 * computed size and then writes the fields in a fixed order. `readBare` reads them back in that
 * same order, so the two must change together. The reply to this call is a `TPLVoidz`, decoded
 * with `responseCodec`.
 */
package com.cyroro.im.java.tl.api.requests.ui;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLClickButton extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLInputPeer peer;
  private Integer botId;
  private Integer messageId;
  private Integer buttonId;
  private Long randomId;

  /**
   * Leaves every field null, so the object can only be written or printed once the five-argument
   * constructor has supplied values.
   */
  public TLClickButton() {
  }

  public TLClickButton(TLInputPeer peer, Integer botId, Integer messageId, Integer buttonId, Long randomId) {
    this.peer = peer;
    this.botId = botId;
    this.messageId = messageId;
    this.buttonId = buttonId;
    this.randomId = randomId;
  }

  @Override
  public final int bareSize() {
    // Returns the same constant that `BoxedCodec` passes to its superclass; `toString` prints it
    // in hex.
    return 1682381489;
  }

  @Override
  public final void write(final Writer writer, final boolean boxed) throws EncodingException {
    // The boxed path goes through `BoxedCodec`, which was constructed with the type constant; the
    // bare path writes only the field data.
    if (boxed) {
      TLClickButton.BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBare(writer, this);
    }
  }

  @Override
  public final int size(final boolean boxed) {
    // The bare size is the sum of the field sizes from `computeBareSize`; the boxed size comes
    // from `BoxedCodec.size`.
    return boxed ? TLClickButton.BoxedCodec.instance.size(this) : BareCodec.instance.computeBareSize(TLClickButton.this);
  }

  @Override
  public String toString() {
    // Calls `toString` on each field directly, so this throws `NullPointerException` if any field
    // is null, as after the no-arg constructor.
    return "TLClickButton{" + hashCode() + "}[#64471ab1](peer: " + this.peer.toString() + ", botId: " + this.botId.toString() + ", messageId: " + this.messageId.toString() + ", buttonId: " + this.buttonId.toString() + ", randomId: " + this.randomId.toString() + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLClickButton> {
    public static final TLClickButton.BoxedCodec instance = new TLClickButton.BoxedCodec();

    public BoxedCodec() {
      // The constant here equals the value returned by `bareSize` and the hex in `toString`;
      // changing one without the others makes them disagree.
      super(1682381489, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public void encode(final Writer writer, final Object value) throws EncodingException {
      // Casts without checking, so passing any other type throws `ClassCastException`.
      TLClickButton.BareCodec.this.writeBare(writer, (TLClickButton)value);
    }

    @Override
    public Object decode(final Reader reader) {
      return TLClickButton.BareCodec.this.readBare(reader);
    }

    public TLClickButton readBare(final Reader reader) {
      // Reads the peer through its own boxed codec, then botId, messageId and buttonId as 32-bit
      // values, then randomId as 64-bit, in the order `writeBare` uses.
      return new TLClickButton(
        TLInputPeer.BoxedCodec.instance.decode(reader),
        Int32Codec.INSTANCE.readInt32(reader),
        Int32Codec.INSTANCE.readInt32(reader),
        Int32Codec.INSTANCE.readInt32(reader),
        Int64Codec.INSTANCE.readInt64(reader)
      );
    }

    public void writeBare(final Writer writer, final TLClickButton object) throws EncodingException {
      // Reserves space for the whole bare encoding before any field is written.
      this.ensureCapacity(writer, this.computeBareSize(object));
      // The write order must match the read order in `readBare`, or decoding assigns values to the
      // wrong fields.
      TLInputPeer.BoxedCodec.instance.encode(writer, object.peer);
      Int32Codec.INSTANCE.encode(writer, object.botId);
      Int32Codec.INSTANCE.encode(writer, object.messageId);
      Int32Codec.INSTANCE.encode(writer, object.buttonId);
      Int64Codec.INSTANCE.encode(writer, object.randomId);
    }

    @Override
    public int size(final Object value) {
      return TLClickButton.BareCodec.this.computeBareSize((TLClickButton)value);
    }

    public int computeBareSize(final TLClickButton object) {
      // Sums the peer's boxed size, three 32-bit sizes and one 64-bit size, the same parts
      // `writeBare` emits.
      return TLInputPeer.BoxedCodec.instance.size(object.peer) + Int32Codec.INSTANCE.size(object.botId) + Int32Codec.INSTANCE.size(object.messageId) + Int32Codec.INSTANCE.size(object.buttonId) + Int64Codec.INSTANCE.size(object.randomId);
    }
  }
}
