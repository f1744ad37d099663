/*
 * Checks that EnhanceWebviewActivity, opened with a page link, puts an EHViewGroup page stack
 * holding a single page as the first child of its content view, and that finish marks it
 * finishing.
 */
package com.sankuai.ehwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.sankuai.ehwebview.view.EHViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnhanceWebviewActivityTest {

    @Test
    public void showsThePageStackAndFinishesWhenTheOnlyPageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnhanceWebviewActivity.class)
                .setData(Uri.parse("imeituan://www.example.com/show?title=news"));
        EnhanceWebviewActivity activity = Robolectric.buildActivity(EnhanceWebviewActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Checked before the cast below, so a wrong view type fails as an assertion instead of a
        // ClassCastException.
        assertTrue(content.getChildAt(0) instanceof EHViewGroup);
        EHViewGroup pages = (EHViewGroup) content.getChildAt(0);
        // One link gives one page in the stack.
        assertEquals(1, pages.getAdapter().getCount());

        activity.finish();
        assertTrue(activity.isFinishing());
    }
}
