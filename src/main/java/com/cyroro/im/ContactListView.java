/*
 * Callbacks the contact list presenter uses to push results to its screen: the organization,
 * single user updates, full and search user lists, errors and the progress state.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface ContactListView extends MvpView {

    void showOrganization(Organization organization);

    void updateUser(User user);

    void showError(Throwable error);

    void showUsers(List<User> users);

    void showSearchResult(List<User> result);

    void showProgress();

    void hideProgress();

}
