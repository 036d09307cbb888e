package com.cyroro.im.sdk.interactor;

import android.app.Application;

import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserFull;
import com.cyroro.im.java.tl.api.models.TLUserImpl;
import com.cyroro.im.java.tl.api.models.TLUserInfoImpl;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.UserInfoDAO;
import com.cyroro.im.sdk.dao.UsersDAO;
import com.cyroro.im.sdk.session.OrganizationSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The own profile comes from the database when both the user and its info are stored; otherwise
 * the server's full user is fetched, stored in both DAOs, and the stored info is what callers get.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class UserInfoStoreTest {

    private static final int ORG = 4;

    private final List<Object> saved = new ArrayList<>();

    private SettingsInteractor settings(User storedUser, UserInfo storedInfo, Observable<?> server) {
        Fakes.Answer keep = args -> {
            saved.add(args[0]);
            return args[0];
        };
        Fakes.Answer keepUser = args -> {
            saved.add(args[0]);
            return null;
        };
        DaoManager dao = stub(DaoManager.class,
                "getUser", storedUser,
                "getUsersDao", stub(UsersDAO.class, "saveUser", keepUser),
                "getUserInfoDao", stub(UserInfoDAO.class, "getByUserAndOrg", storedInfo, "saveUserInfo", keep));
        return new SettingsInteractorImpl(RuntimeEnvironment.getApplication(), null, null, () -> dao,
                stub(OrganizationSession.class, "send", server), null, Schedulers.immediate());
    }

    @Test
    public void storedProfileIsUsedWithoutRequest() {
        UserInfo stored = stub(UserInfo.class, "getRealFirstName", "Stored");
        User self = stub(User.class, "getRid", 9);

        UserInfo info = settings(self, stored, Observable.error(new AssertionError("no request")))
                .getUserInfo(ORG).toBlocking().single();

        assertSame(stored, info);
        assertTrue(saved.isEmpty());
    }

    @Test
    public void fetchedProfileIsStoredInBothDaos() {
        TLUser serverUser = new TLUserImpl(9, ORG, "Ann", "Lee", "ann", 1L, null, null, null, null, false);
        TLUserFull full = new TLUserFull(serverUser,
                new TLUserInfoImpl("Ann", "Lee", null, null, "NZ", null, null, null, null));

        UserInfo info = settings(null, null, Observable.just(full)).getUserInfo(ORG).toBlocking().single();

        assertEquals(2, saved.size());
        assertSame(serverUser, saved.get(0));
        assertSame(saved.get(1), info);
        assertEquals("Ann", info.getRealFirstName());
        assertEquals(ORG, info.getOrgRid());
    }
}
