/*
 * Wraps another RecyclerView adapter through HeadersAdapter and adds a single clickable header for
 * ending all sessions. The header is shown only while sessionCount is positive. A click on its
 * button is forwarded to an optional Listener. Callers keep the header in step by calling
 * setSessionCount whenever the list size changes.
 */
package com.cyroro.im.settings.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.R;

/**
 * A special implementation that adds one extra header that can be clicked.
 */
public class TerminateAllSessionsHeaderAdapter extends HeadersAdapter {

    public interface Listener {

        void onTerminateAllClicked();

    }

    private int sessionCount;

    private Listener listener;

    public TerminateAllSessionsHeaderAdapter(final RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected int getHeaderCount() {
        // For example, setSessionCount(3) gives one header row and setSessionCount(0) gives none,
        // so an empty list shows no button.
        return sessionCount > 0 ? 1 : 0;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminate_sessions_header, parent, false);

        TerminateHolder holder = new TerminateHolder(v);
        // The listener is read when the button is clicked, not when the holder is built, so
        // setListener may be called later.
        holder.terminateView.setOnClickListener(view -> onHeaderClicked(view));

        return holder;
    }

    private void onHeaderClicked(final View view) {
        // With no listener set, clicks are ignored.
        if (listener != null) {
            listener.onTerminateAllClicked();
        }
    }

    @Override protected void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int headerNumber) {
        // Nothing to do, only one header available, and it doesn't need to be filled with data
    }

    @Override
    protected int getHeaderViewType() {
        return 2131820580;
    }

    class TerminateHolder extends RecyclerView.ViewHolder {

        View terminateView;

        public TerminateHolder(final View view) {
            super(view);

            // Only the button inside the inflated layout receives the click handler, not the whole
            // header row.
            terminateView = view.findViewById(R.id.terminate_sessions_button);
        }

    }

    public void setSessionCount(final int size) {
        this.sessionCount = size;
        // A full refresh is needed because the header count can switch between 0 and 1, which
        // shifts every position.
        notifyDataSetChanged();
    }
}
