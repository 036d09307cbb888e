/*
 * Loads, saves and deletes TurnInfo entries through TurnInteractor and pushes the current list to
 * the attached SettingsTurnView. attachView must run before any request, because it injects
 * turnInteractor and analyticsHelper. When the interactor emits for a save or a delete,
 * obtainTurns is called at once. Its result is observed on the given scheduler and shown through
 * showTurns. Each Subscription is handed to the base presenter under its own key, so a delete, an
 * update and a load are tracked apart.
 */
package com.cyroro.im.settings.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.settings.TurnInfo;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class SettingsTurnPresenter extends
        BaseMvpPresenter<SettingsTurnView> {

    private static final String TAG = "SettingsTurnPresenter";

    /**
     * Keys for putSubscription, one for each kind of request.
     */
    private static final int REQUEST_DELETE_TURN = 0;
    private static final int REQUEST_UPDATE_TURN = 1;
    private static final int REQUEST_OBTAIN_TURNS = 2;
    private final Scheduler scheduler;

    @Inject
    AnalyticsHelper analyticsHelper;

    @Inject
    TurnInteractor turnInteractor;

    public SettingsTurnPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SettingsTurnView view) {
        super.attachView(view);
        // Injection happens here rather than in the constructor, so both @Inject fields stay null
        // until a view is attached.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analyticsHelper.trackEvent("SettingsTurn_Shown");
    }

    void deleteTurn(TurnInfo turnInfo) {

        // Reload the list once the turn has been removed.
        Observable<None> request = turnInteractor.deleteTurn(turnInfo.getUrl())
                .doOnNext(none -> {
                    reloadAfterDelete(none);
                });

        // doOnNext sits before observeOn, so the reload starts on whatever thread the interactor
        // emits on, before the success log runs on scheduler.
        Subscription wrapped = request.observeOn(scheduler)
                .subscribe(
                        none -> logDeleteSuccess(turnInfo, none),
                        SettingsTurnPresenter::logDeleteError
                );

        putSubscription(REQUEST_DELETE_TURN, wrapped);
    }

    private void reloadAfterDelete(None none) {
        obtainTurns();
    }

    private static void logDeleteSuccess(TurnInfo turnInfo, None none) {
        TPLog.debug(TAG, "[deleteTurn] %s success", turnInfo.getUrl());
    }

    private static void logDeleteError(Throwable t) {
        TPLog.error(TAG, "[deleteTurn] failed, %s", t.getMessage());
    }

    void updateTurn(TurnInfo turnInfo) {

        // Reload the list once the change has been stored.
        Observable<None> request = turnInteractor.saveTurnInfo(turnInfo)
                .doOnNext(none -> {
                    reloadAfterUpdate(none);
                });

        Subscription wrapped = request.observeOn(scheduler)
                .subscribe(
                        none -> logUpdateSuccess(turnInfo, none),
                        SettingsTurnPresenter::logUpdateError
                );

        putSubscription(REQUEST_UPDATE_TURN, wrapped);
    }

    private void reloadAfterUpdate(None none) {
        obtainTurns();
    }

    private static void logUpdateSuccess(TurnInfo turnInfo, None none) {
        // Logs the new state of the flag; a toggle from off to on logs "enabled".
        TPLog.debug(TAG, "[updateTurn] %s success", turnInfo.getEnabled() ? "enabled" : "disabled");
    }

    private static void logUpdateError(Throwable t) {
        TPLog.error(TAG, "[updateTurn] failed, %s", t.getMessage());
    }

    void obtainTurns() {

        Observable<List<TurnInfo>> request = turnInteractor.getTurnInfos();

        // Every call registers under the same key, including the calls made after a save or a
        // delete.
        Subscription wrapped = request.observeOn(scheduler)
        .subscribe(
                SettingsTurnPresenter.this::deliverTurns,
                SettingsTurnPresenter::logObtainError
        );

        putSubscription(REQUEST_OBTAIN_TURNS, wrapped);
    }

    private void deliverTurns(List<TurnInfo> turnInfos) {
        // Hands the interactor's list straight to the view, and the adapter then holds it without
        // copying.
        getView().showTurns(turnInfos);
    }

    /**
     * Failures are only logged, so the view keeps showing its previous list.
     */
    private static void logObtainError(Throwable t) {
        TPLog.error(TAG, "[obtainTurns] failed, %s", t.getMessage());
    }
}
