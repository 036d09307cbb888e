// Stand-in for Matisse's SelectedItemCollection (com.zhihu.matisse, not served by any registry): the ordered set of selected items, kept in and restored from a Bundle.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.os.Bundle;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class SelectedItemCollection {
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    /** checkedNumOf's answer for an item that is not selected. */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private LinkedHashSet<Item> items = new LinkedHashSet<>();
    private int collectionType;

    public SelectedItemCollection(Context context) {
    }

    /** Starts from the saved state, or empty when there is none. */
    public void a(Bundle bundle) {
        items = new LinkedHashSet<>();
        collectionType = 0;
        if (bundle != null) {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                items.addAll(saved);
            }
            collectionType = bundle.getInt(STATE_COLLECTION_TYPE, 0);
        }
    }

    /** The selection as a Bundle, under STATE_SELECTION. */
    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, new ArrayList<>(items));
        bundle.putInt(STATE_COLLECTION_TYPE, collectionType);
        return bundle;
    }

    /** Replaces the whole selection. */
    public void a(ArrayList<Item> selection, int collectionType) {
        items = new LinkedHashSet<>(selection);
        this.collectionType = collectionType;
    }

    /** The selected items in the order they were chosen. */
    public List<Item> b() {
        return new ArrayList<>(items);
    }

    public boolean a(Item item) {
        return items.add(item);
    }

    public boolean b(Item item) {
        return items.remove(item);
    }

    /** True when the item is selected. */
    public boolean c(Item item) {
        return items.contains(item);
    }

    public int count() {
        return items.size();
    }

    /** 1-based place of the item in the selection, or UNCHECKED. */
    public int f(Item item) {
        int index = new ArrayList<>(items).indexOf(item);
        return index == -1 ? UNCHECKED : index + 1;
    }
}
