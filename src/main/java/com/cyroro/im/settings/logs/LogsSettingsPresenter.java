/*
 * Presenter for the logs screen. It receives a LogsService by injection when a view attaches. Each
 * public method subscribes to one service observable, delivers on the Android main thread and
 * forwards the results to the LogsView. Subscriptions are registered through addSubscription on
 * the base presenter.
 */
package com.cyroro.im.settings.logs;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.LogsService;

import java.io.File;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class LogsSettingsPresenter extends BaseMvpPresenter<LogsView> {
    @Inject
    LogsService logsService;

    @Override
    public void attachView(LogsView view) {
        super.attachView(view);
        // Injection happens on attach, so each public method needs a view attached first, both for
        // getView and for logsService.
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    public void shareLogs() {
        // Progress is shown before subscribing, and both onCompleted and onError hide it, so it
        // closes however the stream ends.
        getView().showProgress();
        addSubscription(
            logsService.getLogFile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onCompleted() {
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(File file) {
                        // Each emitted file is handed to the view to share, while the progress
                        // dialog stays open until completion.
                        getView().shareFile(file);
                    }
                })
        );
    }

    public void confirmClearLogs() {
        getView().showProgress();
        addSubscription(
            logsService.isLogEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(Boolean removed) {
                        // Progress is hidden as soon as a value arrives and again on completion,
                        // and hideProgress allows the repeat. Only a true value triggers a size
                        // reload.
                        getView().hideProgress();
                        if (removed) {
                            getView().refreshLogSize();
                        }
                    }
                })
        );
    }

    public void loadLogSize() {
        // Each emitted size goes straight to the view, while errors and completion are ignored, so
        // a failure leaves the previous summary in place.
        addSubscription(logsService.getLogSize().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                getView().setLogSize(aLong);
            }
        }));
    }
}
