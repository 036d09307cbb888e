package com.cyroro.im.sdk.interactor;

import android.app.Application;

import com.cyroro.im.model.config.Config;
import com.cyroro.im.model.config.UserConfig;
import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.users.UsersInteractorImpl;
import com.cyroro.im.sdk.users.exception.FirstNameTooLongException;
import com.cyroro.im.sdk.users.exception.FirstNameTooShortException;
import com.cyroro.im.sdk.users.exception.LastNameTooLongException;
import com.cyroro.im.sdk.users.exception.LastNameTooShortException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;

/**
 * Profile fields are checked against the user config: the names through UsersInteractor before a
 * contact is added, every settings field through SettingsInteractor while it is edited.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ProfileValidationTest {

    private static final UserConfig USER_CONFIG = stub(UserConfig.class,
            "getMinFirstNameLength", 2, "getMaxFirstNameLength", 4,
            "getMinLastNameLength", 1, "getMaxLastNameLength", 3,
            "getMaxEmailLength", 6, "getMaxAboutLength", 10);

    private static Throwable nameError(String firstName, String lastName) {
        UsersInteractor users = new UsersInteractorImpl(
                stub(ConfigInteractor.class, "getUserConfig", Observable.just(USER_CONFIG)),
                null, null, Schedulers.immediate());
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        users.updateUserNameByNick(firstName, lastName).subscribe(subscriber);
        return subscriber.getOnErrorEvents().isEmpty() ? null : subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void namesReportTheFirstBrokenBoundInclusively() {
        assertEquals(null, nameError("Anna", "Lee"));
        assertEquals(FirstNameTooShortException.class, nameError("A", "").getClass());
        assertEquals(FirstNameTooLongException.class, nameError("Annie", "Lee").getClass());
        assertEquals(LastNameTooShortException.class, nameError("Al", "").getClass());
        assertEquals(4, ((FirstNameTooLongException) nameError("Annie", "")).getLength());
        assertEquals(LastNameTooLongException.class, nameError("Al", "Long").getClass());
    }

    @Test
    public void settingsFieldsUseTheirOwnLimits() {
        Config config = stub(Config.class, "getUserConfig", USER_CONFIG);
        SettingsInteractor settings = new SettingsInteractorImpl(RuntimeEnvironment.getApplication(), null, null, null, null,
                stub(ConfigStore.class, "load", config), Schedulers.immediate());

        assertEquals(ValidationResult.ValidationZeroLength, validate(settings, 1, ""));
        assertEquals(ValidationResult.ValidationIncorrectMinLength, validate(settings, 1, "A"));
        assertEquals(ValidationResult.ValidationIncorrectMaxLength, validate(settings, 1, "Annie"));
        assertEquals(ValidationResult.ValidationOk, validate(settings, 2, "Lee"));
        // Email has no minimum, so an empty one passes, but it has its own maximum.
        assertEquals(ValidationResult.ValidationOk, validate(settings, 4, ""));
        assertEquals(ValidationResult.ValidationIncorrectMaxLength, validate(settings, 4, "a@b.com"));
        // The error texts take the numbers from the same limits.
        assertEquals(2, settings.getFieldMinLength(1));
        assertEquals(10, settings.getFieldMaxLength(5));
    }

    private static ValidationResult validate(SettingsInteractor settings, int field, String value) {
        return settings.validateNameForUser(field, value).toBlocking().single();
    }
}
