/*
 * Supplies the three main-screen pages (chat list, contacts, settings) to a ViewPager, each built
 * for the current tabMode. After setTabMode, any page whose page id no longer matches reports
 * POSITION_NONE, so the pager drops it and builds it again on its next notifyDataSetChanged. The
 * page the pager marks as primary is remembered and returned by getCurrentFragment.
 */
package com.cyroro.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.ChatListFragment;
import com.cyroro.im.ContactListFragment;
import com.cyroro.im.MainActivity;
import com.cyroro.im.settings.SettingsFragment;

public class MainScreenViewPagerAdapter extends FragmentStatePagerAdapter {

    private MvpFragment currentFragment;
    private int tabMode;
    public MainScreenViewPagerAdapter(FragmentManager fm, int tabMode) {
        super(fm);
        this.tabMode = tabMode;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // Only pages that implement SelectablePage can be replaced; every other page stays where
        // it is.
        if (object instanceof MainActivity.SelectablePage
                && ((MainActivity.SelectablePage) object).getPageId() != tabMode) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Cached so callers can reach the visible page; the cast requires every page to be an
        // MvpFragment.
        if (getCurrentFragment() != object) {
            currentFragment = ((MvpFragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public MvpFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
    }

    /**
     * Positions outside 0 to 2 yield null.
     */
    public MvpFragment createFragment(int position) {
        MvpFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ChatListFragment.newInstance(tabMode);
                break;
            case 1:
                fragment = ContactListFragment.newInstance(tabMode);
                break;
            case 2:
                fragment = SettingsFragment.newInstance(tabMode);
                break;
            default:
                break;
        }
        return fragment;
    }
}
