/*
 * Gathers a configuration snapshot into one record: two 32-bit integers named date and expires, a
 * vector of disabled features, a 64-bit file size limit, and eight nested config records.
 * BareCodec reads and writes these fields strictly in declaration order. The list goes through
 * GenericCodec.disabledFeatureVector, and each nested record goes through its own class's
 * BoxedCodec rather than its bare codec. Any change to a nested config's boxed codec therefore
 * changes this record's layout and size. The instance methods write and size pick BoxedCodec or
 * BareCodec by the boxed flag, the same way the nested config classes do.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLDisabledFeature;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLConfig extends TLTypeCommon implements TLModel {
  private Integer date;

  private Integer expires;

  /**
   * Stores the reference passed to the constructor, and getDisabledFeatures returns that same
   * reference. Changes a caller makes to the list are therefore seen by this object and by later
   * encodes.
   */
  private List<TLDisabledFeature> disabledFeatures;

  private Long fileSizeLimit;

  private TLProtocolConfig protocolConfig;

  private TLCallConfig callConfig;

  private TLBotConfig botConfig;

  private TLAuthCodeConfig authCodeConfig;

  private TLOrganizationConfig organizationConfig;

  private TLAliasConfig aliasConfig;

  private TLUserConfig userConfig;

  private TLConversationConfig conversationConfig;

  public TLConfig() {
  }

  /**
   * Parameters follow the stream layout exactly, which read relies on by passing decoded values
   * positionally. Reordering them here without reordering read would put values into the wrong
   * fields, or fail at compile time only where the types differ.
   */
  public TLConfig(Integer date, Integer expires, List<TLDisabledFeature> disabledFeatures, Long fileSizeLimit, TLProtocolConfig protocolConfig, TLCallConfig callConfig, TLBotConfig botConfig, TLAuthCodeConfig authCodeConfig, TLOrganizationConfig organizationConfig, TLAliasConfig aliasConfig, TLUserConfig userConfig, TLConversationConfig conversationConfig) {
    this.date = date;
    this.expires = expires;
    this.disabledFeatures = disabledFeatures;
    this.fileSizeLimit = fileSizeLimit;
    this.protocolConfig = protocolConfig;
    this.callConfig = callConfig;
    this.botConfig = botConfig;
    this.authCodeConfig = authCodeConfig;
    this.organizationConfig = organizationConfig;
    this.aliasConfig = aliasConfig;
    this.userConfig = userConfig;
    this.conversationConfig = conversationConfig;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    // Same literal as the one passed in BoxedCodec's constructor, so the two must be edited
    // together.
    return -1460415513;
  }

  public final Integer getDate() {
    return date;
  }

  public final Integer getExpires() {
    return expires;
  }

  public final List<TLDisabledFeature> getDisabledFeatures() {
    return disabledFeatures;
  }

  public final Long getFileSizeLimit() {
    return fileSizeLimit;
  }

  public final TLProtocolConfig getProtocolConfig() {
    return protocolConfig;
  }

  public final TLCallConfig getCallConfig() {
    return callConfig;
  }

  public final TLBotConfig getBotConfig() {
    return botConfig;
  }

  public final TLAuthCodeConfig getAuthCodeConfig() {
    return authCodeConfig;
  }

  public final TLOrganizationConfig getOrganizationConfig() {
    return organizationConfig;
  }

  public final TLAliasConfig getAliasConfig() {
    return aliasConfig;
  }

  public final TLUserConfig getUserConfig() {
    return userConfig;
  }

  public final TLConversationConfig getConversationConfig() {
    return conversationConfig;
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
    return boxed ? BoxedCodec.boxedCodec.size(this) : BareCodec.bareCodec.computeSize(this);
  }

  @Override
  public String toString() {
    // Every field except disabledFeatures is dereferenced directly, and each nested record's
    // toString then dereferences its own fields. A fully populated tree is therefore needed for
    // this to return.
    return "TLConfig"
           + "{"
           + hashCode()
           + "}"
           + "[#a8f3d3e7](" 
            + "date: " + date.toString() + ", " 
            + "expires: " + expires.toString() + ", " 
            + "disabledFeatures: " + Formatters.formatVector(disabledFeatures) + ", " 
            + "fileSizeLimit: " + fileSizeLimit.toString() + ", " 
            + "protocolConfig: " + protocolConfig.toString() + ", " 
            + "callConfig: " + callConfig.toString() + ", " 
            + "botConfig: " + botConfig.toString() + ", " 
            + "authCodeConfig: " + authCodeConfig.toString() + ", " 
            + "organizationConfig: " + organizationConfig.toString() + ", " 
            + "aliasConfig: " + aliasConfig.toString() + ", " 
            + "userConfig: " + userConfig.toString() + ", " 
            + "conversationConfig: " + conversationConfig.toString() 
           + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConfig> {
    public static final BoxedCodec boxedCodec = new BoxedCodec();

    public BoxedCodec() {
      // Reading BareCodec.bareCodec here triggers BareCodec's initialization first, so the
      // delegate passed up is set.
      super(-1460415513, BareCodec.bareCodec);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec bareCodec = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLConfig) o);
    }

    @Override
    public void encode(Writer writer, Object o) throws EncodingException {
      encode(writer, (TLConfig) o);
    }

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public TLConfig read(Reader reader) {
      // Arguments are evaluated left to right, so the stream is consumed in exactly this sequence.
      // Each nested record is decoded with its boxed codec, matching the boxed writes in encode.
      // The singleton names differ between classes (instance, boxedCodec, INSTANCE), so each must
      // be spelled as its class declares it.
      return new TLConfig(
              Int32Codec.INSTANCE.readInt32(reader),
              Int32Codec.INSTANCE.readInt32(reader),
              GenericCodec.disabledFeatureVector.decode(reader),
              Int64Codec.INSTANCE.readInt64(reader),
              TLProtocolConfig.BoxedCodec.instance.decode(reader),
              TLCallConfig.BoxedCodec.boxedCodec.decode(reader),
              TLBotConfig.BoxedCodec.boxedCodec.decode(reader),
              TLAuthCodeConfig.BoxedCodec.boxedCodec.decode(reader),
              TLOrganizationConfig.BoxedCodec.instance.decode(reader),
              TLAliasConfig.BoxedCodec.boxedCodec.decode(reader),
              TLUserConfig.BoxedCodec.instance.decode(reader),
              TLConversationConfig.BoxedCodec.INSTANCE.decode(reader));
    }

    public void encode(Writer writer, TLConfig instance) throws EncodingException {
      // The reserved total includes the list and all eight nested boxed records, so every term in
      // computeSize must correspond to one write below.
      ensureCapacity(writer, computeSize(instance));
      Int32Codec.INSTANCE.encode(writer, instance.date);
      Int32Codec.INSTANCE.encode(writer, instance.expires);
      // The list is written with the same GenericCodec vector codec that read and computeSize use,
      // so its element encoding is defined in one place.
      GenericCodec.disabledFeatureVector.encode(writer, instance.disabledFeatures);
      Int64Codec.INSTANCE.encode(writer, instance.fileSizeLimit);
      // From here on each nested record is written boxed. Switching one to bare here would require
      // the same switch in read and computeSize, or the stream and the reserved size would no
      // longer match.
      TLProtocolConfig.BoxedCodec.instance.encode(writer, instance.protocolConfig);
      TLCallConfig.BoxedCodec.boxedCodec.encode(writer, instance.callConfig);
      TLBotConfig.BoxedCodec.boxedCodec.encode(writer, instance.botConfig);
      TLAuthCodeConfig.BoxedCodec.boxedCodec.encode(writer, instance.authCodeConfig);
      TLOrganizationConfig.BoxedCodec.instance.encode(writer, instance.organizationConfig);
      TLAliasConfig.BoxedCodec.boxedCodec.encode(writer, instance.aliasConfig);
      TLUserConfig.BoxedCodec.instance.encode(writer, instance.userConfig);
      TLConversationConfig.BoxedCodec.INSTANCE.encode(writer, instance.conversationConfig);
    }

    public int computeSize(TLConfig instance) {
      // Twelve terms, one per field in declaration order. The nested terms use the boxed codecs'
      // size, so they include whatever the boxed form adds over the bare record.
      return Int32Codec.INSTANCE.size(instance.date) + Int32Codec.INSTANCE.size(instance.expires) + GenericCodec.disabledFeatureVector.size(instance.disabledFeatures) + Int64Codec.INSTANCE.size(instance.fileSizeLimit) + TLProtocolConfig.BoxedCodec.instance.size(instance.protocolConfig) + TLCallConfig.BoxedCodec.boxedCodec.size(instance.callConfig) + TLBotConfig.BoxedCodec.boxedCodec.size(instance.botConfig) + TLAuthCodeConfig.BoxedCodec.boxedCodec.size(instance.authCodeConfig) + TLOrganizationConfig.BoxedCodec.instance.size(instance.organizationConfig) + TLAliasConfig.BoxedCodec.boxedCodec.size(instance.aliasConfig) + TLUserConfig.BoxedCodec.instance.size(instance.userConfig) + TLConversationConfig.BoxedCodec.INSTANCE.size(instance.conversationConfig);
    }
  }
}
