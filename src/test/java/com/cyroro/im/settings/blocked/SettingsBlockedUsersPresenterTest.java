/*
 * Checks the presenter built for organization 5 against a recording view: each view callback
 * appends a short string to calls, and the tests compare that list with the expected sequence.
 * User updates are posted on the shared RxBus, and the tests read calls straight after posting,
 * relying on the immediate scheduler to deliver on the posting thread. The offline case is set up
 * through the Robolectric shadow of ConnectivityManager.
 */
package com.cyroro.im.settings.blocked;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyroro.im.app.TestGraph;
import com.cyroro.im.db.TPUser;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

/**
 * The blocked users screen follows user updates of its own organization and refuses to unblock
 * while offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsBlockedUsersPresenterTest {

    /**
     * Callback log in call order. JUnit creates a new test object for each test method, so every
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private SettingsBlockedUsersPresenter presenter;

    @Before
    public void setUp() {
        TestGraph.init(RuntimeEnvironment.getApplication());
        // Organization 5 is the one whose updates reach the view in the first test. The immediate
        // scheduler keeps delivery on the calling thread.
        presenter = new SettingsBlockedUsersPresenter(5, Schedulers.immediate());
        presenter.attachView(new SettingsBlockedUsersView() {
            @Override public void showBlockedUsers(List<User> users) { calls.add("list"); }
            @Override public void showBlockedUser(User user) { calls.add("blocked " + user.getRid()); }
            @Override public void showUnblockedUser(User user) { calls.add("unblocked " + user.getRid()); }
            @Override public void showError(Throwable throwable) { calls.add("error"); }
            @Override public void showNoNetwork() { calls.add("no network"); }
        });
    }

    /**
     * Only the organization, id and blocked flag are set; the other TPUser fields keep their
     * defaults.
     */
    private static TPUser user(int orgRid, int rid, boolean blocked) {
        TPUser user = new TPUser();
        user.setOrgRid(orgRid);
        user.setRid(rid);
        user.setBlocked(blocked);
        return user;
    }

    @Test
    public void updatesOfOwnOrganizationMoveUsersInAndOutOfTheList() {
        // Trace: user 11 of org 5 blocked gives "blocked 11", and the same user unblocked gives
        // "unblocked 11". User 12 of org 6 gives nothing, and no "list" entry is expected at all.
        RxBus.getInstance().post(new UserUpdatedEvent(user(5, 11, true)));
        RxBus.getInstance().post(new UserUpdatedEvent(user(5, 11, false)));
        RxBus.getInstance().post(new UserUpdatedEvent(user(6, 12, true)));

        List<String> expected = new ArrayList<>();
        expected.add("blocked 11");
        expected.add("unblocked 11");
        assertEquals(expected, calls);
    }

    @Test
    public void unblockWhileOfflineOnlyShowsNoNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        presenter.unblockUser(user(5, 11, true));

        List<String> expected = new ArrayList<>();
        expected.add("no network");
        // The only entry is "no network", with no error and no "unblocked 11". So the offline
        // check comes before any unblock result reaches the view.
        assertEquals(expected, calls);
    }
}
