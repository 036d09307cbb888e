/*
 * Lists the calls the presenter makes on the organizations screen to show data, report errors,
 * close and navigate. In the shown activity, showOrganizations mode 1 updates the main list's
 * secondary rows and mode 2 updates the search list.
 */
package com.cyroro.im.organizations;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import java.util.List;

interface OrganizationsListView extends MvpView {
    void showUnread(UnreadSnapshot unreadSnapshot);
    void showOrganizationLists(List<Organization> primaryOrganizations,
                               List<Organization> secondaryOrganizations,
                               List<Integer> orgRidsAdmin);

    void showOrganizations(List<Organization> organizations, int mode);
    void showSearchResults(List<Organization> organizations);
    void showLogoutError();
    void close();
    void showLeaveGroupNotEmptyError();
    void showLeaveChannelNotEmptyError(int organizationId);
    void showLeaveWhenAdminError();
    void openMainActivity(int organizationId);
}
