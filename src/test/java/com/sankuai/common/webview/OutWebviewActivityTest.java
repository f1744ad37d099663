package com.sankuai.common.webview;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutWebviewActivityTest {

    @Test
    public void hostsTheWebFragmentForTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutWebviewActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/help")
                .putExtra("title", "Help");
        OutWebviewActivity activity = Robolectric.buildActivity(OutWebviewActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.drarevel.rest.R.id.content_layout) instanceof OutWebviewFragment);
    }
}
