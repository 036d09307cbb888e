/*
 * Exposes the user and conversation sections of the current config as RxJava observables.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.ConversationConfig;
import com.cyroro.im.model.config.UserConfig;

import rx.Observable;

public interface ConfigInteractor {
    Observable<UserConfig> getUserConfig();
    Observable<ConversationConfig> getConversationConfig();
}
