/*
 * Applies a new profile photo for one user. With user id, organization id and photo all present,
 * it stores the photo through DaoManager.updateUserPhoto and posts UserUpdatedEvent for the user
 * returned.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserPhoto;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateUserPhotoHandler implements UpdateHandler<TLUserUpdateUserPhoto> {

    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateUserPhotoHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateUserPhoto updateUserPhoto) {
        TPLog.verbose("TLUserUpdUserPhotoHdlr", "[handle] update: %s", updateUserPhoto);
        Integer userId = updateUserPhoto.getUserId();
        Integer organizationId = updateUserPhoto.getOrganizationId();
        TLPhoto photo = updateUserPhoto.getPhoto();
        // A missing value drops the update with no write and no event, because the ids are unboxed
        // below; a null user from the DAO likewise posts nothing.
        if (userId != null && photo != null && organizationId != null) {
            User user = daoManager.get().updateUserPhoto(organizationId.intValue(), userId.intValue(), photo);
            if (user != null) {
                UserUpdatedEvent userUpdatedEvent = new UserUpdatedEvent(user);
                RxBus.getInstance().post(userUpdatedEvent);
            }
        }
    }
}
