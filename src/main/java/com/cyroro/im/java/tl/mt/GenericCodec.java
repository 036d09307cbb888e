/*
 * Holds shared, ready-built vector codecs. Each wraps one element codec (future salts, 64-bit
 * longs or messages) in a VectorBoxedCodec, so callers reuse these static instances instead of
 * building new vector codecs.
 */
package com.cyroro.im.java.tl.mt;

import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.VectorBoxedCodec;
import com.cyroro.im.java.tl.mt.models.MTFutureSalt;
import com.cyroro.im.java.tl.mt.models.MTMsg;

public final class GenericCodec {

    public static final VectorBoxedCodec<MTFutureSalt> futureSaltsCodec = new VectorBoxedCodec<>(
            MTFutureSalt.BoxedCodec.INSTANCE);

    public static final VectorBoxedCodec<Long> longVectorCodec = new VectorBoxedCodec<>(
            Int64Codec.INSTANCE);

    public static final VectorBoxedCodec<MTMsg> msgVectorCodec = new VectorBoxedCodec<>(
            MTMsg.BoxedCodec.INSTANCE);

}
