/*
 * Builds one dispatching codec for all of these model types. It merges the integer-keyed codec
 * maps of each type's boxed or discriminated codec into a single HashMap, which DiscriminatedCodec
 * receives when it is constructed.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLModel;

import java.util.HashMap;

public interface MTModel extends MTObject, TPLModel {
	/**
	 * As an interface field this is implicitly public static final. It and BoxedCodec.INSTANCE are
	 * two separate objects, each built from its own call to buildMap.
	 */
	BoxedCodec BOXED_CODEC = new BoxedCodec();

	final class BoxedCodec extends DiscriminatedCodec<MTModel> {

		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(buildMap());
		}

		private static HashMap<Integer, Codec<? extends MTModel>> buildMap() {
			// putAll replaces any existing entry for a repeated key, so if two sources shared a
			// key, the one merged later would win.
			HashMap<Integer, Codec<? extends MTModel>> map = new HashMap<>();
			// Each line reads a static codec field, which initialises that model class before its
			// entries are copied.
			map.putAll(MTPQInnerData.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTBadMsg.BoxedCodec.instance.getCodecs());
			map.putAll(MTDhGen.BoxedCodec.instance.getCodecs());
			map.putAll(MTResPQ.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTFutureSalts.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTGzipPacked.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTClientDHInnerData.BoxedCodec.instance.toMap());
			map.putAll(MTMsgContainer.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTMsg.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTFutureSalt.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTDestroySession.BoxedCodec.instance.getCodecs());
			map.putAll(MTMsgsAck.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTPong.BoxedCodec.INSTANCE.toMap());
			map.putAll(MTServerDHInnerData.BoxedCodec.instance.toMap());
			map.putAll(MTServerDHParams.BoxedCodec.instance.getCodecs());
			map.putAll(MTRpcAnswer.BoxedCodec.INSTANCE.getCodecs());
			map.putAll(MTRpcDropAnswer.BoxedCodec.INSTANCE.getCodecs());
			map.putAll(MTNewSession.BoxedCodec.INSTANCE.getCodecs());
			return map;
		}
	}
}
