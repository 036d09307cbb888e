/*
 * Opens the app database through DaoMaster and reacts to version changes without running
 * migrations.
 */
package com.cyroro.im.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.cyroro.im.db.DaoMaster;

/**
 * Open helper of the app's database. An upgrade keeps the stored rows and adds the tables that the
 * older schema lacked; a downgrade starts over with empty tables of this schema.
 */
public class TPOpenHelper extends DaoMaster.OpenHelper {

    public TPOpenHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With ifNotExists set to true, only absent tables are created; existing tables and their
        // rows are left as they are.
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Everything is dropped first so that onCreate can rebuild each table for this schema,
        // which loses all stored rows.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
