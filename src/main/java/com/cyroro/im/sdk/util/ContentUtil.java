/*
 * Starts document pickers and the camera from an Activity, then turns the returned Intent into
 * Uris and keeps read access to them. Each picked Uri is tested as a document Uri whose id begins
 * with images_bucket. If it is one, getBucketUris queries MediaStore for every image in that
 * bucket and getBucketUri turns each stored path into a file Uri, so one picked entry can expand
 * into many images. getUris and takePersistablePermissions both read the Intent's data Uri and its
 * ClipData, so they should be given the result Intent that came back for the request code passed
 * to pickFile or capturePhoto.
 */
package com.cyroro.im.sdk.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.cyroro.im.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentUtil {

    private static final String TAG = ContentUtil.class.getSimpleName();

    /**
     * Both the external and the internal image tables are searched, so bucket rows from either one
     * end up in the result.
     */
    private static final Uri[] IMAGE_CONTENT_URIS = new Uri[]{
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
    };

    /**
     * A single data Uri takes precedence over ClipData. When that Uri names a bucket with at least
     * one image, the bucket's images replace it; otherwise the Uri itself is returned. With
     * neither data nor ClipData the result is an empty array, never null. The Intent itself must
     * not be null.
     */
    public static Uri[] getUris(Context context, Intent data) {
        Uri[] uris;
        if (data.getData() != null) {
            Uri[] bucketUris = getBucketUris(context, data.getData());
            if (bucketUris != null && bucketUris.length != 0) {
                uris = bucketUris;
            } else {
                uris = new Uri[]{data.getData()};
            }
        } else {
            ClipData clipData = data.getClipData();
            if (clipData == null) {
                uris = new Uri[0];
            } else {
                // For multiple selections, each non-null item is expanded when getBucketUris
                // returns an array and kept as it is when that call returns null. Null items are
                // dropped.
                List<Uri> result = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        Uri[] bucketUris = getBucketUris(context, uri);
                        if (bucketUris != null) {
                            result.addAll(Arrays.asList(bucketUris));
                        } else {
                            result.add(uri);
                        }
                    }
                }
                uris = result.toArray(new Uri[result.size()]);
            }
        }
        return uris;
    }

    /**
     * Passes false for useContentScheme, so the picker always allows multiple selection. Returns
     * false after showing noAppErrorRes as a toast when no app handles the Intent.
     */
    public static boolean pickFile(Activity activity,
                                   int requestCode,
                                   String mimeType,
                                   int noAppErrorRes) {
        return startFilePicker(activity, requestCode, mimeType, noAppErrorRes, false);
    }

    private static boolean startFilePicker(Activity activity,
                                           int requestCode,
                                           String mimeType,
                                           int notAppError,
                                           boolean useContentScheme) {
        Intent intent;

        // Below KitKat the older GET_CONTENT action is used, since OPEN_DOCUMENT and
        // EXTRA_MIME_TYPES arrive with that API level. Only the newer branch asks for a
        // persistable grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!useContentScheme) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{mimeType});
            if (!useContentScheme) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }

        // resolveActivity guards startActivityForResult, which would throw
        // ActivityNotFoundException when nothing handles the Intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } else {
            Toast.makeText(activity, notAppError, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Keeps read access to the picked Uris beyond the current session. Each
     * takePersistableUriPermission call has its own try block, so a Uri that refuses a persistable
     * grant is only logged and the remaining Uris are still tried. Does nothing below KitKat or
     * for a null Intent.
     */
    public static void takePersistablePermissions(Context context, Intent data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        if (uri != null) {
            try {
                // Only the read bit of the Intent's flags is passed on; if the Intent carried no
                // read grant, flags is 0.
                int flags = data.getFlags()
                        & Intent.FLAG_GRANT_READ_URI_PERMISSION;

                try {
                    context.getContentResolver().takePersistableUriPermission(data.getData(), flags);
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }

                Uri[] buckets = getBucketUris(context, uri);
                if (buckets != null) {
                    for (Uri each : buckets) {
                        try {
                            Uri bucketUri = getBucketUri(context, each.toString());
                            if (bucketUri != null) {
                                context.getContentResolver().takePersistableUriPermission(bucketUri, flags);
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, ex.getMessage(), ex);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        }

        // ClipData is checked in addition to the data Uri, not instead of it. This differs from
        // getUris, which reads ClipData only when there is no data Uri.
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            int flags = data.getFlags()
                    & Intent.FLAG_GRANT_READ_URI_PERMISSION;

            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri itemUri = clipData.getItemAt(i).getUri();
                if (itemUri != null) {
                    try {
                        context.getContentResolver().takePersistableUriPermission(itemUri, flags);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }

                    Uri[] buckets = getBucketUris(context, itemUri);
                    if (buckets != null) {
                        for (Uri each : buckets) {
                            try {
                                context.getContentResolver().takePersistableUriPermission(each, flags);
                            } catch (Exception ex) {
                                Log.e(TAG, ex.getMessage(), ex);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null below KitKat, for a scheme other than content, for a non-document Uri, when the
     * document id is null or its first colon-separated part is not images_bucket, and when an
     * exception is thrown. An id with nothing after the colon yields an empty array. Example: the
     * id images_bucket:42 splits into images_bucket and 42, and each image table is then queried
     * with BUCKET_ID = 42.
     */
    private static Uri[] getBucketUris(Context context, Uri possibleBucket) {
        Cursor cursor = null;
        Uri[] result = null;
        Log.i(TAG, "openBucket: possibleBucket=" + possibleBucket);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return result;
        }
        Log.i(TAG, "openBucket: scheme=" + possibleBucket.getScheme());
        if (ContentResolver.SCHEME_CONTENT.equals(
                possibleBucket.getScheme())) {
            if (DocumentsContract.isDocumentUri(context, possibleBucket)) {
                try {
                    String entryId = DocumentsContract.getDocumentId(possibleBucket);
                    Log.i(TAG, "Opening: " + entryId);
                    if (entryId == null) {
                        return result;
                    }

                    String[] split = entryId.split(":");
                    if (split.length > 0 && !"images_bucket".equals(split[0])) {
                        return result;
                    }
                    List<Uri> filesSharingTheSameBucket = new ArrayList<>();
                    if (split.length > 1 && split[1] != null) {
                        for (Uri imageUri : IMAGE_CONTENT_URIS) {

                            final String[] projection = {
                                    MediaStore.Images.ImageColumns._ID,
                                    MediaStore.Images.ImageColumns.DATA
                            };

                            final String selection = MediaStore.Images.ImageColumns.BUCKET_ID + "=?";
                            final String[] selectionArgs = new String[]{split[1]};

                            // The bucket id is bound through selectionArgs rather than joined into
                            // the selection string.
                            cursor = context.getContentResolver().query(
                                    imageUri,
                                    projection,
                                    selection,
                                    selectionArgs,
                                    null);
                            if (cursor != null && cursor.moveToFirst()) {
                                do {
                                    // Only the DATA column is used: its file path becomes a Uri
                                    // through getBucketUri, and rows with a null or empty path are
                                    // skipped.
                                    int bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                    if (bucketIndex != -1) {
                                        String bucket = cursor.getString(bucketIndex);
                                        if (bucket != null && !bucket.isEmpty()) {
                                            Uri bucketUri = getBucketUri(context, bucket);
                                            if (bucketUri != null) {
                                                filesSharingTheSameBucket.add(bucketUri);
                                            }
                                        }
                                    }
                                } while (cursor.moveToNext());
                            }

                            // The cursor is closed and cleared after each table, so the finally
                            // block only has to close a cursor left open by an exception.
                            if (cursor != null) {
                                cursor.close();
                                cursor = null;
                            }
                        }
                    }

                    result = filesSharingTheSameBucket.toArray(
                            new Uri[filesSharingTheSameBucket.size()]);
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                Log.i(TAG, "openBucket: not a document uri");
            }
        }
        return result;
    }

    private static Uri getBucketUri(Context context, String bucket) {
        Uri bucketUri = null;
        if (bucket != null) {
            try {
                bucketUri = Uri.parse(bucket);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }

            if (ContentResolver.SCHEME_FILE.equals(bucketUri.getScheme())) {
                bucketUri = Uri.fromFile(new File(bucket));
            } else if (bucketUri.getScheme() == null || (bucketUri.getScheme().isEmpty())) {
                bucketUri = Uri.fromFile(new File(bucket));
            }
            Log.i(TAG, "getBucketUri: result=" + bucketUri);
        }
        return bucketUri;
    }

    /**
     * Opens a camera app that writes the photo to photoUri; the read and write grant flags let
     * that app write to the Uri. A null photoUri, or no camera app, only shows a toast, so in
     * those cases the caller gets no result for requestCode.
     */
    public static void capturePhoto(Activity activity, int requestCode, Uri photoUri) {
        if (photoUri == null) {
            Toast.makeText(activity, R.string.cannot_create_photo_file, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(activity, R.string.no_camera_app, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
