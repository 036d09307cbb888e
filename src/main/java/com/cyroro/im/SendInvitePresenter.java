/*
 * Validates an entered phone number, runs the invite request for one orgRid and reports the
 * outcome to the view. The interactor is injected in attachView, so sendInvite may be called only
 * after a view is attached. Results and failures are delivered on the scheduler given to the
 * constructor, which the activity sets to the Android main thread.
 */
package com.cyroro.im;

import android.util.Patterns;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.UsersInteractor;

import icepick.State;

import rx.Scheduler;
import rx.functions.Action1;

public class SendInvitePresenter extends BaseMvpPresenter<SendInviteView> {
    /**
     * Null until attachView runs the injection.
     */
    UsersInteractor usersInteractor;

    /**
     * The last number that passed validation; it is saved and restored with the presenter's state.
     */
    @State
    String phoneNumber;

    private final int orgRid;
    private final Scheduler scheduler;

    SendInvitePresenter(int orgRid, Scheduler scheduler) {
        this.orgRid = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SendInviteView view) {
        super.attachView(view);

        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    void sendInvite(String phoneNumber) {
        if (phoneNumber.isEmpty()) {
            getView().showEmptyPhoneError();
        } else if(!Patterns.PHONE.matcher(phoneNumber).matches()) {
            getView().showInvalidPhoneError();
        } else {
            // Only a number matching the phone pattern is stored and sent; empty or non-matching
            // input stops at a dialog.
            this.phoneNumber = phoneNumber;

            putSubscription(1,
                    usersInteractor.updateUserName(orgRid, phoneNumber)
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // doOnError sits before observeOn, so logging runs on the
                                    // thread that raised the error, before the failure dialog is
                                    // requested.
                                    logError(throwable);
                                }
                            })
                            .observeOn(scheduler)
                            .subscribe(new Action1<None>() {
                                @Override
                                public void call(None none) {
                                    onInviteSent(none);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    onInviteError(throwable);
                                }
                            })
            );
        }
    }

    private static void logError(Throwable throwable) {
        TPLog.fail("SendInvitePresenter", "[sendInvite] failed: %s", throwable);
    }

    private void onInviteSent(None none) {
        getView().showInviteSent();
    }

    final void onInviteError(Throwable throwable) {
        // The throwable is not inspected here, because the doOnError step has already logged it.
        getView().showInviteFailed();
    }
}
