/*
 * Entries are deleted by URL, and saving takes either a TurnInfo or its separate fields. Both list
 * queries and URL validation also answer through Observables.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.None;
import com.cyroro.im.model.settings.TurnInfo;
import com.cyroro.im.sdk.model.ValidationResult;

import java.util.List;

import rx.Observable;

/**
 * Stores, loads and validates TURN server settings
 */
public interface TurnInteractor {

    Observable<None> saveTurnInfo(TurnInfo turnInfo);

    Observable<None> saveTurn(String url, String user, String credential, boolean def);

    Observable<None> deleteTurn(String url);

    Observable<List<TurnInfo>> getTurnInfos();

    Observable<List<TurnInfo>> getCachedTurnInfos();

    Observable<ValidationResult> validateTurnUrl(String turnServerUrl);
}
