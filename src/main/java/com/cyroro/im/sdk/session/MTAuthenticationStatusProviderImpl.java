/*
 * Answers whether the user is signed in by asking the shared MeStore, obtained for the application
 * context, on each call.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;

import com.cyroro.im.sdk.dao.MeStore;

public class MTAuthenticationStatusProviderImpl implements MTAuthenticationStatusProvider {

    private final Context context;

    public MTAuthenticationStatusProviderImpl(Context context) {
        // Keeps the application context, which lives as long as the process, so a passed activity
        // context is not retained.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isAuthenticated() {
        return MeStore.getInstance(context).isSignedIn();
    }

}
