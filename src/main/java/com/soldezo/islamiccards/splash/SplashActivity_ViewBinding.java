/*
 * Assigns SplashActivity's retry panel and spinner from a view tree and routes taps on the retry
 * button to retry. unbind reverses this once, clearing the fields and the listener; a second call
 * throws IllegalStateException.
 */
package com.soldezo.islamiccards.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldezo.islamiccards.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnRetry;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.llNoInternet = Utils.findRequiredView(source, R.id.ll_no_internet, "field 'llNoInternet'");
    target.prLoading = Utils.findRequiredView(source, R.id.pr_loading, "field 'prLoading'");
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    btnRetry = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap triggers retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoInternet = null;
    target.prLoading = null;

    btnRetry.setOnClickListener(null);
    btnRetry = null;
  }
}
