/*
 * Checks that the fallback scan page shows the text passed under EXTRA_CONTENT in the first view
 * of the window's content root.
 */
package com.sankuai.movie.home.scan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanFallbackActivityTest {

    @Test
    public void showsTheScannedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanFallbackActivity.class)
                .putExtra(ScanFallbackActivity.EXTRA_CONTENT, "plain scanned text");
        ScanFallbackActivity activity = Robolectric.buildActivity(ScanFallbackActivity.class, intent).setup().get();

        // android.R.id.content is the window's content container, so its first child must be the
        // TextView holding the scanned text.
        ViewGroup root = activity.findViewById(android.R.id.content);
        assertEquals("plain scanned text", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
