package com.cyroro.im.sdk.dao;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyroro.im.db.TPUser;
import com.cyroro.im.db.TPUserLink;
import com.cyroro.im.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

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

    /**
     * A picked file that is no image (a text note) is stored as a document. The bitmap decoder
     * refuses data that is no image, as a device's does; the plain application, since the app boots
     * once per JVM.
     */
    @Test
    @Config(application = Application.class)
    public void aSharedFileThatIsNoImageIsStoredAsADocument() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        DaoFacade facade = new DaoFacade(RuntimeEnvironment.getApplication());
        DaoFacadeRx rx = new DaoFacadeRx(RuntimeEnvironment.getApplication(), () -> facade, () -> 7L);
        facade.getAccountDao().saveUserLinks(Collections.singletonList(new TPUserLink(null, 1, 10)));
        TPUser bob = new TPUser();
        bob.setOrgRid(1);
        bob.setRid(5);
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        Files.write(doc.toPath(), "media notes".getBytes());

        Message sent = rx.observeUriMessage(bob, Uri.fromFile(doc), new Date()).toBlocking().first();

        assertEquals(Message.Type.DOCUMENT, sent.getType());
        assertEquals(Uri.fromFile(doc).toString(), sent.getMediaLocalUri());
    }
}
