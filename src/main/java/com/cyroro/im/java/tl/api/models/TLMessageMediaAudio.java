/*
 * Wraps a single TLAudio value as a media kind and converts it to and from bytes. The bare form is
 * just the audio in its boxed TLAudio encoding, so decode, write and computeSize each delegate to
 * TLAudio.BoxedCodec. The wrapper's own BoxedCodec adds -1561365791, the same key under which
 * TLMessageMedia registers this bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageMediaAudio extends TLMessageMedia {

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLMessageMediaAudio) o);
    }

    @Override
    public void encode(Writer writer, Object o) throws EncodingException {
      write(writer, (TLMessageMediaAudio) o);
    }

    public Object read(Reader reader) {
      return decode(reader);
    }

    public TLMessageMediaAudio decode(Reader reader) {
      return new TLMessageMediaAudio(
          TLAudio.BoxedCodec.instance.decode(reader)
      );
    }

    public void write(Writer writer, TLMessageMediaAudio target)
        throws EncodingException {
      // Reserves exactly what TLAudio's boxed codec reports, since the nested audio is the only
      // content.
      super.ensureCapacity(writer, computeSize(target));
      TLAudio.BoxedCodec.instance.encode(writer, target.audio);
    }

    public int computeSize(TLMessageMediaAudio target) {
      int __ret = 0;
      __ret += TLAudio.BoxedCodec.instance.size(target.audio);
      return __ret;
    }

  }

  public static final class BoxedCodec
      extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaAudio> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-1561365791, BareCodec.instance);
    }
  }

  /**
   * Null after the no-argument constructor; toString calls toString on it, so it must be set
   * before printing.
   */
  private TLAudio audio;

  public TLMessageMediaAudio() {
  }

  public TLMessageMediaAudio(TLAudio audio) {
    this.audio = audio;
  }

  @Override
  public final int bareSize() {
    // Must equal both the BoxedCodec number and the TLMessageMedia map key; all three must agree
    // for this kind to be matched.
    return -1561365791;
  }

  public final TLAudio getAudio() {
    return audio;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.write(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this)
        : BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    StringBuilder __sb = new StringBuilder();
    __sb.append("TLMessageMediaAudio{");
    __sb.append(hashCode());
    __sb.append("}");
    __sb.append("[#a2ef72e1]");
    __sb.append("(");
    __sb.append("audio: ").append(audio.toString());
    __sb.append(")");
    return __sb.toString();
  }
}
