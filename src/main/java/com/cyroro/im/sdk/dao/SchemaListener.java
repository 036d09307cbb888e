/*
 * Callback for creating a database schema and upgrading it between versions.
 */
package com.cyroro.im.sdk.dao;

import android.database.sqlite.SQLiteDatabase;

public interface SchemaListener {

    void onCreate();
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
