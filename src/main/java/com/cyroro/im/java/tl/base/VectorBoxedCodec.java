package com.cyroro.im.java.tl.base;

import java.util.List;

/**
 * Wraps a bare vector codec for the item codec in BoxedCodec, together with the constructor id
 * passed to the superclass.
 */
public class VectorBoxedCodec<T> extends BoxedCodec<List<T>> {
    public VectorBoxedCodec(Codec<T> codec) {
        super(481674261, new VectorBareCodec<>(codec));
    }
}
