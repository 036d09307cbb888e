/*
 * Abstract base of the two alias kinds, with a codec that reads or writes either kind and picks
 * the class from the numeric id in front of it.
 */
package com.cyroro.im.java.tl.api.models.alias;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLAliasType extends TLTypeCommon implements TLModel {

	public static final class BoxedCodec extends DiscriminatedCodec<TLAliasType> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(createCodecMap());
		}
		/**
		 * Each key equals the id that subclass's own BoxedCodec is built with, so both codecs map
		 * an id to the same class.
		 */
		private static HashMap<Integer, Codec<? extends TLAliasType>> createCodecMap() {
			HashMap<Integer, Codec<? extends TLAliasType>> m = new HashMap<>();
			m.put(134656659, TLAliasTypeUser.BareCodec.INSTANCE);
			m.put(-1330473841, TLAliasTypeChannel.BareCodec.INSTANCE);
			return m;
		}
	}
}
