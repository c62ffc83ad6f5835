/*
 * Adds an adaptive anchored banner ad to each subclass's screen. After BaseActivity's onCreate has
 * set the layout and bound views, it creates an AdView, picks the ad unit id, puts the AdView in
 * the bound container and loads an ad sized to the screen width. Subclass layouts must contain
 * ad_view_container.
 */
package com.soldezo.islamiccards.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.soldezo.islamiccards.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class BanneredActivity extends BaseActivity {

    @BindView(R.id.ad_view_container)
    public FrameLayout adViewContainer;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the parent's onCreate binds adViewContainer, which is null before this
        // call.
        super.onCreate(savedInstanceState);
        adView = new AdView(this);
        // When isTestMode returns true, the test unit id is used instead of getBannerId's.
        adView.setAdUnitId(isTestMode() ? getString(R.string.banner_test) : getString(getBannerId()));
        adViewContainer.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The ad size API takes width in dp: for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public int getBannerId() {
        return R.string.banner;
    }


    public boolean isTestMode() {
        return false;
    }

}
