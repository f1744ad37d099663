/*
 * A test of CompatYodaPageDataCallback, driven with page data whose type is 1, checks that it
 * opens the picture captcha dialog. The listener writes cancels and errors into one-element
 * arrays, since locals captured by an anonymous class must be effectively final. After the main
 * looper runs, the dialog is found by its class name plus type, carries the request code, action
 * and type, and is showing. Clicking its left button must be reported as a cancel for that request
 * code with no error, and the fragment must be gone. The Global entry under the request code is
 * removed after the test.
 */
package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.CompatYodaPageDataCallback;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The picture captcha as the SMS and voice pages open it: their page-data callback hears that the
 * server asks for verify type 1 and hands the request to its dialog, whose end the page hears.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogFragmentTest {
    /**
     * The request code is also the key under which the flow keeps state in Global, so forget()
     * removes it.
     */
    private static final String REQUEST = "RC-captcha-1";

    @After
    public void forget() {
        Global.remove(REQUEST);
    }

    @Test
    public void pageDataOfTypeOneOpensTheCaptchaAndClosingItIsHeardAsACancel() {
        Utils.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] cancelled = new String[1];
        Error[] failed = new Error[1];
        CompatYodaPageDataCallback callback = new CompatYodaPageDataCallback(page, new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String responseCode) {
            }

            @Override
            public void onCancel(String requestCode) {
                cancelled[0] = requestCode;
            }

            @Override
            public void onError(String requestCode, Error error) {
                failed[0] = error;
            }
        });
        YodaResult pageData = new YodaResult();
        pageData.data = new HashMap<>();
        pageData.data.put("type", 1);
        pageData.data.put("action", "verify_login");
        callback.onSuccess(REQUEST, pageData);
        // The dialog is added through a fragment transaction posted to the main looper, so it only
        // exists after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is the dialog class's simple name followed by the verify type:
        // CaptchaDialogFragment plus 1.
        CaptchaDialogFragment dialog = (CaptchaDialogFragment) page.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment1");
        assertNotNull(dialog);
        assertEquals(REQUEST, dialog.mRequestCode);
        assertEquals("verify_login", dialog.mAction);
        assertEquals(1, dialog.getType());
        assertTrue(dialog.getDialog().isShowing());

        // The left button closes the captcha, which the listener must hear as onCancel, not
        // onError.
        dialog.getDialog().findViewById(R.id.yoda_captcha_left_btn).performClick();
        // Idling lets the dismissal commit, so the tag lookup below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(REQUEST, cancelled[0]);
        assertNull(failed[0]);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment1"));
    }
}
