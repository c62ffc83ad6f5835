/*
 * Screen that lists categories. getExtras takes the list passed under Constants.Extras.CATEGORIES,
 * and onViewReady shows it in a vertical list through CategoryAdapter. onViewReady reads
 * mCategories, so getExtras has to run before it.
 */
package com.soldezo.islamiccards.categories;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.base.BanneredActivity;
import com.soldezo.islamiccards.categories.adapter.CategoryAdapter;
import com.soldezo.islamiccards.utils.Constants;

import java.util.ArrayList;

/**
 * Lists the categories the splash screen loaded; a tap opens that category's cards.
 */
public class CategoryActivity extends BanneredActivity {

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    private ArrayList<Category> mCategories;

    @Override
    @SuppressWarnings("unchecked")
    public void getExtras() {
        // Unchecked cast: whatever list sits under CATEGORIES is taken to hold Category. If the
        // extra is missing, mCategories stays null.
        mCategories = (ArrayList<Category>) getIntent().getSerializableExtra(Constants.Extras.CATEGORIES);
    }

    @Override
    public void onViewReady() {
        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        rvCategories.setAdapter(new CategoryAdapter(this, mCategories));
    }

    @Override
    public int getView() {
        return R.layout.activity_category;
    }
}
