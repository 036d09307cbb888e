/*
 * Routes each incoming transient update to the handler registered for its exact runtime class. The
 * map is filled once in the private constructor, reached through create, with eleven handlers that
 * all share the same lazy DaoManager. dispatch logs a null update and reports an unknown class
 * without throwing, so one bad update does not stop the caller. The deprecated register methods
 * look up specific handlers in that map and pass them a listener. A listener therefore reaches
 * only the handlers that were put there at construction.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateAnswer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateButtonClickResult;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateCandidate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateChannelParticipantsCount;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateDrop;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateOffer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateTyping;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateUserStatus;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateVideoDisabled;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateWebPage;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateAnswerHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateButtonClickResultHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateCandidateHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateChannelParticipantsCountHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateDropHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateEmptyHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateOfferHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateTypingHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateUserStatusHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateVideoDisabledHandler;
import com.cyroro.im.sdk.session.transientupdates.TLTransientUpdateWebPageHandler;
import com.cyroro.im.sdk.session.transientupdates.TransientUpdateHandler;
import com.cyroro.im.sdk.typing.TypingListener;

import dagger.Lazy;

import java.util.HashMap;

final class TPTransientUpdatesHandler {

    /**
     * Keys are compared by exact class, so a subclass of a registered update type finds no
     * handler.
     */
    private  final HashMap<Class<? extends TLTransientUpdate>, TransientUpdateHandler<? extends TLTransientUpdate>> handlers =
        new HashMap<>();

    //region CONSTRUCTION

    private TPTransientUpdatesHandler(Lazy<DaoManager> daoManager) {
        // Every entry maps to a non-null handler, so a failed lookup in dispatch only happens for
        // a class that was never registered.
        handlers.put(TLTransientUpdateTyping.class, new TLTransientUpdateTypingHandler(daoManager));
        handlers.put(TLTransientUpdateUserStatus.class, new TLTransientUpdateUserStatusHandler(daoManager));
        handlers.put(TLTransientUpdateChannelParticipantsCount.class, new TLTransientUpdateChannelParticipantsCountHandler(daoManager));
        handlers.put(TLTransientUpdateWebPage.class, new TLTransientUpdateWebPageHandler(daoManager));
        handlers.put(TLTransientUpdateOffer.class, new TLTransientUpdateOfferHandler(daoManager));
        handlers.put(TLTransientUpdateAnswer.class, new TLTransientUpdateAnswerHandler(daoManager));
        handlers.put(TLTransientUpdateDrop.class, new TLTransientUpdateDropHandler(daoManager));
        handlers.put(TLTransientUpdateCandidate.class, new TLTransientUpdateCandidateHandler(daoManager));
        handlers.put(TLTransientUpdateVideoDisabled.class, new TLTransientUpdateVideoDisabledHandler(daoManager));
        handlers.put(TLTransientUpdateButtonClickResult.class, new TLTransientUpdateButtonClickResultHandler(daoManager));
        handlers.put(TLTransientUpdateEmpty.class, new TLTransientUpdateEmptyHandler(daoManager));
    }

    /**
     * Static factory, because the constructor is private.
     */
    public static TPTransientUpdatesHandler create(Lazy<DaoManager> daoManager) {
        return new TPTransientUpdatesHandler(daoManager);
    }
    //endregion

    //region HANDLE


    public void dispatch(final TLTransientUpdate update) {

        // A null update is logged and dropped rather than thrown.
        if (update == null) {
            TPLog.error("TPTrnUpdsHdlr", "TLTransientUpdate is null");
        }
        else {
            // The raw TransientUpdateHandler type lets handle accept the update, which the
            // wildcard map value type would reject.
            final TransientUpdateHandler handler = handlers.get(update.getClass());
            if (handler == null) {
                // The exception is only reported and never thrown, so dispatch returns normally
                // when no handler is found.
                TPLog.reportException(new RuntimeException("No handler: " + update));
            }
            else {
                //noinspection unchecked
                handler.handle(update);
            }
        }
    }

    //endregion

    //region DEPRECATED

    @Deprecated
    public void registerTypingListener(TypingListener typingListener) {
        // The cast matches the handler type that the constructor put under this key.
        final TLTransientUpdateTypingHandler handler = (TLTransientUpdateTypingHandler) handlers.get(
            TLTransientUpdateTyping.class);
        // The null check only matters if the entry is ever missing, because the constructor always
        // registers a typing handler.
        if (handler != null) {
            handler.setListener(typingListener);
        }
    }

    @Deprecated
    public void registerCallListener(CallListener callListener) {

        // One call listener is given to five handlers: offer, answer, drop, candidate and
        // video-disabled. That way every call-related transient update reaches the same listener.
        TLTransientUpdateOfferHandler handler = (TLTransientUpdateOfferHandler) handlers.get(TLTransientUpdateOffer.class);
        if (handler != null) {
            handler.setListener(callListener);
        }

        TLTransientUpdateAnswerHandler answerHandler = (TLTransientUpdateAnswerHandler) handlers.get(
            TLTransientUpdateAnswer.class);
        if (answerHandler != null) {
            answerHandler.setListener(callListener);
        }

        TLTransientUpdateDropHandler dropHandler = (TLTransientUpdateDropHandler) handlers.get(
            TLTransientUpdateDrop.class);
        if (dropHandler != null) {
            dropHandler.setListener(callListener);
        }

        TLTransientUpdateCandidateHandler candidateHandler = (TLTransientUpdateCandidateHandler) handlers.get(
            TLTransientUpdateCandidate.class);
        if (candidateHandler != null) {
            candidateHandler.setListener(callListener);
        }

        // Must stay in step with the constructor: a call-related handler left out here never
        // receives the listener.
        final TLTransientUpdateVideoDisabledHandler videoViabilityHandler =
            (TLTransientUpdateVideoDisabledHandler) handlers.get(TLTransientUpdateVideoDisabled.class);
        if (videoViabilityHandler != null) {
            videoViabilityHandler.setListener(callListener);
        }
    }

    //endregion
}
