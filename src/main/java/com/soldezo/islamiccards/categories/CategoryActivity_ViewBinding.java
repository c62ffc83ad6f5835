/*
 * View binding for CategoryActivity. The one-argument constructor binds against the window's decor
 * view. The two-argument one lets the parent binding fill its own views first and then finds
 * rv_categories.
 */
package com.soldezo.islamiccards.categories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.base.BanneredActivity_ViewBinding;

/**
 * Extends the parent binding, so super binds ad_view_container before the list is bound.
 */
public class CategoryActivity_ViewBinding extends BanneredActivity_ViewBinding {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.rvCategories = null;

    // The parent's fields are cleared last, the reverse of the order in which they were bound.
    super.unbind();
  }
}
