// Stand-in for Matisse's AlbumMediaLoader (com.zhihu.matisse, not served by any registry): loads an album's images of the selected types from the MediaStore, newest first, with the camera cell first when asked.
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaLoader extends CursorLoader {
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE};

    private final boolean enableCapture;

    private AlbumMediaLoader(Context context, String selection, String[] selectionArgs, boolean capture) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        enableCapture = capture;
    }

    /** Loader of the album's images; the camera cell is added only to the all-images album. */
    public static CursorLoader a(Context context, Album album, boolean capture) {
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">0");
        args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (!album.isAll()) {
            selection.append(" AND bucket_id=?");
            args.add(album.id);
        }
        StringBuilder types = new StringBuilder();
        for (MimeType type : SelectionSpec.getInstance().a) {
            types.append(types.length() == 0 ? "?" : ",?");
            args.add(type.toString());
        }
        if (types.length() > 0) {
            selection.append(" AND ").append(MediaStore.MediaColumns.MIME_TYPE).append(" IN (").append(types).append(')');
        }
        return new AlbumMediaLoader(context, selection.toString(), args.toArray(new String[0]),
                capture && album.isAll());
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (!enableCapture || !getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return result;
        }
        MatrixCursor capture = new MatrixCursor(PROJECTION);
        capture.addRow(new Object[]{Item.ITEM_ID_CAPTURE, "Capture", "", 0});
        return new MergeCursor(new Cursor[]{capture, result});
    }
}
