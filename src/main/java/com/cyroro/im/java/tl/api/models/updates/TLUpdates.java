/*
 * Declares a common type for update batches and a codec that decodes any id known to two other
 * batch codecs. The registry merges the id-to-codec maps of TLUserUpdates and TLAccountUpdates.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TLUpdates extends TLModel {
  /**
   * This is separate from BoxedCodec.instance, so the merged registry is built once for each of
   * the two instances.
   */
  BoxedCodec BOXED_CODEC = new BoxedCodec();

  public static final class BoxedCodec extends DiscriminatedCodec<TLUpdates> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(createRegistry());
    }

    private static HashMap<Integer, Codec<? extends TLUpdates>> createRegistry() {
      HashMap<Integer, Codec<? extends TLUpdates>> registry = new HashMap<>();
      registry.putAll(TLUserUpdates.BoxedCodec.instance.getCodecs());
      // Copied second with putAll, so for any id that both maps contain, the TLAccountUpdates
      // codec replaces the TLUserUpdates one.
      registry.putAll(TLAccountUpdates.BoxedCodec.instance.getCodecs());

      return registry;
    }
  }
}
