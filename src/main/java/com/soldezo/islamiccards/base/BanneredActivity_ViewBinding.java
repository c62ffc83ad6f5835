/*
 * Links a BanneredActivity to its ad container. The constructors find ad_view_container in the
 * window's decor view, or in a given root, and assign it to the activity's field; unbind clears
 * that field.
 */
package com.soldezo.islamiccards.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;

public class BanneredActivity_ViewBinding implements Unbinder {
  private BanneredActivity target;

  public BanneredActivity_ViewBinding(BanneredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BanneredActivity_ViewBinding(BanneredActivity target, View source) {
    this.target = target;

    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BanneredActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adViewContainer = null;
  }
}
