package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.event.SentCodeResponse;

import rx.Observable;

/**
 * Only signInWithCode and sendCode return Observables. The other calls return void, so callers get
 * no completion or failure signal from them.
 */
public interface AuthService {

    void updateAccountFlag(int flag, boolean enabled);

    Observable<User> signInWithCode(String phoneNumber, String phoneCodeHash, int phoneCode);

    Observable<SentCodeResponse> sendCode(String phoneNumber);

    void logOut();

    void changePassword(String currentPasswordHash, String newPasswordHash);

    void resetPassword(String requestHash, String code, String newPasswordHash);

    void setLoggedIn(boolean isLoggedIn);

    void clearSession();

}
