/*
 * Drives EndlessLoader with a fake layout of 50 items and a listener that counts next and previous
 * page requests. Each test moves the visible range by hand and calls check() after every move. The
 * tests fix when a request fires, that a pending request blocks repeats until resetLoading(), and
 * how reverse layout and the up/down switches pick the direction.
 */
package com.cyroro.im.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Paging of long lists: a page is asked for once near an end, and again only after the list has
 * taken the page in.
 */
public class EndlessLoaderTest {

    private static final class Layout implements EndlessLoader.LayoutInfo {
        int count = 50;
        int first;
        int last;
        boolean reverse;

        @Override public int getItemCount() { return count; }
        @Override public int getLastVisibleItem() { return last; }
        @Override public int getFirstVisibleItem() { return first; }
        @Override public boolean isReverseLayout() { return reverse; }
    }

    private static final class Pages implements EndlessLoader.Listener {
        int next;
        int previous;

        @Override public boolean onLoadNext() { next++; return true; }
        @Override public boolean onLoadPrevious() { previous++; return true; }
    }

    @Test
    public void asksOncePerDirectionUntilReset() {
        Layout layout = new Layout();
        Pages pages = new Pages();
        EndlessLoader loader = new EndlessLoader(layout, 5, pages);
        loader.setUpEnabled(false);

        // Items 20 to 30 of 50 are far from both ends, so nothing is asked.
        layout.first = 20;
        layout.last = 30;
        loader.check();
        assertEquals(0, pages.next);

        layout.first = 35;
        layout.last = 45;
        // The last visible item, 45, is within the threshold of 5 from the 50-item end. The second
        // check adds no request while the first is still pending.
        loader.check();
        loader.check();
        assertEquals(1, pages.next);

        // Clearing the pending state lets the same position ask again.
        loader.resetLoading();
        loader.check();
        assertEquals(2, pages.next);
        assertEquals(0, pages.previous);
    }

    @Test
    public void reversedListLoadsOlderItemsAtTheTopAndNewerAtTheBottom() {
        Layout layout = new Layout();
        layout.reverse = true;
        Pages pages = new Pages();
        EndlessLoader loader = new EndlessLoader(layout, 5, pages);

        // In reverse layout the high end (items 40 to 49) asks for previous, not next.
        layout.first = 40;
        layout.last = 49;
        loader.check();
        assertEquals(1, pages.previous);
        assertEquals(0, pages.next);

        layout.first = 0;
        layout.last = 9;
        // The previous request from above is still pending, yet next fires once down is enabled,
        // so the pending state is kept per direction.
        loader.setDownEnabled(false);
        loader.check();
        assertEquals(0, pages.next);
        loader.setDownEnabled(true);
        loader.check();
        assertEquals(1, pages.next);
    }
}
