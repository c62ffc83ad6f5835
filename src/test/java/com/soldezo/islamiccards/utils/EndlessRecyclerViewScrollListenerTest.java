/*
 * Drives the endless-scroll listener by hand. A two-column grid manager reports an item count and
 * last visible position taken from the test fields, onScrolled is called directly with a null
 * view, and every page passed to onLoadMore is recorded.
 */
package com.soldezo.islamiccards.utils;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {
    private int itemCount;
    private int lastVisible;

    @Test
    public void loadsOnceNearTheEndUntilTheCountGrows() {
        GridLayoutManager layoutManager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 2) {
            @Override
            public int getItemCount() {
                return itemCount;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };

        itemCount = 20;
        lastVisible = 10;
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(), pages);
        // With 20 items, last visible 10 loads nothing and 11 loads page 1; the repeated call in
        // the same state loads nothing more.
        lastVisible = 11;
        listener.onScrolled(null, 0, 10);
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(1), pages);

        // Growth to 30 items allows the next load, which is page 2.
        itemCount = 30;
        lastVisible = 21;
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(1, 2), pages);

        // A drop to zero items adds no page, yet it restarts numbering: 10 items with position 1
        // visible report page 1 again.
        itemCount = 0;
        listener.onScrolled(null, 0, 10);
        itemCount = 10;
        lastVisible = 1;
        listener.onScrolled(null, 0, 10);
        assertEquals(List.of(1, 2, 1), pages);
    }
}
