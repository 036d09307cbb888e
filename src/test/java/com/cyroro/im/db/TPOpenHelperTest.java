/*
 * Writes a database file named test-db that holds only the account table and one account, and
 * stamps it one version below or above DaoMaster.SCHEMA_VERSION. It then opens the file through
 * TPOpenHelper. Afterwards it counts the tbl_ tables and reads the accounts through a DaoMaster
 * session.
 */
package com.cyroro.im.db;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.db.upgrade.TPOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TPOpenHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeKeepsRowsAndAddsMissingTables() {
        createWithAccount(DaoMaster.SCHEMA_VERSION - 1);

        SQLiteDatabase db = open();
        // 22 tbl_ tables after opening means the full schema was created around the single
        // existing table.
        assertEquals(22, countTables(db));
        // From an older version, the account row with phone "+100" survives the upgrade.
        assertEquals("+100", new DaoMaster(db).newSession().getTPAccountDao().loadAll().get(0).getPhone());
    }

    @Test
    public void downgradeStartsOverWithEmptyTables() {
        createWithAccount(DaoMaster.SCHEMA_VERSION + 1);

        SQLiteDatabase db = open();
        assertEquals(22, countTables(db));
        // From a newer version, no account is left: the schema is rebuilt empty.
        assertEquals(0, new DaoMaster(db).newSession().getTPAccountDao().count());
    }

    private SQLiteDatabase open() {
        return new TPOpenHelper(context, "test-db", null).getWritableDatabase();
    }

    /** A database of another schema version holding only the account table and one account. */
    private void createWithAccount(int version) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("test-db"), null);
        TPAccountDao.createTable(db, false);
        // Inserted with raw SQL rather than through the DAO; rid 7 is simply a value for the row.
        db.execSQL("INSERT INTO tbl_account (phone, rid) VALUES (?, ?)", new Object[]{"+100", 7});
        // The version is set last, so the opened file's version differs from
        // DaoMaster.SCHEMA_VERSION by one. That difference is what sends the open down the upgrade
        // or downgrade path.
        db.setVersion(version);
        db.close();
    }

    private static int countTables(SQLiteDatabase db) {
        // Without the ESCAPE clause, an underscore in LIKE matches any single character. Here it
        // must match only the literal "tbl_" prefix.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name LIKE 'tbl!_%' ESCAPE '!'", null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
