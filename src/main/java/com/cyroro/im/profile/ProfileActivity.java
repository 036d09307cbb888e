/*
 * Routes a peer to the profile screen that matches its runtime type. For users it first loads the
 * current user of the same organization, then opens settings when the two are the same person and
 * the user profile otherwise. A failed load is only logged.
 */
package com.cyroro.im.profile;

import android.content.Context;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.settings.SettingsActivity;

import rx.android.schedulers.AndroidSchedulers;

public class ProfileActivity {
    public static void startProfile(final Context context, Peer peer) {
        // A null peer, or a type that matches none of the branches, opens nothing.
        if (peer != null) {
            if (peer instanceof User) {
                startUserProfile(context, (User) peer);
            } else if (peer instanceof Chat) {
                ChatProfileActivity.open(context, (Chat) peer);
            } else if (peer instanceof Channel) {
                ChannelProfileActivity.start(context, (Channel) peer);
            } else if (peer instanceof SignedChannel) {
                ChannelProfileActivity.start(context, ((SignedChannel) peer).getChannel());
            } else if (peer instanceof Broadcast) {
                BroadcastProfileActivity.start(context, (Broadcast) peer);
            }
        }
    }

    // Opens the settings for the current user, the user profile for anyone else
    public static void startUserProfile(final Context context, final User user) {
        // The result is observed on the main thread, so the screen is started from the UI thread,
        // and errors go to logUserLoadError.
        SdkManager
                .getInstance()
                .getComponent()
                .settingsInteractor()
                .getUser(user.getOrganizationId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentUser -> openUserProfile(user, context, currentUser),
                        error -> logUserLoadError(error));
    }

    static void openUserProfile(User user, Context context, User currentUser) {
        // The ids are compared as primitive ints rather than as object references. When
        // currentUser is null, the regular profile opens.
        if (currentUser != null && currentUser.getRid().intValue() == user.getRid().intValue()) {
            SettingsActivity.start(context, currentUser.getOrganizationId());
        } else {
            UserProfileActivity.start(context, user);
        }
    }

    static void logUserLoadError(Throwable error) {
        TPLog.fail("ProfileActivity", "[startUser] failed: %s", error);
    }
}
