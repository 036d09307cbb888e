package com.cyroro.im.sdk.interactor.validation;

import com.cyroro.im.model.config.UserConfig;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.model.ValidationResult;

import rx.Observable;

/**
 * Checks a profile field against the length limits of the stored user config. Fields are keyed
 * as the settings screen binds them: 1 first name, 2 last name, 3 country, 4 email, 5 about,
 * 6 title, 7 organization. Only the two names have a minimum; an unknown key has no limits.
 */
public class ValidationUserInfo {

    private final ConfigStore configStore;

    public ValidationUserInfo(ConfigStore configStore) {
        this.configStore = configStore;
    }

    public Observable<ValidationResult> validateValue(Integer key, String value) {
        return Observable.fromCallable(() -> validate(key, value));
    }

    ValidationResult validate(Integer key, String value) {
        int length = value == null ? 0 : value.length();
        int min = getMinLength(key);
        int max = getMaxLength(key);
        if (length == 0 && min > 0) {
            return ValidationResult.ValidationZeroLength;
        } else if (length < min) {
            return ValidationResult.ValidationIncorrectMinLength;
        } else if (max > 0 && length > max) {
            return ValidationResult.ValidationIncorrectMaxLength;
        }
        return ValidationResult.ValidationOk;
    }

    public int getMinLength(Integer key) {
        UserConfig config = configStore.load().getUserConfig();
        if (key == null) {
            return 0;
        }
        switch (key) {
            case 1:
                return orZero(config.getMinFirstNameLength());
            case 2:
                return orZero(config.getMinLastNameLength());
            default:
                return 0;
        }
    }

    public int getMaxLength(Integer key) {
        UserConfig config = configStore.load().getUserConfig();
        if (key == null) {
            return 0;
        }
        switch (key) {
            case 1:
                return orZero(config.getMaxFirstNameLength());
            case 2:
                return orZero(config.getMaxLastNameLength());
            case 3:
                return orZero(config.getMaxCountryLength());
            case 4:
                return orZero(config.getMaxEmailLength());
            case 5:
                return orZero(config.getMaxAboutLength());
            case 6:
                return orZero(config.getMaxTitleLength());
            case 7:
                return orZero(config.getMaxOrganizationLength());
            default:
                return 0;
        }
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }
}
