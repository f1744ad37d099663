/*
 * Runs a bank-card scanning screen. Once camera permission is held, it opens the back camera and
 * passes each preview frame through ExtractBankCard and BankCardOcr. On the first frame that
 * yields digits, it opens DisplayCardNumActivity with the recognized number and an image strip of
 * it. onResume starts a scanning session (camera, repeating autofocus Timer, reset of scanCount
 * and cardNumLocked), and onPause tears it down. When the confirmation screen returns OK, its
 * number goes back to the caller under cardNum, optionally after uploading the card image. Most
 * methods first let PatchProxy run a registered replacement and skip their own body when one
 * exists.
 */
package com.meituan.android.paybase.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.indentifycard.BankCardOcr;
import com.meituan.android.indentifycard.ExtractBankCard;
import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.net.PayBaseSerivce;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.PageStatistics;
import com.meituan.android.paybase.utils.PayAnalytics;
import com.meituan.android.pay.widget.view.CameraPreviewView;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PayBaseCameraActivity extends BasePayActivity {
    /**
     * Request code for DisplayCardNumActivity. onActivityResult compares against the literal 1111
     * rather than this constant, so both must change together.
     */
    private static final int REQUEST_CARD_NUM = 1111;
    /**
     * Period in milliseconds between autofocus restarts by FocusTimerTask. The first run happens
     * immediately because the timer is scheduled with zero delay.
     */
    private static final long AUTOFOCUS_DELAY = 1800;
    /**
     * Hook consulted by PatchProxy before each method body. When it holds a replacement for a
     * method, that replacement runs and the body shown here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The open camera, or null while paused, before permission is granted, or after a failed open.
     * The focus task and toggleFlash check it for null before use.
     */
    private Camera camera;
    private FrameLayout surfaceContainer;
    private CameraPreviewView cameraPreview;
    /**
     * Visible window width minus the root layout's horizontal padding. It is computed once in
     * onCreate and passed to every CameraPreviewView built in openCamera.
     */
    private int surfaceWidth;
    private BankCardOcr bankCardOcr;
    private ExtractBankCard extractBankCard;
    /**
     * True only when the launch URI's can_upload_img parameter is exactly "true". It gates
     * uploadCardImage in onActivityResult.
     */
    private boolean canUploadImg;
    /**
     * Whether the system offered a rationale before the permission request. It is kept because
     * requestCameraPermissionWithRationale checks it again after a denial.
     */
    private boolean showPermissionRationale;
    /**
     * Set in onCreate. Both back handlers log the seconds elapsed since this moment.
     */
    private long startTime;
    /**
     * The full 428 by 270 crop from the frame whose number was accepted. This is the image
     * uploadCardImage encodes; it stays null if no frame was accepted.
     */
    private Bitmap cardBitmap;
    private String payToken;
    private String transId;
    private String userId;
    private Button btnFlicker;
    private Button btnBack;
    private ViewGroup rootLayout;
    /**
     * Set when a frame yields a number, so frames arriving before the confirmation screen covers
     * this one cannot launch it a second time. Cleared in startScanning.
     */
    private boolean cardNumLocked;
    /**
     * Repeating autofocus timer. startScanning replaces it and releaseCamera cancels it.
     */
    private Timer focusTimer;
    /**
     * Number of cropped frames sent to OCR since the last startScanning. More than 5 makes an
     * upload happen when the user confirms.
     */
    private int scanCount;

    /**
     * Runs on the Timer's own thread. Each run cancels any focus in progress and starts a new
     * autoFocus, so the camera refocuses every AUTOFOCUS_DELAY ms while scanning.
     */
    final class FocusTimerTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        FocusTimerTask() {
            if (PatchProxy.isSupportConstructor(new Object[]{PayBaseCameraActivity.this}, this, changeQuickRedirect, false, "e6a0b741e48c245c4951ff153d87d4e3", new Class[]{PayBaseCameraActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{PayBaseCameraActivity.this}, this, changeQuickRedirect, false, "e6a0b741e48c245c4951ff153d87d4e3", new Class[]{PayBaseCameraActivity.class}, Void.TYPE);
            }
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "957883df61a9a2c6321a87698ecfe9d5", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "957883df61a9a2c6321a87698ecfe9d5", new Class[0], Void.TYPE);
                return;
            }
            // releaseCamera nulls the camera. Exceptions from calls on a camera being torn down
            // are logged here, because an uncaught exception would end the Timer thread and stop
            // all later focus runs.
            if (PayBaseCameraActivity.getCamera(PayBaseCameraActivity.this) != null) {
                try {
                    PayBaseCameraActivity.getCamera(PayBaseCameraActivity.this).cancelAutoFocus();
                    PayBaseCameraActivity.getCamera(PayBaseCameraActivity.this).autoFocus(PayBaseCameraActivity.getAutoFocusCallback(PayBaseCameraActivity.this));
                } catch (Exception e) {
                    PayAnalytics.logException(e);
                }
            }
        }
    }

    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    /**
     * Builds the preview and autofocus callbacks. Neither reaches the camera until openCamera
     * attaches the preview callback and FocusTimerTask passes the autofocus one.
     */
    public PayBaseCameraActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "e2077589f232231d7583a94122d4c790", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2077589f232231d7583a94122d4c790", new Class[0], Void.TYPE);
            return;
        }
        this.camera = null;
        this.cameraPreview = null;
        this.bankCardOcr = null;
        this.extractBankCard = null;
        this.canUploadImg = false;
        this.cardBitmap = null;
        this.cardNumLocked = false;
        this.scanCount = 0;
        // Per-frame pipeline: size check, crop, OCR, digit string with spaces, then a one-time
        // launch of the confirmation screen with a strip bitmap of the number.
        this.previewCallback = new Camera.PreviewCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                int width;
                int height;
                if (PatchProxy.isSupport(new Object[]{data, camera}, this, changeQuickRedirect, false, "445be822d6340393a8fd75331cf28a78", new Class[]{byte[].class,
                        Camera.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data, camera}, this, changeQuickRedirect, false, "445be822d6340393a8fd75331cf28a78", new Class[]{
                            byte[].class, Camera.class
                    }, Void.TYPE);
                    return;
                }
                // getParameters can throw on a camera being released. previewSIze then stays null
                // and the frame is dropped.
                Camera.Size previewSIze = null;
                try {
                    previewSIze = camera.getParameters().getPreviewSize();
                } catch (Exception igonred) {
                    igonred.printStackTrace();
                }
                if (previewSIze != null) {
                    width = previewSIze.width;
                    height = previewSIze.height;

                    // The frame must be exactly one NV21 image of 1.5 bytes per pixel, for example
                    // 1920x1080 gives 1920*1080*3/2 = 3,110,400 bytes. isClearSafety must also
                    // accept it before any crop is attempted.
                    if (data.length == width * height * 3 / 2 && PayBaseCameraActivity.getExtractBankCard(PayBaseCameraActivity.this).isClearSafety(
                            data, width, height)) {
                        boolean res;
                        // Outputs that cardOcrSafety fills: digit values in cardNumberNum, one
                        // flag per output slot in digitflag, and two row bounds in segflag that
                        // mark the number strip used below.
                        int[] cardNumberNum = new int[23];
                        int[] digitflag = new int[23];
                        int[] segflag = new int[2];

                        // Buffer of 428 by 270 pixels that extractBankCardSafety fills with the
                        // cropped card. The same width and height are passed to OCR and used for
                        // every bitmap below.
                        int[] cropData = new int[428 * 270];
                        int[] saveCardNumImg = new int[428 * 270];

                        int extract = PayBaseCameraActivity.getExtractBankCard(PayBaseCameraActivity.this).extractBankCardSafety(data, width, height,
                                cropData, 0, 0);
                        res = extract == 1;

                        // The copy is taken before OCR runs, so the bitmaps built below come from
                        // the crop as extracted, whatever cardOcrSafety does with cropData.
                        System.arraycopy(cropData, 0, saveCardNumImg, 0, 428 * 270);

                        // Only a return value of exactly 1 from extractBankCardSafety counts as a
                        // found card. Any other value skips OCR for this frame.
                        if (res) {
                            int length = PayBaseCameraActivity.getBankCardOcr(PayBaseCameraActivity.this).cardOcrSafety(428, 270, cropData,
                                    cardNumberNum,
                                    digitflag, segflag);
                            // Counted on every OCR attempt, whether or not digits came back.
                            // onActivityResult reads this count.
                            PayBaseCameraActivity.incrementScanCount(PayBaseCameraActivity.this);
                            String cardNumber;

                            if (length > 0) {
                                StringBuilder sBuf = new StringBuilder();
                                // j walks the digits and k walks the digitflag slots. A 0 flag
                                // appends a space and uses up a slot. For example, length 3 with
                                // flags 1,1,0,1 appends d0 and d1, then at k=2 a space, then d2,
                                // giving "d0d1 d2".
                                int j = 0;
                                int k = 0;
                                while (j < length) {
                                    if (digitflag[k] == 0) {
                                        k++;
                                        sBuf.append(" ");
                                    }
                                    sBuf = sBuf.append(cardNumberNum[j]);
                                    j++;
                                    k++;
                                }
                                cardNumber = sBuf.toString();
                            } else {
                                cardNumber = null;
                            }

                            // The first frame with a non-empty number takes the lock. A length of
                            // 0 or less gives a null number and never opens the confirmation
                            // screen.
                            if (!TextUtils.isEmpty(cardNumber) && !PayBaseCameraActivity.isCardNumLocked(PayBaseCameraActivity.this)) {
                                PayBaseCameraActivity.setCardNumLocked(PayBaseCameraActivity.this, true);
                                // getLegalImageSafety is applied to the saved crop, with the
                                // strip's lower bound, before either bitmap is made from it.
                                PayBaseCameraActivity.getExtractBankCard(PayBaseCameraActivity.this).getLegalImageSafety(428, 270, saveCardNumImg,
                                        segflag[1]);
                                PayBaseCameraActivity.setCardBitmap(PayBaseCameraActivity.this, Bitmap.createBitmap(saveCardNumImg, 428, 270, Bitmap.Config.ARGB_8888));
                                // 获取卡号图片
                                Bitmap cardphoto = Bitmap.createBitmap(428, segflag[1] - segflag[0], Bitmap.Config.ARGB_8888);
                                cardphoto.setPixels(saveCardNumImg, segflag[0] * 428, 428, 0, 0, 428, segflag[1] - segflag[0]);

                                Intent intent = new Intent(PayBaseCameraActivity.this, DisplayCardNumActivity.class);
                                intent.putExtra("numPhoto", cardphoto);
                                intent.putExtra("cardNum", cardNumber);
                                // The result comes back through onActivityResult with
                                // REQUEST_CARD_NUM, carrying the confirmed or corrected number.
                                startActivityForResult(intent, REQUEST_CARD_NUM);

                                // Two events are logged: one for the hit, and one using the scan
                                // count as its action text.
                                PayAnalytics.logMge(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_got_result));
                                PayAnalytics.logMge(getString(R.string.paybase__mge_cid_scan_card),
                                        String.valueOf(PayBaseCameraActivity.getScanCount
                                                (PayBaseCameraActivity.this)));
                            }
                        }
                    }
                }
            }
        };
        // Completion of each autoFocus started by FocusTimerTask is forwarded to
        // updateCameraState.
        this.autoFocusCallback = (success, focusCamera) -> updateCameraState(success, focusCamera);
    }

    /**
     * These static accessors let the anonymous preview callback and FocusTimerTask read and write
     * this activity's private fields.
     */
    public static Bitmap setCardBitmap(PayBaseCameraActivity thiz, Bitmap cardBitmap) {
        thiz.cardBitmap = cardBitmap;
        return cardBitmap;
    }

    public static ExtractBankCard getExtractBankCard(PayBaseCameraActivity
                                                             payBaseCameraActivity) {
        return payBaseCameraActivity.extractBankCard;
    }

    public static boolean setCardNumLocked(PayBaseCameraActivity
                                                   payBaseCameraActivity, boolean cardNumLocked) {
        return payBaseCameraActivity.cardNumLocked = true;
    }

    public static BankCardOcr getBankCardOcr(PayBaseCameraActivity
                                                     payBaseCameraActivity) {
        return payBaseCameraActivity.bankCardOcr;

    }

    /**
     * Returns the count before the increment. The only caller ignores the returned value.
     */
    public static int incrementScanCount(PayBaseCameraActivity payBaseCameraActivity) {
        return payBaseCameraActivity.scanCount++;
    }

    public static boolean isCardNumLocked(PayBaseCameraActivity thiz) {
        return thiz.cardNumLocked;
    }

    public static int getScanCount(PayBaseCameraActivity payBaseCameraActivity) {
        return payBaseCameraActivity.scanCount;
    }

    public static Camera getCamera(PayBaseCameraActivity payBaseCameraActivity) {
        return payBaseCameraActivity.camera;
    }

    public static Camera.AutoFocusCallback getAutoFocusCallback
            (PayBaseCameraActivity payBaseCameraActivity) {
        return payBaseCameraActivity.autoFocusCallback;
    }

    private static void updateCameraState(boolean isOpen, Camera camera1) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isOpen ? (byte) 1 : (byte) 0), camera1}, null, changeQuickRedirect, true, "80d398bc655ade9320480c5b3b052cd8", new Class[]{Boolean.TYPE,
                Camera.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isOpen ? (byte) 1 : (byte) 0), camera1}, null, changeQuickRedirect, true, "80d398bc655ade9320480c5b3b052cd8",
                    new Class[]{Boolean.TYPE, Camera.class}, Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4ae2ef8e0470f2655ec134d0524d711e", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4ae2ef8e0470f2655ec134d0524d711e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The theme is set before super.onCreate and setContentView so the inflated layout is
        // styled with it.
        setTheme(R.style.Theme_AppCompat_Light);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.paybase__background_color);
        setContentView(R.layout.paybase__activity_camara_acitvity);
        getSupportActionBar().hide();

        PayAnalytics.logMgeWithLab(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_start_scan),
                getString(R.string.paybase__mge_lab_start_acan));

        // Permission is requested up front. The camera opens later, from onResume or from the
        // grant handled in onRequestPermissionsResult.
        requestCameraPermission();
        this.btnFlicker = (Button) findViewById(R.id.btn_flicker);
        this.btnBack = (Button) findViewById(R.id.btn_back);
        this.rootLayout = (ViewGroup) findViewById(R.id.root);
        this.surfaceContainer = (FrameLayout) findViewById(R.id.surface);
        // The visible display frame minus root padding gives the preview width. For example, a
        // 1080-wide frame with 24 padding on each side gives 1032.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        this.surfaceWidth = rect.width() - this.rootLayout.getPaddingLeft() - this.rootLayout
                .getPaddingRight();
        this.startTime = System.currentTimeMillis();
        // The values come from the launch URI's query. buildUploadParams later sends pay_token,
        // trans_id and userid only when they are non-empty.
        if (getIntent() != null) {
            this.canUploadImg = "true".equals(getIntent().getData().getQueryParameter
                    ("can_upload_img"));
            this.payToken = getIntent().getData().getQueryParameter("pay_token");
            this.transId = getIntent().getData().getQueryParameter("trans_id");
            this.userId = getIntent().getData().getQueryParameter("userid");
        }

        // Devices without a camera flash get no torch button. Otherwise a tap calls toggleFlash.
        if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            this.btnFlicker.setVisibility(View.GONE);
        } else {
            this.btnFlicker.setOnClickListener(v -> toggleFlash(v));
        }

        btnBack.setOnClickListener(v -> onBackClicked(v));

        // The OCR helpers are created before any frame can arrive, since the camera opens no
        // earlier than onResume.
        this.bankCardOcr = new BankCardOcr();
        this.extractBankCard = new ExtractBankCard();
    }

    private void toggleFlash(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fc91ed3a71d05d35a802437804fbe67d", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fc91ed3a71d05d35a802437804fbe67d", new Class[]{View.class}, Void.TYPE);
        } else if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                // Flips between torch and off, with the button background following the chosen
                // mode. Any exception from the camera is printed and does not propagate.
                if (parameters.getFlashMode().equals("torch")) {
                    parameters.setFlashMode("off");
                    btnFlicker.setBackgroundResource(R.drawable.paybase__flicker_normal);
                } else {
                    parameters.setFlashMode("torch");
                    btnFlicker.setBackgroundResource(R.drawable.paybase__flicker_pressed);
                }
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onBackClicked(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "f684db5c8cbacebbae10823fdc2808af", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "f684db5c8cbacebbae10823fdc2808af", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Stay time is logged in whole seconds, for example 4,500 ms logs 4. The screen then
        // closes without setting a result.
        long stayTime = System.currentTimeMillis() - this.startTime;
        PayAnalytics.logMgeWithLab(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_on_back_press),
                getString(R.string.paybase__mge_lab_stay_time, stayTime / 1000));
        finish();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81b036af1eb8a6b1c95d1c643b4ac53a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81b036af1eb8a6b1c95d1c643b4ac53a", new Class[0], Void.TYPE);
            return;
        }

        super.onResume();
        // IS_LIMIT from getLimitParams reports whether camera permission is held when the page
        // view is sent.
        PageStatistics.reportPageView(Statistics.getPageName(), getLimitParams(), "pay");

        // Scanning restarts on every resume, because onPause released the camera and the timer.
        startScanning();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d0d3746d6a77a0a0727217b4abebec9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d0d3746d6a77a0a0727217b4abebec9", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        PayAnalytics.logBid("b_jnbDw", "MTCCameraActivity", "POP", null);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c91504a7792673a8ca273ee1ca74ba53", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c91504a7792673a8ca273ee1ca74ba53", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        PayAnalytics.logBid("b_r3Uej", "MTCCameraActivity", "CLOSE", null);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8641316ffe9dd52677662db6e0121d91", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8641316ffe9dd52677662db6e0121d91", new Class[0], Void.TYPE);
            return;
        }
        // Each pause frees the camera and stops the focus timer. The next onResume reopens both
        // through startScanning.
        releaseCamera();
        super.onPause();
    }

    private void startScanning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d336537011bae400ddaf6b2fb6ec468a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d336537011bae400ddaf6b2fb6ec468a", new Class[0], Void.TYPE);
            return;
        }
        // openCamera does nothing without permission or when a camera is already open. The timer
        // can therefore start with no camera, and the focus task skips its runs until one exists.
        openCamera();
        // A new session counts OCR attempts from zero and can open the confirmation screen again.
        this.scanCount = 0;
        this.cardNumLocked = false;

        // The old timer is cancelled so that only one focus task runs at a time.
        if (this.focusTimer != null) {
            this.focusTimer.cancel();
        }
        this.focusTimer = new Timer();
        this.focusTimer.schedule(new FocusTimerTask(), 0, AUTOFOCUS_DELAY);

        try {
            // An empty or null flash mode means the camera exposes no flash control, so the torch
            // button is hidden even on devices that report a flash.
            if (this.camera != null && TextUtils.isEmpty(this.camera.getParameters()
                    .getFlashMode())) {
                btnFlicker.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PayAnalytics.logException(e);
        }
    }

    private void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ddc912322fe18c6fa39384603b4548b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ddc912322fe18c6fa39384603b4548b", new Class[0], Void.TYPE);
        } else if (!PermissionUtils.hasPermission((Context) this, "android.permission.CAMERA")) {
        } else {
            // A camera already open is kept as is, so repeated calls don't open a second instance.
            if (this.camera == null) {
                PayAnalytics.logMge(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_open_camera));
                try {
                    this.camera = Camera.open();
                    Camera.Parameters parameters = this.camera.getParameters();
                    // Matches the preview size to the display with axes swapped, because
                    // setDisplayOrientation(90) below turns the landscape sensor image to
                    // portrait.
                    Camera.Size previewSize = choosePreviewSize(parameters.getSupportedPreviewSizes(),
                            getWindowManager().getDefaultDisplay());
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    // Auto focus mode is what the periodic autoFocus calls from FocusTimerTask
                    // drive.
                    parameters.setFocusMode("auto");
                    parameters.setJpegQuality(100);
                    // The picture size is the supported size whose aspect ratio is nearest the
                    // chosen preview's, for example 1920/1080 gives a target of about 1.78.
                    Camera.Size pictureSize = choosePictureSize(parameters.getSupportedPictureSizes(),
                            ((float) previewSize.width) / ((float) previewSize.height));
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                    this.camera.setParameters(parameters);
                    this.camera.setDisplayOrientation(90);
                    // Old preview views are removed so a reopened camera gets one fresh
                    // CameraPreviewView instead of a stack of them.
                    this.surfaceContainer.removeAllViews();
                    this.cameraPreview = new CameraPreviewView(this, this.camera, this.surfaceWidth);
                    this.surfaceContainer.addView(this.cameraPreview);
                    // The frame callback is attached before startPreview, so OCR sees frames from
                    // the start.
                    this.camera.setPreviewCallback(this.previewCallback);
                    this.camera.startPreview();
                } catch (Exception e) {
                    PayAnalytics.logMge(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_fail_open_camera));
                    // Camera.open throws RuntimeException when it cannot connect to the camera.
                    // Any RuntimeException here leads to the permission dialog, whose button
                    // closes the screen; other exceptions are only printed.
                    if (e instanceof RuntimeException) {
                        showCameraPermissionDialog();
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void releaseCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a1bfffa450b348d79fba1fc10f3b963", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a1bfffa450b348d79fba1fc10f3b963", new Class[0], Void.TYPE);
        } else {
            // The timer is stopped first so no new autofocus run is scheduled against the camera
            // being released.
            if (this.focusTimer != null) {
                this.focusTimer.cancel();
                this.focusTimer = null;
            }
            if (this.camera == null) {
                return;
            }
            try {
                // The frame callback is cleared before stopPreview so no further frames reach OCR.
                // Failures here are printed and release still happens.
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The torch goes off with release, so the button is reset to its
            // off look.
            if (this.btnFlicker.getVisibility() == View.VISIBLE) {
                this.btnFlicker.setBackgroundResource(R.drawable.paybase__flicker_normal);
            }
            // release frees the device, and nulling the field lets the next openCamera open it
            // again.
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Scores each size by |width - display height| + |height - display width|, because the preview
     * is rotated 90 degrees. An exact match returns at once. Otherwise the lowest score wins, and
     * the strict < keeps the earlier size on ties. For a 1080x1920 display, 1280x720 scores
     * 640+360 = 1000 and 1920x1088 scores 0+8 = 8, so 1920x1088 wins. An empty list gives null.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes, Display defaultDisplay) {
        if (PatchProxy.isSupport(new Object[]{sizes, defaultDisplay}, this, changeQuickRedirect, false, "fb34e6144012f0b30fce53d2492e31a0", new Class[]{List.class,
                Display.class}, Camera.Size.class)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{sizes, defaultDisplay}, this, changeQuickRedirect, false, "fb34e6144012f0b30fce53d2492e31a0",
                    new Class[]{List.class, Display.class}, Camera.Size.class);
        }
        Camera.Size selectedSize = null;
        int diff = Integer.MAX_VALUE;
        if (!CollectionUtils2.isEmpty(sizes)) {
            for (Camera.Size s : sizes) {
                Camera.Size size2;
                int diffW = Math.abs(s.width - defaultDisplay.getHeight());
                int diffH = Math.abs(s.height - defaultDisplay.getWidth());
                int diffTmp = diffW + diffH;
                if (diffTmp == 0) {
                    return s;
                }
                if (diffTmp < diff) {
                    size2 = s;
                } else {
                    // When s scores no better, the best score and size so far are carried forward
                    // unchanged.
                    diffTmp = diff;
                    size2 = selectedSize;
                }
                selectedSize = size2;
                diff = diffTmp;
            }
        }
        return selectedSize;
    }

    /**
     * Picks the size with the smallest |width/height - ratioTarget|. The <= test lets a later size
     * with an equal difference replace an earlier one. With a target of 1.78, 4000x3000 (1.33)
     * loses to 1920x1080, and a later 3840x2160 with the same ratio would replace 1920x1080. An
     * empty list gives null.
     */
    private Camera.Size choosePictureSize(List<Camera.Size> sizes, float ratioTarget) {
        if (PatchProxy.isSupport(new Object[]{sizes, new Float(ratioTarget)}, this, changeQuickRedirect, false, "0520661acb5ab4c05247a3123d8e80c0", new Class[]{List.class,
                Float.TYPE}, Camera.Size.class)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{sizes, Float.valueOf(ratioTarget)}, this, changeQuickRedirect, false,
                    "0520661acb5ab4c05247a3123d8e80c0", new Class[]{List.class, Float.TYPE}, Camera.Size.class);
        }
        Camera.Size selectedSize = null;
        float minDiffRatio = Float.MAX_VALUE;
        if (!CollectionUtils2.isEmpty(sizes)) {
            for (Camera.Size s : sizes) {
                Camera.Size size2;
                if (Math.abs((((float) s.width) / ((float) s.height)) - ratioTarget) <= minDiffRatio) {
                    minDiffRatio = Math.abs((((float) s.width) / ((float) s.height)) - ratioTarget);
                    size2 = s;
                } else {
                    size2 = selectedSize;
                }
                selectedSize = size2;
            }
        }
        return selectedSize;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "ef5c276f8c6b000c0ab62650bf78a1b0", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "ef5c276f8c6b000c0ab62650bf78a1b0", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Records whether a rationale is offered before requesting, since the system's answer can
     * change after the user responds. Request code 11 is also the code the permission guide uses.
     */
    private void requestCameraPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29311d6f0fffb32f2100c3fd5d590b88", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29311d6f0fffb32f2100c3fd5d590b88", new Class[0], Void.TYPE);
            return;
        }
        List<String> permissions = new ArrayList<String>();
        if (!PermissionUtils.hasPermission((Context) this, "android.permission.CAMERA")) {
            permissions.add("android.permission.CAMERA");
            showPermissionRationale = PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA");
        }
        if (!permissions.isEmpty()) {
            PermissionUtils.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 11);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "1d79392b81995ae054a3b1b52705da53", new Class[]{Integer.TYPE,
                String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false,
                    "1d79392b81995ae054a3b1b52705da53", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CAMERA entry is acted on. A grant starts scanning, because the openCamera call
        // from onResume ran before permission existed. A denial goes to the rationale path.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals("android.permission.CAMERA")) {
                if (!PermissionUtils.isGranted(grantResults[i])) {
                    requestCameraPermissionWithRationale();
                } else {
                    startScanning();
                }
            }
        }
    }

    private void showCameraPermissionDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81233de0f6dbd1302f74ceba7fcb3c0d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81233de0f6dbd1302f74ceba7fcb3c0d", new Class[0], Void.TYPE);
            return;
        }
        PayAnalytics.logMgeWithLab(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_fail_get_perimission)
                , getString(R.string.paybase__mge_lab_fail_get_camera_perimission));
        // The dialog's only button goes to onDialogDismissed, which closes the screen.
        new PayDialog.DialogBuilder(this).setMessage(getString(R.string.paybase__camera_without_permission)).setLeftButton
                (getString(R.string.paybase__ok), dialog -> onDialogDismissed(dialog)).build().show();
    }

    private void onDialogDismissed(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "6340289a1f73ce009b524d257a6bbc19", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "6340289a1f73ce009b524d257a6bbc19", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // Closes the screen without setting a result.
            finish();
        }
    }

    private void requestCameraPermissionWithRationale() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7d39b83d814e87f6d9d9c6bc349a739", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7d39b83d814e87f6d9d9c6bc349a739", new Class[0], Void.TYPE);
        } else if (PermissionUtils.shouldShowRationale(this, "android.permission.CAMERA") || this.showPermissionRationale) {
            showCameraPermissionDialog();
        } else {
            PermissionUtils.showPermissionGuide(this, getString(R.string.paybase__permission_camera_message), 11, () -> onCameraPermissionDenied());
        }
    }

    private void onCameraPermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "542fd573cbecaedd191f3ad967317d27", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "542fd573cbecaedd191f3ad967317d27", new Class[0], Void.TYPE);
        } else {
            showCameraPermissionDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "e9ab072a10ef8297761e78099e35d9fc", new Class[]{Integer.TYPE,
                Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false,
                    "e9ab072a10ef8297761e78099e35d9fc", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 returns from the permission guide. Permission is checked and requested again,
        // and a grant then arrives in onRequestPermissionsResult.
        if (requestCode == 11) {
            requestCameraPermission();
        } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Uploads when uploading is allowed and either the user corrected the number ("fixed")
            // or more than 5 OCR attempts, that is at least 6, were needed.
            if (this.canUploadImg && (data.getBooleanExtra("fixed", false) || this
                    .scanCount > 5)) {
                uploadCardImage();
            }
            if (data.getBooleanExtra("fixed", false)) {
                PayAnalytics.logMge(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_got_fail_result));
            }
            // fixedNum from the confirmation screen is stored as cardNum in this activity's own
            // launch intent. That intent goes back to the caller as the result data.
            String fixedNum = data.getStringExtra("fixedNum");
            Intent intent = getIntent();
            intent.putExtra("cardNum", fixedNum);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a05e6f40d6221a13381ad4b58889540", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a05e6f40d6221a13381ad4b58889540", new Class[0], Void.TYPE);
            return;
        }
        // Logs the stay time in whole seconds, as onBackClicked does, then falls back to default
        // back handling.
        long stayTime = System.currentTimeMillis() - this.startTime;
        PayAnalytics.logMgeWithLab(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_on_back_press),
                getString(R.string.paybase__mge_lab_stay_time, stayTime / 1000));
        super.onBackPressed();
    }

    private void uploadCardImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95fd198cbdd53cfae18a5b9b1bc80979", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95fd198cbdd53cfae18a5b9b1bc80979", new Class[0], Void.TYPE);
            return;
        }

        // Encodes cardBitmap, the full crop saved when a number was accepted. A null bitmap yields
        // a null image value.
        String mImage = encodeBitmapToBase64(this.cardBitmap);
        // The upload call is built and invoked. Its return value is not kept here.
        PayRetrofitFactory.getInstance().create(PayBaseSerivce.class, null, 0).uploadCardPic(buildUploadParams(mImage),
                PayConfig.getInstance().getCardPicUploadParam());
    }

    /**
     * Compresses to JPEG at quality 70 and encodes with Base64 flag 0 (DEFAULT, which wraps
     * lines). A null bitmap or an IOException yields null. Other throwables close the stream and
     * are rethrown.
     */
    private String encodeBitmapToBase64(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "206e4cd2861b77dea1ec96b8bb536dce", new Class[]{Bitmap.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "206e4cd2861b77dea1ec96b8bb536dce", new Class[]{Bitmap.class},
                    String.class);
        }
        ByteArrayOutputStream baos = null;
        String mImage;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the compressed bytes afterwards.
                baos.flush();
                baos.close();
                mImage = Base64.encodeToString(baos.toByteArray(), 0);
                try {
                    baos.close();
                    return mImage;
                } catch (IOException e) {
                    e.printStackTrace();
                    return mImage;
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e22) {
                        e22.printStackTrace();
                    }
                }
                return null;
            } catch (Throwable th) {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                throw th;
            }
        } else {
            mImage = null;
        }
        return mImage;
    }

    private HashMap<String, Object> getLimitParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de4a8ceee7e1355d17069c2a879228dc", new Class[0], HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de4a8ceee7e1355d17069c2a879228dc", new Class[0],
                    HashMap.class);
        }
        // IS_LIMIT is "TRUE" when camera permission is held and "FALSE" otherwise.
        HashMap<String, Object> params = new HashMap<>();
        if (PermissionUtils.hasPermission((Context) this, "android.permission.CAMERA")) {
            params.put("IS_LIMIT", "TRUE");
        } else {
            params.put("IS_LIMIT", "FALSE");
        }
        return params;
    }

    private HashMap<String, String> buildUploadParams(String mImage) {
        if (PatchProxy.isSupport(new Object[]{mImage}, this, changeQuickRedirect, false, "06e0b9988164ed7989bbe32bcc1711b9", new Class[]{String.class}, HashMap.class)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[]{mImage}, this, changeQuickRedirect, false, "06e0b9988164ed7989bbe32bcc1711b9", new Class[]{String.class},
                    HashMap.class);
        }
        // trans_id and pay_token are sent only as a pair, when both are non-empty. userid is added
        // on its own whenever it is non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("image", mImage);
        if (!(TextUtils.isEmpty(this.transId) || TextUtils.isEmpty(this.payToken))) {
            params.put("trans_id", this.transId);
            params.put("pay_token", this.payToken);
        }
        if (!TextUtils.isEmpty(this.userId)) {
            params.put("userid", this.userId);
        }
        return params;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, "245acdce007a3f7fd2e31c375857475a", new Class[]{Intent.class, Integer
                .TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, "245acdce007a3f7fd2e31c375857475a", new
                    Class[]{Intent.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        super.startActivityForResult(intent, requestCode);
        // Every launch through this method, including DisplayCardNumActivity, opens with no
        // transition animation.
        overridePendingTransition(0, 0);
    }
}
