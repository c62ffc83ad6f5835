/*
 * Launch screen that gathers ad consent through the User Messaging Platform, then starts the
 * Mobile Ads SDK and the data load, and finally opens a screen chosen from the launch intent's
 * extras. Control runs from loadConsent to initializeMobileAdsSdk or loadDataState, then to login
 * (only when no user is stored) and requestCategories, whose result feeds openNextActivity before
 * the activity finishes. The async callbacks share two pieces of state: mUser decides what retry
 * repeats, and isMobileAdsInitializeCalled lets only the first path that finds ads allowed start
 * the SDK and the load.
 */
package com.soldezo.islamiccards.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.api.APIClient;
import com.soldezo.islamiccards.api.BaseCallback;
import com.soldezo.islamiccards.api.SharedPrefrenceManager;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.api.models.HttpError;
import com.soldezo.islamiccards.api.models.User;
import com.soldezo.islamiccards.api.services.CategoryService;
import com.soldezo.islamiccards.api.services.UserService;
import com.soldezo.islamiccards.base.BaseActivity;
import com.soldezo.islamiccards.cards.CardsActivity;
import com.soldezo.islamiccards.cards.SingleCardActivity;
import com.soldezo.islamiccards.categories.CategoryActivity;
import com.soldezo.islamiccards.utils.ActivityNavigator;
import com.soldezo.islamiccards.utils.Constants;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends BaseActivity {
    /**
     * Retry panel that appears when a request fails and is hidden again whenever a request starts.
     */
    @BindView(R.id.ll_no_internet)
    View llNoInternet;
    /**
     * Spinner shown while a request is in flight; it is always toggled opposite to llNoInternet.
     */
    @BindView(R.id.pr_loading)
    View prLoading;

    /**
     * Null until loadDataState reads a stored user or login's success sets one; while it stays
     * null, retry calls login instead of requestCategories.
     */
    private User mUser;
    /**
     * Guards initializeMobileAdsSdk so that, of the synchronous check at the end of loadConsent
     * and the form-dismissed callback, only the first caller initializes ads and starts
     * loadDataState; getAndSet makes the check and the set a single atomic step.
     */
    AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    @Override
    public void onViewReady() {
        // Nothing is fetched here directly; the data load begins only from one of the consent
        // outcomes, so it waits until consent is resolved one way or another.
        loadConsent();


        // The topic subscription runs regardless of consent or login state, and its success
        // listener does nothing.
        FirebaseMessaging.getInstance().subscribeToTopic("all")
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });

    }

    /**
     * Reached only when no user is stored; the guest user is saved before continuing so later
     * launches skip this request. A failure shows the retry panel, and retry signs in again.
     */
    private void login() {
        // Resets to the loading state so that a retry after a failure hides the panel again.
        llNoInternet.setVisibility(View.GONE);
        prLoading.setVisibility(View.VISIBLE);
        APIClient.getService(UserService.class, this).guest().enqueue(new BaseCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The user is persisted first so that loadDataState finds it on the next launch
                // and skips this request.
                SharedPrefrenceManager.with(SplashActivity.this).saveUser(user);
                mUser = user;
                // The token upload and the categories request run side by side; neither waits for
                // the other.
                saveFcm();
                requestCategories();
            }

            @Override
            public void onNoInternetConnection() {
                llNoInternet.setVisibility(View.VISIBLE);
                prLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(HttpError error) {
                // Any HTTP error is handled like a lost connection, so the user sees the same
                // retry panel.
                onNoInternetConnection();
            }
        });
    }

    private void requestCategories() {
        // Same reset as in login; it is needed when retry calls this method directly.
        llNoInternet.setVisibility(View.GONE);
        prLoading.setVisibility(View.VISIBLE);
        APIClient.getService(CategoryService.class, this).getCategories().enqueue(new BaseCallback<ArrayList<Category>>() {
            @Override
            public void onSuccess(ArrayList<Category> categories) {
                openNextActivity(categories);
                // finish runs after the next screen has been started, for every route including
                // external links and store pages, so the splash leaves the back stack.
                finish();
            }

            @Override
            public void onNoInternetConnection() {
                // A missing connection or an error swaps the spinner for the retry panel.
                llNoInternet.setVisibility(View.VISIBLE);
                prLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(HttpError error) {
                onNoInternetConnection();
            }
        });
    }

    private void openNextActivity(ArrayList<Category> categories) {
        // Extras come from the launch intent. When there are no extras, or no type, the category
        // list opens, the same as for type open_app.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String type = getIntent().getExtras().getString("type");
            if (!TextUtils.isEmpty(type)) {
                Intent intent;
                // A type that matches no case starts no screen, but the splash still finishes
                // after this method returns.
                switch (type) {
                    // Opens the link extra in whatever app handles ACTION_VIEW for it.
                    case "link":
                        String link = getIntent().getExtras().getString("link");
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        break;
                    case "open_category":
                        intent = new Intent(SplashActivity.this, CardsActivity.class);
                        // category_id arrives as a string and is parsed, and only the id is set on
                        // the Category passed on; for example, "12" becomes a Category whose id is
                        // 12.
                        int id = Integer.parseInt(getIntent().getExtras().getString("category_id"));
                        Category category = new Category();
                        category.setId(id);
                        intent.putExtra(Constants.Extras.CATEGORY, category);
                        ActivityNavigator.startActivity(this, intent);
                        break;
                    case "open_card":
                        intent = new Intent(SplashActivity.this, SingleCardActivity.class);
                        // Works the same way as the category case: for example, card_id "7"
                        // becomes a Card carrying only id 7.
                        int cardId = Integer.parseInt(getIntent().getExtras().getString("card_id"));
                        Card card = new Card();
                        card.setId(cardId);
                        intent.putExtra(Constants.Extras.CARD, card);
                        ActivityNavigator.startActivity(this, intent);
                        break;
                    case "open_app":
                        intent = new Intent(SplashActivity.this, CategoryActivity.class);
                        intent.putExtra(Constants.Extras.CATEGORIES, categories);
                        ActivityNavigator.startActivity(this, intent);
                        break;
                    case "fb":
                        String url = getIntent().getStringExtra("fb");
                        try {
                            // getPackageInfo throws when the package is not installed. Because the
                            // start call sits inside the same try, a failure there also lands in
                            // the catch, which opens the same page id as a web URL. Unlike the
                            // other cases, this value is read with getStringExtra.
                            this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + url)));
                        } catch (Exception e) {
                            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + url)));
                        }
                        break;
                    case "app":
                        String appId = getIntent().getExtras().getString("app");
                        // Tries the store app's market URI first; an ActivityNotFoundException,
                        // thrown when no app handles that URI, falls back to the web store page
                        // for the same package id.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appId)));

                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
                        }
                        break;

                }
            } else {
                Intent intent = new Intent(SplashActivity.this, CategoryActivity.class);
                intent.putExtra(Constants.Extras.CATEGORIES, categories);
                ActivityNavigator.startActivity(this, intent);
            }

        } else {
            Intent intent = new Intent(SplashActivity.this, CategoryActivity.class);
            intent.putExtra(Constants.Extras.CATEGORIES, categories);

            ActivityNavigator.startActivity(this, intent);
        }


    }

    /**
     * Signs in again while no user is stored, else repeats only the categories request.
     */
    @OnClick(R.id.btn_retry)
    public void retry() {
        if (mUser == null) {
            login();
        } else {
            requestCategories();
        }
    }

    @Override
    public int getView() {
        return R.layout.activity_splash;
    }


    /**
     * Three outcomes can end this flow: the update-success callback once the form closes, the
     * update-failure callback, and the synchronous check at the bottom. When ads are allowed, the
     * data load starts through initializeMobileAdsSdk; when they are not, loadDataState is called
     * directly.
     */
    private void loadConsent() {
        // Set tag for under age of consent. false means users are not under age of consent.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> { // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError loadAndShowError) {
                                    if (loadAndShowError != null && !consentInformation.canRequestAds()) {
                                        // Consent gathering failed, and no ads init below
                                        // starts the data load.
                                        loadDataState();
                                    }
                                    // Consent has been gathered.
                                    if (consentInformation.canRequestAds()) {
                                        initializeMobileAdsSdk();
                                    }
                                }
                            }
                    );
                },
                formError -> {
                    // Handle the error. When ads are allowed, the check below starts the load.
                    if (!consentInformation.canRequestAds()) {
                        loadDataState();
                    }
                });
        // Uses consent stored from an earlier session, so returning users start ads and the data
        // load without waiting for the update. isMobileAdsInitializeCalled keeps a later callback
        // from repeating this.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void loadDataState() {
        // Reads the user saved by an earlier login; a null result sends control to login, which
        // requests categories itself after saving the user.
        mUser = SharedPrefrenceManager.with(SplashActivity.this).getUser();
        if (mUser == null) {
            login();
        } else {
            saveFcm();
            requestCategories();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so the first call sees false and continues, while
        // every later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadDataState();
    }

    private void saveFcm() {
        // Fetches the current push token and sends it through UserService.fcm. Both the result and
        // errors are ignored, so a failure here never holds up navigation.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                APIClient.getService(UserService.class, SplashActivity.this).fcm(token).enqueue(new BaseCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(HttpError error) {
                    }
                });
            }
        });
    }
}
