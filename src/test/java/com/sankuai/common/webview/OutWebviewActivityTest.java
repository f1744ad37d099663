/*
 * Checks that OutWebviewActivity places an OutWebviewFragment in content_layout for the "url" and
 * "title" extras. It also checks that after the activity is recreated, a back key press moves the
 * recreated fragment's WebView one page back.
 */
package com.sankuai.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OutWebviewActivityTest {

    @Test
    public void hostsTheWebFragmentForTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutWebviewActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/help")
                .putExtra("title", "Help");
        OutWebviewActivity activity = Robolectric.buildActivity(OutWebviewActivity.class, intent).setup().get();

        // The fragment container id comes from the com.drarevel.rest resources, not the app's own
        // R.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.drarevel.rest.R.id.content_layout) instanceof OutWebviewFragment);
    }

    @Test
    public void afterARotationBackStillStepsBackThroughThePages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutWebviewActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/help")
                .putExtra("title", "Help");
        ActivityController<OutWebviewActivity> controller = Robolectric.buildActivity(OutWebviewActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragment found below is the restored one.
        controller.recreate();
        // get() after recreate returns the new activity instance, not the one built by setup.
        OutWebviewActivity activity = controller.get();
        // Lets pending fragment work after recreation finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        OutWebviewFragment page = (OutWebviewFragment) activity.getSupportFragmentManager().findFragmentById(com.drarevel.rest.R.id.content_layout);
        // The page, then a link followed on it.
        shadowOf(page.webView).pushEntryToHistory("http://127.0.0.1:8080/help");
        // Two history entries make the WebView able to go back one step.
        shadowOf(page.webView).pushEntryToHistory("http://127.0.0.1:8080/help/contact");

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // Exactly one goBack shows the key went to the WebView history instead of closing the
        // screen.
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
    }
}
