/*
 * Robolectric tests for the categories screen, started with two categories passed as a
 * serializable list extra. The list must show both rows, a tap on the second must start the cards
 * screen carrying that category, and the banner container must hold a laid-out ad view. open() is
 * public and static so that other tests can reuse the built activity as a ready host.
 */
package com.soldezo.islamiccards.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.TestApi;
import com.soldezo.islamiccards.api.models.Category;
import com.soldezo.islamiccards.cards.CardsActivity;
import com.soldezo.islamiccards.utils.Constants;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    public static CategoryActivity open() {
        // Gson needs the TypeToken to build an ArrayList of Category rather than of generic maps;
        // ArrayList is Serializable, so putExtra takes the list whole.
        ArrayList<Category> categories = new Gson().fromJson("[{\"id\":1,\"name\":\"رمضان\"},{\"id\":2,\"name\":\"العيد\"}]",
                new TypeToken<ArrayList<Category>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        intent.putExtra(Constants.Extras.CATEGORIES, categories);
        // setup() runs create, start and resume, so the views exist and are laid out when the
        // tests query them.
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCategoriesAndOpensTheTappedOne() throws Exception {
        CategoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_categories);
        assertEquals(2, list.getChildCount());
        assertEquals("العيد", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = TestApi.nextStarted(activity);
        assertEquals(CardsActivity.class.getName(), next.getComponent().getClassName());
        // Id 2 is the second entry of the JSON in open(), which is the row that was tapped.
        assertEquals(2, ((Category) next.getSerializableExtra(Constants.Extras.CATEGORY)).getId());
    }

    @Test
    public void bannerFillsTheAdContainer() {
        FrameLayout container = open().findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(container.getChildAt(0).getHeight() > 0);
    }
}
