/*
 * XOR helpers applied byte by byte, with a repeating key.
 */
package com.cyroro.im.java.sdk.protocol;

class ProtocolCodingHelpers {
  static final byte[] zeroBlock = new byte[4];

  static {
    for (int i = 0; i < zeroBlock.length; i++) {
      zeroBlock[i] = 0;
    }
  }

  static byte xorByte(byte b, byte k0) {
    return (byte) ((b & 0xFF) ^ k0);
  }

  /**
   * Processes the smaller of bs.length and len bytes, and the key wraps around. For example, with
   * a 4-byte key, index 5 uses ks[1].
   */
  static void xorInPlace(byte[] bs, int len, byte[] ks) {
    for (int i = 0; (i < bs.length) && (i < len); i++) {
      bs[i] = xorByte(bs[i], ks[i % ks.length]);
    }
  }

}
