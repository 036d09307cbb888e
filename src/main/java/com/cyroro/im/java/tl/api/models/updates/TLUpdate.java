/*
 * Declares a common update type and a codec that can decode any id known to either of two other
 * update codecs. The registry copies the id-to-codec maps of TLPersistUpdate and
 * TLOrganizationUpdate into a single map.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TLUpdate extends TLModel {
  /**
   * This is a separate instance from BoxedCodec.instance, so loading this interface builds the
   * registry twice.
   */
  BoxedCodec BOXED_CODEC = new BoxedCodec();

  public static final class BoxedCodec extends DiscriminatedCodec<TLUpdate> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(createRegistry());
    }

    private static HashMap<Integer, Codec<? extends TLUpdate>> createRegistry() {
      HashMap<Integer, Codec<? extends TLUpdate>> registry = new HashMap<>();
      registry.putAll(TLPersistUpdate.BoxedCodec.instance.getCodecs());
      // HashMap.putAll overwrites existing keys, so if both sources registered the same id, the
      // TLOrganizationUpdate codec is kept.
      registry.putAll(TLOrganizationUpdate.BoxedCodec.instance.getCodecs());

      return registry;
    }
  }
}
