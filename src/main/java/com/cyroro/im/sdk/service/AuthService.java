package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.event.SentCodeResponse;

import rx.Observable;

/**
 * Only registerUserInOrganization and sendCode return Observables. The other calls return void, so callers get
 * no completion or failure signal from them.
 */
public interface AuthService {

    void leaveOrganization(int organizationId, boolean force);

    Observable<User> registerUserInOrganization(String firstName, String lastName, int organizationId);

    Observable<SentCodeResponse> sendCode(String phoneNumber);

    void clearData();

    void cancelCodeDelivery(String phone, String phoneCodeHash);

    void authorizeAccount(String phone, String phoneCodeHash, String code);

    void logout(boolean force);

    void loadCurrentAccount();

}
