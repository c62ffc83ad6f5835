/*
 * Opens CardsActivity for a category built in the test and checks the grid against the local
 * ApiServer. It checks two columns laid out right to left, paging that stops at 25 cards, a tap
 * that opens the first card, and a retry panel after a failed page. openCategory sets only the id
 * on the Category it passes.
 */
package com.soldezo.islamiccards.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.TestApi;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.server.ApiServer;
import com.soldezo.islamiccards.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardsActivityTest {

    private static CardsActivity openCategory(int id) {
        Category category = new Category();
        category.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardsActivity.class);
        intent.putExtra(Constants.Extras.CATEGORY, category);
        return Robolectric.buildActivity(CardsActivity.class, intent).setup().get();
    }

    @Test
    public void pagesTwoColumnsRightToLeftUntilTheTotalAndOpensATappedCard() throws Exception {
        ApiServer server = TestApi.signedIn();
        // Counts the /card/index requests made before this activity opens, because the shared
        // server keeps requests from earlier tests.
        long pages = server.requests.stream().filter("/card/index"::equals).count();
        CardsActivity activity = openCategory(1);
        RecyclerView grid = activity.findViewById(R.id.rv_cards);
        TestApi.waitUntil(() -> grid.getChildCount() >= 2);
        View first = grid.getLayoutManager().findViewByPosition(0);
        View second = grid.getLayoutManager().findViewByPosition(1);
        // Equal tops put both items in one row, and the first item lying further right shows
        // right-to-left order.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getLeft() > second.getLeft());

        TestApi.waitUntil(() -> {
            // Scrolling to the last item inside the wait keeps asking for the next page until the
            // adapter holds 25 cards.
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return grid.getAdapter().getItemCount() == 25;
        });
        // Further scrolling must not fetch past the total. Afterwards there are still 25 items,
        // and exactly three page requests were made by this activity.
        for (int i = 0; i < 5; i++) {
            grid.scrollBy(0, 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(pages + 3, server.requests.stream().filter("/card/index"::equals).count());

        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 holds card 1, which is the id the started intent must carry.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = TestApi.nextStarted(activity);
        assertEquals(SingleCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((Card) next.getSerializableExtra(Constants.Extras.CARD)).getId());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Lets ButterKnife take clicks again, for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageErrorShowsRetryThatLoadsThePage() throws Exception {
        TestApi.signedIn();
        // failing() comes after signedIn(), so the first page load hits the 502 page and
        // ll_no_internet appears.
        TestApi.failing();
        CardsActivity activity = openCategory(1);
        View retry = activity.findViewById(R.id.ll_no_internet);
        TestApi.waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        // Pointing back at ApiServer before the click lets the retry load a real page, after which
        // the panel is hidden again.
        TestApi.server();
        activity.findViewById(R.id.btn_retry).performClick();
        RecyclerView grid = activity.findViewById(R.id.rv_cards);
        TestApi.waitUntil(() -> grid.getAdapter().getItemCount() >= 10);
        assertEquals(View.GONE, retry.getVisibility());
    }
}
