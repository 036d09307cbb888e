/*
 * Represents a section header row in a list adapter and holds only a title string. The two factory
 * methods read the title from string resources. createViewHolder inflates the row layout, and
 * bindViewHolder copies the stored title into the holder's text view. View type 1 separates header
 * rows from organization rows, which report type 2.
 */
package com.cyroro.im.organizations.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.adapter.AdapterItem;

public class OrganizationHeaderItem extends AdapterItem<String, OrganizationHeaderItem.ViewHolder> {
    public static OrganizationHeaderItem createFirstHeader(Context context) {
        return new OrganizationHeaderItem(context.getString(2131362633));
    }

    public static OrganizationHeaderItem createSecondHeader(Context context) {
        return new OrganizationHeaderItem(context.getString(2131362639));
    }

    public static ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater
                .inflate(2130968693, parent, false));
    }

    /**
     * Uses the single-argument AdapterItem constructor, while OrganizationItem also passes an id.
     */
    public OrganizationHeaderItem(String title) {
        super(title);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder) {
        viewHolder.setTitle(getItem());
    }

    @Override
    public int getViewType() {
        return 1;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(2131820927);
        }

        /**
         * Private, but the enclosing item can still call it because members of a nested class are
         * visible to the outer class.
         */
        private void setTitle(String title) {
            titleView.setText(title);
        }
    }
}
