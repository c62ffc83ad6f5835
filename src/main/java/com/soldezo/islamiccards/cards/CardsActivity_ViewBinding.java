/*
 * Binds CardsActivity's views and click handlers. After the parent binding sets the ad container,
 * it finds the grid, the spinner and the retry view, and wires the back and retry buttons to close
 * and retry through debouncing listeners. unbind clears these fields and listeners, then lets the
 * parent clear its own.
 */
package com.soldezo.islamiccards.cards;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.base.BanneredActivity_ViewBinding;

public class CardsActivity_ViewBinding extends BanneredActivity_ViewBinding {
  private CardsActivity target;

  /**
   * The button views are kept so that unbind can detach the listeners set on them.
   */
  private View btnBack;

  private View btnRetry;

  public CardsActivity_ViewBinding(CardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardsActivity_ViewBinding(final CardsActivity target, View source) {
    // The parent runs first, so adViewContainer is bound before the card views.
    super(target, source);

    this.target = target;

    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    target.prLoading = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'prLoading'", ProgressBar.class);
    target.llNoInternet = Utils.findRequiredView(source, R.id.ll_no_internet, "field 'llNoInternet'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'close'");
    btnBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back runs close
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    btnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    CardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.rvCards = null;
    target.prLoading = null;
    target.llNoInternet = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;

    // The parent's unbind runs last and clears adViewContainer through its own target reference.
    super.unbind();
  }
}
