/*
 * Shows a list of Card as grid rows for the cards screen. getDataRow inflates item_card for each
 * new row, and onBindViewHolder fills the title and loads the thumb with Glide. A tap sends the
 * bound card, serialized, to SingleCardActivity under Constants.Extras.CARD.
 */
package com.soldezo.islamiccards.cards.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.cards.SingleCardActivity;
import com.soldezo.islamiccards.utils.ActivityNavigator;
import com.soldezo.islamiccards.utils.Constants;
import com.soldezo.islamiccards.utils.GenericAdapter;

import java.util.List;

/**
 * Card grid rows: the thumb and the title; a tap opens the card.
 */
public class CardAdapter extends GenericAdapter {

    public CardAdapter(Activity mActivity, List<Card> dataList) {
        super(mActivity, dataList);
    }

    @Override
    public RecyclerView.ViewHolder getDataRow(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_card, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CardViewHolder rows are filled here; a holder of any other type passes through
        // untouched.
        if (holder instanceof CardViewHolder) {
            // The cast holds only while the list given to the constructor contains Card objects.
            final Card card = (Card) getItem(position);
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            cardViewHolder.tvName.setText(card.getTitle());
            Glide.with(mActivity).load(card.getThumb()).into(cardViewHolder.imgCard);
            // The listener is set again on every bind, so a recycled row opens the card now bound
            // to it rather than the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, SingleCardActivity.class);
                    // SingleCardActivity reads the card back under this same key, as a
                    // Serializable extra.
                    intent.putExtra(Constants.Extras.CARD, card);
                    ActivityNavigator.startActivity(mActivity, intent);
                }
            });
        }
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_card)
        ImageView imgCard;
        @BindView(R.id.tv_name)
        TextView tvName;

        public CardViewHolder(View view) {
            super(view);
            // Runs CardAdapter$CardViewHolder_ViewBinding, which sets imgCard and tvName before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
