package com.belvevex.live.app.sdk.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvevex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The live module's web page, as the manifest registers it: the page of the "url" extra loads
// under its title, its client hands the page its command parser, and the back bar closes it; a
// page opened for sharing shares its text and link from the share button (it failed to open
// before the button was set up through the toolbar); with neither a url nor a link it closes at once.
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE = "https://live.company.example/web/rules.html";

    @Test
    public void loadsThePageUnderItsTitleAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", PAGE).putExtra("extra_title", "Rules");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        try {
            WebViewActivity page = controller.get();
            assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            ViewGroup toolbar = (ViewGroup) page.findViewById(R.id.toolbar);
            assertEquals("Rules", ((TextView) toolbar.getChildAt(1)).getText().toString());
            assertNotNull(page.cmdParser);
            toolbar.getChildAt(0).performClick();
            assertTrue(page.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void sharesThePageFromTheShareButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", PAGE).putExtra("can_share", true).putExtra("share_content", "Come and see");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        try {
            WebViewActivity page = controller.get();
            View share = ((ViewGroup) page.findViewById(R.id.toolbar)).getChildAt(2);
            assertEquals(View.VISIBLE, share.getVisibility());
            share.performClick();
            Intent chooser = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("Come and see " + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void closesWithoutAPage() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
