/*
 * Groups new-session types under one abstract type. Its discriminated codec maps a single integer
 * key to MTNewSessionCreated's bare codec.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTNewSession extends TLTypeCommon implements MTModel {
	public static final class BoxedCodec extends DiscriminatedCodec<MTNewSession> {

		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(buildMap());
		}

		private static HashMap<Integer, Codec<? extends MTNewSession>> buildMap() {
			HashMap<Integer, Codec<? extends MTNewSession>> map = new HashMap<>();
			// This is the only entry, so any other key finds no codec in this map.
			map.put(255072536, MTNewSessionCreated.BareCodec.instance);
			return map;
		}
	}
}
