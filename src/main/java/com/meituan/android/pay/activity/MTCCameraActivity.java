/*
 * Runs a full-screen camera scanner that reads a bank card number from live preview frames and
 * returns the number and a cropped card image to the caller. onCreate asks for camera permission
 * and, when the recognition data must be unpacked from the bundled data.zip asset, storage
 * permission; unpackBankData then clears a setup flag in shared preferences and loads the BankCard
 * engine. onResume opens the camera through resumeScan only after that flag is cleared, and
 * onPause releases it. Each preview frame goes through RectifyCard to locate the card, the located
 * frame with the highest gradient threshold is kept on the preview view, and BankCard reads digits
 * from its rectified pixels into the CardRectView. A 15 to 19 digit result ends the activity with
 * RESULT_OK, and analytics events record permission failures, open failures, counters and stay
 * time.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.android.indentifycard.BankCard;
import com.meituan.android.indentifycard.RectifyCard;
import com.meituan.android.pay.R;
import com.meituan.android.pay.utils.AssetFileUtils;
import com.meituan.android.pay.utils.SharedPrefsUtils;
import com.meituan.android.pay.widget.view.CameraPreviewView;
import com.meituan.android.pay.widget.view.CardRectView;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MTCCameraActivity extends BasePayActivity {
    /**
     * Each method below first calls PatchProxy.isSupport with this field; when that returns true
     * the call goes to PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null only between a successful Camera.open in openCamera and releaseCamera; openCamera
     * does not reopen while it is set, and the flash button and resumeScan check it before use.
     */
    private Camera camera = null;
    /**
     * A new instance is made on each openCamera and it is set to null on release, so the frame
     * counters and best frame the preview callback stores on it last for one camera session.
     */
    private CameraPreviewView previewView = null;
    private CardRectView cardRectView = null;
    /**
     * Both engines are created once in onCreate; resumeScan zeroes their counters each time the
     * camera opens, and logScanInfo reports those counters.
     */
    private RectifyCard rectifyCard = null;
    private BankCard bankCard = null;
    /**
     * Visible window width minus the root layout's horizontal padding; it sizes the preview view
     * and decides the narrow-screen layout.
     */
    private int contentWidth;
    /**
     * Stay time and time-to-result are reported in whole seconds from this value.
     */
    private long startTime;
    /**
     * Cleared by the first failure of any kind (enough frames, empty number, wrong length), so at
     * most one failure event is sent per activity instance.
     */
    private boolean shouldReportFailure = true;
    /**
     * Cleared on the first recognition attempt so the time-to-result event is logged once.
     */
    private boolean shouldReportSuccess = true;
    private boolean permissionRequested;
    private boolean storageRequested;
    /**
     * Becomes true once a frame reaches the recognition step, whether or not the number is
     * accepted; back-press events report it.
     */
    private boolean scanFinished = false;

    private FrameLayout previewLayout;
    private Button flickerButton, btnBack;
    private LinearLayout rootLayout;

    /**
     * Holds the firstSetUp flag and the "vesion" string written by unpackBankData.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3795, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3795, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mpay__activity_camara_acitvity);
        getSupportActionBar().hide();
        preferences = SharedPrefsUtils.getPreferences(this);
        // Runs before the views are looked up; if storage is already granted and the data needs
        // refreshing, the asset is unpacked synchronously here and a failure finishes the
        // activity.
        requestPermissions();
        flickerButton = (Button) findViewById(R.id.btn_flicker);
        btnBack = (Button) findViewById(R.id.btn_back);
        rootLayout = (LinearLayout) findViewById(R.id.root);

        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example: a 1080 px wide visible frame with 30 px padding on each side gives contentWidth
        // 1020.
        contentWidth = rect.width() - rootLayout.getPaddingLeft() - rootLayout.getPaddingRight();

        startTime = System.currentTimeMillis();

        // Devices without a flash never show the torch button; resumeScan may also hide it later
        // when the opened camera reports no flash mode.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flickerButton.setVisibility(View.GONE);
        } else {
            flickerButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3903, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3903, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Each tap flips between torch and off by reading the current mode from the
                    // camera, so the icon follows the real state; any exception from the parameter
                    // calls is printed and ignored.
                    if (camera != null) {
                        try {
                            Camera.Parameters param = camera.getParameters();
                            if (param.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                flickerButton.setBackgroundResource(R.drawable.cashier__flicker_normal);
                            } else {
                                param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                flickerButton.setBackgroundResource(R.drawable.cashier__flicker_pressed);
                            }
                            camera.setParameters(param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3821, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3821, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Stay time is in whole seconds, so 12,345 ms is reported as 12; finish() is
                // called directly, so onBackPressed does not log the same event a second time.
                long stayTime = System.currentTimeMillis() - startTime;
                AnalyticsTracker.logEventWithValue(MTCCameraActivity.this.getString(R.string.mpay__mge_cid_scan_card), MTCCameraActivity.this.getString(R.string.mpay__mge_act_on_back_press), MTCCameraActivity.this.getString(R.string.mpay__mge_lab_stay_time, Long.valueOf(stayTime / 1000)), String.valueOf(MTCCameraActivity.this.scanFinished));
                MTCCameraActivity.this.finish();
            }
        });

        previewLayout = (FrameLayout) findViewById(R.id.preview_layout);

        cardRectView = new CardRectView();
        rectifyCard = new RectifyCard();
        bankCard = new BankCard();

        String bankCardPath = getFilesDir() + "/com.camera.data1";
        // mReady records whether the engine loaded from the unpacked folder; on a first run the
        // folder may not exist yet, and unpackBankData calls CreateInstance again once it does.
        // RecognizeCard is skipped while mReady is false.
        bankCard.mReady = bankCard.CreateInstance(bankCardPath);

        AnalyticsTracker.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_start_scan), getString(R.string.mpay__mge_lab_start_acan));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3796, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3796, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The camera is opened on every return to the front, matching its release in onPause.
        resumeScan();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3797, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3797, new Class[0], Void.TYPE);
        } else {
            super.onStart();
            // Logs an event on each start, paired with the one logged in onStop.
            AnalyticsTracker.logEvent("b_jnbDw", "POP", null);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3798, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3798, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            AnalyticsTracker.logEvent("b_r3Uej", "CLOSE", null);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3799, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3799, new Class[0], Void.TYPE);
            return;
        }
        // The camera is released before the superclass pause, so it is not held and no preview
        // frames are handled while the activity is not in front.
        releaseCamera();
        super.onPause();
    }

    private void resumeScan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3800, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3800, new Class[0], Void.TYPE);
            return;
        }
        // firstSetUp stays true until unpackBankData succeeds, so the camera is never opened
        // before the recognition data has been unpacked.
        boolean firstSetup = preferences.getBoolean("firstSetUp", true);
        if (!firstSetup) {
            openCamera();
            // Counters are zeroed on each resume after setup, so logScanInfo reports figures for
            // the current camera session only.
            rectifyCard.nThres = 0;
            rectifyCard.nDetectFail0 = 0;
            rectifyCard.nDetectFail = 0;
            rectifyCard.nDetectSuccess = 0;
            bankCard.nBlur = 0;
            bankCard.nProcess = 0;
        }
        try {
            // An empty or null flash mode means the opened camera offers no flash setting, so the
            // torch button is hidden even when the device reports a flash feature.
            if (camera != null && TextUtils.isEmpty(camera.getParameters().getFlashMode())) {
                flickerButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3801, new Class[0], Void.TYPE);
            return;
        }
        // Requires camera permission and does nothing while a camera is already held, so repeated
        // resumes or permission callbacks don't open it twice.
        if (PermissionUtils.hasPermission(this, "android.permission.CAMERA") && camera == null) {
            AnalyticsTracker.logAction(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_open_camera));
            try {
                camera = Camera.open();
                Camera.Parameters parameters = camera.getParameters();
                // The preview size is picked first because the picture size is then chosen to
                // match its aspect ratio.
                Camera.Size prevSize = pickPreviewSize(parameters.getSupportedPreviewSizes());
                parameters.setPreviewSize(prevSize.width, prevSize.height);

                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous picture focus is set only when listed as supported; otherwise the
                // camera keeps its default focus mode.
                if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
                parameters.setJpegQuality(100);
                Camera.Size pictureSize = pickPictureSize(parameters.getSupportedPictureSizes(), (float) prevSize.width / prevSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);

                camera.setParameters(parameters);
                // Rotates only the on-screen preview for the portrait layout; the byte arrays
                // delivered to previewCallback keep the sensor's orientation.
                camera.setDisplayOrientation(90);
                previewView = new CameraPreviewView(this, camera, contentWidth);

                camera.startPreview();
                // Example: with contentWidth 600 px and 314 dp equal to 942 px on a 3x screen, the
                // preview layout becomes 600 by 378 px.
                if (contentWidth < DensityUtils.dip2px(getApplicationContext(), 314.0f)) {
                    // narrow screens: preview height is 12/19 of its width
                    int height = (int) (contentWidth * 0.631578947368421);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) previewLayout.getLayoutParams();
                    layoutParams.width = contentWidth;
                    layoutParams.height = height;
                    previewLayout.setLayoutParams(layoutParams);
                    previewLayout.invalidate();
                }
                previewLayout.addView(previewView);
                // The callback is attached last, after previewView exists and is in the layout,
                // because onPreviewFrame writes to previewView.
                camera.setPreviewCallback(previewCallback);
            } catch (Exception e) {
                AnalyticsTracker.logAction(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_fail_open_camera));
                // Camera.open and the parameter calls report a busy or blocked camera with
                // RuntimeException, which is treated as missing permission and leads to the dialog
                // that finishes the activity; other exceptions are only printed.
                if (e instanceof RuntimeException) {
                    showCameraPermissionDialog();
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    private void releaseCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3802, new Class[0], Void.TYPE);
        } else if (camera != null) {
            try {
                // The callback is cleared before the preview stops so no frame reaches
                // onPreviewFrame after previewView becomes null.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            previewLayout.removeView(previewView);
            previewView = null;
            // Resets the torch icon so the button does not show the lit state once the camera is
            // gone.
            if (flickerButton.getVisibility() == View.VISIBLE) {
                flickerButton.setBackgroundResource(R.drawable.cashier__flicker_normal);
            }
            camera.release();
            // Nulling the field lets the next openCamera open a fresh camera.
            camera = null;
        }
    }

    /**
     * Runs for every preview frame while the camera is open: it locates the card, tracks the best
     * located frame and, on chosen frames, runs recognition and may end the activity.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onPreviewFrame(byte[] data, Camera camera) {
            if (PatchProxy.isSupport(new Object[]{data, camera}, this, changeQuickRedirect, false, 3901, new Class[]{byte[].class, Camera.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data, camera}, this, changeQuickRedirect, false, 3901, new Class[]{byte[].class, Camera.class}, Void.TYPE);
                return;
            }
            Camera.Size size = null;

            try {
                // A failed parameter read leaves size null and the frame is skipped.
                size = camera.getParameters().getPreviewSize();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (size == null) {
                return;
            }

            // Example: a 1440x1080 preview needs 1440*1080*3/2 = 2,332,800 bytes; buffers of any
            // other length are dropped.
            int w = size.width;
            int h = size.height;
            // only full NV21 frames are processed
            if (data.length != w * h * 3 / 2) {
                return;
            }

            // This pass runs on the live frame; its mX0..mY1 values are copied to the preview view
            // and the view is redrawn whether or not the card was located.
            boolean rectifyCardSuccess = MTCCameraActivity.this.rectifyCard.RectifyCard(w, h, data, false);

            MTCCameraActivity.this.previewView.frameCount++;
            MTCCameraActivity.this.previewView.rectX0 = MTCCameraActivity.this.rectifyCard.mX0;
            MTCCameraActivity.this.previewView.rectX1 = MTCCameraActivity.this.rectifyCard.mX1;
            MTCCameraActivity.this.previewView.rectY0 = MTCCameraActivity.this.rectifyCard.mY0;
            MTCCameraActivity.this.previewView.rectY1 = MTCCameraActivity.this.rectifyCard.mY1;

            MTCCameraActivity.this.previewView.invalidate();

            if (!rectifyCardSuccess) {
                return;
            }

            // The buffer is allocated once per preview view, sized from the first located frame;
            // later frames have passed the same length check, so the copy below always fits.
            if (MTCCameraActivity.this.previewView.bestFrame == null) {
                MTCCameraActivity.this.previewView.bestFrame = new byte[data.length];
            }
            // keep the frame with the highest gradient threshold seen so far
            if (MTCCameraActivity.this.rectifyCard.nGradThres > MTCCameraActivity.this.previewView.bestGradThres) {
                MTCCameraActivity.this.previewView.bestGradThres = MTCCameraActivity.this.rectifyCard.nGradThres;
                System.arraycopy(data, 0, MTCCameraActivity.this.previewView.bestFrame, 0, data.length);
                // bestFrameIndex takes the count before this frame is added, so it is zero-based.
                MTCCameraActivity.this.previewView.bestFrameIndex = MTCCameraActivity.this.previewView.detectedFrameCount;
            }

            // detectedFrameCount counts located frames. Counts 1 to 15 reach recognition only on
            // multiples of 5 and only when BlurDetect returns false; 16 to 49 reach it on every
            // located frame; from 50 on the callback returns early after a single failure report.
            MTCCameraActivity.this.previewView.detectedFrameCount++;
            if (MTCCameraActivity.this.previewView.detectedFrameCount >= 50) {
                if (MTCCameraActivity.this.shouldReportFailure) {
                    AnalyticsTracker.logEvent(MTCCameraActivity.this.getString(R.string.mpay__mge_cid_scan_card), MTCCameraActivity.this.getString(R.string.mpay__mge_act_fail_sacn), MTCCameraActivity.this.getString(R.string.mpay__mge_lab_enough_frame));
                    MTCCameraActivity.this.shouldReportFailure = false;
                }
                return;
            }

            if (MTCCameraActivity.this.previewView.detectedFrameCount > 15) {
                // Both branches rectify the stored best frame with true, not the current frame, so
                // the rectifyCard.mData read below comes from the best frame.
                MTCCameraActivity.this.rectifyCard.RectifyCard(w, h, MTCCameraActivity.this.previewView.bestFrame, true);
            } else {
                if (MTCCameraActivity.this.previewView.detectedFrameCount % 5 != 0) {
                    return;
                }

                MTCCameraActivity.this.rectifyCard.RectifyCard(w, h, MTCCameraActivity.this.previewView.bestFrame, true);
                // A true result from BlurDetect skips recognition for this frame.
                if (MTCCameraActivity.this.bankCard.BlurDetect(MTCCameraActivity.this.rectifyCard.mWidth, MTCCameraActivity.this.rectifyCard.mHeight, MTCCameraActivity.this.rectifyCard.mData, MTCCameraActivity.this.previewView.detectedFrameCount)) {
                    return;
                }
            }

            if (rectifyCardSuccess) {

                if (MTCCameraActivity.this.bankCard.mReady) {
                    // RecognizeCard fills the CardRectView's resultNumbers and resultRects, which
                    // getCardNumber reads next; while mReady is false nothing writes them here.
                    MTCCameraActivity.this.bankCard.RecognizeCard(MTCCameraActivity.this.rectifyCard.mWidth, MTCCameraActivity.this.rectifyCard.mHeight, MTCCameraActivity.this.rectifyCard.mData, MTCCameraActivity.this.cardRectView.resultNumbers, MTCCameraActivity.this.cardRectView.resultRects);
                }

                String num = MTCCameraActivity.this.cardRectView.getCardNumber();
                // Spaces are ignored when counting: a 19-character number containing three spaces
                // counts as 16 digits.
                int cardNumLength = num.replace(" ", "").length();

                if (MTCCameraActivity.this.shouldReportSuccess) {
                    MTCCameraActivity.this.shouldReportSuccess = false;
                    AnalyticsTracker.logEvent(MTCCameraActivity.this.getString(R.string.mpay__mge_cid_scan_card), MTCCameraActivity.this.getString(R.string.mpay__mge_act_get_scan_reuslt), String.valueOf((System.currentTimeMillis() - MTCCameraActivity.this.startTime) / 1000));
                }

                logScanInfo();

                scanFinished = true;

                // Only 15 to 19 digits end the scan; other lengths fall to the last branch and
                // scanning continues on later frames.
                if (!TextUtils.isEmpty(num) && cardNumLength >= 15 && cardNumLength <= 19) {
                    int rectVerticalWidth = MTCCameraActivity.this.rectifyCard.mWidth;
                    int rectVerticalHeight = MTCCameraActivity.this.rectifyCard.mHeight;
                    int verticalCardWidth = DensityUtils.dip2px(MTCCameraActivity.this.getApplicationContext(), 60.0f);

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                    // The 60 dp width is scaled by crop width over screen width in integer steps,
                    // using the crop width from before updateCropArea: 180 px times a crop width
                    // of 720 is 129,600, and dividing by 1080 gives 120.
                    verticalCardWidth *= MTCCameraActivity.this.cardRectView.getCropWidth();
                    verticalCardWidth /= dm.widthPixels;

                    // The crop area is recomputed from the rectified height and the scaled width
                    // before its bounds are read for the bitmap.
                    MTCCameraActivity.this.cardRectView.updateCropArea(rectVerticalHeight, verticalCardWidth);

                    Bitmap bp = Bitmap.createBitmap(MTCCameraActivity.this.cardRectView.getCropWidth(), MTCCameraActivity.this.cardRectView.getCropHeight(), Bitmap.Config.ARGB_8888);
                    // mData is read row by row with stride mWidth, starting at the crop's top-left
                    // pixel; for example top 10 and left 4 in a 400-pixel-wide image give offset
                    // 4004.
                    bp.setPixels(MTCCameraActivity.this.rectifyCard.mData, MTCCameraActivity.this.cardRectView.getCropTop() * rectVerticalWidth + MTCCameraActivity.this.cardRectView.getCropLeft(), rectVerticalWidth, 0, 0, MTCCameraActivity.this.cardRectView.getCropWidth(), MTCCameraActivity.this.cardRectView.getCropHeight());

                    // The result is put on the activity's own launch intent: the cropped card
                    // bitmap under photo and the number under cardNum.
                    Intent intent = getIntent();
                    intent.putExtra("photo", bp);
                    intent.putExtra("cardNum", MTCCameraActivity.this.cardRectView.getCardNumber());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (TextUtils.isEmpty(num)) {
                    if (shouldReportFailure) {
                        AnalyticsTracker.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_card_fail), getString(R.string.mpay__mge_lab_scan_card_fail_empty_card_num));
                    }
                    shouldReportFailure = false;
                } else {
                    if (shouldReportFailure) {
                        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_card_fail), getString(R.string.mpay__mge_lab_scan_card_fail_illegal_card_num), num);
                    }
                    shouldReportFailure = false;
                }
            }
        }
    };

    // smallest size with a height of at least 1000, otherwise the tallest one
    private Camera.Size pickPreviewSize(List<Camera.Size> sizes) {
        if (PatchProxy.isSupport(new Object[]{sizes, new Integer(1000)}, this, changeQuickRedirect, false, 3803, new Class[]{List.class, Integer.TYPE}, Camera.Size.class)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{sizes, new Integer(1000)}, this, changeQuickRedirect, false, 3803, new Class[]{List.class, Integer.TYPE}, Camera.Size.class);
        }
        Camera.Size selectedSize = null;
        if (!CollectionUtils.isEmpty(sizes)) {
            for (Camera.Size size : sizes) {
                // Among heights of 1000 or more, the lowest height wins and equal heights go to
                // the narrower size: from 1920x1080, 1440x1080 and 1280x720 the pick is 1440x1080.
                if (size.height >= 1000) {
                    if (selectedSize == null) {
                        selectedSize = size;
                    } else if (selectedSize != null && selectedSize.height > size.height) {
                        selectedSize = size;
                    } else if (selectedSize != null && selectedSize.height == size.height && selectedSize.width > size.width) {
                        selectedSize = size;
                    }
                }
            }
            // When no size reaches 1000, the tallest is used, the earliest listed on ties; from
            // 640x480 and 1280x720 that is 1280x720.
            if (selectedSize == null) {
                selectedSize = sizes.get(0);
                for (Camera.Size size : sizes) {
                    if (size.height > selectedSize.height) {
                        selectedSize = size;
                    }
                }
            }
        }
        // Stays null when the list is empty.
        return selectedSize;
    }

    /**
     * Returns the supported picture size whose width-to-height ratio is closest to the preview
     * ratio; because the test uses <=, a later size wins a tie. Example: for ratio 1.333,
     * 4000x3000 (difference 0) beats 4000x2250 (difference about 0.444). Stays null when the list
     * is empty.
     */
    private Camera.Size pickPictureSize(List<Camera.Size> sizes, float ratio) {
        if (PatchProxy.isSupport(new Object[]{sizes, new Float(ratio)}, this, changeQuickRedirect, false, 3804, new Class[]{List.class, Float.TYPE}, Camera.Size.class)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{sizes, new Float(ratio)}, this, changeQuickRedirect, false, 3804, new Class[]{List.class, Float.TYPE}, Camera.Size.class);
        }
        Camera.Size selectedSize = null;
        float selectedRatio = Float.MAX_VALUE;
        if (!CollectionUtils.isEmpty(sizes)) {
            for (Camera.Size size : sizes) {
                if (Math.abs((float) size.width / size.height - ratio) <= selectedRatio) {
                    selectedRatio = Math.abs((float) size.width / size.height - ratio);
                    selectedSize = size;
                }
            }
        }
        return selectedSize;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3805, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 3805, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    private void requestPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3806, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3806, new Class[0], Void.TYPE);
            return;
        }
        // Missing permissions are gathered into a single request, with CAMERA added before
        // storage, so results come back in that order.
        List<String> permissions = new ArrayList<>();

        if (!PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
            permissions.add("android.permission.CAMERA");
        }

        boolean firstSetup = preferences.getBoolean("firstSetUp", true);

        // the recognition data is unpacked again on first run, after a version change or when the
        // app's files folder lacks it
        if (firstSetup || !TextUtils.equals(preferences.getString("vesion", ""), "3.2.0")
                || !new File(getFilesDir(), "com.camera.data1").exists()) {
            // Storage is asked for only when the data must be unpacked; if it is already granted
            // the asset is unpacked now, otherwise unpacking waits for onRequestPermissionsResult.
            if (!PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                unpackBankData();
            }
        }

        if (!permissions.isEmpty()) {
            PermissionUtils.requestPermissions(this, permissions.toArray(new String[permissions.size()]));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 3807, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 3807, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Entries are handled in request order. A storage denial stops the loop and finishes the
        // activity; a storage grant unpacks the data. A camera denial shows the closing dialog; a
        // camera grant calls resumeScan, which opens the camera only once firstSetUp has been
        // cleared, and when both were requested the CAMERA entry is handled first.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (!PermissionUtils.isGranted(grantResults[i])) {
                    showStoragePermissionError();
                    return;
                } else {
                    unpackBankData();
                }
            } else if (permissions[i].equals("android.permission.CAMERA")) {
                if (!PermissionUtils.isGranted(grantResults[i])) {
                    showCameraPermissionDialog();
                } else {
                    resumeScan();
                }
            }
        }
    }

    private void showStoragePermissionError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3808, new Class[0], Void.TYPE);
            return;
        }
        // The scanner cannot run without the unpacked data, so after logging and showing the toast
        // the activity finishes.
        AnalyticsTracker.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_fail_get_perimission), getString(R.string.mpay__mge_lab_fail_get_SD_perimission));
        DialogUtils.showToast(getApplicationContext(), getString(R.string.mpay__camera_fail_to_download_data));
        finish();
    }

    private void showCameraPermissionDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3809, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3809, new Class[0], Void.TYPE);
            return;
        }
        AnalyticsTracker.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_fail_get_perimission), getString(R.string.mpay__mge_lab_fail_get_camera_perimission));
        // The dialog's only button calls closeOnDialog, which finishes the activity.
        DialogUtils.showDialog(this, null, getString(R.string.mpay__camera_without_permission), getString(R.string.mpay__ok), null, this::closeOnDialog, null);
    }

    private void closeOnDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 3817, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 3817, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3812, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3812, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 11 or 12 the request flags are reset and the permission check runs
        // again, which may unpack the data or ask for permissions anew.
        if (requestCode == 11 || requestCode == 12) {
            permissionRequested = false;
            storageRequested = false;
            requestPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3813, new Class[0], Void.TYPE);
            return;
        }
        // Logs the same stay-time event as the on-screen back button before the default back
        // handling finishes the activity.
        long stayTime = System.currentTimeMillis() - startTime;
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_on_back_press), getString(R.string.mpay__mge_lab_stay_time, Long.valueOf(stayTime / 1000)), String.valueOf(scanFinished));
        super.onBackPressed();
    }

    private boolean unpackAsset(String filename) {
        if (PatchProxy.isSupport(new Object[]{filename}, this, changeQuickRedirect, false, 3814, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filename}, this, changeQuickRedirect, false, 3814, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // The asset is copied by AssetFileUtils.copyToStorage, which returns the copy's path,
            // then unzipped into com.camera.data1 beside that copy; BankCard.CreateInstance and
            // requestPermissions look for that folder under getFilesDir().
            InputStream inputStream = getAssets().open(filename);
            String target = AssetFileUtils.copyToStorage(this, inputStream);
            // Returns true only when the copy yields a non-empty path; an empty path or an
            // IOException gives false.
            if (!TextUtils.isEmpty(target)) {
                AssetFileUtils.unzip(target, new File(target).getParent() + "/com.camera.data1");
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private void logScanInfo() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3815, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3815, new Class[0], Void.TYPE);
            return;
        }
        // Each counter is sent as its own event; nGradThres here is the value left by the latest
        // RectifyCard call on the best frame.
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_info), getString(R.string.mpay__mge_lab_bankcard_process), String.valueOf(bankCard.nProcess));
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_info), getString(R.string.mpay__mge_lab_bankcard_blur), String.valueOf(bankCard.nBlur));
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_info), getString(R.string.mpay__mge_lab_rectifyCard_detect_Fail), String.valueOf(rectifyCard.nDetectFail));
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_info), getString(R.string.mpay__mge_lab_rectifyCard_detect_fail0), String.valueOf(rectifyCard.nDetectFail0));
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_info), getString(R.string.mpay__mge_lab_rectifyCard_detect_success), String.valueOf(rectifyCard.nDetectSuccess));
        AnalyticsTracker.logEventWithValue(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_scan_info), getString(R.string.mpay__mge_lab_rectifyCard_thres), String.valueOf(rectifyCard.nGradThres));
    }

    private void unpackBankData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3816, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3816, new Class[0], Void.TYPE);
            return;
        }
        // On success the setup flag and version are saved with apply, which writes in the
        // background, and the engine is created again so mReady reflects the new data.
        if (unpackAsset("data.zip")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstSetUp", false);
            editor.putString("vesion", "3.2.0");
            editor.apply();
            if (bankCard != null) {
                bankCard.mReady = bankCard.CreateInstance(getFilesDir() + "/com.camera.data1");
            }
        } else {
            // A failed unpack ends the scanner, because recognition cannot run without the data.
            DialogUtils.showToast(getApplicationContext(), getString(R.string.mpay__camera_fail_to_download_data));
            AnalyticsTracker.logEvent(getString(R.string.mpay__mge_cid_scan_card), getString(R.string.mpay__mge_act_fail_get_bank_data), getString(R.string.mpay__mge_lab_fail_get_bank_data));
            finish();
        }
    }
}
