/*
 * Shows shared photo messages in a sticky-header grid, where each inner list given to setSections
 * becomes one section headed by the month and year of its first message. replaceMessages and
 * addMessages fill the data source's message list, which is kept apart from sections and is also
 * asked for selection state while binding. Each cell loads the cached full image at the configured
 * square size and tries the thumbnail when that load fails or no cached uri exists. Clicks and
 * long clicks map the adapter position back to a message in sections and pass it to the listener.
 */
package com.cyroro.im.sharedmedia.images;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.squareup.picasso.Callback;
import com.cyroro.im.R;
import com.cyroro.im.chat.holder.PhotoUtil;
import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sharedmedia.SharedMediaAdapter;
import com.cyroro.im.sharedmedia.SharedMediaAdapterListener;
import com.cyroro.im.sharedmedia.SharedMediaDataSource;
import com.cyroro.im.sharedmedia.SharedMediaDataSourceImpl;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class SharedMediaPhotoAdapter extends StickyHeaderGridAdapter
        implements SharedMediaAdapter {

    private SharedMediaAdapterListener listener;

    /**
     * Outer list holds the sections in display order and each inner list holds its messages; it
     * starts empty, so the grid has no sections before setSections.
     */
    private List<List<Message>> sections = Collections.emptyList();
    /**
     * Standalone full month name followed by a four-digit year, in the default locale at
     * construction time; headers upper-case the result.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());

    /**
     * Used as both width and height for every load; loads made before setImageSize request 0.
     */
    private int imageSize = 0;
    /**
     * Created lazily on the first bind that has a cached uri, then shared by every cell.
     */
    private Drawable placeholder = null;
    private SharedMediaDataSource dataSource = new SharedMediaDataSourceImpl();

    public SharedMediaPhotoAdapter() {

    }

    @Override
    public SharedMediaDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void setListener(SharedMediaAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Clears first and then appends, so the data source ends up holding exactly the given
     * messages; the grid only changes through setSections.
     */
    void replaceMessages(Messages messages) {
        dataSource.getMessages().clear();
        addMessages(messages);
    }

    void addMessages(Messages messages) {
        dataSource.getMessages().addAll(messages);
    }

    /**
     * The list is kept by reference and replaces all previous content before m_() is called.
     */
    void setSections(List<List<Message>> sections) {
        this.sections = sections;
        m_();
    }

    /**
     * Section count; d below returns the number of messages in one section.
     */
    @Override
    public int a() {
        return sections.size();
    }

    @Override
    public int d(int section) {
        return sections.get(section).size();
    }

    @Override
    public HeaderViewHolder b(ViewGroup parent, int headerType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_header_shared_media_photo, parent, false);
        return new SharedHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder c(ViewGroup parent, int itemType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_shared_media_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    /**
     * Reads element 0, so every section must hold at least one message.
     */
    @Override
    public void a(HeaderViewHolder holder, int section) {
        ((SharedHeaderViewHolder) holder).bindDate(sections.get(section).get(0).getDate());
    }

    @Override
    public void a(ItemViewHolder holder, int section, int position) {
        ((PhotoViewHolder) holder).bindMessage(sections.get(section).get(position));
    }

    private class SharedHeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {

        private TextView dateView;

        SharedHeaderViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.header_date);
        }

        public void bindDate(Date date) {
            dateView.setText(dateFormat.format(date).toUpperCase());
        }
    }

    private class PhotoViewHolder extends SharedHolder implements Callback {

        private Message message;

        PhotoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onItemClick(int position, Message message) {
            if (listener != null) {
                listener.onMessageClick(message);
            }
        }

        @Override
        protected boolean onItemLongClick(int position, Message message) {
            // With no listener the long click is reported as handled; otherwise the listener's
            // result decides.
            return listener == null || listener.onMessageLongClick(message);
        }

        void bindMessage(Message message) {
            this.message = message;

            // Reset on every bind because a holder is reused for other messages.
            selectedMark.setVisibility(dataSource.isSelected(message) ? View.VISIBLE : View.GONE);

            String fullUri = message.getMediaCachedUri();
            if (fullUri != null) {
                final Context context = itemView.getContext();
                if (placeholder == null) {
                    placeholder = new ColorDrawable(context.getResources().getColor(R.color.grey300));
                }
                // Passing this holder as the callback routes load results to onError and onSuccess.
                PhotoUtil.load(fullUri, imageSize, imageSize, placeholder, imageView, this);
            } else {
                // Drops the image left from a previously bound message before trying the
                // thumbnail.
                imageView.setImageDrawable(null);
                onError();
            }
        }

        // Falls back to the thumbnail, keeping the current drawable as placeholder
        @Override
        public void onError() {
            // With no thumbnail uri the cell keeps whatever drawable it already shows.
            final String smallUri = message.getMediaThumbUri();
            if (smallUri != null) {
                PhotoUtil.load(smallUri, imageSize, imageSize, imageView.getDrawable(), imageView);
            }
        }

        @Override
        public void onSuccess() {
        }
    }

    /**
     * Registers the whole cell for clicks and long clicks, resolves the tapped message from
     * sections and leaves the reaction to the subclass.
     */
    abstract class SharedHolder extends StickyHeaderGridAdapter.ItemViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        final ImageView imageView;
        final View selectedMark;

        SharedHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            this.imageView = (ImageView) itemView.findViewById(R.id.shared_media_item_image);
            this.selectedMark = itemView.findViewById(R.id.shared_media_item_selected_mark);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            int sectionIndex = SharedMediaPhotoAdapter.this.b(position);
            int itemIndex = SharedMediaPhotoAdapter.this.a(sectionIndex, position);
            // A result of -1 is never looked up in sections, and the click is ignored.
            if (itemIndex != -1) {
                Message message = sections.get(sectionIndex).get(itemIndex);
                onItemClick(position, message);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            int sectionIndex = SharedMediaPhotoAdapter.this.b(position);
            int itemIndex = SharedMediaPhotoAdapter.this.a(sectionIndex, position);
            if (itemIndex != -1) {
                Message message = sections.get(sectionIndex).get(itemIndex);
                return onItemLongClick(position, message);
            }
            // A long click that resolves to no message still counts as handled.
            return true;
        }

        protected abstract void onItemClick(int position, Message message);
        protected abstract boolean onItemLongClick(int position, Message message);
    }

    /**
     * Takes effect on the next bind; cells already bound keep the size they were loaded with.
     */
    void setImageSize(int p) {
        imageSize = p;
    }
}
