/*
 * Starts AddContactActivity with organization rid 7 and steps its lifecycle by hand, so text can
 * be typed before the activity starts. Through ShadowActivity it then catches the started
 * CountriesActivity intent and sends back a result. Finally it presses the done menu item twice,
 * checking which TextInputLayout shows an error each time.
 */
package com.cyroro.im.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.app.TestGraph;
import com.cyroro.im.auth.CountriesActivity;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.countries.domain.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Adding a contact: a typed dialling code stays, the picked country fills it, and the form refuses a missing
 * first name before a missing phone, without sending anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddContactActivityTest {

    @Test
    public void pickedCountryFillsTheCodeAndEmptyFieldsAreRefusedInOrder() {
        TestGraph.init(RuntimeEnvironment.getApplication());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class)
                .putExtra("com.cyroro.im.extra.ORG_RID", 7);
        // Only create() runs here, so the code can be typed before start and resume run the form's
        // country detection.
        ActivityController<AddContactActivity> form = Robolectric.buildActivity(AddContactActivity.class, start).create();
        AddContactActivity activity = form.get();
        ShadowActivity shadow = shadowOf(activity);
        TextInputLayout firstName = activity.findViewById(R.id.firstNameView);
        TextInputLayout phone = activity.findViewById(R.id.phoneNumberView);
        TextInputLayout code = activity.findViewById(R.id.countryCodeView);

        // A code typed as the form opens outlasts the form's own country detection, which ends later.
        code.getEditText().setText("31");
        // Blocks until the countries interactor yields its country, so detection has finished
        // before the form is resumed. The typed "31" must still be there afterwards.
        SdkManager.getInstance().getComponent().countriesInteractor().getCountry().toBlocking().first();
        form.start().postCreate(null).resume().visible();
        assertEquals("31", code.getEditText().getText().toString());

        activity.findViewById(R.id.countryNameView).performClick();
        // Tapping the country name must start CountriesActivity for a result.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CountriesActivity.class.getName(), picker.getComponent().getClassName());
        // The picked Country travels under the extra "country_iso_code", even though the value is
        // a whole Country object.
        shadow.receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("country_iso_code", new Country("Albania", "AL", "355")));
        assertEquals("Albania", ((TextView) activity.findViewById(R.id.countryNameView)).getText().toString());
        // The picked country replaces the code typed earlier, so "31" becomes "355".
        assertEquals("355", code.getEditText().getText().toString());

        shadow.clickMenuItem(R.id.action_done);
        // With both fields empty, only the first-name error is shown, and the phone field stays
        // free of errors.
        assertEquals(activity.getString(R.string.empty_firstname_err), String.valueOf(firstName.getError()));
        assertNull(phone.getError());

        firstName.getEditText().setText("Ann");
        shadow.clickMenuItem(R.id.action_done);
        assertNull(firstName.getError());
        assertEquals(activity.getString(R.string.warn_empty_phone), String.valueOf(phone.getError()));
        // After both attempts the activity is still open.
        assertFalse(activity.isFinishing());
    }
}
