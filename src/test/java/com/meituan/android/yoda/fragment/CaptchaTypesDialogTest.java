package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ConfirmFactory;
import com.meituan.android.yoda.bean.NineDiagramResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.CompatYodaPageDataCallback;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.TraceEncryption;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
    private String cancelled;
    private String response;
    private Error failed;
    private final YodaResponseListener listener = new YodaResponseListener() {
        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            response = responseCode;
        }

        @Override
        public void onCancel(String requestCode) {
            cancelled = requestCode;
        }

        @Override
        public void onError(String requestCode, Error error) {
            failed = error;
        }
    };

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

    /**
     * The nine-diagram asks the verify server for its picture (verify.json: RC00000000000001): the
     * strips served out of order are laid back by the sealed hint, the colour tip and captions shown
     * (the laid-back pixels aren't read: under Robolectric's legacy graphics each cut strip reads as
     * the top one); a stroke down through the strips, the tip's order, passes.
     */
    @Test
    public void nineDiagramShowsTheServedPictureLaidBackWithItsColourTip() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
            NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
            FragmentActivity page = open(103, "RC00000000000001");
            NineDiagramDialogFragment dialog = (NineDiagramDialogFragment) page.getSupportFragmentManager().findFragmentByTag("NineDiagramDialogFragment103");
            TextView prefix = dialog.getDialog().findViewById(R.id.yoda_ninediagram_caption_prefix);
            for (int i = 0; i < 600 && prefix.getText().length() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("请按", prefix.getText().toString());
            // The picture is laid back by the hint (it needs one) and the colour tip shows the colours in order.
            Bitmap picture = ((BitmapDrawable) ((TouchView) dialog.getDialog().findViewById(R.id.yoda_ninediagram_image)).getDrawable()).getBitmap();
            assertEquals(90, picture.getHeight());
            Bitmap tip = ((BitmapDrawable) ((ImageView) dialog.getDialog().findViewById(R.id.yoda_ninediagram_tip_text)).getDrawable()).getBitmap();
            assertArrayEquals(new int[]{0xFFE53935, 0xFF43A047, 0xFF1E88E5}, new int[]{tip.getPixel(15, 15), tip.getPixel(45, 15), tip.getPixel(75, 15)});
            TouchView view = (TouchView) dialog.getDialog().findViewById(R.id.yoda_ninediagram_image);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int y = 0; y <= 12; y++) {
                int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 45, (5 + 80 * y / 12f) * view.getHeight() / 90, 0));
            }
            for (int i = 0; i < 600 && response == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("ok-login-0001", response);
        } finally {
            Global.remove("RC00000000000001");
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /**
     * The picture selection asks the verify server for its picture (verify.json: RC00000000000001):
     * its title and the caption of the colours to tap show; taps beside the squares are refused
     * with the server's error, taps on them in the caption's order pass with the response code.
     */
    @Test
    public void pictureSelectionPassesTheRightTapsAndRefusesOthers() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
            NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
            pick(new int[][]{{5, 5}, {5, 5}, {5, 5}});
            assertEquals(121000, failed.code);
            assertNull(response);
            failed = null;
            pick(new int[][]{{35, 85}, {115, 35}, {205, 75}});
            assertEquals("ok-login-0001", response);
            assertNull(failed);
        } finally {
            Global.remove("RC00000000000001");
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    /** Opens the picture selection, waits for its picture and taps the points (the picture's pixels) in order. */
    private void pick(int[][] taps) throws InterruptedException {
        NewImgSelectionVerifyFragment dialog = (NewImgSelectionVerifyFragment) open(130, "RC00000000000001")
                .getSupportFragmentManager().findFragmentByTag("NewImgSelectionVerifyFragment130");
        for (int i = 0; i < 600 && dialog.mTitle.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("请依次点击图中的色块", dialog.mTitle.getText().toString());
        Bitmap caption = ((BitmapDrawable) dialog.mCaptionImageView.getDrawable()).getBitmap();
        assertEquals(0xFF8E24AA, caption.getPixel(45, 15));
        assertEquals(240, ((BitmapDrawable) dialog.mPickTouchView.mImageView.getDrawable()).getBitmap().getWidth());
        float scale = dialog.mPickTouchView.getWidth() / 240f;
        for (int[] tap : taps) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                dialog.mPickTouchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, tap[0] * scale, tap[1] * scale, 0));
            }
        }
        for (int i = 0; i < 600 && response == null && failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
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
        FragmentActivity page = open(type, REQUEST);

        String tag = dialogClass.getSimpleName() + type;
        BaseDialogFragment dialog = (BaseDialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(dialog);
        assertEquals(REQUEST, dialog.mRequestCode);
        assertEquals(type, dialog.getType());
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(closeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(REQUEST, cancelled);
        assertNull(page.getSupportFragmentManager().findFragmentByTag(tag));
    }

    private FragmentActivity open(int type, String request) {
        Utils.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YodaResult pageData = new YodaResult();
        pageData.data = new HashMap<>();
        pageData.data.put("type", type);
        pageData.data.put("action", "verify_login");
        if (type == 71) {
            new CompatYodaPageDataCallback(page, listener).onSuccess(request, pageData);
        } else {
            CallerPackage callerPackage = new CallerPackage();
            callerPackage.yodaResult = pageData;
            Global.put(request, callerPackage);
            ConfirmFactory.getConfirmByType(type).confirm(0, request, page, -1, listener, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }
}
