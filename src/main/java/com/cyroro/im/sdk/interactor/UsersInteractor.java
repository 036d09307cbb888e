package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.User;

import java.util.List;

import rx.Observable;

/**
 * Users of an organization: the account's own user, blocked and unblocked users, searches, and
 * the block, unblock and profile requests.
 */
public interface UsersInteractor {

    Observable<None> updateUserName(int orgRid, String phoneNumber);

    Observable<User> getUser(int userRid);

    Observable<List<User>> getContacts(int orgRid);

    Observable<List<User>> getOnlineUsers(int orgRid);

    Observable<List<User>> searchUsers(int orgRid, String query);

    Observable<User> findUserByName(int orgRid, String name);

    Observable<List<User>> searchContacts(int orgRid, String query);

    Observable<List<User>> searchGlobalUsers(int orgRid, String query);

    void setContactStatus(int orgRid, int userRid);

    void setContactMuted(int orgRid, int userRid);

    void setContactBlocked(int orgRid, int userRid);

    Observable<None> updateUserNameByNick(String firstName, String lastName);
}
