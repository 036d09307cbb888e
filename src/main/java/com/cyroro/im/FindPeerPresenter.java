/*
 * Runs peer searches within one organization through the injected PeerService and delivers the
 * results to the view on the given scheduler. peerService is set only in attachView, so search
 * must follow attachView. Errors are only logged, and the view is left as it was.
 */
package com.cyroro.im;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.SearchUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class FindPeerPresenter extends BaseMvpPresenter<FindPeerView> {

    @Inject
    PeerService peerService;

    private static final String TAG = FindPeerPresenter.class.getSimpleName();

    private final int organizationId;
    private final Scheduler scheduler;

    FindPeerPresenter(int organizationId, Scheduler scheduler) {
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(FindPeerView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    /**
     * The query sent to the service passes through SearchUtils.trimOrNull, but the raw query is
     * what reaches onSearchResult.
     */
    void search(String query) {
        // the search subscription is kept under key 1
        putSubscription(1, peerService.searchPeers(organizationId, SearchUtils.trimOrNull(query))
                .observeOn(scheduler)
                .subscribe((list) -> onSearchResult(query, list),
                        FindPeerPresenter::logError));
    }

    private void onSearchResult(String query, List<SinglePeer> peers) {
        showResults(peers, query);
    }

    static void logError(Throwable t) {
        TPLog.logException(TAG, t, t.getMessage());
    }

    private void showResults(List<SinglePeer> peers, String query) {
        // The hint appears only for an empty list with a null or empty query. For example, a query
        // of two spaces with no matches calls showPeers with an empty list.
        if (peers.isEmpty() && (query == null || query.isEmpty())) {
            getView().showHint();
        } else {
            getView().showPeers(peers);
        }
    }
}
