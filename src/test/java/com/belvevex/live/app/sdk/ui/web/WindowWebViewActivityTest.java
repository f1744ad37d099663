package com.belvevex.live.app.sdk.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belvevex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The live module's web window, as the manifest registers it: the page named by the "url" extra
// loads in its rounded web view and the close button closes the window; with neither a url nor
// a link the window closes at once.
@RunWith(RobolectricTestRunner.class)
public class WindowWebViewActivityTest {

    @Test
    public void loadsThePageAndClosesOnTheCloseButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WindowWebViewActivity.class)
                .putExtra("url", "https://live.company.example/web/giftpack.html");
        ActivityController<WindowWebViewActivity> controller = Robolectric.buildActivity(WindowWebViewActivity.class, intent).setup();
        try {
            WindowWebViewActivity window = controller.get();
            WebView webView = (WebView) window.findViewById(R.id.webview);
            assertEquals("https://live.company.example/web/giftpack.html", shadowOf(webView).getLastLoadedUrl());
            window.findViewById(R.id.ib_close).performClick();
            assertTrue(window.isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void closesWithoutAPage() {
        ActivityController<WindowWebViewActivity> controller = Robolectric.buildActivity(WindowWebViewActivity.class).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
