/*
 * Tests the Mosby presenters and the countdown service of the sign-in flow on their own, over
 * TestGraph's graph on a plain Application. Views are dynamic proxies that log each method name
 * and first argument, so the assertions read the order of calls a presenter made. Presenters get
 * Schedulers.immediate(), so their view calls finish inside the call that set them off. The
 * countdown test moves Robolectric's main-looper clock forward instead of waiting in real time.
 */
package com.cyroro.im.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cyroro.im.app.TestGraph;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestPhoneCodeExpired;
import com.cyroro.im.sdk.countries.domain.Country;
import com.cyroro.im.sdk.event.LoginEvent;
import com.cyroro.im.sdk.event.TimeCountDownEvent;
import com.cyroro.im.sdk.util.RxBus;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Rules of the sign-in screens that the journey from the start (SignInJourneyTest) does not meet:
 * an expired code, typed dialling codes that match no country, and the countdown service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthPresentersTest {

    /**
     * Names of the view methods the proxy received, in call order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * First argument of each call that had any; calls without arguments add nothing, so indexes
     * here need not match those in calls.
     */
    private final List<Object> arguments = new ArrayList<>();

    /**
     * Mosby keeps only a weak reference to the attached view.
     */
    private Object view;

    @SuppressWarnings("unchecked")
    private <V> V recordingView(Class<V> type) {
        // Object methods are answered directly (equals by identity, hashCode as the identity hash,
        // toString as "view") so only view-interface calls are logged.
        view = Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "view";
                    }
                    calls.add(method.getName());
                    if (args != null) {
                        // Only args[0] is kept; for the one-argument view calls checked here that
                        // is the whole call.
                        arguments.add(args[0]);
                    }
                    return null;
                });
        return (V) view;
    }

    @Before
    public void setUp() {
        // Each test gets the SDK and DI graph the presenters inject from.
        TestGraph.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anExpiredCodeOffersToResendIt() {
        ConfirmPresenter presenter = new ConfirmPresenter(Schedulers.immediate());
        presenter.attachView(recordingView(ConfirmView.class));

        // An expired-code error posted on the bus must make the presenter hide progress and then
        // offer a resend; comparing the whole list rules out any other view call.
        RxBus.getInstance().post(new LoginEvent(new RpcErrorException(new TLErrorBadRequestPhoneCodeExpired())));
        assertEquals(Arrays.asList("hideProgress", "showResendAvailable"), calls);
        presenter.detachView(false);
    }

    @Test
    public void typedCodesOfNoCountryKeepWhatWasTyped() {
        // "choose" and "wrong" become the names of the empty and unknown-country placeholders, as
        // the assertions below show.
        SignInPresenter presenter = new SignInPresenter(Schedulers.immediate(), "choose", "wrong");
        presenter.attachView(recordingView(SignInView.class));

        // An empty code yields EmptyCountry named with the first string.
        presenter.onCountryCodeChanged("");
        assertTrue(arguments.get(0) instanceof SignInPresenter.EmptyCountry);
        assertEquals("choose", ((Country) arguments.get(0)).getName());

        // "99999" matches no country, giving WrongCountry named with the second string and keeping
        // the typed digits as its ISO code.
        presenter.onCountryCodeChanged("99999");
        Country unknown = (Country) arguments.get(1);
        assertTrue(unknown instanceof SignInPresenter.WrongCountry);
        assertEquals("wrong", unknown.getName());
        assertEquals("99999", unknown.getIsoCode());
        presenter.detachView(false);
    }

    @Test
    public void countdownServiceTicksEverySecondThenStopsItself() {
        List<TimeCountDownEvent> ticks = new ArrayList<>();
        // Collects every tick posted on the bus until the unsubscribe at the end.
        Subscription subscription = RxBus.getInstance().observe(TimeCountDownEvent.class).subscribe(ticks::add);
        // TIME_LEFT of 3000 ms leaves room for about three one-second ticks before the service
        // stops itself.
        ServiceController<TimeCountDownService> controller = Robolectric.buildService(TimeCountDownService.class,
                new Intent("com.cyroro.im.action.START").putExtra("com.cyroro.im.extra.TIME_LEFT", 3000L)).create();
        controller.startCommand(0, 1);

        // After 1.5 s of looper time at least one tick has come and the service is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        int running = ticks.size();
        assertTrue(running >= 1 && !shadowOf(controller.get()).isStoppedBySelf());
        // Three more seconds go past the 3000 ms end, so ticks must have grown and the service
        // must have stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ticks.size() > running);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // A START without TIME_LEFT followed at once by STOP must post no further ticks, even over
        // five seconds of looper time.
        controller.withIntent(new Intent("com.cyroro.im.action.START")).startCommand(0, 2);
        controller.withIntent(new Intent("com.cyroro.im.action.STOP")).startCommand(0, 3);
        int stopped = ticks.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(stopped, ticks.size());
        subscription.unsubscribe();
    }
}
