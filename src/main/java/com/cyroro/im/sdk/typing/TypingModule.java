/*
 * Factory methods that build the concrete typing time provider and typing protocol, wiring in the
 * time synchronizer, config interactor, time provider and session extension.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.TimeSynchronizer;

public class TypingModule extends AbstractTypingModule {

	public TypingTimeProvider createTypingTimeProvider(TimeSynchronizer timeSync) {
		return new TypingTimeProviderImpl(timeSync);
	}

	public TypingProtocol createTypingProtocol(ConfigInteractor interactor, TypingTimeProvider timeProvider, SessionExt sessionExt) {
		return new TypingProtocolImpl(interactor, timeProvider, sessionExt);
	}
}
