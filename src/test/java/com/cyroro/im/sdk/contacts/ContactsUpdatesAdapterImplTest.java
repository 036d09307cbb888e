package com.cyroro.im.sdk.contacts;

import android.app.Application;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationName;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdatesShort;
import com.cyroro.im.sdk.interactor.ContactInteractorImpl;
import com.cyroro.im.sdk.session.SessionExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Leaving an organization, as an account update, clears the contacts store wired the way
 * ContactsModule wires it, so the next sync imports the phone book again; other updates keep it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsUpdatesAdapterImplTest {

    private static AccountUpdates updates(TLAccountUpdate update) {
        return AccountUpdates.fromUpdates(new TLAccountUpdatesShort(update)).get(0);
    }

    @Test
    public void onlyLeavingAnOrganizationResetsTheContactsSync() {
        ContactsStore store = new ContactsStoreImpl(RuntimeEnvironment.getApplication());
        store.setLocalContactsChanged(false);
        ContactInteractorImpl interactor = new ContactInteractorImpl(null, null,
                stub(SessionExt.class, "isConnected", Observable.just(false)),
                null, null, null, null, store, Schedulers.immediate());
        ContactsUpdatesAdapter adapter = new ContactsUpdatesAdapterImpl(interactor);

        adapter.onAccountUpdates(updates(new TLAccountUpdateOrganizationName(3, "Renamed", 1)));
        assertFalse(store.isLocalContactsChanged());

        adapter.onAccountUpdates(updates(new TLAccountUpdateLeaveOrganization(3, 2)));
        assertTrue(store.isLocalContactsChanged());
    }
}
