package com.cyroro.im.db;

/**
 * Marker for the codecs that turn TPEncodable values into bytes and back. Each codec declares its
 * own typed decode and encode methods.
 */
public interface TPCodec {
}
