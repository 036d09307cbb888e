/*
 * Builds an ImageSaverFactory that turns a conversation id into an ImageSaverImpl.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.image.ImageSaver;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.image.ImageSaverImpl;
import com.cyroro.im.sdk.session.SessionExt;

public class ImageSaverFactoryModule {

    static ImageSaver createImageSaver(Context context, SessionExt session, String conversationId) {
        return new ImageSaverImpl(context, session, conversationId);
    }


    ImageSaverFactory createImageSaverFactory(Context context, SessionExt session) {
        // The lambda captures the Context and SessionExt given here, so every saver it creates
        // shares them and differs only in conversationId.
        return conversationId -> createImageSaver(context, session, conversationId);
    }

}
