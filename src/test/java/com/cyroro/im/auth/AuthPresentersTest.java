package com.cyroro.im.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyroro.im.app.TestGraph;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeExpired;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeInvalid;
import com.cyroro.im.sdk.countries.domain.Country;
import com.cyroro.im.sdk.event.LoginEvent;
import com.cyroro.im.sdk.util.RxBus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

/**
 * The sign-in presenters against the real SDK graph, with views that record what they are told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthPresentersTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object> arguments = new ArrayList<>();

    /**
     * Mosby keeps only a weak reference to the attached view.
     */
    private Object view;

    @SuppressWarnings("unchecked")
    private <V> V recordingView(Class<V> type) {
        view = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "view";
                    }
                    calls.add(method.getName());
                    if (args != null) {
                        arguments.add(args[0]);
                    }
                    return null;
                });
        return (V) view;
    }

    @Before
    public void setUp() {
        TestGraph.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginResultsReachTheConfirmScreen() {
        ConfirmPresenter presenter = new ConfirmPresenter(Schedulers.immediate());
        presenter.attachView(recordingView(ConfirmView.class));

        RxBus.getInstance().post(new LoginEvent(new RpcErrorException(new TLErrorBadRequestPhoneCodeInvalid())));
        assertEquals(Arrays.asList("hideProgress", "showInvalidCodeAlert"), calls);

        calls.clear();
        RxBus.getInstance().post(new LoginEvent(new RpcErrorException(new TLErrorBadRequestPhoneCodeExpired())));
        assertEquals(Arrays.asList("hideProgress", "showResendAvailable"), calls);

        calls.clear();
        RxBus.getInstance().post(new LoginEvent());
        assertEquals(Arrays.asList("hideProgress", "openOrganizationsList", "closeWithSuccess"), calls);
        presenter.detachView(false);
    }

    @Test
    public void typedCountryCodeShowsItsCountry() throws InterruptedException {
        SignInPresenter presenter = new SignInPresenter(Schedulers.immediate(), "choose", "wrong");
        presenter.attachView(recordingView(SignInView.class));

        presenter.onCountryCodeChanged("");
        assertTrue(arguments.get(0) instanceof SignInPresenter.EmptyCountry);
        assertEquals("choose", ((Country) arguments.get(0)).getName());

        // Before the list from phone_codes.json has loaded, every code is unknown.
        presenter.onCountryCodeChanged("355");
        assertEquals("wrong", ((Country) arguments.get(1)).getName());

        presenter.fetchCountries();
        Country shown = null;
        for (int i = 0; i < 100 && (shown == null || shown instanceof SignInPresenter.WrongCountry); i++) {
            Thread.sleep(50);
            presenter.onCountryCodeChanged("355");
            shown = (Country) arguments.get(arguments.size() - 1);
        }
        assertEquals("Albania", shown.getName());

        presenter.onCountryCodeChanged("99999");
        Country unknown = (Country) arguments.get(arguments.size() - 1);
        assertTrue(unknown instanceof SignInPresenter.WrongCountry);
        assertEquals("99999", unknown.getIsoCode());
        presenter.detachView(false);
    }

    @Test
    public void choosingAServerSwitchesTheEnvironmentAndCloses() throws InterruptedException {
        SelectEnvPresenter presenter = new SelectEnvPresenter(Schedulers.immediate());
        presenter.attachView(recordingView(SelectEnvView.class));

        presenter.selectTest();
        for (int i = 0; i < 100 && !calls.contains("close"); i++) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList("close"), calls);
        // The session stores the choice asynchronously, on the SDK thread.
        SharedPreferences selected = RuntimeEnvironment.getApplication()
                .getSharedPreferences("env_selected", Context.MODE_PRIVATE);
        for (int i = 0; i < 100 && selected.getInt("env", -1) != 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, selected.getInt("env", -1));
        presenter.detachView(false);
    }
}
