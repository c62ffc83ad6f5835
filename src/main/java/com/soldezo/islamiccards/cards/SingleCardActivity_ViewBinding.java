/*
 * Connects SingleCardActivity's annotated view fields and click methods to views found in the
 * inflated layout, and undoes that wiring on unbind. The one-argument constructor searches the
 * window's decor view. The parent binding runs first; then each view is looked up by id and cast
 * to its field type, and the back and retry views get listeners that call close and retry.
 */
package com.soldezo.islamiccards.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.base.BanneredActivity_ViewBinding;
import com.google.android.material.button.MaterialButton;

public class SingleCardActivity_ViewBinding extends BanneredActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SingleCardActivity target;

  /**
   * Kept, along with btnRetry, so unbind can remove the listeners set on these views.
   */
  private View btnBack;

  private View btnRetry;

  @UiThread
  public SingleCardActivity_ViewBinding(SingleCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleCardActivity_ViewBinding(final SingleCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails when the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.prLoading = Utils.findRequiredViewAsType(source, R.id.pr_loading, "field 'prLoading'", ProgressBar.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_txt, "field 'llText'", LinearLayout.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", MaterialButton.class);
    target.clImage = Utils.findRequiredViewAsType(source, R.id.cl_image, "field 'clImage'", ConstraintLayout.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", MaterialButton.class);
    target.btnYoutube = Utils.findRequiredViewAsType(source, R.id.btn_youtube, "field 'btnYoutube'", MaterialButton.class);
    // Declared as a plain View, so no cast is needed.
    target.llNoInternet = Utils.findRequiredView(source, R.id.ll_no_internet, "field 'llNoInternet'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'close'");
    btnBack = view;
    // DebouncingOnClickListener ignores taps that land in quick succession, so a fast double tap
    // on back or retry acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    btnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SingleCardActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prLoading = null;
    target.svMain = null;
    target.tvName = null;
    target.llText = null;
    target.tvTxt = null;
    target.btnCopy = null;
    target.clImage = null;
    target.imgMain = null;
    target.tvShare = null;
    target.tvViews = null;
    target.btnShare = null;
    target.btnYoutube = null;
    target.llNoInternet = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;

    // The parent unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
