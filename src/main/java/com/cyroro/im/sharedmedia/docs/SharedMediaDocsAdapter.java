/*
 * Adapts the shared-documents list to a RecyclerView: messages live in a SharedMediaDataSource,
 * and each row shows a name, a size-and-date line, a download progress button and a selection
 * overlay. Positions map straight onto the data source's message list, so getItemCount, binding
 * and updateMessage all read the same list. setMessages and addMessages change the data but do not
 * notify; the owning fragment picks the notification. updateMessage patches the stored message and
 * notifies with the new message as payload, which drives the payload bind path. Row clicks and
 * long clicks go to the listener set through setListener.
 */
package com.cyroro.im.sharedmedia.docs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.api.util.FormatUtil;
import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sharedmedia.SharedMediaAdapter;
import com.cyroro.im.sharedmedia.SharedMediaAdapterListener;
import com.cyroro.im.sharedmedia.SharedMediaDataSource;
import com.cyroro.im.sharedmedia.SharedMediaDataSourceImpl;
import com.cyroro.im.ui.TPProgressImageButton;
import com.cyroro.im.util.DownloadsUtil;

import java.util.List;

class SharedMediaDocsAdapter extends RecyclerView.Adapter implements SharedMediaAdapter {
    /**
     * Each adapter owns its own data source, which holds the listed messages and answers
     * isSelected; getDataSource exposes it so the fragment can clear it when selection ends.
     */
    private SharedMediaDataSource dataSource = new SharedMediaDataSourceImpl();

    /**
     * DocsHolder calls this without a null check on every click, so it must be set before the list
     * can be tapped.
     */
    private SharedMediaAdapterListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createDocsHolder, so the cast to DocsHolder always holds.
        bindDocsHolder((DocsHolder) holder, position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindDocsHolderWithPayloads((DocsHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDocsHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleDocsHolder((DocsHolder) holder);
    }

    public DocsHolder createDocsHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve against it.
        v = inflater.inflate(R.layout.item_shared_docs, parent, false);
        return new DocsHolder(v);
    }

    @Override
    public SharedMediaDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void setListener(SharedMediaAdapterListener listener) {
        this.listener = listener;
    }

    public void bindDocsHolder(DocsHolder holder, int position) {
        // The position indexes the same message list whose size getItemCount reports.
        Message message = dataSource.getMessages().getMessageAt(position);
        bindMessage(holder, message);
    }

    public void bindDocsHolderWithPayloads(DocsHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind from the list; otherwise only the first
        // payload counts, which updateMessage sets to the updated message.
        if (payloads.isEmpty()) {
            bindDocsHolder(holder, position);
        } else {
            // The payload is the updated message passed to notifyItemChanged
            bindMessage(holder, (Message) payloads.get(0));
        }
    }

    public void recycleDocsHolder(DocsHolder holder) {
        // Clears the progress button's rotating state so a reused row does not carry it into the
        // next message it shows.
        super.onViewRecycled(holder);
        holder.resetProgress();
    }

    @Override
    public int getItemCount() {
        return dataSource.getMessages().size();
    }

    private void bindMessage(DocsHolder holder, Message message) {
        holder.bind(message);
        // The overlay is set on every bind, so a recycled row always shows the selection state of
        // its new message.
        holder.setOverlayVisible(getDataSource().isSelected(message));
    }

    /**
     * Replaces the whole list; the caller must notify afterwards, as the fragment's showMessages
     * does with notifyDataSetChanged.
     */
    public void setMessages(Messages messages) {
        dataSource.getMessages().clear();
        addMessages(messages);
    }

    /**
     * Does not notify; showNewMessages compares getItemCount before and after this call to choose
     * the notification.
     */
    void addMessages(Messages messages) {
        dataSource.getMessages().addAll(messages);
    }

    /**
     * Finds the row by rid; an unknown rid (negative index) or a null entry is ignored. Only
     * state, load percentage and local URI are copied onto the stored message, so its other fields
     * stay as listed. Passing the message as payload makes RecyclerView call the payload overload,
     * which binds that message without reloading the row from the list.
     */
    void updateMessage(Message message) {
        int position = dataSource.getMessages().indexOfRid(message.getRid());
        if (position >= 0) {
            Message oldMessage = dataSource.getMessages().getMessageAt(position);
            if (oldMessage != null) {
                oldMessage.setState(message.getState());
                oldMessage.setPercentLoaded(message.getPercentLoaded());
                oldMessage.setMediaLocalUri(message.getMediaLocalUri());
                notifyItemChanged(position, message);
            }
        }
    }

    /**
     * One row; both the whole item view and the progress button report clicks as onMessageClick
     * for the message last bound.
     */
    class DocsHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView nameView;
        final private TextView detailsView;
        private final TPProgressImageButton progressButton;
        private final View overlayView;

        private final Context context;

        private Message message;

        DocsHolder(View itemView) {
            super(itemView);
            progressButton = (TPProgressImageButton) itemView.findViewById(R.id.button_progress);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            detailsView = (TextView) itemView.findViewById(R.id.text_details);
            overlayView = itemView.findViewById(R.id.overlay);

            // The overlay starts hidden; bindMessage sets its real state on each bind.
            setOverlayVisible(false);

            context = itemView.getContext();

            progressButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        void setOverlayVisible(boolean visible) {
            overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * A null or empty media name falls back to a generic label for DOCUMENT or AUDIO; any
         * other type keeps the missing name as it is.
         */
        void bind(Message message) {
            this.message = message;

            String mediaName = message.getMediaName();
            if (mediaName == null || mediaName.isEmpty()) {
                switch (message.getType()) {
                    case DOCUMENT:
                        mediaName = context.getString(R.string.d_document);
                        break;

                    case AUDIO:
                        mediaName = context.getString(R.string.d_audio);
                        break;
                }
            }

            // A missing size shows "-"; otherwise the byte count, narrowed with intValue, is
            // formatted by Android's Formatter into a short unit string.
            String mediaSize = message.getMediaSize() != null ? Formatter.formatShortFileSize(context, message.getMediaSize().intValue()) : "-";
            String mediaDate = FormatUtil.formatDateTime(message.getDate());

            nameView.setText(mediaName);
            // Size and date are joined through a format string resource with two arguments.
            detailsView.setText(context.getString(R.string.str_d__d, mediaSize, mediaDate));

            // The progress button's look follows the message's download state as DownloadsUtil
            // decides it.
            DownloadsUtil.updateProgressButton(message, progressButton);
        }

        @Override
        public void onClick(View view) {
            listener.onMessageClick(message);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning the listener's result lets it decide whether the long press is consumed or
            // falls through to a normal click.
            return listener.onMessageLongClick(message);
        }

        void resetProgress() {
            progressButton.setRotating(false);
        }
    }
}
