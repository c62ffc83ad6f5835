/*
 * Checks how the adapter's count, view types and ids follow the server's total size, ads mixed
 * into the list and the offline flag, using a CardAdapter hosted by the categories activity. Raw
 * types let cards and a native ad share one list.
 */
package com.soldezo.islamiccards.utils;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.cards.adapter.CardAdapter;
import com.soldezo.islamiccards.categories.CategoryActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericAdapterTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void footerFollowsTheServerSizeAndTheConnection() {
        List cards = new ArrayList<>(List.of(new Card(), new Card()));
        GenericAdapter adapter = new CardAdapter(CategoryActivityTest.open(), cards);
        assertEquals(2, adapter.getItemCount());

        // Two cards are loaded out of three on the server, so a loading row fills position 2 and
        // its id is -1.
        adapter.setServerListSize(3);
        assertEquals(3, adapter.getItemCount());
        assertEquals(GenericAdapter.VIEW_TYPE_ACTIVITY, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemId(1));
        assertEquals(GenericAdapter.VIEW_TYPE_LOADING, adapter.getItemViewType(2));
        assertEquals(-1, adapter.getItemId(2));

        cards.add(new UnifiedNativeAd() { });
        adapter.setNumberOfAds(1);
        assertEquals(GenericAdapter.VIEW_TYPE_AD, adapter.getItemViewType(2));
        // Four is the server size 3 plus one ad, both before and after the list itself reaches
        // four entries.
        assertEquals(4, adapter.getItemCount());
        cards.add(new Card());
        assertEquals(4, adapter.getItemCount());

        // Going offline adds a no-internet row after them, at position 4.
        adapter.setNotConnected(true);
        assertEquals(5, adapter.getItemCount());
        assertEquals(GenericAdapter.VIEW_TYPE_NO_INTERNET, adapter.getItemViewType(4));
    }
}
