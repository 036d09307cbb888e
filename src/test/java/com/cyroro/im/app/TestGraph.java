/*
 * Sets up the emoji provider, the SDK and DIContext, in that order, on any Application:
 * DIContext.init takes the component that SdkManager.init has just built. Tests running on a plain
 * Application call it before building any screen or presenter.
 */
package com.cyroro.im.app;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import android.app.Application;

import com.cyroro.im.sdk.SdkManager;

/**
 * Builds the SDK graph and the app's Dagger components on a plain test Application, as
 * TPApplication.initSdk does (with the emoji provider its views need), for tests of screens and
 * presenters that inject themselves.
 */
public final class TestGraph {

    private TestGraph() {
    }

    public static void init(Application app) {
        EmojiManager.install(new IosEmojiProvider());
        SdkManager.init(app, "account", "com.cyroro.im");
        DIContext.getInstance().init(null, SdkManager.getInstance().getComponent());
    }
}
