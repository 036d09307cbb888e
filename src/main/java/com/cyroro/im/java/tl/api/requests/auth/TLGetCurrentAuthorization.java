/*
 * Encodes a request with no fields whose reply type is TLAuthorization, exposed through
 * responseCodec for decoding the answer. Both write and size branch on forceBoxing. When it is
 * true they go through BoxedCodec.instance, which wraps BareCodec.instance with a constructor id.
 * When it is false they go straight to the bare codec. Because the body holds no fields, its bare
 * size is 0, serialize writes nothing after reserving capacity, and deserialize returns a new
 * instance without consuming input.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetCurrentAuthorization extends TLTypeCommon implements TLRequest,TLCall<TLAuthorization> {
  public static final TLAuthorization.BoxedCodec responseCodec=TLAuthorization.BoxedCodec.INSTANCE;

  @Override
  public final int bareSize() {
    return -1718658379;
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
    // With forceBoxing false this is always 0, since computeSize has no fields to count.
    return forceBoxing?BoxedCodec.instance.size(this):BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    return "TLGetCurrentAuthorization"+"{"+hashCode()+"}"+"[#998f5ab5]";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLGetCurrentAuthorization.BareCodec instance=new TLGetCurrentAuthorization.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLGetCurrentAuthorization)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLGetCurrentAuthorization)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLGetCurrentAuthorization deserialize(Reader reader) {
      // No bytes are read, so the reader position stays where the caller left it.
      return new TLGetCurrentAuthorization();
    }

    public void serialize(Writer writer,TLGetCurrentAuthorization obj) {
      int personalSize=computeSize(obj);
      ensureCapacity(writer,personalSize);
    }

    public int computeSize(TLGetCurrentAuthorization obj) {
      return 0;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetCurrentAuthorization> {
    public static final TLGetCurrentAuthorization.BoxedCodec instance=new TLGetCurrentAuthorization.BoxedCodec();

    public BoxedCodec() {
      // Registers the same constant that bareSize returns, so the boxed and bare views share one
      // identifier.
      super(-1718658379,BareCodec.instance);
    }
  }
}
