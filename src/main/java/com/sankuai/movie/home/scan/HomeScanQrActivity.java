/*
 * Runs a live QR scan screen. The surface callback and onResume start the camera behind a
 * camera-permission check, and each camera frame goes to frameAnalyzer. Results are posted to the
 * main thread: a single code is routed or returned to the caller, and several codes are frozen on
 * screen with a selectable overlay. A gallery image takes a parallel path: it is sampled down,
 * shown fit-to-view as a frozen frame and decoded by bitmapBarcodeDecoder, with matching one, many
 * and none outcomes. The flags scanPaused, frozen and loadingImage are shared by both paths, and
 * most methods first offer their call to the PatchProxy hook and run their own body only when the
 * hook declines it.
 */
package com.sankuai.movie.home.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.picker.ImagePicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.permission.PermissionInfo;
import com.sankuai.movie.permission.PermissionInfoFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

public class HomeScanQrActivity extends DrareVelBaseActivity 
        implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Static hook target passed to every PatchProxy call in this class; no code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CropSurfaceView previewView;
    public ImageView frozenFrameView;
    public HomeScanViewFinderView viewFinderView;
    public FrameLayout multiCodeOverlay;
    public ImageView flashlightView;
    public ImageView albumView;
    public TextView weakLightTipView;
    public View toolbarContainer;
    public View toolbarTitle;
    public View bottomActionsContainer;
    /**
     * Created in initScanner; it delivers camera frames to analyzeImage and is released whenever
     * live scanning stops.
     */
    public CameraScanner cameraController;
    public BarcodeFrameScanner frameAnalyzer;
    public BarcodeOverlay barcodeOverlayRenderer;
    public ProximitySensorHelper scanSessionManager;
    public BarcodeDecoder bitmapBarcodeDecoder;
    /**
     * Read from the launching intent's "extra_skip_routing" extra. When true, a scanned value is
     * handed back through setResult instead of being routed, and the album button is refused.
     */
    public boolean skipRouting = false;
    /**
     * True from showFrozenFrame until resetPreview; the back key and the toolbar back button use
     * it to decide between returning to live preview and closing the screen.
     */
    public boolean frozen = false;
    /**
     * The bitmap currently shown in frozenFrameView. It belongs to this activity and is recycled
     * when replaced, on reset and on destroy.
     */
    public Bitmap frozenBitmap;
    /**
     * Set while a gallery image is being decoded and scanned, so that onResume does not reset the
     * frozen image or restart the camera underneath it.
     */
    public boolean loadingImage = false;
    public boolean flashlightOn = false;
    /**
     * Volatile so that writes made on the main thread are visible to whichever thread calls
     * analyzeImage. While it is true, incoming frames are closed unread and results are discarded.
     */
    public volatile boolean scanPaused = false;
    /**
     * Limits the camera-permission request to one per session; onResume, the toolbar back button
     * and an empty album result clear it.
     */
    public boolean permissionRequested = false;
    /**
     * Main-looper handler used to move analyzer callbacks onto the UI thread and to schedule the
     * delayed preview restart.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean tipShown = false;
    /**
     * Counts camera frames with no barcode since the last hit or reset; updateAlignTip shows the
     * alignment tip when it reaches exactly 30.
     */
    public int scanAttempts = 0;
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending hide before a new one is
     * scheduled; otherwise an older hide could clear a newer tip early.
     */
    public Runnable hideTipTask = this::hideWeakLightTip;

    public HomeScanQrActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 775132)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 775132);
        }
    }

    void hideWeakLightTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9570403)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9570403);
        } else {
            this.weakLightTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1255911)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1255911);
            return;
        }
        // The window flags are set before super.onCreate, so the layout extends behind a
        // transparent status bar with stable insets.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scan_qr);
        this.skipRouting = getIntent().getBooleanExtra("extra_skip_routing", false);
        // Views must exist before initScanner, because BarcodeOverlay is built around
        // multiCodeOverlay.
        initViews();
        initScanner();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8525590)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8525590);
        } else {
            super.onResume();
            // While a gallery image is loading, the frozen image and paused state are left exactly
            // as they are, and no scanning is restarted.
            if (this.loadingImage) {
                return;
            }
            // A pending URL takes priority: ScanFallbackActivity opens with it, and live scanning
            // is not restarted in this call.
            String urlString = ActivityHelper.getPendingUrl();
            if (urlString != null) {
                ScanFallbackActivity.start(this, urlString);
            } else {
                // Clears every per-session flag, so a resumed screen starts from a clean live-scan
                // state.
                this.scanPaused = false;
                this.scanAttempts = 0;
                this.permissionRequested = false;
                this.tipShown = false;
                resetPreview();
                // If the surface does not exist yet, surfaceCreated starts the camera later.
                // permissionRequested was cleared just above, so whichever of the two calls runs
                // first is the one that asks for permission.
                if (this.previewView.getHolder().getSurface().isValid()) {
                    startCameraWithPermission();
                }
                this.viewFinderView.startScanAnimation();
                // The scanSessionManager callback can show the weak-light tip;
                // maybeShowWeakLightTip suppresses it while the flashlight is on.
                this.scanSessionManager.startListening(() -> maybeShowWeakLightTip());
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12499420)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12499420);
            return;
        }
        super.onPause();
        // The camera is released below, so the flashlight flag and icon are cleared to match a
        // torch that is no longer driven.
        if (this.flashlightOn) {
            this.flashlightOn = false;
            this.flashlightView.setSelected(false);
        }
        this.viewFinderView.stopScanAnimation();
        this.scanSessionManager.stopListening();
        this.scanAttempts = 0;
        // The analyzer is paused before the camera is released, so no frame is analyzed against a
        // closed camera.
        this.frameAnalyzer.pause();
        this.cameraController.release();
        this.tipShown = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6276208)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6276208);
            return;
        }
        // Each helper is null-checked because onCreate creates none of them when the hook takes
        // that call.
        HomeScanViewFinderView homeScanViewFinderView = this.viewFinderView;
        if (homeScanViewFinderView != null) {
            homeScanViewFinderView.stopScanAnimation();
        }
        BarcodeFrameScanner barcodeFrameScanner = this.frameAnalyzer;
        if (barcodeFrameScanner != null) {
            barcodeFrameScanner.release();
        }
        if (this.bitmapBarcodeDecoder != null) {
            this.bitmapBarcodeDecoder.close();
        }
        if (this.scanSessionManager != null) {
            this.scanSessionManager.release();
        }
        // The frozen bitmap is recycled last, after the analyzer and decoders that might still
        // deliver results are shut down.
        recycleFrozenBitmap();
        super.onDestroy();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4676424)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4676424);
            return;
        }
        this.previewView = (CropSurfaceView) findViewById(R.id.preview_view);
        this.frozenFrameView = (ImageView) findViewById(R.id.iv_frozen_frame);
        this.viewFinderView = (HomeScanViewFinderView) findViewById(R.id.view_finder_view);
        this.multiCodeOverlay = (FrameLayout) findViewById(R.id.multi_code_overlay);
        this.flashlightView = (ImageView) findViewById(R.id.iv_flashlight);
        this.albumView = (ImageView) findViewById(R.id.iv_album);
        this.toolbarContainer = findViewById(R.id.toolbar_container);
        this.toolbarTitle = findViewById(R.id.toolbar_title);
        this.bottomActionsContainer = findViewById(R.id.bottom_actions_container);
        this.weakLightTipView = (TextView) findViewById(R.id.tv_weak_light_tip);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        this.flashlightView.setOnClickListener(this);
        this.albumView.setOnClickListener(this);
        // Surface lifecycle callbacks drive the camera: creation starts it through the permission
        // check, and destruction pauses analysis and releases it.
        this.previewView.getHolder().addCallback(this);
    }

    private void initScanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6227398)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6227398);
            return;
        }
        this.cameraController = new CameraScanner(this);
        this.frameAnalyzer = new BarcodeFrameScanner();
        this.barcodeOverlayRenderer = new BarcodeOverlay(this.multiCodeOverlay);
        this.scanSessionManager = new ProximitySensorHelper(this);
        this.bitmapBarcodeDecoder = new BarcodeDecoder();
        // The flash listener is a static method whose body only consults the hook; each camera
        // frame plus its rotation goes to analyzeImage.
        this.cameraController.setFlashListener(HomeScanQrActivity::onFlashStateChanged);
        this.cameraController.setImageListener(this::analyzeImage);
    }

    void analyzeImage(Image capturedImage, int rotationDegrees) {
        if (PatchProxy.isSupport(new Object[]{capturedImage, rotationDegrees}, this, changeQuickRedirect, 13963932)) {
            PatchProxy.accessDispatch(new Object[]{capturedImage, rotationDegrees}, this, changeQuickRedirect, 13963932);
        } else if (this.scanPaused) {
            capturedImage.close();
        } else {
            // The callback can run off the main thread, so every UI effect inside it is posted to
            // mainHandler.
            this.frameAnalyzer.scanImage(capturedImage, rotationDegrees, new BarcodeFrameScanner.ScanCallback() {
                @Override
                public final void onBarcodesFound(List<Barcode> barcodes) {
                    // The same frame is converted to an upright bitmap so it can be frozen on
                    // screen behind the results.
                    Bitmap bitmap = imageToBitmap(capturedImage, rotationDegrees);
                    // Results arriving after the camera stopped are dropped, and their bitmap is
                    // recycled, because nothing will display it.
                    if (cameraController.isRunning()) {
                        mainHandler.post(() -> {
                            // A hit restarts the empty-frame count, so the alignment tip counts 30
                            // consecutive misses only.
                            scanAttempts = 0;
                            handleBarcodes(barcodes, bitmap);
                        });
                    } else if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }

                @Override
                public final void onEmpty() {
                    // Each frame without a code advances the alignment-tip counter on the main
                    // thread.
                    mainHandler.post(() -> updateAlignTip());
                }
            });
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 9459691)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 9459691);
        } else {
            startCameraWithPermission();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 15430688)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 15430688);
        } else {
            // Analysis is paused before the camera is released, mirroring onPause.
            this.frameAnalyzer.pause();
            this.cameraController.release();
        }
    }

    private void startCameraWithPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6385528)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6385528);
        } else if (this.permissionRequested) {
            if (!PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
                finish();
            }
        } else {
            this.permissionRequested = true;
            // Both callbacks end in startPreview; the first goes through restartPreviewDelayed,
            // which adds a device-specific delay.
            PermissionHelper.runWithPermissionOrFallback(
                this,
                () -> restartPreviewDelayed(),
                "android.permission.CAMERA",
                () -> resumePreview(),
                null);
        }
    }

    private void restartPreviewDelayed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7744169)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7744169);
        } else if (isHuaweiMha00Device()) {
            new Handler(getMainLooper()).postDelayed(() -> startPreview(), 100L);
        } else {
            startPreview();
        }
    }

    void resumePreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 571528)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 571528);
        } else {
            startPreview();
        }
    }

    private boolean isHuaweiMha00Device() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11041129)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11041129)).booleanValue();
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "MHA-AL00".equalsIgnoreCase(Build.MODEL)) {
            return true;
        } else {
            return false;
        }
    }

    void startPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3887491)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3887491);
            return;
        }
        // The analyzer resumes before the camera starts, so the first delivered frames are
        // analyzed rather than dropped.
        this.frameAnalyzer.resume();
        this.cameraController.startCamera(this.previewView);
    }

    private void freezeFrame(Bitmap frame) {
        if (PatchProxy.isSupport(new Object[]{frame}, this, changeQuickRedirect, 3653087)) {
            PatchProxy.accessDispatch(new Object[]{frame}, this, changeQuickRedirect, 3653087);
        } else {
            // Camera frames are shown center-cropped, matching computeFillRect, which
            // drawBarcodeOverlay uses to place the code markers.
            showFrozenFrame(frame, false);
        }
    }

    private void freezeFrameFit(Bitmap frame) {
        if (PatchProxy.isSupport(new Object[]{frame}, this, changeQuickRedirect, 16273806)) {
            PatchProxy.accessDispatch(new Object[]{frame}, this, changeQuickRedirect, 16273806);
        } else {
            // Gallery images are shown fit-center, matching computeFitRect, which
            // applyBarcodeOverlay uses to place the code markers.
            showFrozenFrame(frame, true);
        }
    }

    private void showFrozenFrame(Bitmap frame, boolean fitCenter) {
        if (PatchProxy.isSupport(new Object[]{frame, fitCenter ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12418757)) {
            PatchProxy.accessDispatch(new Object[]{frame, fitCenter ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12418757);
            return;
        }
        // Any previous frozen bitmap is recycled first; from here the activity owns frame and
        // recycles it later.
        recycleFrozenBitmap();
        this.frozenBitmap = frame;
        this.frozen = true;
        // Live scanning stops while a frame is frozen; resetPreview plus startPreview bring it
        // back.
        this.frameAnalyzer.pause();
        this.cameraController.release();
        this.previewView.setVisibility(View.INVISIBLE);
        this.frozenFrameView.setScaleType(fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        this.frozenFrameView.setImageBitmap(frame);
        this.frozenFrameView.setVisibility(View.VISIBLE);
        this.viewFinderView.stopScanAnimation();
        // Toolbar background, title and bottom actions are hidden so the frozen frame and overlay
        // stand alone; resetPreview restores all three.
        this.toolbarContainer.setBackgroundResource(0);
        this.toolbarTitle.setVisibility(View.INVISIBLE);
        this.bottomActionsContainer.setVisibility(View.GONE);
    }

    private void resetPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14146411)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14146411);
            return;
        }
        // Undoes showFrozenFrame but does not restart the camera; callers follow with startPreview
        // or schedule it.
        this.frozen = false;
        this.frozenFrameView.setVisibility(View.GONE);
        // The image view lets go of the bitmap before recycleFrozenBitmap runs, so it never draws
        // a recycled bitmap.
        this.frozenFrameView.setImageBitmap(null);
        this.frozenFrameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.previewView.setVisibility(View.VISIBLE);
        recycleFrozenBitmap();
        this.barcodeOverlayRenderer.clear();
        this.weakLightTipView.setVisibility(View.GONE);
        // A pending hide is cancelled so it cannot fire against a tip shown after the reset.
        this.weakLightTipView.removeCallbacks(this.hideTipTask);
        this.toolbarContainer.setBackgroundResource(R.drawable.bg_scan_qr_toolbar_gradient);
        this.toolbarTitle.setVisibility(View.VISIBLE);
        this.bottomActionsContainer.setVisibility(View.VISIBLE);
    }

    private void recycleFrozenBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11282722)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11282722);
            return;
        }
        Bitmap bitmap = this.frozenBitmap;
        // Only an existing, not yet recycled bitmap is recycled, so repeated calls are harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.frozenBitmap.recycle();
            this.frozenBitmap = null;
        }
    }

    private void handleBarcodes(List<Barcode> barcodes, Bitmap frame) {
        if (PatchProxy.isSupport(new Object[]{barcodes, frame}, this, changeQuickRedirect, 8830287)) {
            PatchProxy.accessDispatch(new Object[]{barcodes, frame}, this, changeQuickRedirect, 8830287);
        } else if (this.scanPaused || barcodes == null || barcodes.isEmpty()) {
            if (frame != null && !frame.isRecycled()) {
                frame.recycle();
            }
        } else {
            // Vibration happens before the value is checked, so one code with an empty raw value
            // still vibrates but is then discarded.
            vibrate();
            // One code: its value is frozen on screen and handled at once. Several codes: the user
            // must choose one from the overlay.
            if (barcodes.size() == 1) {
                String value = barcodes.get(0).getRawValue();
                if (TextUtils.isEmpty(value)) {
                    if (frame != null && !frame.isRecycled()) {
                        frame.recycle();
                        return;
                    }
                    return;
                }
                freezeFrame(frame);
                handleScanResult(value);
            } else if (!this.barcodeOverlayRenderer.isVisible()) {
                // Scanning is paused so no further frame changes the frozen choice while the user
                // decides.
                this.scanPaused = true;
                freezeFrame(frame);
                showMultiCodeTip();
                Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qdqpfvvr_mv").setAction("view").setLabel(getPageName()));
                // Posted so drawBarcodeOverlay reads frozenFrameView's size after the frozen frame
                // has been laid out.
                this.frozenFrameView.post(() -> drawBarcodeOverlay(frame, barcodes));
            } else if (frame != null && !frame.isRecycled()) {
                frame.recycle();
            }
        }
    }

    private void drawBarcodeOverlay(Bitmap frame, List<Barcode> barcodes) {
        if (PatchProxy.isSupport(new Object[]{frame, barcodes}, this, changeQuickRedirect, 5721942)) {
            PatchProxy.accessDispatch(new Object[]{frame, barcodes}, this, changeQuickRedirect, 5721942);
            return;
        }
        // View size and bitmap size together decide where each code marker lands on screen.
        int canvasWidth = this.frozenFrameView.getWidth();
        int canvasHeight = this.frozenFrameView.getHeight();
        if (frame != null) {
            int bitmapWidth = frame.getWidth();
            int bitmapHeight = frame.getHeight();
            // Fill rectangle example: a 1080x1920 bitmap in a 1080x2340 view scales by max(1.0,
            // 1.21875) = 1.21875, giving 1316.25x2340 at left -118.125 and top 0, which truncates
            // to left -118 and width 1316.
            RectF fillRect = computeFillRect(bitmapWidth, bitmapHeight, canvasWidth, canvasHeight);
            this.barcodeOverlayRenderer.showResults(barcodes, canvasWidth, canvasHeight, bitmapWidth, bitmapHeight, (int) fillRect.left, (int) fillRect.top, (int) fillRect.width(), (int) fillRect.height(), new BarcodeOverlay.ValueSelectedCallback() {
                @Override
                public final void onValueSelected(String value) {
                    Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qdqpfvvr_mc").setAction("click").setFlag(true).setLabel(getPageName()));
                    // The pause is cleared only for handleScanResult, which sets it again at once.
                    scanPaused = false;
                    handleScanResult(value);
                }
            });
        }
    }

    private void handleScanResult(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 12069347)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 12069347);
            return;
        }
        // Pausing first means frames still in flight are ignored once a result is taken.
        this.scanPaused = true;
        if (this.skipRouting) {
            // With skipRouting on, the raw text is parsed as a Uri and returned under
            // "scan_request_msg", and the screen closes. A null value does nothing and leaves
            // scanning paused.
            if (content != null) {
                Uri uri = Uri.parse(content);
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("scan_request_msg", uri);
                resultIntent.putExtras(bundle);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                return;
            }
            return;
        }
        // Without skipRouting, ActivityHelper decides where the scanned content leads.
        ActivityHelper.route(this, content);
    }

    private void vibrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11932783)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11932783);
            return;
        }
        // Gives a 15 ms pulse, only when a vibrator service exists and the hardware has a
        // vibrator.
        Vibrator vibrator = (Vibrator) getSystemService("vibrator");
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(15L);
        }
    }

    /**
     * Public entry for restarting live scanning; it follows the same steps as the back key on a
     * frozen frame.
     */
    public final void resetScan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7965721)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7965721);
            return;
        }
        this.tipShown = false;
        this.scanPaused = false;
        resetPreview();
        startPreview();
        this.viewFinderView.startScanAnimation();
    }

    void updateAlignTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9228696)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9228696);
        } else if (!this.scanPaused && this.cameraController.isRunning()) {
            this.scanAttempts++;
            // The equality test together with tipShown makes the tip appear once per session.
            // Example: after 29 empty frames, the 30th shows it, and the 31st and later do nothing
            // until tipShown is cleared.
            if (this.scanAttempts == 30 && !this.tipShown) {
                this.tipShown = true;
                this.weakLightTipView.setText(R.string.scan_align_qr_tip);
                this.weakLightTipView.setVisibility(View.VISIBLE);
                this.weakLightTipView.removeCallbacks(this.hideTipTask);
                // Every tip hides itself after 3000 ms through the shared hideTipTask.
                this.weakLightTipView.postDelayed(this.hideTipTask, 3000L);
            }
        }
    }

    void maybeShowWeakLightTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11605655)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11605655);
        } else if (!this.flashlightOn) {
            showWeakLightTip();
        }
    }

    private void showWeakLightTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15441567)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15441567);
        } else if (this.weakLightTipView.getVisibility() != View.VISIBLE) {
            this.weakLightTipView.setText(R.string.scan_weak_light_tip);
            this.weakLightTipView.setVisibility(View.VISIBLE);
            this.weakLightTipView.removeCallbacks(this.hideTipTask);
            this.weakLightTipView.postDelayed(this.hideTipTask, 3000L);
        }
    }

    private void showMultiCodeTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9256666)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9256666);
            return;
        }
        // Unlike the weak-light tip, this one always replaces whatever tip is showing.
        this.weakLightTipView.setText(R.string.scan_multi_code_tip);
        this.weakLightTipView.setVisibility(View.VISIBLE);
        this.weakLightTipView.removeCallbacks(this.hideTipTask);
        this.weakLightTipView.postDelayed(this.hideTipTask, 3000L);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9141921)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9141921);
            return;
        }
        int id = view.getId();
        if (id == R.id.toolbar_back) {
            // On a frozen frame, back returns to live scanning and restarts the scanSessionManager
            // listener instead of closing the screen.
            if (this.frozen) {
                this.scanPaused = false;
                resetPreview();
                startPreview();
                this.viewFinderView.startScanAnimation();
                this.permissionRequested = false;
                this.tipShown = false;
                this.scanSessionManager.startListening(() -> maybeShowWeakLightTip());
                return;
            }
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_c8gnztt2_mc").setAction("click").setLabel(getPageName()));
            finish();
        } else if (id == R.id.iv_flashlight) {
            HashMap<String, Object> tag = new HashMap<>();
            // click_type records the state before the toggle: 1 means the tap is switching the
            // flashlight off.
            tag.put("click_type", this.flashlightOn ? 1 : 0);
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_j5qt8kjp_mc").setAction("click").setLabel(getPageName()).setExtras(tag));
            vibrate();
            toggleFlashlight();
        } else if (id == R.id.iv_album) {
            // Album scanning is refused while results are being returned to a caller.
            if (this.skipRouting) {
                SnackbarUtils.showInActivity(this, "不支持相册选择", 0);
                return;
            }
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_n4pbm5ee_mc").setAction("click").setLabel(getPageName()));
            vibrate();
            openAlbum();
        }
    }

    private void toggleFlashlight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4877846)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4877846);
            return;
        }
        boolean newState = !this.flashlightOn;
        // flashlightOn follows the request even when the switch fails; only the icon's selected
        // state depends on success.
        boolean success = this.cameraController.setFlashEnabled(newState);
        this.flashlightOn = newState;
        if (success) {
            this.flashlightView.setSelected(newState);
        }
        // Switching the flashlight off stops the scanSessionManager listener; resume, the toolbar
        // back button and an empty album result start it again.
        if (!newState) {
            this.scanSessionManager.stopListening();
        }
    }

    private void openAlbum() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1798798)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1798798);
        } else if (!this.loadingImage) {
            // From API 29 on, the picker opens directly; older versions first request
            // READ_EXTERNAL_STORAGE and continue in onPermissionResult.
            if (Build.VERSION.SDK_INT >= 29) {
                openImagePicker();
            } else {
                PermissionHelper.requestPermissionsWithCallback(
                    this,
                    permissionResults -> onPermissionResult(permissionResults),
                    new PermissionInfo[]{PermissionInfoFactory.getPermissionInfo("android.permission.READ_EXTERNAL_STORAGE")});
            }
        }
    }

    void onPermissionResult(boolean[] permissionResults) {
        if (PatchProxy.isSupport(new Object[]{permissionResults}, this, changeQuickRedirect, 5535974)) {
            PatchProxy.accessDispatch(new Object[]{permissionResults}, this, changeQuickRedirect, 5535974);
        } else if (!PermissionHelper.allGranted(permissionResults)) {
            this.loadingImage = false;
            this.scanPaused = false;
        } else {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4824289)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4824289);
        } else {
            // The picker reports its result through onImagePicked with the chosen uri, a success
            // flag and any error.
            ImagePicker.pickFromGallery(getSupportFragmentManager(),
                    (uri, success, error) -> onImagePicked(uri, success, error));
        }
    }

    void onImagePicked(Uri uri, boolean success, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{uri, success ? (byte) 1 : (byte) 0, error}, this, changeQuickRedirect, 1565962)) {
            PatchProxy.accessDispatch(new Object[]{uri, success ? (byte) 1 : (byte) 0, error}, this, changeQuickRedirect, 1565962);
        } else if (!success || uri == null) {
            this.loadingImage = false;
        } else {
            decodeAndScanUri(uri);
        }
    }

    private void decodeAndScanUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 12774402)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 12774402);
        } else if (uri == null) {
            this.loadingImage = false;
        } else {
            // Both flags are set before decoding, so onResume leaves the screen alone and camera
            // frames are dropped meanwhile.
            this.loadingImage = true;
            this.scanPaused = true;
            // Decoding runs on the calling thread, and its size is limited by decodeUriSampled.
            Bitmap bitmap = decodeUriSampled(uri);
            // On a failed decode, scanning resumes as it was, and a snackbar asks the user to pick
            // again.
            if (bitmap == null) {
                this.loadingImage = false;
                this.scanPaused = false;
                SnackbarUtils.showInActivity(this, "图片加载失败，请重试", 0);
                return;
            }
            // The image is frozen fit-center, which also pauses analysis and releases the camera.
            freezeFrameFit(bitmap);
            this.bitmapBarcodeDecoder.scan(bitmap, new BarcodeDecoder.ScanCallback2() {
                @Override
                public final void onResult(String value) {
                    // The decoder reported a single value, which is handled like a single live
                    // scan.
                    loadingImage = false;
                    scanPaused = false;
                    handleScanResult(value);
                }

                @Override
                public final void onBarcodesFound(List<Barcode> barcodes) {
                    loadingImage = false;
                    showMultiCodeTip();
                    Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qdqpfvvr_mv").setAction("view").setLabel(getPageName()));
                    // Overlay placement needs the frozen bitmap's size. If that bitmap is gone,
                    // the first code is used directly, and an empty value falls back to onEmpty.
                    if (frozenBitmap != null && !frozenBitmap.isRecycled()) {
                        frozenFrameView.post(() -> applyBarcodeOverlay(barcodes));
                        return;
                    }
                    String value = barcodes.get(0).getRawValue();
                    if (value == null || value.isEmpty()) {
                        onEmpty();
                        return;
                    }
                    scanPaused = false;
                    handleScanResult(value);
                }

                @Override
                public final void onEmpty() {
                    // Performs the same state reset as onResume, because the camera was released
                    // when the image was frozen.
                    loadingImage = false;
                    scanPaused = false;
                    scanAttempts = 0;
                    permissionRequested = false;
                    tipShown = false;
                    scanSessionManager.startListening(() -> maybeShowWeakLightTip());
                    resetPreview();
                    // The camera restarts 400 ms after the reset, and only if the preview surface
                    // currently exists.
                    if (previewView.getHolder().getSurface().isValid()) {
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                startPreview();
                            }
                        }, 400L);
                    }
                    viewFinderView.startScanAnimation();
                    SnackbarUtils.showInActivity(HomeScanQrActivity.this, "图片中未找到二维码，请重新选择", 0);
                }
            });
        }
    }

    void applyBarcodeOverlay(List<Barcode> barcodes) {
        // Runs from a post, so the activity may already be closing; the pause is cleared and
        // nothing is drawn.
        if (isDestroyed() || isFinishing()) {
            this.scanPaused = false;
            return;
        }
        Bitmap bitmap = this.frozenBitmap;
        // A reset between the post and this call may have recycled the frozen bitmap, in which
        // case nothing is drawn.
        if (bitmap == null || bitmap.isRecycled()) {
            this.scanPaused = false;
            return;
        }
        int canvasWidth = this.frozenFrameView.getWidth();
        int canvasHeight = this.frozenFrameView.getHeight();
        int bitmapWidth = this.frozenBitmap.getWidth();
        int bitmapHeight = this.frozenBitmap.getHeight();
        // Fit rectangle example: a 2000x1000 bitmap in a 1000x2000 view scales by min(0.5, 2.0) =
        // 0.5, giving 1000x500 at left 0 and top 750, so the rectangle is (0, 750, 1000, 1250).
        RectF fitRect = computeFitRect(bitmapWidth, bitmapHeight, canvasWidth, canvasHeight);
        this.barcodeOverlayRenderer.showResults(barcodes, canvasWidth, canvasHeight, bitmapWidth, bitmapHeight, (int) fitRect.left, (int) fitRect.top, (int) fitRect.width(), (int) fitRect.height(), new BarcodeOverlay.ValueSelectedCallback() {
            @Override
            public final void onValueSelected(String value) {
                Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qdqpfvvr_mc").setAction("click").setFlag(true).setLabel(getPageName()));
                scanPaused = false;
                handleScanResult(value);
            }
        });
    }

    private RectF computeFitRect(int imageW, int imageH, int viewW, int viewH) {
        if (PatchProxy.isSupport(new Object[]{imageW, imageH, viewW, viewH}, this, changeQuickRedirect, 10923332)) {
            return (RectF) PatchProxy.accessDispatch(new Object[]{imageW, imageH, viewW, viewH}, this, changeQuickRedirect, 10923332);
        } else if (imageW <= 0 || imageH <= 0 || viewW <= 0 || viewH <= 0) {
            return new RectF(0.0f, 0.0f, (float) viewW, (float) viewH);
        } else {
            float scale = Math.min(((float) viewW) / ((float) imageW), ((float) viewH) / ((float) imageH));
            float dw = ((float) viewW) - (((float) imageW) * scale);
            float dh = ((float) viewH) - (((float) imageH) * scale);
            float left = dw / 2.0f;
            float top = dh / 2.0f;
            return new RectF(left, top, left + (((float) imageW) * scale), top + (((float) imageH) * scale));
        }
    }

    private RectF computeFillRect(int imageW, int imageH, int viewW, int viewH) {
        if (PatchProxy.isSupport(new Object[]{imageW, imageH, viewW, viewH}, this, changeQuickRedirect, 14352166)) {
            return (RectF) PatchProxy.accessDispatch(new Object[]{imageW, imageH, viewW, viewH}, this, changeQuickRedirect, 14352166);
        } else if (imageW <= 0 || imageH <= 0 || viewW <= 0 || viewH <= 0) {
            return new RectF(0.0f, 0.0f, (float) viewW, (float) viewH);
        } else {
            // max instead of min makes the image cover the view, and the overflow becomes negative
            // left or top.
            float scale = Math.max(((float) viewW) / ((float) imageW), ((float) viewH) / ((float) imageH));
            float dw = ((float) viewW) - (((float) imageW) * scale);
            float dh = ((float) viewH) - (((float) imageH) * scale);
            float left = dw / 2.0f;
            float top = dh / 2.0f;
            return new RectF(left, top, left + (((float) imageW) * scale), top + (((float) imageH) * scale));
        }
    }

    private Bitmap rotateBitmap(Bitmap source, int degrees) {
        if (PatchProxy.isSupport(new Object[]{source, degrees}, this, changeQuickRedirect, 3216949)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, degrees}, this, changeQuickRedirect, 3216949);
        } else if (degrees == 0) {
            return source;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degrees);
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
            source.recycle();
            return rotated;
        }
    }

    private Bitmap imageToBitmap(Image image, int rotationDegrees) {
        if (PatchProxy.isSupport(new Object[]{image, rotationDegrees}, this, changeQuickRedirect, 6018834)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{image, rotationDegrees}, this, changeQuickRedirect, 6018834);
        } else if (image == null) {
            return null;
        } else {
            try {
                // The frame is read as three planes: full-size luma in plane 0, and chroma in
                // planes 1 and 2 at half resolution in both directions.
                int width = image.getWidth();
                int height = image.getHeight();
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer yBuffer = planes[0].getBuffer();
                ByteBuffer uBuffer = planes[1].getBuffer();
                ByteBuffer vBuffer = planes[2].getBuffer();
                int yRowStride = planes[0].getRowStride();
                int uvRowStride = planes[1].getRowStride();
                int uvPixelStride = planes[1].getPixelStride();
                int[] pixels = new int[(width * height)];
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        // U and V share one index built from plane 1's strides. Example: row 5,
                        // col 7, uvRowStride 320, uvPixelStride 2 gives 2*320 + 3*2 = 646.
                        int uvIndex = ((row / 2) * uvRowStride) + ((col / 2) * uvPixelStride);
                        // Masking with 255 turns the signed byte into 0..255.
                        int yVal = yBuffer.get((row * yRowStride) + col) & 255;
                        int uVal = uBuffer.get(uvIndex) & 255;
                        int vVal = vBuffer.get(uvIndex) & 255;
                        // Full-range YUV-to-RGB coefficients, clamped to 0..255. Example: Y=100,
                        // U=128, V=200 gives r = 100 + 72*1.402 = 200.9, truncated to 200, and g =
                        // 100 - 72*0.714 = 48.6, truncated to 48.
                        int r = Math.max(0, Math.min(255, (int) (((float) yVal) + (((float) (vVal - 128)) * 1.402f))));
                        int g = Math.max(0, Math.min(255, (int) ((((float) yVal) - (((float) (uVal - 128)) * 0.344f)) - (((float) (vVal - 128)) * 0.714f))));
                        // -16777216 is 0xFF000000, so each pixel is fully opaque; blue uses the
                        // 1.772 coefficient on U.
                        pixels[(row * width) + col] = -16777216 | (r << 16) | (g << 8) | Math.max(0, Math.min(255, (int) (((float) yVal) + (((float) (uVal - 128)) * 1.772f))));
                    }
                }
                // The bitmap is rotated by the frame's rotation so the frozen frame appears
                // upright.
                return rotateBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), rotationDegrees);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private Bitmap decodeUriSampled(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 14469880)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 14469880);
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into bounds, without allocating
            // pixels.
            bounds.inJustDecodeBounds = true;
            InputStream s1 = getContentResolver().openInputStream(uri);
            if (s1 == null) {
                return null;
            }
            try {
                BitmapFactory.decodeStream(s1, null, bounds);
            } finally {
                try {
                    s1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The target edge is twice the preview width, or 2160 when the view is not yet
            // measured.
            int reqSize = previewView.getWidth() * 2;
            if (reqSize <= 0) {
                reqSize = 2160;
            }
            int inSampleSize = 1;
            int w = bounds.outWidth;
            int h = bounds.outHeight;
            // The sample size doubles until both edges fit the target. Example: 4000x3000 with
            // target 2160 fails at 1 because 4000 > 2160, then passes at 2 with 2000x1500, so the
            // image decodes at half size.
            while (w / inSampleSize > reqSize || h / inSampleSize > reqSize) {
                inSampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            // A fresh stream is opened because the bounds pass consumed the first one.
            InputStream s2 = getContentResolver().openInputStream(uri);
            if (s2 == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(s2, null, options);
            } finally {
                try {
                    s2.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (IOException e3) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2179743)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2179743);
        } else if (this.frozen) {
            resetPreview();
            this.scanPaused = false;
            startPreview();
            this.viewFinderView.startScanAnimation();
        } else {
            super.onBackPressed();
        }
    }

    // Nothing to handle here besides the hotfix hook.
    static void onFlashStateChanged(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4863462)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 4863462);
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12883056)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12883056);
        }
        // This page name is the label attached to every analytics event sent from this screen.
        return "c_movie_09439v43";
    }
}
