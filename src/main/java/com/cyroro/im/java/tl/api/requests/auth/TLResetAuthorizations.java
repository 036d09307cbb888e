/*
 * Encodes a request with no arguments whose reply is TPLVoidz, decoded through responseCodec.
 * write and size dispatch on forceBoxing between two routes: the boxed codec, constructed with a
 * constructor id and the bare codec, or the bare codec alone. The body is empty: computeSize
 * yields 0, serialize only reserves that zero capacity, and deserialize constructs an instance
 * without reading.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLResetAuthorizations extends TLTypeCommon implements TLRequest,TLCall<TPLVoidz> {
  /**
   * TPLVoidz exposes its boxed codec as the lower-case instance field, where the other reply
   * codecs in this package use INSTANCE.
   */
  public static final TPLVoidz.BoxedCodec responseCodec=TPLVoidz.BoxedCodec.instance;

  @Override
  public final int bareSize() {
    return -1667426101;
  }

  @Override
  public final void write(Writer writer, boolean forceBoxing) throws EncodingException {
    if(forceBoxing) {
      BoxedCodec.instance.encode(writer,this);
    } else {
      BareCodec.instance.serialize(writer,this);
    }
  }

  @Override
  public final int size(boolean forceBoxing) {
    return forceBoxing?BoxedCodec.instance.size(this):BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    return "TLResetAuthorizations"+"{"+hashCode()+"}"+"[#9c9d18cb]";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLResetAuthorizations.BareCodec instance=new TLResetAuthorizations.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLResetAuthorizations)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLResetAuthorizations)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLResetAuthorizations deserialize(Reader reader) {
      // The reader is not touched, so any bytes after this request remain for the caller to
      // consume.
      return new TLResetAuthorizations();
    }

    public void serialize(Writer writer,TLResetAuthorizations obj) {
      int personalSize=computeSize(obj);
      ensureCapacity(writer,personalSize);
    }

    public int computeSize(TLResetAuthorizations obj) {
      return 0;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResetAuthorizations> {
    public static final TLResetAuthorizations.BoxedCodec instance=new TLResetAuthorizations.BoxedCodec();

    public BoxedCodec() {
      // This id is the value bareSize returns, and the bare codec it wraps contributes no bytes.
      super(-1667426101,BareCodec.instance);
    }
  }
}
