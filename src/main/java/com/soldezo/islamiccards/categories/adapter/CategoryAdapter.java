/*
 * Shows a list of Category as one-line rows in CategoryActivity. getDataRow inflates item_category
 * for each new row, and onBindViewHolder writes the name. A tap sends the tapped Category,
 * serialized, to CardsActivity under Constants.Extras.CATEGORY.
 */
package com.soldezo.islamiccards.categories.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.cards.CardsActivity;
import com.soldezo.islamiccards.utils.ActivityNavigator;
import com.soldezo.islamiccards.utils.Constants;
import com.soldezo.islamiccards.utils.GenericAdapter;

import java.util.List;

/**
 * Category list rows; a tap opens the cards of that category.
 */
public class CategoryAdapter extends GenericAdapter {

    public CategoryAdapter(Activity mActivity, List<Category> dataList) {
        super(mActivity, dataList);
    }

    @Override
    public RecyclerView.ViewHolder getDataRow(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CategoryViewHolder rows are filled here; any other holder is left untouched.
        if (holder instanceof CategoryViewHolder) {
            // The cast holds only while the constructor's list contains Category objects.
            final Category category = (Category) getItem(position);
            ((CategoryViewHolder) holder).tvName.setText(category.getName());
            // The listener is replaced on each bind, so a recycled row opens the category it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, CardsActivity.class);
                    // Category is Serializable, so its id and name reach CardsActivity, which
                    // reads them under this key.
                    intent.putExtra(Constants.Extras.CATEGORY, category);
                    ActivityNavigator.startActivity(mActivity, intent);
                }
            });
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
