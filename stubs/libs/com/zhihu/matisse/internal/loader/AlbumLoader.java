// Stand-in for Matisse's AlbumLoader (com.zhihu.matisse, not served by any registry): the columns of an album cursor row, in the order Album reads them.
package com.zhihu.matisse.internal.loader;

public final class AlbumLoader {
    /** _id, bucket_id, bucket_display_name, _data (cover path), count. */
    public static final String[] w = {"_id", "bucket_id", "bucket_display_name", "_data", "count"};

    private AlbumLoader() {
    }
}
