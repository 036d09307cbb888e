/*
 * Stores and reads TURN server entries through the TURN DAO. Each DAO operation is wrapped in
 * Observable.defer and subscribed on the injected scheduler, so database work runs only on
 * subscription and off the caller's thread. Saving builds a TurnInfo from separate fields and
 * turns a failed save into an error, while the list queries complete without an item when the DAO
 * returns null. URL validation runs at once on the caller's thread without touching storage.
 */
package com.cyroro.im.sdk.interactor;

import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.cyroro.im.model.None;
import com.cyroro.im.model.settings.TurnInfo;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.TurnInfoUtil;
import com.cyroro.im.sdk.model.ValidationResult;

import dagger.Lazy;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class TurnInteractorImpl implements TurnInteractor {

    private final Scheduler scheduler;
    /**
     * Fetched inside the deferred bodies, so DaoManager is obtained on the scheduler thread at
     * subscription time.
     */
    private final Lazy<DaoManager> daoManager;

    public TurnInteractorImpl(Lazy<DaoManager> daoManager, Scheduler scheduler) {
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<None> deleteTurn(String url) {
        // Without defer, removeTurn would delete at call time on the caller's thread, even if
        // nothing subscribed.
        return Observable
                .defer(() -> removeTurn(url))
                .subscribeOn(scheduler);
    }

    /**
     * Emits None once after the delete; whether any entry matched the url is not reported.
     */
    final Observable removeTurn(String url) {
        DaoManager daoManager = this.daoManager.get();

        daoManager.getTurnInfoDao().deleteByUrl(url);

        return Observable.just(None.EMPTY);
    }

    @Override
    public Observable<None> saveTurnInfo(TurnInfo turnInfo) {
        // The entry's enabled flag is passed as the def argument.
        return saveTurn(turnInfo.getUrl(), turnInfo.getUsername(), turnInfo.getCredential(), turnInfo.getEnabled());
    }

    @Override
    public Observable<None> saveTurn(String url, String user, String credential, boolean def) {
        return Observable.defer(() -> storeTurn(url, user, credential, def)).subscribeOn(scheduler);
    }

    final Observable storeTurn(String url, String user, String credential, boolean def) {
        DaoManager daoManager = this.daoManager.get();
        TurnInfo turn = TurnInfoUtil.createTurnInfo(url, user, credential, def);

        // A null return from saveTurnInfo counts as failure; for url "turn:host:3478" the error
        // message is "Cannot save or update turn turn:host:3478".
        boolean saved = daoManager.getTurnInfoDao().saveTurnInfo(turn) != null;
        return saved ?
               Observable.just(None.EMPTY) :
               Observable.error(new RuntimeException(String.format("Cannot save or update turn %s", url)));
    }

    @Override
    public Observable<List<TurnInfo>> getTurnInfos() {
        return queryTurnInfos().subscribeOn(scheduler);
    }

    @Override
    public Observable<List<TurnInfo>> getCachedTurnInfos() {
        return queryCachedTurnInfos().subscribeOn(scheduler);
    }

    @Override
    public Observable<ValidationResult> validateTurnUrl(String url) {
        if (url.length() == 0) {
            return Observable.just(ValidationResult.ValidationZeroLength);
        }

        if (isUrl(url)) {
            return Observable.just(ValidationResult.ValidationIllegalCharacters);
        }

        return Observable.just(ValidationResult.ValidationOk);
    }

    private boolean isUrl(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            boolean result = Patterns.WEB_URL.matcher(target).matches();
            // Concatenating with "" turns the CharSequence into the String that URLUtil takes.
            if (!result && URLUtil.isNetworkUrl(target + "")) {
                return true;
            }

            return result;
        }
    }

    private Observable<List<TurnInfo>> queryTurnInfos() {
        return Observable.defer(this::loadTurnInfos);
    }

    final Observable loadTurnInfos() {
        DaoManager daoManager = this.daoManager.get();

        List<TurnInfo> list = daoManager.getTurnInfoDao().getAll();
        // A null list completes with no item, so subscribers must handle completion without
        // onNext; an empty list is still emitted.
        return list != null ? Observable.just(list) : Observable.empty();
    }

    private Observable<List<TurnInfo>> queryCachedTurnInfos() {
        return Observable.defer(this::loadCachedTurnInfos);
    }

    /**
     * Same contract as loadTurnInfos, limited to the entries the DAO returns from getEnabled.
     */
    final Observable loadCachedTurnInfos() {
        DaoManager daoManager = this.daoManager.get();
        List<TurnInfo> turnInfos = daoManager.getTurnInfoDao().getEnabled();
        return turnInfos != null ? Observable.just(turnInfos) : Observable.empty();
    }
}
