/*
 * Callbacks the logs presenter uses to drive the screen: showing progress, reporting errors,
 * sharing a file, and showing or reloading the log size.
 */
package com.cyroro.im.settings.logs;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.File;

public interface LogsView extends MvpView {
    void setLogSize(long logSize);

    void showProgress();

    void hideProgress();

    void showError(Throwable error);

    void shareFile(File file);

    void refreshLogSize();
}
