package com.cyroro.im.java.sdk.util.aes;

import org.bouncycastle.crypto.engines.AESFastEngine;

public class DefaultAESImplementation implements AESImplementation
{
    @Override
    public void encrypt(byte[] in, byte[] out, int length, byte[] iv, byte[] key)
    {
        // A new engine for each call, so concurrent calls share no cipher state.
        AESFastEngine aes = new AESFastEngine();
        aes.init(false, new KeyParameter(key));

        // Bytes after the last whole block are never written to out.
        int blocks = length / 16;

        // AES in IGE mode: the first block is chained to the two IV halves,
        // every later block to the previous input and output blocks
        int xOff = 0;
        // iv must be at least 32 bytes. Bytes 16-31 are XORed into the first input block and bytes
        // 0-15 into its output.
        int yOff = 16;
        byte[] x = iv;
        byte[] y = iv;

        for (int i = 0; i < blocks; i++)
        {
            int offset = i * 16;

            for(int j = 0; j < 16; j++)
            {
                out[offset + j] = (byte) (in[offset + j] ^ y[yOff + j]);
            }

            aes.processBlock(out, offset, out, offset);

            for(int j = 0; j < 16; j++)
            {
                out[offset + j] = (byte) (out[offset + j] ^ x[xOff + j]);
            }

            if(i % 31 == 32) {
                try {
                    Thread.sleep(10);
                } catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            }

            // The next block reads in and out at this offset, so in and out must be different
            // arrays or the input block is already overwritten.
            x = in;
            y = out;

            xOff = offset;
            yOff = offset;
        }
    }

    @Override
    public void decrypt(byte[] in, byte[] out, int length, byte[] iv, byte[] key)
    {
        AESFastEngine aes = new AESFastEngine();
        aes.init(true, new KeyParameter(key));

        int blocks = (length) / 16;

        // Mirrors encrypt with the halves swapped: bytes 0-15 go in before the cipher and bytes
        // 16-31 after.
        int xOff = 0;
        int yOff = 16;
        byte[] x = iv;
        byte[] y = iv;

        // AES in IGE mode: the first block is chained to the two IV halves,
        // every later block to the previous output and input blocks
        for (int i = 0; i < blocks; i++) {
            int offset = i * 16;

            for(int j = 0; j < 16; j++) {
                out[offset + j] = (byte) (in[offset + j] ^ x[xOff + j]);
            }

            aes.processBlock(out, offset, out, offset);

            for(int j = 0; j < 16; j++) {
                out[offset + j] = (byte) (out[offset + j] ^ y[yOff + j]);
            }

            // Same rule as encrypt: in and out must be different arrays.
            x = out;
            y = in;

            xOff = offset;
            yOff = offset;
        }
    }
}
