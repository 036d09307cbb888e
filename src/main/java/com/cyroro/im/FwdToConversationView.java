/*
 * Callbacks through which the presenter hands the loaded organization, self user and conversations
 * to the screen.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Conversations;

public interface FwdToConversationView extends MvpView {
    void showOrganization(Organization organization);

    void showUser(User user);

    void showConversations(Conversations value);
}
