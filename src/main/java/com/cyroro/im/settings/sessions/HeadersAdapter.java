/*
 * Adapter decorator that places getHeaderCount header rows before the rows of a wrapped adapter.
 * Positions below the header count go to the abstract header hooks, and later positions are
 * shifted down by that count and passed to the wrapped adapter. While attached to a RecyclerView,
 * it observes the wrapped adapter and repeats each change on itself, so only the outer adapter
 * needs to be set on the RecyclerView. Subclasses can be stacked, each one wrapping the next.
 */
package com.cyroro.im.settings.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class HeadersAdapter extends RecyclerView.Adapter {

	protected final RecyclerView.Adapter wrappedAdapter;

	/**
	 * Repeats each wrapped-adapter notification on this adapter with the same arguments. It is
	 * registered only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
	 */
	private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

		@Override public void onChanged() {
			HeadersAdapter.this.notifyDataSetChanged();
		}

		@Override public void onItemRangeChanged(int positionStart, int itemCount) {
			HeadersAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
		}

		@Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			HeadersAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
		}

		@Override public void onItemRangeInserted(int positionStart, int itemCount) {
			HeadersAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
		}

		@Override public void onItemRangeRemoved(int positionStart, int itemCount) {
			HeadersAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
		}

		@Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			// A block move is sent as one move per item. For example, a move from 2 to 5 with
			// count 2 gives the moves 2 to 5 and 3 to 6.
			for (int i = 0; i < itemCount; i++) {
				HeadersAdapter.this.notifyItemMoved(fromPosition + i, toPosition + i);
			}
		}
	};

	public HeadersAdapter(RecyclerView.Adapter wrappedAdapter) {
		this.wrappedAdapter = wrappedAdapter;
		// RecyclerView only accepts a stable-id change while no observer is registered, which
		// holds in the constructor before any attach.
		setHasStableIds(wrappedAdapter.hasStableIds());
	}

	protected abstract int getHeaderCount();

	protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

	protected abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public long getItemId(int position) {
		int headerCount = getHeaderCount();
		return (position < headerCount) ? getHeaderViewType() : wrappedAdapter.getItemId(position - headerCount);
	}

	@Override
	public int getItemCount() {
		return wrappedAdapter.getItemCount() + getHeaderCount();
	}

	/**
	 * All header rows share this one view type. It must not equal any type the wrapped adapter
	 * returns, because onCreateViewHolder routes on the type alone.
	 */
	protected int getHeaderViewType() {
		return 2131820579;
	}

	protected boolean isHeaderViewType(int viewType) {
		return viewType == getHeaderViewType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return isHeaderViewType(viewType) ? onCreateHeaderViewHolder(parent, viewType) : wrappedAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int headerCount = getHeaderCount();
		if (headerCount > 0) {
			// With one header, position 0 is bound by the subclass, and position 3 binds wrapped
			// position 2.
			int itemViewType = getItemViewType(position);
			if (isHeaderViewType(itemViewType)) {
				onBindHeaderViewHolder(holder, itemViewType);
			} else {
				wrappedAdapter.onBindViewHolder(holder, position - headerCount);
			}
		} else {
			wrappedAdapter.onBindViewHolder(holder, position);
		}
	}

	@Override
	public int getItemViewType(int position) {
		int headerCount = getHeaderCount();
		if (headerCount > 0) {
			return (position < headerCount) ? getHeaderViewType() : wrappedAdapter.getItemViewType(position - headerCount);
		} else {
			return wrappedAdapter.getItemViewType(position);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
		wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		wrappedAdapter.onAttachedToRecyclerView(recyclerView);
		wrappedAdapter.registerAdapterDataObserver(dataObserver);
	}
}
