/*
 * Applies a new organization photo to the locally stored organization. It loads the record,
 * updates it through OrganizationFactory.applyPhotos, saves it back and posts an
 * OrganizationUpdatedEvent with the changed entity. An organization that is not stored locally is
 * skipped with a verbose log, not treated as a failure.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationPhoto;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.OrganizationUpdatedEvent;
import com.cyroro.im.sdk.model.factory.OrganizationFactory;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.Collections;

public class TLAccountUpdateOrganizationPhotoHandler implements UpdateHandler<TLAccountUpdateOrganizationPhoto> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateOrganizationPhotoHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateOrganizationPhoto update) {
        TPLog.verbose("TLAccUpdOrgPhotoHdlr", "[handle] update: %s", update);

        // The cast throws ClassCastException if the DAO returns an Organization that is not a
        // TPOrganization.
        final TPOrganization entity = (TPOrganization) daoManager.get().getOrganizationsDao().getOrganization(update.getOrganizationId());
        if (entity == null) {
            TPLog.verbose("TLAccUpdOrgPhotoHdlr", "[handle] organization not stored locally: %s", update.getOrganizationId());
            return;
        }
        OrganizationFactory.applyPhotos(entity, update.getPhoto());
        daoManager.get().getOrganizationsDao().saveOrganizations(Collections.singleton(entity));
        RxBus.getInstance().post(new OrganizationUpdatedEvent(entity));
    }
}
