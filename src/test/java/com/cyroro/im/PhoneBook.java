/*
 * Serves the ContactsContract authority from memory so that the app's phone-book inserts and
 * queries work under Robolectric. Rows go into one of three lists chosen by URI path, each given a
 * 1-based _id equal to its place in that list. Queries read back from the same lists, filtered by
 * a one-column equality selection or by a row id in the URI; install registers the provider, and
 * SignedInUser.signUp calls it before starting the app.
 */
package com.cyroro.im;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test fixture: the device's phone book, which Robolectric has no provider for. Keeps the raw
 * contacts and data rows the app inserts and answers their queries by one column ("COLUMN = ?") or
 * a data row's own URI, and the phone rows a test puts in (Phone.CONTENT_URI) for the app's phone
 * query; other queries find nothing.
 */
public class PhoneBook extends ContentProvider {
    /**
     * Rows inserted under /raw_contacts; inserts at other paths outside /data also select this
     * list but are not stored.
     */
    private final List<ContentValues> rawContacts = new ArrayList<>();
    /**
     * Rows inserted under /data/phones, which is where tests put phone-book entries such as
     * Carol's.
     */
    private final List<ContentValues> phones = new ArrayList<>();
    /**
     * Data rows inserted under /data other than phones, such as the app's own mime-typed rows.
     */
    private final List<ContentValues> data = new ArrayList<>();

    public static void install() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override public boolean onCreate() { return true; }

    @Override public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // "/data/phones" is tested before "/data" because a phone URI starts with both.
        List<ContentValues> table = uri.getPath().startsWith("/data/phones") ? phones : uri.getPath().startsWith("/data") ? data : rawContacts;
        // A path outside /data that is not /raw_contacts stores nothing; the returned URI then
        // just carries the list's current size.
        if (table != rawContacts || uri.getPath().startsWith("/raw_contacts")) {
            // Ids are 1-based and never reused, since nothing is deleted: the third row stored in
            // a list gets _id 3.
            row.put("_id", (long) table.size() + 1);
            table.add(row);
        }
        // For a stored row the appended id equals its new _id.
        return ContentUris.withAppendedId(uri, table.size());
    }

    @Override public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        boolean raw = uri.getPath().startsWith("/raw_contacts"), phone = uri.getPath().startsWith("/data/phones");
        // With no projection a query returns _id, mimetype and data3.
        String[] columns = projection != null ? projection : new String[] {"_id", Data.MIMETYPE, Data.DATA3};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : raw ? rawContacts : phone ? phones : uri.getPath().startsWith("/data") ? data : new ArrayList<ContentValues>()) {
            // Only a single "column = ?" selection is honoured: "mimetype = ?" becomes column
            // "mimetype" compared with args[0]; any other selection keeps every row.
            if (selection != null && selection.endsWith(" = ?") && !args[0].equals(row.getAsString(selection.replace(" = ?", "")))) continue;
            // A URI such as /data/2 returns only the row whose _id is 2; getAsString turns the
            // stored long into text for the comparison.
            if (uri.getPath().matches("/data/\\d+") && !uri.getLastPathSegment().equals(row.getAsString("_id"))) continue;
            Object[] values = new Object[columns.length];
            // Columns a row lacks come out as null.
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * Updates and deletes change nothing and report zero rows.
     */
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override public String getType(Uri uri) { return null; }
}
