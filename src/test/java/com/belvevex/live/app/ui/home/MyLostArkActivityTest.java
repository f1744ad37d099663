package com.belvevex.live.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

// The treasure hunt page, opened as the live personal page's treasure row opens it: it loads the
// treasure page on the live server (it closed at once while that address was empty).
@RunWith(RobolectricTestRunner.class)
public class MyLostArkActivityTest {

    @Test
    public void loadsTheTreasurePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLostArkActivity.class);
        ActivityController<MyLostArkActivity> controller = Robolectric.buildActivity(MyLostArkActivity.class, intent).setup();
        try {
            MyLostArkActivity page = controller.get();
            assertFalse(page.isFinishing());
            assertEquals("https://live.company.example/hybrid/treasure.html",
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
