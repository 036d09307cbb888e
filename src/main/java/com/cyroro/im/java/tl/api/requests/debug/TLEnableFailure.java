/*
 * Carries a TLFailure and a Double probability as a request whose reply is TPLVoidz. BareCodec
 * writes the failure through TLFailure's boxed codec and then the probability through DoubleCodec.
 * It reads them back in that same order and sizes the body as the sum of the two. write and size
 * route through the nested BoxedCodec, built from the number bareSize returns, or through
 * BareCodec, depending on the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.debug;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.debug.TLFailure;
import com.cyroro.im.java.tl.base.DoubleCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEnableFailure extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLFailure failure;

  /**
   * Held as a boxed Double, so it is null after the no-argument constructor until it is set
   * through the two-argument constructor.
   */
  private Double probability;

  public TLEnableFailure() {
  }

  public TLEnableFailure(TLFailure failure, Double probability) {
    this.failure = failure;
    this.probability = probability;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    return 2016129962;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      TLEnableFailure.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      TLEnableFailure.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) {
      return TLEnableFailure.BoxedCodec.INSTANCE.size(this);
    } else {
      return TLEnableFailure.BareCodec.INSTANCE.sizeOf(this);
    }
  }

  @Override
  public String toString() {
    // failure and probability are both dereferenced directly, so a null in either throws
    // NullPointerException.
    return "TLEnableFailure{" + this.hashCode() + "}[#782bb3aa]" + "(" + "failure" + ": "+ failure.toString() +
        ", " + "probability" + ": "+ probability.toString() + ")";  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEnableFailure> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(2016129962, TLEnableFailure.BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object t) {
      return this.sizeOf((TLEnableFailure) t);
    }

    @Override
    public void encode(Writer writer, Object t) throws EncodingException {
      this.encode(writer, (TLEnableFailure) t);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeStruct(reader);
    }

    public TLEnableFailure decodeStruct(Reader reader) {
      // The failure is read before the double because Java evaluates these arguments left to
      // right, matching the write order in encode.
      return new TLEnableFailure((TLFailure) TLFailure.BoxedCodec.instance.decode(reader),
          DoubleCodec.INSTANCE.readDouble(reader));
    }

    public void encode(Writer writer, TLEnableFailure struct) throws EncodingException {
      // The combined size of the failure and the probability is passed to ensureCapacity before
      // either is written.
      ensureCapacity(writer, sizeOf(struct));
      TLFailure.BoxedCodec.instance.encode(writer, struct.failure);
      DoubleCodec.INSTANCE.encode(writer, struct.probability);
    }

    public int sizeOf(TLEnableFailure struct) {
      // The total is the failure's boxed size plus whatever DoubleCodec reports for the
      // probability.
      return TLFailure.BoxedCodec.instance.size(struct.failure) +
          DoubleCodec.INSTANCE.size(struct.probability);
    }
  }
}
