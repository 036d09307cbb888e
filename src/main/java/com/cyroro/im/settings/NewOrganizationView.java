package com.cyroro.im.settings;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Callbacks that the new-organization presenter drives: success, one error per invalid field, and
 * a generic error.
 */
public interface NewOrganizationView extends MvpView {
    void showSuccess();

    void showTitleEmptyError();

    void showTitleLengthError();

    void showError(Throwable error);

    void showFirstNameError();

    void showEmailEmptyError();

    void showEmailInvalidError();

    void showCategoryError();
}
