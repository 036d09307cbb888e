/*
 * Answers support queries from the interface's single-element constant, so only TCP counts as
 * supported, and getSupportedTypes returns that same unmodifiable list.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.EndpointType;

import java.util.List;

public class MTEndpointsSupportManagerImpl implements MTEndpointsSupportManager {

    @Override
    public List<EndpointType> getSupportedTypes() {
        return MTEndpointsSupportManager.supportedTypes;
    }

    @Override
    public boolean isSupported(EndpointType endpointType) {
        return MTEndpointsSupportManager.supportedTypes.contains(endpointType);
    }
}
