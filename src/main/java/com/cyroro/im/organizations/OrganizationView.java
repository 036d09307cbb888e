/*
 * Two callbacks the presenter invokes on its scheduler: each loaded organization goes to
 * showOrganization, and each upload progress event goes unchanged to showPhotoUploading.
 */
package com.cyroro.im.organizations;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.sdk.event.OrganizationPhotoUploadingEvent;

/**
 * Calls from the presenter to the organization profile screen.
 */
interface OrganizationView extends MvpView {
    void showOrganization(Organization organization);

    void showPhotoUploading(OrganizationPhotoUploadingEvent event);
}
