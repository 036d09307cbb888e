/*
 * Groups a relay-only flag with a list of TurnConfig entries, both required and final.
 */
package com.cyroro.im.sdk.call.model;

import java.util.List;

public class TurnConfigs {
    private final Boolean relayOnly;
    private final List<TurnConfig> turnConfigs;

    /**
     * Both arguments must be non-null, though an empty list is accepted. The list reference is
     * kept as given, so later changes made by the caller show through getTurnConfigs.
     */
    public TurnConfigs(Boolean relayOnly, List<TurnConfig> turnConfigs) {
        if (relayOnly == null) {
            throw new IllegalArgumentException("relayOnly is null");
        }
        if (turnConfigs == null) {
            throw new IllegalArgumentException("turnConfigs is null");
        }
        this.relayOnly = relayOnly;
        this.turnConfigs = turnConfigs;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TurnConfigs{");
        sb.append("relayOnly=").append(relayOnly);
        sb.append(", turnConfigs=").append(turnConfigs);
        sb.append('}');
        return sb.toString();
    }

    public Boolean getRelayOnly() {
        return relayOnly;
    }

    public List<TurnConfig> getTurnConfigs() {
        return turnConfigs;
    }
}
