/*
 * Backs a fragment pager of photos, where each page is identified by a message rid held in an
 * ordered int list whose index is the page position. The presenter's rid arrays come in through
 * setMsgRids, which appends them and may sort them according to filterMode. createFragment builds
 * a PhotoFragment for each in-range position. getMessage and getAuthor read a live fragment and
 * keep its message and conversation peer in two caches keyed by rid. bindFragmentData hands those
 * cached values back to a fragment when it is bound again, and destroyItem drops them.
 * getPageTitle, clampPosition and indexOfRid answer position questions against the same list.
 */
package com.cyroro.im.photobrowser;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.cyroro.im.R;
import com.cyroro.im.SliderFragment;
import com.cyroro.im.SliderFragmentAdapter;
import com.cyroro.im.common.collections.IntArray;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import java.util.List;

public class PhotoBrowserAdapter extends SliderFragmentAdapter<Integer> {

    private final Context context;
    /**
     * Read only in setMsgRids: 1 sorts the rids ascending, 2 sorts them descending, and any other
     * value keeps the order they arrived in.
     */
    private final int filterMode;
    private final Peer peer;

    /**
     * Page order lives here alone: getCount, getMsgRid, getItemData and createFragment all index
     * into this list, so changing it shifts every position.
     */
    private final IntArray msgRids;
    /**
     * Both caches are keyed by message rid, not by position. They are filled by getMessage and
     * getAuthor, read by bindFragmentData, and cleared per rid in destroyItem.
     */
    private final SparseArrayCompat<Message> messages = new SparseArrayCompat<>();
    private final SparseArrayCompat<Peer> peers = new SparseArrayCompat<>();

    PhotoBrowserAdapter(Context ctx, FragmentManager fm, Peer peer, int filterMode) {
        super(fm);

        this.context = ctx;
        this.peer = peer;
        this.filterMode = filterMode;
        this.msgRids = new IntArray(100);
    }

    @Override
    public Parcelable saveState() {
        // return null to save us from async'ness in the base class
        return null;
    }

    @Override
    @Nullable
    public Integer getItemData(int position) {
        return getMsgRid(position);
    }

    @Nullable Message getMessage(int position) {
        // createFragment only ever returns PhotoFragment instances or null, which is why the cast
        // is applied to whatever getFragment yields.
        final PhotoFragment photoFragment = (PhotoFragment) getFragment(position);
        if (photoFragment == null) {
            TPLog.fail("PhotoBrowserAdapter", "[getMessage] no fragment at position %s", position);
            return null;
        }

        final Message msg = photoFragment.getMessage();
        final Integer msgRid = getMsgRid(position);
        // The fragment's message is accepted only when its rid equals the rid now stored at this
        // position. A fragment still holding the message of an earlier list entry therefore yields
        // null instead of the wrong photo.
        if (msg != null && msg.getRid() != null && msg.getRid().equals(msgRid)) {
            messages.put(msg.getRid(), msg);
            return msg;
        }

        return null;
    }

    @Nullable
    public Peer getAuthor(int position) {
        //noinspection ConstantConditions
        final PhotoFragment photoFragment = (PhotoFragment) getFragment(position);
        if (photoFragment == null) {
            TPLog.fail("PhotoBrowserAdapter", "[getAuthor] no fragment at position %s", position);
            return null;
        }

        final Message msg = photoFragment.getMessage();
        final Peer result = photoFragment.getConversationPeer();
        final Integer msgRid = getMsgRid(position);
        if (msg != null && msg.getRid() != null && msg.getRid().equals(msgRid)) {
            final TPPeerRid authorRid = PeerUtil.toPeerRid(result);
            // The message's sender rid must match the rid derived from the fragment's conversation
            // peer; on a mismatch nothing is cached and null is returned.
            if (msg.getFromRid().equals(authorRid)) {
                // Caching the peer here is what lets bindFragmentData restore it, and it only does
                // so when getMessage has also cached the same rid.
                peers.put(msg.getRid(), result);
                return result;
            }
            else {
                TPLog.fail("PhotoBrowserAdapter",
                    "[getAuthor] no valid author at position %s; expected: %s, actual: %s",
                    position, msg.getFromRid(), authorRid
                );
                return null;
            }
        }

        TPLog.fail("PhotoBrowserAdapter", "[getAuthor] no valid message at position %s; message: %s",
            position, msg
        );
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        int result = super.getItemPosition(object);
        TPLog.warn("PhotoBrowserAdapter", "[getItemPosition] {%s : %s}", result, object);
        return result;
    }

    @Override
    public SliderFragment<Integer> createFragment(int position) {
        //noinspection ConstantConditions
        if (position >= 0 && position < msgRids.getSize()) {
            final int msgRid = msgRids.get(position);
            TPLog.warn("PhotoBrowserAdapter", "[createFragment] position: %s, msgRid: %s", position, msgRid);
            return PhotoFragment.newInstance(peer, position);
        }

        TPLog.verbose("PhotoBrowserAdapter", "[createFragment] position[%s] is out of items range [0...%s]",
            position, msgRids.getSize()
        );
        return null;
    }

    @Override
    protected void bindFragmentData(SliderFragment<Integer> f, Integer data) {
        super.bindFragmentData(f, data);
        if (f instanceof PhotoFragment) {
            final PhotoFragment photoFragment = (PhotoFragment) f;
            final Message msg = messages.get(data);
            final Peer peer = peers.get(data);
            // Both caches must hold this rid, so a page whose message or author was never read
            // through getMessage and getAuthor is bound with the base data only.
            if (msg != null && peer != null) {
                photoFragment.setMessage(msg);
                photoFragment.setConversationPeer(peer);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        final Integer msgRid = getMsgRid(position);
        TPLog.warn("PhotoBrowserAdapter", "[destroyItem] position: %s, msgRid: %s", position, msgRid);
        // getMsgRid returns null when the position is outside the current list, and in that case
        // there is no cache entry to remove.
        if (msgRid != null) {
            messages.remove(msgRid);
            peers.remove(msgRid);
        }
    }

    @Nullable
    public Integer getMsgRid(int position) {
        // Range check against the list size, so negative or too-large positions give null instead
        // of an index error.
        return position >= 0 && position < msgRids.getSize() ? msgRids.get(position) : null;
    }

    @Override
    public int getCount() {
        return msgRids == null ? 0 : msgRids.getSize();
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based, so page 0 of 12 is formatted with the arguments 1 and 12.
        return context.getString(R.string.pagination_scroller_tooltip,
            position + 1, getCount()
        );
    }

    public void setMsgRids(int[] msgRids) {
        // The new rids are added after any already present, and the sort then runs over the whole
        // combined list.
        this.msgRids.addAll(msgRids);
        if (this.filterMode == 1) {
            this.msgRids.sortAscending();
        }
        else if (this.filterMode == 2) {
            this.msgRids.sortDescending();
        }
    }

    public int resolvePosition(int msgRid) {
        if (this.msgRids.isEmpty()) {
            return -1;
        } else {
            final int position = indexOfRid(msgRid);
            getRidAt(position);
            return position;
        }
    }

    // Removes the rid at the given position; -1 when the position is out of range.
    private int getRidAt(int position) {
        return position >= 0 && position < this.msgRids.getSize()
            ? this.msgRids.removeAt(position)
            : -1;
    }

    /**
     * Linear scan bounded by getCount; it returns the first index holding the rid, or -1 when no
     * entry has it.
     */
    public int indexOfRid(int rid) {
        for (int i = 0, len = getCount(); i < len; i++) {
            if (this.msgRids.get(i) == rid) {
                return i;
            }
        }

        return -1;
    }

    public int resolveLastPosition(List<Integer> msgRids) {
        if (isEmpty()) {
            return -1;
        }

        int position = -1;
        for (Integer msgRid : msgRids) {
            position = resolvePosition(msgRid);
        }

        return position;
    }

    public int clampPosition(int position) {
        if (isEmpty()) {
            return -1;
        }

        final int maxPosition = getCount() - 1;
        if (position >= 0 && position <= maxPosition) {
            return position;
        }

        // Out-of-range positions fall back to a neighbour or to the last index. With 5 items, so
        // maxPosition 4: 5 gives 4, -1 gives 0, 7 gives 4, and -5 also gives 4.
        return (position - 1 >= 0 && position - 1 <= maxPosition) ? position - 1
            : (position + 1 < 0 || position + 1 > maxPosition ? maxPosition : position + 1);
    }
}
