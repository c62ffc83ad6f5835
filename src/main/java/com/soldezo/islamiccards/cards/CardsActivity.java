/*
 * Shows the cards of one category in a two-column grid and loads them page by page. The category
 * comes from the intent extras, and the first page loads once views are bound. The scroll listener
 * asks for the next page only while mLoading and mFinish are both false. Each successful response
 * appends to the shared mCards list, advances mPage, and sets mFinish once the list reaches the
 * server's total. Errors and lost connections show a retry view whose button reloads the same
 * page.
 */
package com.soldezo.islamiccards.cards;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.api.APIClient;
import com.soldezo.islamiccards.api.BaseCallback;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.api.models.HttpError;
import com.soldezo.islamiccards.api.models.PaginatedResponse;
import com.soldezo.islamiccards.api.services.CardService;
import com.soldezo.islamiccards.base.BanneredActivity;
import com.soldezo.islamiccards.cards.adapter.CardAdapter;
import com.soldezo.islamiccards.utils.ActivityNavigator;
import com.soldezo.islamiccards.utils.Constants;
import com.soldezo.islamiccards.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

public class CardsActivity extends BanneredActivity {

    @BindView(R.id.rv_cards)
    RecyclerView rvCards;
    @BindView(R.id.pr_loading)
    ProgressBar prLoading;
    @BindView(R.id.ll_no_internet)
    View llNoInternet;
    private Category mCategory;
    private ArrayList<Card> mCards;
    private CardAdapter mCardAdapter;
    private int mPage = 1;
    private boolean mFinish = false;
    private EndlessRecyclerViewScrollListener mScrollListener;
    private boolean mLoading = false;


    @Override
    public void getExtras() {
        // BaseActivity calls getExtras before onViewReady, so mCategory is set before the first
        // getCards.
        mCategory = (Category) getIntent().getExtras().getSerializable(Constants.Extras.CATEGORY);
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.finishActivity(this);
    }

    @Override
    public void onViewReady() {
        setUpRecyclerView();
        getCards();
    }

    public void setUpRecyclerView() {
        // Two columns laid out right to left, because isLayoutRTL is forced true whatever the
        // device locale.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            protected boolean isLayoutRTL() {
                return true;
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position mCards.size() lies just past the last card, so any extra item the
                // adapter places there spans both columns; with 10 cards, position 10 gets span 2.
                if (position == mCards.size()) {
                    return 2;
                }

                return 1;
            }
        });

        rvCards.setLayoutManager(layoutManager);
        // This list is passed to the adapter, and the activity keeps appending to this same list
        // object.
        mCards = new ArrayList<>();
        mCardAdapter = new CardAdapter(this, mCards);
        rvCards.setAdapter(mCardAdapter);
        mScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page argument is ignored because mPage drives paging, and
                // mLoading blocks a second request while one is in flight.
                if (!mFinish && !mLoading) {
                    getCards();
                }
            }
        };
        rvCards.addOnScrollListener(mScrollListener);
    }


    private void getCards() {
        // Set before the request so that scroll callbacks during the call do not start another
        // request.
        mLoading = true;
        prLoading.setVisibility(View.VISIBLE);
        llNoInternet.setVisibility(View.GONE);
        // Asks for page mPage of this category; mPage only advances on success, so a retry asks
        // for the same page.
        APIClient.getService(CardService.class, this).getCards(mCategory.getId(), mPage).enqueue(new BaseCallback<PaginatedResponse<Card>>() {

            @Override
            public void onFinish() {
                prLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(PaginatedResponse<Card> response) {
                // Skips the update once the activity is finishing or destroyed, since the response
                // can arrive after the screen has closed.
                if (!isFinishing() && !isDestroyed()) {
                    mLoading = false;
                    mPage++;

                    mCards.addAll(response.getItems());
                    mCardAdapter.notifyDataSetChanged();
                    mCardAdapter.setServerListSize(response.getMeta().getTotalCount().intValue());

                    // Example: with a total of 45 and 20 per page, mCards holds 40 after page 2
                    // and loading continues; page 3 brings it to 45, which meets the total and
                    // sets mFinish.
                    if (response.getMeta().getTotalCount().intValue() <= mCards.size()) {
                        mFinish = true;
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                onNoInternetConnection();
            }

            @Override
            public void onNoInternetConnection() {
                // Shows the retry view, whose button calls getCards again for the same mPage;
                // an error shows it too.
                llNoInternet.setVisibility(View.VISIBLE);
            }
        });

    }


    @OnClick(R.id.btn_back)
    public void close() {
        onBackPressed();
    }

    @OnClick(R.id.btn_retry)
    public void retry() {
        getCards();
    }

    @Override
    public int getView() {
        return R.layout.activity_cards;
    }
}
