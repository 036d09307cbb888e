/*
 * Presenter for the call settings screen: it forwards CallPrefs from the fragment to the injected
 * CallEngine and builds the TURN summary line from the cached server list. attachView injects the
 * three fields, so applyPrefs and loadTurns work only after a view has been attached.
 */
package com.cyroro.im.settings.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.settings.TurnInfo;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallPrefs;
import com.cyroro.im.sdk.interactor.TurnInteractor;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class SettingsCallPresenter extends BaseMvpPresenter<SettingsCallView> {
    @Inject
    CallEngine callEngine;
    @Inject
    AnalyticsHelper analyticsHelper;
    @Inject
    TurnInteractor turnInteractor;

    String logTag = "SettingsCallPresenter";
    private final Scheduler scheduler;

    public SettingsCallPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SettingsCallView view) {
        super.attachView(view);

        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("CallSettings_Shown");
    }

    void applyPrefs(CallPrefs prefs) {
        callEngine.setPrefs(prefs);
    }

    void loadTurns() {
        turnInteractor.getCachedTurnInfos()
                .observeOn(scheduler)
                .subscribe(this::showTurns, this::logLoadError);
    }


    /**
     * Joins the URLs with ", " and no trailing separator: URLs "a" and "b" give "a, b", a single
     * URL gives just that URL, and an empty list gives "".
     */
    private void showTurns(List<TurnInfo> turns) {
        StringBuffer allTurns = new StringBuffer();

        for (int i = 0; i < turns.size(); i++) {
            allTurns.append(turns.get(i).getUrl());
            if (i != turns.size() - 1) {
                allTurns.append(", ");
            }
        }
        getView().showTurnSummary(allTurns.toString());
    }

    /**
     * A load failure is only logged, so the summary already shown stays in place.
     */
    private void logLoadError(Throwable throwable) {
        TPLog.error(logTag, "Cannot obtain turns, %s", throwable.getMessage());
    }
}
