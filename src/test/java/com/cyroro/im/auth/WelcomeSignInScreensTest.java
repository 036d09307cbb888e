package com.cyroro.im.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.app.TestGraph;
import com.cyroro.im.sdk.countries.domain.Country;
import com.cyroro.im.settings.logs.LogsSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The welcome pager and the phone entry screen, as a signed-out user meets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeSignInScreensTest {

    @Before
    public void setUp() {
        TestGraph.init(RuntimeEnvironment.getApplication());
    }

    private static String nextStarted(ShadowActivity shadow) {
        Intent intent = shadow.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startOpensSignInAndFiveTapsOnTheLastPageOpenLogs() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        View icon = activity.findViewById(R.id.welcome_layout_image);

        for (int i = 0; i < 5; i++) {
            activity.onIconClick(icon);
        }
        assertNull(nextStarted(shadow));

        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(4, false);
        for (int i = 0; i < 4; i++) {
            activity.onIconClick(icon);
        }
        assertNull(nextStarted(shadow));
        activity.onIconClick(icon);
        assertEquals(LogsSettingsActivity.class.getName(), nextStarted(shadow));

        activity.onStartClick(activity.findViewById(R.id.welcome_start_button));
        assertEquals(SignInActivity.class.getName(), nextStarted(shadow));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedCountryFillsTheCodeAndAnEmptyNumberIsRefused() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        TextInputLayout codeView = activity.findViewById(R.id.countryCodeView);
        TextInputLayout phoneView = activity.findViewById(R.id.phoneNumberView);

        activity.findViewById(R.id.countryNameView).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CountriesActivity.class.getName(), nextStarted(shadow));
        shadow.receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("country_iso_code", new Country("Albania", "AL", "355")));
        assertEquals("Albania", ((TextView) activity.findViewById(R.id.countryNameView)).getText().toString());
        assertEquals("355", codeView.getEditText().getText().toString());

        phoneView.getEditText().setText("");
        shadow.clickMenuItem(R.id.action_done);
        assertEquals(activity.getString(R.string.warn_empty_phone), String.valueOf(phoneView.getError()));
        assertNull(nextStarted(shadow));
    }
}
