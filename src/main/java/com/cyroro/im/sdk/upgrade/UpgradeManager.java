/*
 * Contract for running one schema's upgrade step against an open database.
 */
package com.cyroro.im.sdk.upgrade;

import android.database.sqlite.SQLiteDatabase;

public interface UpgradeManager {

     void onUpgrade(SQLiteDatabase db, int schema);
}
