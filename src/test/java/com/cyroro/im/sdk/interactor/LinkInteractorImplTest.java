package com.cyroro.im.sdk.interactor;

import android.app.Application;

import com.cyroro.im.java.tl.api.models.alias.TLCheckAliasResponse;
import com.cyroro.im.model.account.UserLink;
import com.cyroro.im.model.config.AliasConfig;
import com.cyroro.im.model.config.Config;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.dao.AccountDAO;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.UsersDAO;
import com.cyroro.im.sdk.interactor.errors.ErrorBrokenLink;
import com.cyroro.im.sdk.interactor.errors.ErrorUserNotRegister;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.OrganizationSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;

/**
 * Alias validation runs its local rules before asking the server, and public links that cannot be
 * used fail with the link errors the link screen tells apart.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LinkInteractorImplTest {

    private static LinkInteractorImpl interactor(boolean online, Observable<?> serverAnswer, UserLink link) {
        AliasConfig aliasConfig = stub(AliasConfig.class, "getMinLength", 5, "getMaxLength", 8);
        Config config = stub(Config.class, "getAliasConfig", aliasConfig);
        DaoManager dao = stub(DaoManager.class,
                "getAccountDao", stub(AccountDAO.class, "getUserLink", link),
                "getUsersDao", stub(UsersDAO.class));
        return new LinkInteractorImpl(() -> dao,
                stub(OrganizationSession.class, "send", serverAnswer),
                stub(ConfigStore.class, "load", config),
                stub(NetworkManager.class, "isConnected", online),
                Schedulers.immediate());
    }

    private static ValidationResult validate(LinkInteractorImpl interactor, String link, String oldLink) {
        return interactor.validateLink(3, link, oldLink).toBlocking().single();
    }

    @Test
    public void localRulesAnswerWithoutTheServer() {
        LinkInteractorImpl offline = interactor(false, Observable.error(new AssertionError("no request")), null);

        assertEquals(ValidationResult.ValidationZeroLength, validate(offline, "", null));
        assertEquals(ValidationResult.ValidationIncorrectMinLength, validate(offline, "abcd", null));
        assertEquals(ValidationResult.ValidationIncorrectMaxLength, validate(offline, "abcdefghi", null));
        assertEquals(ValidationResult.ValidationNotModified, validate(offline, "same_one", "same_one"));
        assertEquals(ValidationResult.ValidationIllegalCharacters, validate(offline, "bad-one", null));
        assertEquals(ValidationResult.ValidationNetworkError, validate(offline, "good_one", null));
    }

    @Test
    public void serverAnswerDecidesAvailability() {
        assertEquals(ValidationResult.ValidationOk,
                validate(interactor(true, Observable.just(new TLCheckAliasResponse("free", true)), null), "free1", null));
        assertEquals(ValidationResult.ValidationOccupied,
                validate(interactor(true, Observable.just(new TLCheckAliasResponse("taken", false)), null), "taken", null));
        assertEquals(ValidationResult.ValidationNetworkError,
                validate(interactor(true, Observable.error(new RuntimeException("timeout")), null), "later", null));
    }

    @Test
    public void unusableLinksFailWithLinkErrors() {
        UserLink ownLink = stub(UserLink.class, "getOrganizationRid", 7, "getUserRid", 3);
        LinkInteractorImpl interactor = interactor(true, Observable.empty(), ownLink);

        TestSubscriber<Object> broken = new TestSubscriber<>();
        interactor.getPeersByLink("not a link").subscribe(broken);
        broken.assertError(ErrorBrokenLink.class);

        // The link is well formed, but the account's own user is not stored for organization 7.
        TestSubscriber<Object> unregistered = new TestSubscriber<>();
        interactor.getPeersByLink("im://cyroro.com/7/team").subscribe(unregistered);
        unregistered.assertError(ErrorUserNotRegister.class);
    }
}
