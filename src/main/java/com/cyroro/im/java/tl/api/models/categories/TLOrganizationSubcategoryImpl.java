/*
 * Holds one organization subcategory as a 64-bit id, a 32-bit priority and a string name, and
 * converts it to and from a byte stream. write and size choose between two nested codecs by the
 * boxed flag. BareCodec handles the three fields in a fixed order. BoxedCodec is built from the
 * same constant that bareSize returns, together with the shared BareCodec. Because decoding goes
 * through BareCodec.read, the field order in read, encode and computeSize must stay identical.
 */
package com.cyroro.im.java.tl.api.models.categories;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLOrganizationSubcategoryImpl extends TLOrganizationSubcategory {
  private Long subcategoryId;

  private Integer priority;

  private String name;

  public TLOrganizationSubcategoryImpl() {
  }

  public TLOrganizationSubcategoryImpl(Long subcategoryId, Integer priority, String name) {
    this.subcategoryId = subcategoryId;
    this.priority = priority;
    this.name = name;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    // Same literal as the one BoxedCodec passes to its superclass, so the two must be edited
    // together or they will disagree.
    return -1947882683;
  }

  public final Long getSubcategoryId() {
    return subcategoryId;
  }

  public final Integer getPriority() {
    return priority;
  }

  public final String getName() {
    return name;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.boxedCodec.encode(writer, this);
    } else {
      BareCodec.bareCodec.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    // The boxed size comes from BoxedCodec.size applied to this object, while the bare size is the
    // plain sum of field sizes from computeSize.
    return boxed ? BoxedCodec.boxedCodec.size(this) : BareCodec.bareCodec.computeSize(this);
  }

  @Override
  public String toString() {
    // Prints subcategoryId under the label "id". Both subcategoryId and priority are dereferenced
    // directly, so an object from the no-argument constructor, with null fields, throws
    // NullPointerException here.
    return "TLOrganizationSubcategoryImpl"
           + "{"
           + hashCode()
           + "}"
           + "[#8be5ab45](" 
            + "id: " + subcategoryId.toString() + ", " 
            + "priority: " + priority.toString() + ", " 
            + "name: " + Formatters.formatString(name) 
           + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationSubcategoryImpl> {
    public static final BoxedCodec boxedCodec = new BoxedCodec();

    public BoxedCodec() {
      super(-1947882683, BareCodec.bareCodec);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec bareCodec = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLOrganizationSubcategoryImpl) o);
    }

    @Override
    public void encode(Writer writer, Object o) {
      encode(writer, (TLOrganizationSubcategoryImpl) o);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLOrganizationSubcategoryImpl read(Reader reader) {
      // Java evaluates constructor arguments left to right, so the stream is consumed as id, then
      // priority, then name, matching the write order in encode.
      return new TLOrganizationSubcategoryImpl(
              Int64Codec.INSTANCE.readInt64(reader),
              Int32Codec.INSTANCE.readInt32(reader),
              StringCodec.instance.readString(reader));
    }

    public void encode(Writer writer, TLOrganizationSubcategoryImpl instance) {
      // The total from computeSize is handed to ensureCapacity before any field is written, so
      // computeSize must count exactly the fields that encode writes.
      ensureCapacity(writer, computeSize(instance));
      Int64Codec.INSTANCE.encode(writer, instance.subcategoryId);
      Int32Codec.INSTANCE.encode(writer, instance.priority);
      StringCodec.instance.writeString(writer, instance.name);
    }

    public int computeSize(TLOrganizationSubcategoryImpl instance) {
      return Int64Codec.INSTANCE.size(instance.subcategoryId) + Int32Codec.INSTANCE.size(instance.priority) + StringCodec.instance.stringSize(instance.name);
    }
  }
}
