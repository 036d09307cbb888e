// Stand-in for Matisse's Item (com.zhihu.matisse, not served by any registry): one image of the MediaStore, or the camera cell, read from an album-media cursor row.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class Item implements Parcelable {
    /** Id of the camera cell. */
    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    /** Content uri of the image; c holds the same uri under the name other callers read. */
    public final Uri uri;
    public final Uri c;
    public final long size;

    Item(long id, String mimeType, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        this.c = uri;
    }

    /** The item of the cursor's current row (columns as AlbumMediaLoader queries them). */
    public static Item a(Cursor cursor) {
        return new Item(
                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
    }

    /** True for the camera cell. */
    public boolean b() {
        return id == ITEM_ID_CAPTURE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).id == id && ((Item) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode() * 31 + uri.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readLong(), in.readString(), in.readLong());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
