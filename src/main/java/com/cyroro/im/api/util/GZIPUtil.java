/*
 * Inflates a gzip byte array fully into memory, returning null when reading fails.
 */
package com.cyroro.im.api.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GZIPUtil {
	public static byte[] decompress(byte[] bytes) {
		byte[] decompressedBytes;
		GZIPInputStream gis = null;
		ByteArrayOutputStream byteArrayOutput = null;
		try {

			gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
			byteArrayOutput = new ByteArrayOutputStream();
			int d = 0;
			// Reads one byte per call until read returns -1 at end of stream.
			while (d != -1) {
				d = gis.read();
				if (d != -1) {
					byteArrayOutput.write(d);
				}
			}

			gis.close();
			decompressedBytes = byteArrayOutput.toByteArray();
			byteArrayOutput.close();
			return decompressedBytes;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (gis != null) {
					gis.close();
				}
				if (byteArrayOutput != null) {
					byteArrayOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

}
