/*
 * Opens SingleCardActivity for a card id against the local ApiServer and checks what the screen
 * shows and what its buttons do. This covers the texts, the view count, hidden parts for a bare
 * card, the retry panel for an unknown id, copy, share and the video link. start sends only a Card
 * with its id set. open then waits for sv_main to become visible, which the tests take to mean the
 * card has loaded.
 */
package com.soldezo.islamiccards.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.TestApi;
import com.soldezo.islamiccards.api.models.Card;
import com.soldezo.islamiccards.server.ApiServer;
import com.soldezo.islamiccards.utils.Constants;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleCardActivityTest {
    /**
     * Kept from start so each test reads counters from the same server the activity talks to.
     */
    private ApiServer server;

    private SingleCardActivity start(int id) throws Exception {
        server = TestApi.signedIn();
        Card card = new Card();
        card.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCardActivity.class);
        intent.putExtra(Constants.Extras.CARD, card);
        return Robolectric.buildActivity(SingleCardActivity.class, intent).setup().get();
    }

    private SingleCardActivity open(int id) throws Exception {
        SingleCardActivity activity = start(id);
        TestApi.waitUntil(() -> activity.findViewById(R.id.sv_main).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(SingleCardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardAndCountsAView() throws Exception {
        // The view count is read before opening, because opening the card adds one view on the
        // server.
        int views = TestApi.server().card(1).views;
        SingleCardActivity activity = open(1);
        assertEquals("بطاقات رمضان 1", text(activity, R.id.tv_name));
        assertEquals("رمضان كريم، تقبل الله صيامكم وقيامكم", text(activity, R.id.tv_txt));
        assertEquals(String.valueOf(views), text(activity, R.id.tv_views));
        // All four parts are visible for card 1, which has text, an image and a video.
        for (int id : new int[]{R.id.ll_txt, R.id.cl_image, R.id.btn_share, R.id.btn_youtube}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The server's counter changes only when the activity's request arrives, so the test waits
        // for it instead of checking at once.
        TestApi.waitUntil(() -> server.card(1).views == views + 1);

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardWithoutTextImageOrVideoHidesThem() throws Exception {
        // Card 18 has no text, image or video on the server, so all four parts are GONE, including
        // the share and video buttons.
        SingleCardActivity activity = open(18);
        for (int id : new int[]{R.id.ll_txt, R.id.cl_image, R.id.btn_share, R.id.btn_youtube}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aMissingCardShowsTheRetryPanel() throws Exception {
        // Uses start, not open, because sv_main never appears for an unknown id. The wait is on
        // the retry panel instead, and the loading indicator must be hidden by then.
        SingleCardActivity activity = start(999);
        TestApi.waitUntil(() -> activity.findViewById(R.id.ll_no_internet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.pr_loading).getVisibility());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        SingleCardActivity activity = open(1);
        activity.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(activity, R.id.tv_txt), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCountsAndOffersTheSavedImage() throws Exception {
        SingleCardActivity activity = open(1);
        int shares = server.card(1).shares;
        ImageView image = activity.findViewById(R.id.img_main);
        // Waits for a BitmapDrawable in img_main, since sharing saves that image as
        // images/shared_image.jpg in the cache folder.
        TestApi.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = TestApi.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose stream is the FileProvider URI of that cache file.
        assertEquals(Uri.parse("content://com.soldezo.islamiccards.fileprovider/images/shared_image.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.jpg").length() > 0);
        TestApi.waitUntil(() -> server.card(1).shares == shares + 1);
    }

    @Test
    public void videoOpensInTheYoutubeAppWhenItResolvesElseAnyViewer() throws Exception {
        SingleCardActivity activity = open(1);
        activity.findViewById(R.id.btn_youtube).performClick();
        // No activity is registered for the YouTube package yet, so the view intent carries no
        // package and any viewer may handle it.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=card1", view.getDataString());
        assertNull(view.getPackage());

        ResolveInfo youtube = new ResolveInfo();
        youtube.activityInfo = new ActivityInfo();
        youtube.activityInfo.packageName = "com.google.android.youtube";
        youtube.activityInfo.name = "WatchActivity";
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=card1")).setPackage("com.google.android.youtube");
        // Registering a resolver for the package-targeted intent makes the next click aim at the
        // YouTube app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(app, youtube);
        activity.findViewById(R.id.btn_youtube).performClick();
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getPackage());
    }
}
