package com.drarevel.android.adx.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyWebActivityTest {

    @Test
    public void showsThePageNamedInTheLinkInItsWebFragment() {
        Uri link = new Uri.Builder().scheme("http").authority("127.0.0.1").path("/adx/web")
                .appendQueryParameter("url", "http://127.0.0.1/ad/landing").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyWebActivity.class).setData(link);
        ThirdPartyWebActivity activity = Robolectric.buildActivity(ThirdPartyWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.fragment);
        assertTrue(activity.fragment.isAdded());
        assertEquals("http://127.0.0.1/ad/landing", activity.fragment.getArguments().getString("url"));
    }
}
