/*
 * Encodes a request carrying a list of phone numbers and a message, typed as TLOrganizationRequest
 * and answered with TPLVoidz through responseCodec. The bare body is a string vector, handled by
 * GenericCodec.stringVector, followed by one string. Here the bare encode and serialize declare
 * EncodingException, and encode passes on whatever serialize throws. forceBoxing picks the boxed
 * or the bare codec in write and size.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLSendInvites extends TLTypeCommon implements TLOrganizationRequest,TLCall<TPLVoidz> {
  public static final TPLVoidz.BoxedCodec responseCodec=TPLVoidz.BoxedCodec.instance;

  /**
   * The list passed to the constructor is stored as given, not copied. Later changes to the
   * caller's list therefore appear in the encoded vector.
   */
  private List<String> phoneNumbers;

  private String message;

  public TLSendInvites () {
  }

  public TLSendInvites (List<String> phoneNumbers,String message) {
    this.phoneNumbers=phoneNumbers;
    this.message=message;
  }

  @Override
  public final int bareSize() {
    return -1336824005;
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
    return "TLSendInvites"+"{"+hashCode()+"}"+"[#b051af3b](phoneNumbers: "+Formatters.formatVector(phoneNumbers)+", message: "+Formatters.formatString(message)+")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLSendInvites.BareCodec instance=new TLSendInvites.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLSendInvites)value));
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
      serialize(writer,((TLSendInvites)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLSendInvites deserialize(Reader reader) {
      // The vector is read before the message because Java evaluates arguments left to right,
      // matching the write order in serialize.
      return new TLSendInvites(GenericCodec.stringVector.decode(reader),StringCodec.instance.readString(reader));
    }

    public void serialize(Writer writer,TLSendInvites obj) throws EncodingException {
      int personalSize=computeSize(obj);
      // The reserved size covers the whole vector plus the message string, both counted in
      // computeSize.
      ensureCapacity(writer,personalSize);
      GenericCodec.stringVector.encode(writer,obj.phoneNumbers);
      StringCodec.instance.writeString(writer,obj.message);
    }

    public int computeSize(TLSendInvites obj) {
      int personalSize=0;
      // The vector codec sizes the whole list, so the element count and every phone number are
      // included in this one term.
      personalSize+=GenericCodec.stringVector.size(obj.phoneNumbers);
      personalSize+=StringCodec.instance.stringSize(obj.message);
      return personalSize;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendInvites> {
    public static final TLSendInvites.BoxedCodec instance=new TLSendInvites.BoxedCodec();

    public BoxedCodec() {
      super(-1336824005,BareCodec.instance);
    }
  }
}
