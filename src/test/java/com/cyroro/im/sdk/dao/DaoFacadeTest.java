package com.cyroro.im.sdk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.db.TPUserLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaoFacadeTest {

    @Test
    public void opensDatabaseWithEveryTableAndClearAllEmptiesIt() {
        DaoFacade facade = new DaoFacade(RuntimeEnvironment.getApplication());
        facade.getAccountDao().saveUserLinks(Collections.singletonList(new TPUserLink(null, 1, 10)));

        facade.clearAll();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("cyroro-db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name LIKE 'tbl!_%' ESCAPE '!'", null);
        cursor.moveToFirst();
        assertEquals(22, cursor.getInt(0));
        cursor.close();
        db.close();
        assertNull(facade.getAccountDao().getUserLink(1));
    }
}
