/*
 * Opens the gift card activity from a deep link whose query supplies its title, code hint and
 * instructions. The test types a padded code, taps the button and checks that the activity
 * finishes with RESULT_OK and the trimmed code in its result intent. A recursive helper finds
 * views by type, since the test looks them up without ids.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

    @Test
    public void theTypedCardCodeGoesBackToThePayPage() {
        // Query values are percent-encoded: codePlaceholderDesc decodes to "Card code", the hint
        // checked below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/pay/point/card?title=Point%20card"
                + "&codePlaceholderDesc=Card%20code&instruction=Scratch%20it&instructionTitle=How%20to%20use"))
                .setClass(RuntimeEnvironment.getApplication(), GiftCardActivity.class);
        GiftCardActivity activity = Robolectric.buildActivity(GiftCardActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);

        EditText codeInput = find(root, EditText.class);
        assertEquals("Card code", codeInput.getHint().toString());
        // The surrounding spaces check that the result holds the code trimmed: " 8888 " comes back
        // as "8888".
        codeInput.setText(" 8888 ");
        find(root, Button.class).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("8888", shadowOf(activity).getResultIntent().getStringExtra("point_card_code"));
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null if there is none. When there are several EditTexts or Buttons, the one
     * earliest in child order wins.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
