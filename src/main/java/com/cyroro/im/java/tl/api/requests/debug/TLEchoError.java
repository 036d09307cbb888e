/*
 * Wraps a single TLError as a request whose reply is TPLVoidz. The bare body is only the boxed
 * encoding of that error, so encode, decodeStruct and sizeOf each make one call into TLError's
 * boxed codec. write and size pick the nested BoxedCodec or BareCodec by the boxed flag;
 * BoxedCodec is built from the number that bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests.debug;

import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEchoError extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLError error;

  public TLEchoError() {
  }

  public TLEchoError(TLError error) {
    this.error = error;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    return 1913921499;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // A true boxed flag uses BoxedCodec; false writes only the boxed TLError body.
    if (boxed) {
      TLEchoError.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      TLEchoError.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) {
      return TLEchoError.BoxedCodec.INSTANCE.size(this);
    } else {
      return TLEchoError.BareCodec.INSTANCE.sizeOf(this);
    }
  }

  @Override
  public String toString() {
    // error is dereferenced directly, so a null error, including one left by the no-argument
    // constructor, throws NullPointerException.
    return "TLEchoError{" + this.hashCode() + "}[#72141fdb]" + "(" + "error" + ": "+ error.toString() + ")";  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEchoError> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(1913921499, TLEchoError.BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object t) {
      return this.sizeOf((TLEchoError) t);
    }

    @Override
    public void encode(Writer writer, Object t) throws EncodingException {
      this.encode(writer, (TLEchoError) t);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeStruct(reader);
    }

    public TLEchoError decodeStruct(Reader reader) {
      // The cast relies on TLError's boxed codec returning a TLError; any other object throws
      // ClassCastException.
      return new TLEchoError((TLError) TLError.BoxedCodec.INSTANCE.decode(reader));
    }

    public void encode(Writer writer, TLEchoError struct) throws EncodingException {
      // sizeOf equals the error's boxed size, so the capacity requested matches the single write
      // that follows.
      ensureCapacity(writer, sizeOf(struct));
      TLError.BoxedCodec.INSTANCE.encode(writer, struct.error);
    }

    public int sizeOf(TLEchoError struct) {
      return TLError.BoxedCodec.INSTANCE.size(struct.error);
    }
  }
}
