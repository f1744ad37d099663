package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ConfirmFactory;
import com.meituan.android.yoda.bean.NineDiagramResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.CompatYodaPageDataCallback;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.xxtea.TraceEncryption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The slider (71), nine-diagram (103) and picture-selection (130) captchas: the slider as the SMS
 * and voice pages open it (their page-data callback hears the verify type and hands the request to
 * its dialog), the other two through the confirm factory by their verify type, as the verify
 * callbacks open a further step; the dialog's close button is heard as a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTypesDialogTest {
    private static final String REQUEST = "RC-captcha-types";

    @After
    public void forget() {
        Global.remove(REQUEST);
    }

    @Test
    public void sliderOpensForTypeSeventyOneAndCloses() {
        openAndClose(71, SliderDialogFragment.class, R.id.yoda_slider_window_close);
    }

    @Test
    public void nineDiagramOpensForTypeOneHundredThreeAndCloses() {
        openAndClose(103, NineDiagramDialogFragment.class, R.id.yoda_ninediagram_close);
    }

    @Test
    public void pictureSelectionOpensForTypeOneHundredThirtyAndCloses() {
        openAndClose(130, NewImgSelectionVerifyFragment.class, R.id.btn_close);
    }

    /** The server's hint is read under the request code it was sealed with. */
    @Test
    public void nineDiagramHintIsReadUnderItsRequestCodeOnly() {
        Map<String, Object> prompt = new HashMap<>();
        prompt.put("message", Arrays.asList("Drag", "together"));
        prompt.put("items", Arrays.asList("base", "tip"));
        prompt.put("hint", TraceEncryption.encrypt("1_3_2_1_3", REQUEST));
        YodaResult result = new YodaResult();
        result.data = new HashMap<>();
        result.data.put("prompt", prompt);

        NineDiagramResult read = NineDiagramResult.parse(result, REQUEST);
        assertArrayEquals(new int[]{1, 3, 2, 1, 3}, read.hint);
        assertEquals("together", read.message[1]);
    }

    private void openAndClose(int type, Class<?> dialogClass, int closeId) {
        Utils.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] cancelled = new String[1];
        YodaResponseListener listener = new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String responseCode) {
            }

            @Override
            public void onCancel(String requestCode) {
                cancelled[0] = requestCode;
            }

            @Override
            public void onError(String requestCode, Error error) {
            }
        };
        YodaResult pageData = new YodaResult();
        pageData.data = new HashMap<>();
        pageData.data.put("type", type);
        pageData.data.put("action", "verify_login");
        if (type == 71) {
            new CompatYodaPageDataCallback(page, listener).onSuccess(REQUEST, pageData);
        } else {
            CallerPackage callerPackage = new CallerPackage();
            callerPackage.yodaResult = pageData;
            Global.put(REQUEST, callerPackage);
            ConfirmFactory.getConfirmByType(type).confirm(0, REQUEST, page, -1, listener, null);
        }
        shadowOf(Looper.getMainLooper()).idle();

        String tag = dialogClass.getSimpleName() + type;
        BaseDialogFragment dialog = (BaseDialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        assertEquals(REQUEST, dialog.mRequestCode);
        assertEquals(type, dialog.getType());
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(closeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(REQUEST, cancelled[0]);
        assertNull(page.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
