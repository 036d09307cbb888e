/*
 * Encodes and decodes a broadcast request made of a 64-bit random id and a text string, whose
 * reply is the void result type held in voidCodec. Callers go through write and size, which pick
 * either BoxedCodec or the bare body from BareCodec. BoxedCodec is built from the same constant
 * that bareSize returns plus the BareCodec singleton. BareCodec writes randomId then text, and
 * readBody reads them back in that same order to rebuild an instance.
 */
package com.cyroro.im.java.tl.administration.requests.message;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSendBroadcast extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

  /**
   * Codec for the reply type declared by the TLCall type argument, exposed so callers can decode
   * the answer to this request.
   */
  public static final TPLVoidz.BoxedCodec voidCodec = TPLVoidz.BoxedCodec.instance;

  private Long randomId;
  private String text;

  public TLSendBroadcast() {
  }

  public TLSendBroadcast(Long randomId, String text) {
    this.randomId = randomId;
    this.text = text;
  }

  @Override
  public final int bareSize() {
    // The same constant is passed to BoxedCodec's constructor below, so the two values must stay
    // equal when either is changed.
    return -1989925952;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBody(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
  }

  @Override
  public String toString() {
    // Throws NullPointerException when randomId is null, as it is after the no-argument
    // constructor; text goes through Formatters instead of a direct toString call.
    return "TLSendBroadcast" + "{" + hashCode() + "}" + "[#" + Integer.toHexString(bareSize())
        + "]" + "(randomId: " + randomId.toString() + ", text: " + Formatters.formatString(text) + ")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object object) {
      return computeBodySize((TLSendBroadcast) object);
    }

    @Override
    public void encode(Writer writer, Object object) {
      writeBody(writer, (TLSendBroadcast) object);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLSendBroadcast readBody(Reader reader) {
      // Java evaluates arguments left to right, so the int64 is consumed before the string,
      // matching the order writeBody uses.
      return new TLSendBroadcast(Int64Codec.INSTANCE.readInt64(reader), StringCodec.instance.readString(
          reader));
    }

    public void writeBody(Writer writer, TLSendBroadcast value) {
      // Room for the whole body is requested before any field is written, so computeBodySize must
      // cover exactly the fields writeBody emits.
      ensureCapacity(writer, computeBodySize(value));
      Int64Codec.INSTANCE.encode(writer, value.randomId);
      StringCodec.instance.writeString(writer, value.text);
    }

    public int computeBodySize(TLSendBroadcast value) {
      return Int64Codec.INSTANCE.size(value.randomId) + StringCodec.instance.stringSize(
          value.text);
    }
  }

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.BoxedCodec<TLSendBroadcast> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-1989925952, BareCodec.instance);
    }
  }
}
