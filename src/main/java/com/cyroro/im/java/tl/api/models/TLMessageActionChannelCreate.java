/*
 * Represents the channel-create message action, with a string title and an int version, and
 * encodes and decodes it. write and size choose the boxed codec, which is built from the
 * constructor ID and the bare codec, or the bare codec alone. The bare body is a StringCodec title
 * followed by an Int32Codec version. decodeBare reads them in the same order and computeSize adds
 * up the same two parts.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Indicates that channel was created.
 * Schema: {@code messageActionChannelCreate#a5ed040c title:string version:int = MessageAction}
 */
public final class TLMessageActionChannelCreate extends TLMessageAction {

  /**
   * Serialized through StringCodec, so its encoded length varies with the text.
   */
  private String title;

  private Integer version;

  public TLMessageActionChannelCreate() {
  }

  public TLMessageActionChannelCreate(String title, Integer version) {
    this.title = title;
    this.version = version;
  }

  @Override
  public final int bareSize() {
    // -1511193588 is the schema's #a5ed040c as a signed int: 2783773708 minus 2^32.
    return -1511193588;
  }

  public final String getTitle() {
    return title;
  }

  public final Integer getVersion() {
    return version;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    // A true flag routes to the boxed codec and a false flag to the bare title-and-version body.
    if (b) {
      BoxedCodec.INSTANCE.encode(w, this);
    } else {
      BareCodec.INSTANCE.encode(w, this);
    }
  }

  @Override
  public final int size(boolean b) {
    return b ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    // title goes through Formatters.formatString, but version is dereferenced directly, so version
    // must be non-null.
    return "TLMessageActionChannelCreate"
        + "{" + hashCode() + "}"
        + "[#a5ed040c]"
        + "(title: " + Formatters.formatString(title)
        + ", version: " + version.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionChannelCreate> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // Same constructor ID as bareSize. BareCodec.INSTANCE is set independently of this class.
      super(-1511193588, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionChannelCreate) value);
    }

    @Override
    public void encode(Writer w, Object data) {
      encode(w, (TLMessageActionChannelCreate) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionChannelCreate decodeBare(Reader reader) {
      // Arguments are evaluated from left to right, so the string is read before the int, matching
      // the order in encode.
      return new TLMessageActionChannelCreate(StringCodec.instance.readString(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionChannelCreate data) {
      // Uses the full computeSize, which includes the variable string length, so that both writes
      // fit.
      ensureCapacity(w, computeSize(data));
      StringCodec.instance.writeString(w, data.title);
      Int32Codec.INSTANCE.encode(w, data.version);
    }

    public int computeSize(TLMessageActionChannelCreate data) {
      // Because stringSize depends on title, this size changes with the title, unlike the
      // fixed-field call actions.
      return StringCodec.instance.stringSize(data.title) + Int32Codec.INSTANCE.size(data.version);
    }
  }
}
