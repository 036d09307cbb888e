/*
 * Pager adapter whose pages are fragments built by subclasses and tagged "slider_" plus the
 * position. It keeps its own list of fragments indexed by position. Adds and removes go into one
 * transaction that instantiateItem or destroyItem opens lazily and finishUpdate commits. Only the
 * primary page has its menu and user hint shown. getItemPosition compares each page's stored data
 * with the current data to decide which pages are rebuilt.
 */
package com.cyroro.im;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.log.TPLog;

import java.util.ArrayList;

public abstract class SliderFragmentAdapter<T> extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction = null;
    /**
     * Slots hold null for pages not yet created or already destroyed, so list indexes stay aligned
     * with pager positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentPrimaryItem = null;

    public SliderFragmentAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract T getItemData(int position);

    public abstract SliderFragment<T> createFragment(int position);

    @Override
    public int getItemPosition(Object object) {
        int itemPosition;
        if (object instanceof SliderFragment) {
            SliderFragment<T> sliderFragment = (SliderFragment<T>) object;
            itemPosition = fragments.indexOf(sliderFragment);
            // Example: a fragment at index 2 whose data equals getItemData(2) reports 2, and one
            // missing from the list reports POSITION_NONE. Objects that are not slider fragments
            // report POSITION_UNCHANGED.
            final T itemData = itemPosition != -1 ? getItemData(itemPosition) : null;
            if(itemData == null || !itemData.equals(sliderFragment.data)) {
                // the page's data is gone or changed, so the page is recreated
                itemPosition = POSITION_NONE;
            }
        } else {
            itemPosition = POSITION_UNCHANGED;
        }

        return itemPosition;
    }

    /**
     * Restores full opacity on the page's view; it does nothing when the position has no fragment
     * or the fragment has no view yet.
     */
    public void resetViewAlpha(final int position) {
        final SliderFragment<T> currFragment = getFragment(position);
        if (currFragment != null) {
            final View view = currFragment.getView();
            if(view != null) {
                view.setAlpha(1);
            }
        }
    }

    public SliderFragment<T> getFragment(int presentedPosition) {
        if (fragments != null) {
            // Out-of-range positions and empty slots return null instead of throwing.
            if (presentedPosition >= 0 && presentedPosition < fragments.size()) {
                final Fragment fragment = fragments.get(presentedPosition);
                if (fragment instanceof SliderFragment) {
                    return (SliderFragment<T>) fragment;
                }
            }
        }

        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Pages are added to the container by its id, so a container without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page already in the list is returned without querying the fragment manager.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                Log.v("SliderFragmentAdapter", "Found cached item #" + position + ": f=" + f);
                return f;
            }
        }

        final String name = "slider_" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        // An existing fragment with this tag is reported, stored in the list and returned. It is
        // not added again.
        if (fragment != null) {
            Log.v("SliderFragmentAdapter", "Found item #" + position + ": f=" + fragment);
            IllegalStateException e = new IllegalStateException(
                "Fragment[" + name + "] is already added: " + fragment
            );
            TPLog.reportException(e);
            while (fragments.size() <= position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
        } else {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }

            fragment = createFragment(position);
            // bindFragmentData skips null data, so a position without data leaves the fragment's
            // data unset here.
            bindFragmentData((SliderFragment<T>) fragment, getItemData(position));
            Log.v("SliderFragmentAdapter", "Adding item #" + position + ": f=" + fragment);

            // Example: with two entries and position 4, three nulls are added (indexes 2 to 4)
            // before index 4 is set.
            while (fragments.size() <= position) {
                fragments.add(null);
            }

            // New pages start hidden; setPrimaryItem shows the current one.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            fragments.set(position, fragment);
            currentTransaction.add(container.getId(), fragment, name);
        }

        return fragment;
    }

    protected void bindFragmentData(SliderFragment<T> fragment, T itemData) {
        if(fragment != null && itemData != null) {
            fragment.setData(itemData);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        Log.v("SliderFragmentAdapter", "Removing item #" + position + ": f=" + object + " v=" + fragment.getView());
        // The slot is set to null rather than removed, so later positions keep their indexes.
        fragments.set(position, null);
        currentTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Flags change only when the primary page changes: the old page is hidden and the new one
        // shown.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            final FragmentTransaction commitTransaction = currentTransaction;
            // The field is cleared before the commit so the next update opens a fresh transaction.
            // commitNowAllowingStateLoss applies the adds and removes at once, even after the
            // host's state was saved.
            currentTransaction = null;
            commitTransaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // With null here and an empty restoreState, the fragment list starts empty after
        // recreation, and instantiateItem then finds existing pages by tag.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
