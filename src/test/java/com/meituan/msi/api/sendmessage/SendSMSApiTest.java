/*
 * Sends a "sendSms" call through an ApiDispatcher whose container context wraps a Robolectric
 * activity, and then inspects the intent that activity started. The phone number string
 * "10086,,10010" comes out as the data "smsto:10086;10010": commas become semicolons and the empty
 * entry between them is dropped. The content is carried in the "sms_body" extra.
 */
package com.meituan.msi.api.sendmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendSMSApiTest {
    /**
     * Stores whichever callback fires, so the test can check that a success arrived and no failure
     * did.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * An ActivityContext backed by a fully set-up activity, so the intents the API starts are
     * recorded by that activity's shadow. Activity results are ignored.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    @Test
    public void aPageOpensTheMessageComposerForItsNumbers() {
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        Answers sent = new Answers();
        dispatcher.invoke("default", "sendSms", "mrn", "{\"phoneNumber\":\"10086,,10010\",\"content\":\"row 3 seat 7\"}", sent);
        // Runs any work the call posted to the main looper before the callback and started intent
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sent.failed);
        assertEquals(0, sent.ok.code);
        // getNextStartedActivity returns the intent the API started, read from the Robolectric
        // activity's shadow.
        Intent composer = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertEquals("smsto:10086;10010", composer.getDataString());
        assertEquals("row 3 seat 7", composer.getStringExtra("sms_body"));
    }
}
