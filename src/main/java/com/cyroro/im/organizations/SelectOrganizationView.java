/*
 * Callbacks the organization-search presenter drives: showLoading before a search, hideLoading
 * when it ends, and showOrganizations with the matching organization–user pairs.
 */
package com.cyroro.im.organizations;

import android.support.v4.util.Pair;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface SelectOrganizationView extends MvpView {
    void showOrganizations(List<Pair<Organization, User>> data);

    void showLoading();

    void hideLoading();
}
