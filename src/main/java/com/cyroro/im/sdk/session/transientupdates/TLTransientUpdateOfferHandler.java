/*
 * Converts an incoming call-offer transient update into a CallOffer for the registered
 * CallListener. All fields are read from the update first: rids, audio-only flag, SDP message,
 * date converted from seconds, and the TURN configuration. The offering user is then resolved
 * through the DaoManager. A missing user is logged and reported as an exception instead of being
 * delivered. A missing or empty TURN list makes handle throw before any of this happens.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.calls.TLTurnConfig;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateOffer;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.TurnConfig;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.MessageUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TLTransientUpdateOfferHandler implements TransientUpdateHandler<TLTransientUpdateOffer> {

    private final Lazy<DaoManager> daoManager;

    private CallListener listener;

    public TLTransientUpdateOfferHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateOffer update) {
        TPLog.verbose("TLTrnUpdOfferHdlr", "[handle] update: %s", update);

        final Integer orgRid = update.getOrganizationId();
        final Integer userRid = update.getUserId();
        final Integer callRid = update.getCallId();
        final Boolean audioOnly = update.getAudioOnly();
        final String sdp = update.getMessage();
        final Date date = MessageUtil.secondsToDate(update.getDate());
        // This conversion runs before the user lookup and the listener check. Invalid TURN configs
        // therefore throw even when no listener is registered or the user is unknown.
        final TurnConfigs turnConfigs = toTurnConfigs(update.getTurnConfigs());

        final User user = daoManager.get().getUsersDao().getByRid(orgRid, userRid);

        // A missing user is both logged and passed to TPLog.reportException. The offer is not
        // delivered, so the listener never sees a CallOffer with a null user.
        if (user == null) {
            TPLog.fail("TLTrnUpdOfferHdlr", "[handle] no user found: %s", update);
            TPLog.reportException(new RuntimeException("No user found: " + update));
        } else {
            TPLog.debug("TLTrnUpdOfferHdlr",
                    "[handle] orgRid: %s, userRid: %s, callRid: %s, date: %s",
                    orgRid, userRid, callRid, date);

            // While no listener is set, a valid offer is logged at debug level and then dropped.
            if (listener != null) {
                listener.onCallOffer(new CallOffer(
                        user,
                        callRid,
                        audioOnly,
                        sdp,
                        date,
                        turnConfigs));
            }
        }
    }

    public void setListener(final CallListener listener) {
        this.listener = listener;
    }

    /**
     * Rejects a null wrapper, a null turn list or an empty turn list with
     * IllegalArgumentException, so every CallOffer built here carries at least one TurnConfig.
     */
    private TurnConfigs toTurnConfigs(final TLTurnConfigs configs) {
        if (configs == null
                || configs.getTurns() == null
                || configs.getTurns().isEmpty()) {
            throw new IllegalArgumentException("Invalid configs: " + configs);
        }

        // Sized to the source list. For example, two TL turns yield a list of exactly two
        // TurnConfig objects.
        final List<TurnConfig> turnConfigs = new ArrayList<>(configs.getTurns().size());
        // Each TL turn is copied field by field (url, username, credential), and the source order
        // is kept.
        for (final TLTurnConfig config : configs.getTurns()) {
            turnConfigs.add(new TurnConfig(
                    config.getUrl(),
                    config.getUsername(),
                    config.getCredential()));
        }

        // The relayOnly flag is passed through unchanged alongside the copied list.
        return new TurnConfigs(configs.getRelayOnly(), turnConfigs);
    }
}
