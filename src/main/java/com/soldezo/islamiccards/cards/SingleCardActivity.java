/*
 * Shows one card fetched from the server using the id of the card passed in the launching intent.
 * It fills a title, an optional text block with a copy button, an optional image with share and
 * view counts, and an optional video button. onViewReady starts the interstitial ad load and the
 * card request side by side. A successful fetch replaces mCard with the server copy, binds the
 * views and reports a view. A share reports itself, then either shows the ad and shares once it
 * closes, or shares at once by writing the displayed bitmap to a cache file and sending a
 * FileProvider URI to a chooser.
 */
package com.soldezo.islamiccards.cards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.api.APIClient;
import com.soldezo.islamiccards.api.BaseCallback;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.api.models.HttpError;
import com.soldezo.islamiccards.api.services.CardService;
import com.soldezo.islamiccards.base.BanneredActivity;
import com.soldezo.islamiccards.utils.ActivityNavigator;
import com.soldezo.islamiccards.utils.Constants;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SingleCardActivity extends BanneredActivity {



    public static final String TAG = "SingleCardActivity";
    /**
     * Holds only the card from the intent until getCard succeeds, then the full server copy.
     * setupCard and every click handler read this field, and the handlers read it at click time,
     * so they see whichever copy is current.
     */
    private Card mCard;


    /**
     * Null until the single load in onViewReady succeeds. It is set back to null once the ad has
     * shown, failed to show or failed to load, so it is used at most once per screen. A non-null
     * value is what sends the share button through the ad first.
     */
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.pr_loading)
    ProgressBar prLoading;

    @BindView(R.id.sv_main)
    ScrollView svMain;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.ll_txt)
    LinearLayout llText;

    @BindView(R.id.tv_txt)
    TextView tvTxt;

    @BindView(R.id.btn_copy)
    MaterialButton btnCopy;

    @BindView(R.id.cl_image)
    ConstraintLayout clImage;

    @BindView(R.id.img_main)
    ImageView imgMain;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_views)
    TextView tvViews;

    @BindView(R.id.btn_share)
    MaterialButton btnShare;

    @BindView(R.id.btn_youtube)
    MaterialButton btnYoutube;

    @BindView(R.id.ll_no_internet)
    View llNoInternet;


    @Override
    public void getExtras() {
        // getCard reads the id of this card before anything else, so the intent must carry a Card
        // under this key.
        mCard=(Card) getIntent().getSerializableExtra(Constants.Extras.CARD);
    }

    @Override
    public void onViewReady() {
        // The ad load runs alongside the card request. If the user shares before it finishes,
        // mInterstitialAd is still null and the share goes out directly without an ad.
        setUpInterstitial();

        getCard();

    }

    /**
     * Runs once per successful fetch. Each section sets both its shown and its hidden state from
     * whether its field is empty, so no visibility is left over from the initial layout.
     */
    private void setupCard() {
        tvName.setText(mCard.getTitle());

        // TextUtils.isEmpty treats null and an empty string alike, so a card with either hides the
        // whole text block.
        if (TextUtils.isEmpty(mCard.getText())){
            llText.setVisibility(View.GONE);
        }else{
            llText.setVisibility(View.VISIBLE);

            tvTxt.setText(mCard.getText());


            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The label only describes the clip. The copied content is the card text as it
                    // is at click time.
                    ClipData clip = ClipData.newPlainText("label", mCard.getText());
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(SingleCardActivity.this,R.string.text_copied,Toast.LENGTH_SHORT).show();

                }
            });
        }

        // With no image, the share and video buttons are hidden here. The video block below runs
        // after this and sets btnYoutube again from the youtube field alone, so its result is the
        // one that stays.
        if (TextUtils.isEmpty(mCard.getImage())){
            clImage.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnYoutube.setVisibility(View.GONE);

        }else{
            clImage.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnYoutube.setVisibility(View.VISIBLE);

            Log.i("TAG", "setupCard: "+mCard.getImage());
            Glide.with(this)
                    .load(mCard.getImage())
                    .into(imgMain);

            // These counts come from the fetched card and are not refreshed after registerShare
            // reports a new share.
            tvShare.setText(mCard.getShares()+"");
            tvViews.setText(mCard.getViews()+"");

            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share is reported before the ad or the share sheet appears, and the
                    // server's reply is ignored.
                    registerShare();
                    // With an ad held, the image is shared from the ad's dismissal or show-failure
                    // callback instead of here, so each click shares exactly once either way.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(SingleCardActivity.this);
                    } else {
                        shareImage();
                    }
                }

            });
        }

        if (TextUtils.isEmpty(mCard.getYoutube())){
            btnYoutube.setVisibility(View.GONE);
        }else{
            btnYoutube.setVisibility(View.VISIBLE);
            btnYoutube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    watchYoutubeVideo(mCard.getYoutube());
                }
            });
        }

    }


    /**
     * Does nothing when the image has not finished loading, because getImageBitmap then returns
     * null.
     */
    private void shareImage(){
        Bitmap bitmap = getImageBitmap();
        if (bitmap != null) {
            Uri uri = saveImage(bitmap);
            shareImageUri(uri);
        }

    }

    private void setUpInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // isTestMode picks which of the two unit id string resources is requested.
        InterstitialAd.load(this, getString(isTestMode()?R.string.interstital_test:R.string.interstital), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // The callback is attached before the field can be used by a share click,
                        // so every show reports back here.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // This is where an ad-first share is completed, after the ad
                                // closes.
                                shareImage();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Shares at once, and later clicks share directly.
                                mInterstitialAd = null;
                                shareImage();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, because an interstitial is
                                // shown only once. Later share clicks go straight to shareImage,
                                // and no new ad is loaded.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // With no ad held, every share click takes the direct path.
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Both callbacks are empty, so a failed report is neither retried nor shown to the user.
     */
    private void registerShare() {
        APIClient.getService(CardService.class,this)
                .shareCard(mCard.getId())
                .enqueue(new BaseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onError(HttpError error) {

                    }
                });
    }

    /**
     * Called only from a successful getCard, once per successful fetch. Its result is ignored in
     * the same way as in registerShare.
     */
    private void registerView() {
        APIClient.getService(CardService.class,this)
                .viewCard(mCard.getId())
                .enqueue(new BaseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onError(HttpError error) {

                    }
                });
    }

    /**
     * Also serves as the retry action. It resets the screen to the loading state before requesting
     * the card by the id of the current mCard.
     */
    private void getCard() {
        llNoInternet.setVisibility(View.GONE);
        prLoading.setVisibility(View.VISIBLE);
        svMain.setVisibility(View.GONE);
        APIClient.getService(CardService.class,this)
                .getCard(mCard.getId())
                .enqueue(new BaseCallback<Card>() {
                    @Override
                    public void onSuccess(Card card) {
                        // The server copy replaces the intent's card, so the title, text, image
                        // and counts all come from the response.
                        mCard=card;

                        setupCard();
                        prLoading.setVisibility(View.GONE);
                        svMain.setVisibility(View.VISIBLE);
                        // The view is counted only after the card is displayed, so a failed load
                        // never registers one.
                        registerView();
                    }

                    @Override
                    public void onError(HttpError error) {
                        onNoInternetConnection();
                    }

                    @Override
                    public void onNoInternetConnection() {
                        // The content stays hidden, leaving only the retry panel visible; an error
                        // shows it too.
                        prLoading.setVisibility(View.GONE);

                        llNoInternet.setVisibility(View.VISIBLE);

                    }
                });
    }

    private Bitmap getImageBitmap() {

        // Only a BitmapDrawable can supply a bitmap. A null drawable or any other drawable type
        // makes this return null.
        Drawable drawable = imgMain.getDrawable();
        // no bitmap yet while the image is still loading
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Writes to a fixed file name in a cache subfolder, so each share overwrites the previous
     * file. The image is compressed as JPEG at quality 90 of 100. Returns null if writing throws
     * an IOException.
     */
    private Uri saveImage(final Bitmap bitmap) {
        final File imagesFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagesFolder.mkdirs();
            final File file = new File(imagesFolder, "shared_image.jpg");
            final FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
            stream.close();
            // The authority, package name plus ".fileprovider", must match a FileProvider declared
            // for the app that exposes this cache folder. The resulting content URI lets the
            // receiving app read a file that is private to this app.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (final IOException e) {
            Log.d(TAG, "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return uri;
    }

    private void shareImageUri(final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The caption is a fixed promotional text: two lines separated by a row of dashes,
        // followed by the store listing address ending in this app's package name.
        String shareText = "تطبيق بطاقات اسلامية!";
        shareText += "\n";
        shareText += "--------";
        shareText += "\n";
        shareText += " أجمل البطاقات الإسلامية بانتظارك ,حمل التطبيق :";
        shareText += "\n";
        intent.putExtra(Intent.EXTRA_TEXT, shareText + "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("image/jpeg");

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //to grant uri permission
        // The chooser title is the app_name string with a fixed prefix.
        startActivity(Intent.createChooser(intent, " Shared via " + getResources().getString(R.string.app_name)));
    }

    /**
     * Tries the YouTube app first by restricting the intent to its package. When nothing in that
     * package resolves the URL, the same URL is opened with an unrestricted view intent.
     */
    public void watchYoutubeVideo(String url){
        Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
        appIntent.setPackage("com.google.android.youtube");
        if (appIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(appIntent);
        }else{
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        }
    }

    @Override
    public int getView() {
        return R.layout.activity_single_card;
    }

    @Override
    public void onBackPressed() {
        // Both the system back action and the on-screen back button close the screen through
        // ActivityNavigator instead of the default back handling.
        ActivityNavigator.finishActivity(this);
    }

    /**
     * Wired by the generated view binding, which debounces the click.
     */
    @OnClick(R.id.btn_back)
    public void close(){
        onBackPressed();
    }

    @OnClick(R.id.btn_retry)
    public void retry(){
        getCard();
    }



}
