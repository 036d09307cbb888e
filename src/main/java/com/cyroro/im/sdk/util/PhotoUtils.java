/*
 * Turns an image Uri into a readable local file, reads an image's pixel size, and re-encodes a
 * photo as JPEG after applying its stored rotation and an optional scale. getPhotoFile tries the
 * file path, then a MediaStore DATA lookup, then a copy of the stream into a temp file, and
 * rejects results that are missing, empty or undecodable. rotateAndScalePhoto takes that file, or
 * the Uri stream when there is none, gets the angle from determineRotation, transforms the bitmap
 * and writes a temporary JPEG. It returns the original Uri whenever a step cannot finish.
 * rotateAndScalePhotoAsync runs the same work lazily inside an Observable.
 */
package com.cyroro.im.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.cyroro.im.common.IOUtils;
import com.cyroro.im.log.TPLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;

public class PhotoUtils {
    /**
     * These suffixes decide whether an existing temp file may be overwritten in place, and
     * jpgSuffix also names newly created temp files.
     */
    public static String jpgSuffix = ".jpg";
    public static String jpegSuffix = ".jpeg";

    private static byte[] cachedBuffer = null;

    /**
     * Returns a local image file for the given uri. When no file path can be resolved, the content is
     * copied to a temporary file. Returns null if no valid image file could be obtained.
     */
    public static File getPhotoFile(Context context, Uri uri) {
        // dstFile is the candidate result; tempFile holds a copied file until it passes to
        // dstFile, so the outer finally deletes only copies that were never handed over.
        File dstFile = null;
        File tempFile = null;
        Cursor cursor = null;
        // A null or non-image Uri skips all work and returns null.
        if(uri != null && UriUtil.isImage(context, uri, null)) {
            try {
                if("file".equals(uri.getScheme())) {
                    // A file-scheme path is taken as is but still goes through the existence, size
                    // and decode checks below.
                    dstFile = new File(uri.getPath());
                } else {
                    try {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                            DocumentsContract.isDocumentUri(context, uri)) {

                            // urls like that com.android.providers.media.documents/document/image%3A3121 (Android KK+)
                            String id = DocumentsContract.getDocumentId(uri);
                            if (id != null) {
                                // A document id such as "image:3121" splits into the type "image"
                                // and the MediaStore id "3121"; a type of exactly "images" logs an
                                // error and returns null, skipping the copy fallback.
                                String[] split = id.split(":");
                                if (split.length > 0 && "images".equals(split[0])) {
                                    TPLog.error("PhotoUtils", "[getPhotoFile] Cannot open image file: id=%s", (Object) split[0]);
                                    return null;
                                }

                                // An id without a colon yields no cursor, so the code falls
                                // through to copying the stream.
                                if (split.length > 1) {
                                    String imageId = split[1];
                                    // Find the image path from gallery/photos by it's MediaStore id.
                                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.Images.Media._ID + "=?", new String[] { imageId }, null);
                                    // The internal store is queried only when the external query
                                    // returns a null cursor, not when it returns no rows.
                                    if (cursor == null) {
                                        // Query the internal storage with the same id
                                        cursor = context.getContentResolver().query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, filePathColumn, MediaStore.Images.Media._ID + "=?", new String[] { imageId }, null);
                                    }
                                }
                            }
                        } else {
                            // Other content Uris are asked directly for the DATA column.
                            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                        }

                        if (cursor != null) {
                            // Only the first row is read; a provider lacking the DATA column gives
                            // index -1 and leaves dstFile null.
                            if(cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                if(columnIndex != -1) {
                                    String imgFile = cursor.getString(columnIndex);
                                    if(imgFile != null) {
                                        dstFile = new File(imgFile);
                                    }
                                }
                            }
                        }
                    } catch(Exception ex) {
                        // Lookup failures are only logged, so the copy fallback below still runs.
                        TPLog.logException("PhotoUtils", ex, "[getPhotoFile] failed");
                    }
                }

                // When no path was found, the Uri's bytes are copied to a temp file built from a
                // random file name.
                if(dstFile == null) {
                    OutputStream ostream = null;

                    try {
                        String filename = UriUtil.randomFileName(context, uri);
                        String[] splitted = IOUtils.splitExtension(filename);

                        // The name part is padded to at least two characters and then gets an
                        // underscore, so "a" becomes "a0_" and an empty name becomes "00_".
                        while (splitted[0].length() < 2) {
                            splitted[0] += "0";
                        }
                        splitted[0] += "_";

                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if(stream != null) {
                            try {
                                tempFile = TempFileUtil.createTempFile(context, splitted[0], splitted[1]);
                                if(tempFile != null) {
                                    ostream = new FileOutputStream(tempFile);

                                    // The copy becomes the result only if IOUtils.copy reports
                                    // success; clearing tempFile then keeps the finally block from
                                    // deleting it.
                                    if (IOUtils.copy(stream, ostream)) {
                                        dstFile = tempFile;
                                        tempFile = null;
                                    }
                                }
                            } finally {
                                // Both streams are closed even when temp file creation or the copy
                                // throws; ostream is still null if no temp file was made.
                                IOUtils.closeQuietly(stream);
                                IOUtils.flushAndClose(ostream);
                            }
                        }
                    } catch(Exception ex) {
                        TPLog.logException("PhotoUtils", ex, "[getPhotoFile] failed");
                    }
                }

                // Each check below sets dstFile to null on failure, so later checks skip and the
                // method returns null.
                if (dstFile != null) {
                    try {
                        if (!dstFile.isFile()) {
                            TPLog.warn("Returned image file does not exist: %s", dstFile);
                            dstFile = null;
                        }
                    } catch (Exception ex) {
                        TPLog.logException("PhotoUtils", ex, "[getPhotoFile] failed");
                        dstFile = null;
                    }
                }

                if (dstFile != null) {
                    try {
                        if (dstFile.length() == 0) {
                            TPLog.warn("Returned image is empty file: %s", dstFile);
                            dstFile = null;
                        }
                    } catch (Exception ex) {
                        TPLog.logException("PhotoUtils", ex, "[getPhotoFile] failed");
                        dstFile = null;
                    }
                }

                if (dstFile != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode reads the header without allocating pixels;
                        // unreadable data leaves outWidth or outHeight at zero or below.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(dstFile.getAbsolutePath(), options);
                        if (options.outWidth <= 0 || options.outHeight <= 0) {
                            TPLog.error("PhotoUtils", "Returned image file is corrupt, or not an image file: %s", dstFile);
                            dstFile = null;
                        }
                    } catch (Exception ex) {
                        TPLog.logException("PhotoUtils", ex, "[getPhotoFile] failed");
                        dstFile = null;
                    }

                }
            } catch (Exception ex) {
                TPLog.logException("PhotoUtils", ex, "[getPhotoFile] failed");
                dstFile = null;
            } finally {
                // Close the cursor
                if (cursor != null) {
                    cursor.close();
                }

                // Delete the temporary file, if any
                if (tempFile != null) {
                    // The delete result is ignored; a leftover copy just stays in the temp
                    // directory.
                    tempFile.delete();
                }
            }
        }
        return dstFile;
    }

    /**
     * Reads width and height from the image header through the Uri stream without decoding pixels;
     * it returns null if the stream cannot be opened, the header gives no size, or an exception is
     * thrown, and it always closes the stream.
     */
    public static Point getPhotoSize(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = UriUtil.openUri(context, uri);
            if(is != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                if(options.outWidth > 0 && options.outHeight > 0) {
                    return new Point(options.outWidth, options.outHeight);
                }
            }
        } catch(Exception ex) {
            TPLog.logException("PhotoUtils", ex, "[getPhotoSize] Could not get image size from stream");
        } finally {
            IOUtils.closeQuietly(is);
        }

        return null;
    }

    public static Observable<Uri> rotateAndScalePhotoAsync(final Context context, final Uri uri, final PointF scale) {
        // defer postpones the work until subscription, so it runs on the subscribing thread, and
        // each new subscription decodes and writes again.
        return Observable.defer(() -> {
            return rotateAndScalePhotoOrError(context, uri, scale);
        });
    }

    /**
     * Catching Throwable, including errors such as OutOfMemoryError during decoding, turns
     * failures into an error emission instead of a throw from inside defer.
     */
    static Observable rotateAndScalePhotoOrError(Context context, Uri uri, PointF scale) {
        Observable result;
        try {
            Uri scaledUri = rotateAndScalePhoto(context, uri, scale);
            result = Observable.just(scaledUri);
        } catch (Throwable t) {
            result = Observable.error(t);
        }
        return result;
    }

    /**
     * Returns a file Uri to a new or overwritten JPEG, or the input Uri unchanged when there is
     * nothing to do or a step fails.
     */
    public static Uri rotateAndScalePhoto(Context context, Uri uri, PointF scale) {
        Uri dstUri = uri;
        boolean tempFile = false;

        File file = getPhotoFile(context, uri);
        // Without a file there is no EXIF data, so the work only goes ahead when a scale is given.
        if(file != null || scale != null) {
            try {
                int rotation = 0;
                if(file != null) {
                    rotation = determineRotation(context, file);
                }
                // With zero rotation and no scale the input Uri is returned untouched and no
                // bitmap is decoded.
                if(rotation != 0 || scale != null) {
                    Bitmap bitmap = null;
                    try {
                        if(file != null) {
                            // The whole image is decoded into memory at full resolution before the
                            // transform.
                            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            InputStream is = UriUtil.openUri(context, uri);
                            if(is != null) {
                                try {
                                    bitmap = BitmapFactory.decodeStream(is);
                                } finally {
                                    IOUtils.closeQuietly(is);
                                }
                            } else {
                                return dstUri;
                            }
                        }
                    } catch(Exception ex) {
                        // file can be a content:// file, try InputStream

                        TPLog.logException("PhotoUtils", ex, "[rotateAndScalePhoto] failed");

                        // After a failed file decode the same image is decoded again from the Uri
                        // stream.
                        InputStream is = UriUtil.openUri(context, uri);
                        if(is != null) {
                            try {
                                bitmap = BitmapFactory.decodeStream(is);
                            } finally {
                                IOUtils.closeQuietly(is);
                            }
                        } else {
                            return dstUri;
                        }
                    }

                    if(bitmap == null) {
                        return dstUri;
                    }

                    Bitmap transformed = null;
                    try {
                        Matrix matrix = new Matrix();

                        // Scaling is applied before rotation; a 400x300 image with scale 0.5,0.5
                        // and rotation 90 becomes 200x150 and then 150x200.
                        if (scale != null) {
                            matrix.postScale(scale.x, scale.y);
                        }

                        if (rotation != 0) {
                            matrix.postRotate(rotation);
                        }

                        // The final true enables filtering, which smooths the result when it is
                        // scaled or rotated.
                        transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (Exception ex) {
                        TPLog.logException("PhotoUtils", ex, "[rotateAndScalePhoto] failed");
                    } finally {
                        // The source bitmap is recycled unless it is the result itself, which
                        // frees its pixels before the JPEG encode.
                        if (transformed != bitmap) {
                            bitmap.recycle();
                        }
                    }

                    if (transformed == null) {
                        return dstUri;
                    }

                    OutputStream os = null;
                    try {
                        try {
                            // If the source is a temporary jpeg file, overwrite it, otherwise write to a new temporary file
                            if (!(TempFileUtil.isInTempDir(context, file)
                                    && (file.getName().endsWith(jpgSuffix) || file.getName().endsWith(jpegSuffix)))) {
                                file = TempFileUtil.createTempFile(context, "photo_", jpgSuffix);
                                if (file == null) {
                                    return dstUri;
                                }
                                // Setting the flag makes the outer finally ask UriUtil to delete
                                // the temp file behind the input Uri, because the new file
                                // replaces it.
                                tempFile = true;
                            }
                        } catch (Exception ex) {
                            TPLog.logException("PhotoUtils", ex, "[rotateAndScalePhoto] failed");
                            return dstUri;
                        }

                        os = new BufferedOutputStream(new FileOutputStream(file));

                        // JPEG quality is 85; the boolean returned by compress is ignored.
                        transformed.compress(Bitmap.CompressFormat.JPEG, 85, os);

                        // dstUri changes only after compress returns without throwing, so a failed
                        // write still returns the input Uri.
                        dstUri = Uri.fromFile(file);
                    } catch (Exception ex) {
                        TPLog.logException("PhotoUtils", ex, "[rotateAndScalePhoto] failed");
                        // A failed write deletes the target file so no partial JPEG remains.
                        if (file != null) {
                            file.delete();
                        }
                    } finally {
                        IOUtils.flushAndClose(os);
                        // The transformed bitmap is always recycled here; callers get only the
                        // file, never the bitmap.
                        transformed.recycle();
                    }
                }
            } finally {
                // This runs on every exit after the flag was set, including the early returns
                // above.
                if(tempFile) {
                    UriUtil.deleteTempFile(context, uri);
                }
            }
        }
        return dstUri;
    }

    /**
     * Returns 0, 90, 180 or 270 from the EXIF orientation tag, falls back to the MediaStore
     * ORIENTATION column, and returns 0 when neither gives a value.
     */
    public static int determineRotation(Context context, File file) {
        // -1 marks "unknown" and triggers the MediaStore fallback.
        int ret = -1;
        try {
            ExifInterface ei = new ExifInterface(file.getAbsolutePath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            // A missing tag leaves -1; any present value other than the three rotations, such as a
            // mirrored orientation, maps to 0 and skips the fallback.
            if(orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        ret = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        ret = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        ret = 270;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        ret = 0;
                        break;
                }
            }
        } catch(FileNotFoundException ex) {
            // Only IO failures are caught here; other exceptions from ExifInterface reach the
            // caller.
            TPLog.logException("PhotoUtils", ex, "[determineRotation] failed: %s", ex);
        } catch (IOException ex) {
            TPLog.logException("PhotoUtils", ex, "[determineRotation] failed: %s", ex);
        }

        if(ret == -1) {
            Cursor cursor = null;
            try {
                // The fallback reads every external image, newest first, and compares each DATA
                // path with the file's absolute path, so its cost grows with the size of the
                // library.
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATA},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                if(cursor != null && cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        if (file.getAbsolutePath().equals(path)) {
                            // The stored orientation is used unchanged as degrees; if no row
                            // matches, ret stays -1.
                            ret = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
                            break;
                        }
                    }
                }
            } catch(Exception ex) {
                TPLog.logException("PhotoUtils", ex, "[determineRotation] failed: %s", ex);
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }
        // An unknown angle becomes 0, so callers never receive -1.
        return ret != -1 ? ret : 0;
    }

}
