/*
 * Shows the confirmation dialog twice on the categories activity and records what it calls back.
 * OK runs the click callback and then the dismiss listener, Cancel runs only the dismiss listener,
 * and both close the dialog.
 */
package com.soldezo.islamiccards.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.soldezo.islamiccards.R;
import com.soldezo.islamiccards.categories.CategoryActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationConfirmationTest {

    @Test
    public void okRunsTheCallbackAndBothButtonsClose() {
        List<String> heard = new ArrayList<>();
        NotificationConfirmation confirmation = new NotificationConfirmation(CategoryActivityTest.open());

        confirmation.showDialog(view -> heard.add("ok"), dialog -> heard.add("dismissed"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Dialog delivers its dismiss listener through a posted message, so the main looper must
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok", "dismissed"), heard);

        // The lambda parameter is named dialog2 because Java forbids a lambda parameter from
        // reusing the local name dialog.
        confirmation.showDialog(view -> heard.add("ok"), dialog2 -> heard.add("dismissed"));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok", "dismissed", "dismissed"), heard);
    }
}
