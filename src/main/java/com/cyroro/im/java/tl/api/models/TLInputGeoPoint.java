/*
 * Serves as the common parent of the input geo point variants and builds a boxed codec that maps
 * ids to their bare codecs: 0x155d97b9 to the Impl variant and 0xbe6cdd07 to the Empty one.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputGeoPoint extends TLTypeCommon implements TLModel {

	public static final class BoxedCodec extends DiscriminatedCodec<TLInputGeoPoint> {

		public static final BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(createCodecMap());
		}

		/**
		 * Keys here must equal the ids each variant passes to its own BoxedCodec, as both current
		 * entries do.
		 */
		private static HashMap<Integer, Codec<? extends TLInputGeoPoint>> createCodecMap() {
			HashMap<Integer, Codec<? extends TLInputGeoPoint>> codecMap = new HashMap<>();
			codecMap.put(0x155d97b9, TLInputGeoPointImpl.BareCodec.instance);
			codecMap.put(0xbe6cdd07, TLInputGeoPointEmpty.BareCodec.instance);

			return codecMap;
		}
	}
}
