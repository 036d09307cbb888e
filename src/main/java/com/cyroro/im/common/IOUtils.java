package com.cyroro.im.common;

import android.util.Log;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class IOUtils {

    private static final String TAG = IOUtils.class.getSimpleName();

    /**
     * Null is ignored. A close failure is logged, not thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Flushes first so buffered bytes reach the stream. close runs even if flush throws, and
     * either failure is only logged.
     */
    public static void flushAndClose(OutputStream out) {
        if (null != out) {
            try {
                try {
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }
    /**
     * Bulletproof version of {@link java.io.DataInputStream#readFully(byte[])}.
     */
    public static boolean readFully(InputStream in, byte[] buffer) {
        // Returns true only when the buffer was filled completely. A null stream returns false.
        // The stream is always closed, including when it ends before the buffer is full.
        if (in != null) {
            try {
                readBytesFully(in, buffer);
                return true;
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                closeQuietly(in);
            }
        }

        return false;
    }

    private static void readBytesFully(InputStream in, byte[] b) throws IOException {
        if (in != null) {
            new DataInputStream(in).readFully(b);
        }
    }

    /**
     * Closes the stream in every case, so it cannot be read afterwards. Returns 0 for a null
     * stream or a failed call. available() is only an estimate of the bytes readable without
     * blocking.
     */
    public static int getAvailableBytes(InputStream inputStream) {
        if (inputStream != null) {
            int result = 0;
            try {
                result = inputStream.available();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                closeQuietly(inputStream);
            }
            return result;
        } else {
            closeQuietly(inputStream);
            return 0;
        }
    }

    /**
     * A null stream counts as success. Returns false when skip makes no progress, e.g. at end of
     * stream. A byteCount of zero or less skips nothing and returns true.
     */
    public static boolean skipFully(InputStream stream, long byteCount) {
        if (stream == null) {
            return true;
        }
        long bytesLeft = byteCount;
        while (bytesLeft > 0) {
            try {
                long result = stream.skip(bytesLeft);
                if (result == 0) {
                    return false;
                }
                bytesLeft -= result;
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
                return true;
            }
        }
        return true;
    }

    /**
     * Closes neither stream. For two file streams it uses a channel transfer from position 0 of
     * the input file. Any other pair is copied through a 16 KiB buffer. Returns false after
     * logging a failure.
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean copy(InputStream in, OutputStream out) {
        if (in instanceof FileInputStream && out instanceof FileOutputStream) {
            try {
                FileInputStream inFileStream = (FileInputStream) in;
                FileChannel inChannel = inFileStream.getChannel();
                FileChannel outChannel = ((FileOutputStream) out).getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
                return true;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            byte[] buffer = new byte[0x4000];
            int bytesRead;
            try {
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
                return true;
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Picks the first free name in dir, e.g. "a.txt", then "a(2).txt", then "a(3).txt". Tries a
     * rename first. If that fails it copies the bytes and leaves src in place.
     */
    public static File moveFileToDirectory(File src, File dir) {
        FileInputStream in = null;
        FileOutputStream out = null;
        int retryCount = 0;
        // Retry 0 still strips a trailing "(n)" from the whole name, so "a(2)" moves in as "a"
        // when that name is free.
        File dest = new File(dir, IOUtils.makeUniqueName(src.getName(), retryCount));
        while (dest.exists()) {
            retryCount++;
            dest = new File(dir, IOUtils.makeUniqueName(src.getName(), retryCount));
        }
        if (!src.renameTo(dest)) {
            try {
                in = new FileInputStream(src);
                out = new FileOutputStream(dest);
                FileChannel channIN = in.getChannel();
                try {
                    FileChannel channOUT = out.getChannel();
                    channIN.transferTo(0, channIN.size(), channOUT);
                } finally {
                    IOUtils.flushAndClose(out);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                // On copy failure the result is src itself, which the copy never deletes.
                dest = src;
            } finally {
                IOUtils.closeQuietly(in);
                IOUtils.flushAndClose(out);
            }
        }
        return dest;
    }

    /**
     * Returns {prefix, suffix} with the dot kept in the suffix, e.g. "a.tar.gz" gives {"a.tar",
     * ".gz"}. With no dot it gives {name, ""}, and a leading dot gives an empty prefix.
     */
    public static String[] splitExtension(String fileName) {
        String suffix;
        String prefix;
        int extensionIndex = fileName.lastIndexOf('.');
        if (extensionIndex != -1) {
            prefix = fileName.substring(0, extensionIndex);
            suffix = fileName.substring(extensionIndex);
        } else {
            prefix = fileName;
            suffix = "";
        }
        return new String[]{prefix, suffix};
    }

    /**
     * Retry n adds index n + 1, so retry 1 gives "(2)". An existing "(k)" before the extension is
     * replaced, not nested: "a(2).txt" at retry 2 gives "a(3).txt".
     */
    public static String makeUniqueName(String fileName, int retryCount) {
        if (retryCount == 0) {
            return stripIndexSuffix(fileName);
        }
        String[] filePartNames = splitExtension(fileName);
        String filePreffix = stripIndexSuffix(filePartNames[0]);
        String fileSuffix = filePartNames[1];
        return filePreffix + "(" + (retryCount + 1) + ")" + fileSuffix;
    }

    /**
     * When the name ends with ")", cuts it at the last '(', so "a(2)" becomes "a". A '(' at index
     * 0 is not cut, so the result never becomes empty.
     */
    private static String stripIndexSuffix(String fileName) {
        if (fileName.endsWith(")")) {
            int open = fileName.length() - 1;
            while (open >= 0 && fileName.charAt(open) != '(') {
                open--;
            }
            if (open > 0) {
                fileName = fileName.substring(0, open);
            }
        }
        return fileName;
    }

}
