package com.soldezo.islamiccards.cards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;

/**
 * Fills imgCard and tvName from the row view; findRequiredViewAsType throws if an id is missing or
 * is of another type.
 */
public class CardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CardAdapter.CardViewHolder target;

  public CardAdapter$CardViewHolder_ViewBinding(CardAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CardAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCard = null;
    target.tvName = null;
  }
}
