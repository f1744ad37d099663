/*
 * Camera scanning screen that switches between a QR finder, an AR view and an uploading state, all
 * driven by currentMode. onCreate reads the launch URI's id, display, title, strategyTitle and
 * strategyUrl parameters and wires up the tabs. Each onResume builds a fresh CameraManager and
 * waits for the preview surface. initCamera then checks the camera permission, opens the driver
 * and creates a CaptureActivityHandler told whether AR mode is active. Tab clicks update the
 * handler and call updateViewMode and updateTipLayout, which read currentMode, maskHeight and the
 * strategy fields to show, hide and position views.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.android.ar.ArView;
import com.google.zxing.client.android.ar.PointsLoopView;
import com.google.zxing.client.android.camera.CameraManager;
import com.sankuai.common.utils.ToastUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;

public class ArSupportCaptureActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, SurfaceHolder.Callback, CaptureScreen {
    /**
     * Passed to requestPermissions with request code 1, which onRequestPermissionsResult checks
     * for.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};
    private static final Collection<ResultMetadataType> DISPLAY_METADATA_TYPES = EnumSet.of(ResultMetadataType.ISSUE_NUMBER, ResultMetadataType.SUGGESTED_PRICE, ResultMetadataType.ERROR_CORRECTION_LEVEL, ResultMetadataType.POSSIBLE_COUNTRY);
    private static final String TAG = "ArSupportCaptureActivity";
    /**
     * Taken from the URI's id parameter. A non-empty value sets hasArId, which is the only thing
     * that makes the QR/AR tab bar visible.
     */
    public String arId;
    private TextView arTitleView;
    private ArView arView;
    private View arScanTab;
    private TextView tipView;
    private PointsLoopView uploadingView;
    private AmbientLightManager ambientLightManager;
    private CaptureDelegate callback;
    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;
    private ImageView backButton;
    private ImageView flashlightButton;
    private View maskView;
    private boolean hasArId;
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    /**
     * Height of the mask view, recorded once after the first layout. Until then it is 0, and
     * updateTipLayout falls back to the AR view's height.
     */
    private int maskHeight;
    /**
     * True while a camera permission request is outstanding, so checkCameraPermission does not
     * issue a second one. It is saved across recreation.
     */
    private boolean requestingPermission;
    private boolean resumed;
    /**
     * Value of shouldShowRequestPermissionRationale taken just before the request. After a denial
     * it is compared with the new value to tell a plain refusal from a permanent one.
     */
    private boolean showRationale;
    private String sourceTag;
    private String strategyTitle;
    private String strategyUrl;
    private String targetTag;
    private String title;
    // 0: QR scan, 1: AR scan, 2: uploading
    private int currentMode = 0;
    private ViewGroup scanSwitchContainer;
    private View qrScanTab;
    private ViewfinderView viewfinderView;

    @Override
    public final String getSourceTag() {
        return this.sourceTag;
    }

    @Override
    public final String getTargetTag() {
        return this.targetTag;
    }

    @Override
    public final Handler getHandler() {
        return this.captureHandler;
    }

    @Override
    public final CameraManager getCameraManager() {
        return this.cameraManager;
    }

    @Override
    public final synchronized void e() {
        if (this.callback == null) {
            return;
        }
    }

    @Override
    public final synchronized void f() {
        if (this.callback == null) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter("id");
            if (!TextUtils.isEmpty(queryParameter)) {
                this.arId = queryParameter;
                this.hasArId = true;
            }
            queryParameter = data.getQueryParameter("display");
            // The display=ar parameter is honoured only when an id was also supplied. For example,
            // ?display=ar without id leaves currentMode at 0.
            this.currentMode = !"ar".equals(queryParameter) || !this.hasArId ? 0 : 1;
            this.title = data.getQueryParameter("title");
            this.strategyTitle = data.getQueryParameter("strategyTitle");
            this.strategyUrl = data.getQueryParameter("strategyUrl");
        }
        Window window = getWindow();
        // Keeps the screen awake while the camera preview runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ar_support_capture);
        // Stays false until surfaceCreated runs, so onResume registers for the surface callback
        // instead of opening the camera early.
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
        this.ambientLightManager = new AmbientLightManager(this);
        this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.flashlightButton = (ImageView) findViewById(R.id.iv_flashlight);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ArSupportCaptureActivity.this.callback != null) {
                    CaptureDelegate delegate = ArSupportCaptureActivity.this.callback;
                }
                ArSupportCaptureActivity.this.finish();
            }
        });
        this.flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // The boolean returned by cameraManager.h(), or false when there is no camera
                    // manager, picks the content description and icon. True gives the turn-off
                    // text and the on icon; false gives the turn-on text and the off icon.
                    boolean flashOn = ArSupportCaptureActivity.this.cameraManager != null ? ArSupportCaptureActivity.this.cameraManager.h() : false;
                    ImageView button = ArSupportCaptureActivity.this.flashlightButton;
                    int string;
                    if (flashOn) {
                        string = R.string.zxing_turn_off_flash_button;
                        button.setContentDescription(ArSupportCaptureActivity.this.getString(string));
                        button = ArSupportCaptureActivity.this.flashlightButton;
                        if (flashOn) {
                            string = R.drawable.scanner_flashlight_on;
                        } else {
                            string = R.drawable.scanner_flashlight_off;
                        }
                        button.setImageResource(string);
                        return;
                    }
                    string = R.string.zxing_turn_on_flash_button;
                    button.setContentDescription(ArSupportCaptureActivity.this.getString(string));
                    button = ArSupportCaptureActivity.this.flashlightButton;
                    if (flashOn) {
                        string = R.drawable.scanner_flashlight_on;
                    } else {
                        string = R.drawable.scanner_flashlight_off;
                    }
                    button.setImageResource(string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Devices without a camera flash never see the button.
        if (!getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            this.flashlightButton.setVisibility(View.GONE);
        }
        this.tipView = (TextView) findViewById(R.id.tv_tip);
        // Hidden until updateTipLayout has a position for it.
        this.tipView.setVisibility(View.GONE);
        this.arView = (ArView) findViewById(R.id.ar_view);
        this.maskView = findViewById(R.id.mask_view);
        this.maskView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener is removed on its first call, so maskHeight is recorded once, after
                // layout has given the view a real height; reading it in onCreate would give 0.
                ArSupportCaptureActivity.this.maskView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ArSupportCaptureActivity.this.maskHeight = ArSupportCaptureActivity.this.maskView.getHeight();
            }
        });
        this.arTitleView = (TextView) findViewById(R.id.ar_title);
        this.uploadingView = (PointsLoopView) findViewById(R.id.ar_uploading);
        this.scanSwitchContainer = (ViewGroup) findViewById(R.id.scan_switch_container);
        this.qrScanTab = findViewById(R.id.qr_scan);
        this.qrScanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only acts when the mode actually changes. currentMode is set before
                // updateViewMode and updateTipLayout because both read it.
                if (ArSupportCaptureActivity.this.currentMode != 0) {
                    if (ArSupportCaptureActivity.this.captureHandler != null) {
                        ArSupportCaptureActivity.this.captureHandler.a(false);
                    }
                    ArSupportCaptureActivity.this.currentMode = 0;
                    ArSupportCaptureActivity.this.updateViewMode();
                    ArSupportCaptureActivity.this.updateTipLayout();
                    ArSupportCaptureActivity.onQrScanSelected();
                }
            }
        });
        this.arScanTab = findViewById(R.id.ar_scan);
        this.arScanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mirrors the QR tab: passes true to captureHandler.a, then sets mode 1 before the
                // views are refreshed.
                if (ArSupportCaptureActivity.this.currentMode != 1) {
                    if (ArSupportCaptureActivity.this.captureHandler != null) {
                        ArSupportCaptureActivity.this.captureHandler.a(true);
                    }
                    ArSupportCaptureActivity.this.currentMode = 1;
                    ArSupportCaptureActivity.this.updateViewMode();
                    ArSupportCaptureActivity.this.updateTipLayout();
                    ArSupportCaptureActivity.onArScanSelected();
                }
            }
        });
        // A saved state overrides the mode derived from the URI. The key strings must stay
        // identical to those written in onSaveInstanceState.
        if (bundle != null) {
            this.requestingPermission = bundle.getBoolean("is_requesting_permission", false);
            this.showRationale = bundle.getBoolean("is_show_rational", false);
            this.currentMode = bundle.getInt("cureent_mode", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("is_requesting_permission", this.requestingPermission);
        bundle.putBoolean("is_show_rational", this.showRationale);
        bundle.putInt("cureent_mode", this.currentMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is built on every resume. captureHandler is cleared so that
        // initCamera creates a new one matching the current mode.
        this.cameraManager = new CameraManager(getApplication());
        this.viewfinderView.setCameraManager(this.cameraManager);
        this.captureHandler = null;
        updateViewMode();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface survived the pause the camera starts now; otherwise surfaceCreated starts
        // it once the surface exists.
        if (this.hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
        this.ambientLightManager.start(this.cameraManager);
        this.resumed = true;
        // The flash icon is reset to off on each resume.
        this.flashlightButton.setImageResource(R.drawable.scanner_flashlight_off);
    }

    @Override
    protected void onPause() {
        if (this.captureHandler != null) {
            this.captureHandler.a();
            this.captureHandler = null;
        }
        this.ambientLightManager.a();
        this.cameraManager.b();
        // Without a surface the callback is still registered, so it is removed here to stop a late
        // surfaceCreated from starting the camera while paused.
        if (!this.hasSurface) {
            ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        }
        // Read by onRequestPermissionsResult to decide whether to start the camera straight away.
        this.resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.inactivityTimer.b();
        this.viewfinderView.a();
        this.arView.stopAnimation();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard makes initCamera run only once per surface, even if the callback fires again.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so that the next onResume waits for a new surface instead of using the destroyed
        // one.
        this.hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    /**
     * Any exception thrown while finishing is swallowed.
     */
    public final void handleDecodeResult(String str) {
        this.inactivityTimer.a();
        this.viewfinderView.a();
        try {
            finishActivity(str);
        } catch (Exception e) {
        }
    }

    private void finishActivity(String str) {
        finish();
    }

    protected final void onPreviewFrame(byte[] bArr, int i, int i2) {
        // Stops the AR animation, then switches to uploading mode through processFrame, but only
        // while a camera manager exists.
        this.arView.stopAnimation();
        if (getCameraManager() != null) {
            processFrame(bArr, i, i2, getCameraManager().f());
        }
    }

    private void processFrame(byte[] bArr, int i, int i2, int i3) {
        // Mode 2 makes updateViewMode hide both scanners and the tab bar and start the uploading
        // indicator.
        this.currentMode = 2;
        updateViewMode();
    }

    private boolean checkCameraPermission() {
        // Returns true only when the permission is already granted. It returns false both while a
        // request is pending and when it starts a new request; the result then arrives in
        // onRequestPermissionsResult.
        if (this.requestingPermission) {
            return false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            return true;
        }
        this.requestingPermission = true;
        this.showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i == 1) {
            i = 0;
            while (i < strArr.length) {
                if ("android.permission.CAMERA".equals(strArr[i])) {
                    if (iArr[i] == 0) {
                        this.requestingPermission = false;
                        // When not resumed, the next onResume starts the camera instead, because
                        // requestingPermission is now false.
                        if (this.resumed) {
                            initCamera(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
                        }
                        return;
                    }
                    boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
                    // Compares the rationale flag from before the request with the one after it.
                    // If it was already true, or it has changed (false then true), the screen
                    // finishes. If it was false and is still false, the permission counts as
                    // permanently refused and a dialog offers the app settings screen.
                    if (this.showRationale || this.showRationale != rationale) {
                        finish();
                        return;
                    } else if (!rationale) {
                        new AlertDialog.Builder(this).setMessage(R.string.zxing_request_camera_permission_desc).setPositiveButton(R.string.zxing_request_camera_permission_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                // Clearing the flag lets checkCameraPermission check again when
                                // the user comes back from settings.
                                ArSupportCaptureActivity.this.requestingPermission = false;
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + ArSupportCaptureActivity.this.getPackageName()));
                                ArSupportCaptureActivity.this.startActivity(intent);
                            }
                        }).setNegativeButton(R.string.zxing_request_camera_permission_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                ArSupportCaptureActivity.this.finish();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialogInterface) {
                                ArSupportCaptureActivity.this.finish();
                            }
                        }).show();
                        return;
                    } else {
                        return;
                    }
                }
                i++;
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder is a programming error, so this throws instead of finishing the screen.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        } else if (this.cameraManager.a()) {
            updateTipLayout();
        } else if (checkCameraPermission()) {
            try {
                this.cameraManager.openDriver(surfaceHolder);
                // The handler is created only if none exists; its last argument tells it whether
                // AR mode is active.
                if (this.captureHandler == null) {
                    this.captureHandler = new CaptureActivityHandler(this, null, null, null, this.cameraManager, this.currentMode == 1);
                }
                updateTipLayout();
            } catch (IOException e) {
                finish();
            } catch (RuntimeException e2) {
                finish();
            }
        }
    }

    private void updateViewMode() {
        // Modes 0 and 1 swap the QR finder and the AR view and their tab selection. In mode 1 with
        // an empty title, arTitleView is left as it was.
        if (this.currentMode == 0) {
            this.viewfinderView.setVisibility(View.VISIBLE);
            this.arView.setVisibility(View.GONE);
            this.arView.stopAnimation();
            this.qrScanTab.setSelected(true);
            this.arScanTab.setSelected(false);
            this.arTitleView.setVisibility(View.GONE);
        } else if (this.currentMode == 1) {
            this.viewfinderView.setVisibility(View.GONE);
            this.viewfinderView.a();
            this.arView.setVisibility(View.VISIBLE);
            this.qrScanTab.setSelected(false);
            this.arScanTab.setSelected(true);
            if (!TextUtils.isEmpty(this.title)) {
                this.arTitleView.setText(this.title);
                this.arTitleView.setVisibility(View.VISIBLE);
            }
        }
        // Mode 2 darkens the mask, shows the uploading indicator and hides everything else. It
        // returns early so the tab bar and mask are not reset below.
        if (this.currentMode == 2) {
            this.maskView.setBackground(new ColorDrawable(getResources().getColor(R.color.viewfinder_mask)));
            this.uploadingView.setVisibility(View.VISIBLE);
            this.uploadingView.start();
            this.scanSwitchContainer.setVisibility(View.GONE);
            this.viewfinderView.setVisibility(View.GONE);
            this.viewfinderView.a();
            this.arView.setVisibility(View.GONE);
            this.arView.stopAnimation();
            this.tipView.setVisibility(View.GONE);
            this.arTitleView.setVisibility(View.GONE);
            return;
        }
        // Reached only in modes 0 and 1: the tab bar appears only with an AR id, and the mask is
        // cleared.
        if (this.hasArId) {
            this.scanSwitchContainer.setVisibility(View.VISIBLE);
        } else {
            this.scanSwitchContainer.setVisibility(View.GONE);
        }
        this.maskView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        this.uploadingView.setVisibility(View.GONE);
        this.uploadingView.stop();
    }

    public final void refreshViewfinder() {
        this.viewfinderView.b();
    }

    public final void refreshArView() {
        this.arView.invalidate();
    }

    private void updateTipLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.tipView.getLayoutParams();
        // QR mode places the tip 22dp below the rectangle from cameraManager.e(). For example, at
        // density 3 with rect.bottom 1200, topMargin is 66 + 1200 = 1266. With no rectangle,
        // nothing changes.
        if (this.currentMode == 0) {
            if (this.cameraManager != null) {
                Rect rect = this.cameraManager.e();
                if (rect != null) {
                    layoutParams.topMargin = (dpToPx(22) + rect.bottom);
                    this.tipView.setText(getText(R.string.scanner_tip));
                    // Clears the arrow, padding and click listener that AR mode may have set.
                    this.tipView.setCompoundDrawablePadding(0);
                    this.tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.tipView.setOnClickListener(null);
                    this.tipView.setVisibility(View.VISIBLE);
                    this.arTitleView.setVisibility(View.GONE);
                }
            }
        } else if (this.currentMode == 1) {
            // AR mode uses maskHeight, or the AR view's height if layout has not measured the mask
            // yet.
            if (this.maskHeight <= 0) {
                this.maskHeight = this.arView.getHeight();
            }
            if (TextUtils.isEmpty(this.strategyTitle)) {
                this.tipView.setVisibility(View.GONE);
            } else {
                // Places the tip below the mask's centre. For example, with maskHeight 2000 at
                // density 2, topMargin is 1000 + 270 + 44 = 1314.
                layoutParams.topMargin = ((this.maskHeight / 2) + dpToPx(135)) + dpToPx(22);
                this.tipView.setVisibility(View.VISIBLE);
                this.tipView.setText(this.strategyTitle);
                this.tipView.setCompoundDrawablePadding(dpToPx(2));
                this.tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ar_strategy_arrow), null);
                this.tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // With no strategyUrl, tapping shows a failure toast instead of opening a
                        // page.
                        if (TextUtils.isEmpty(ArSupportCaptureActivity.this.strategyUrl)) {
                            String string = ArSupportCaptureActivity.this.getString(R.string.zxing_ar_server_fail_msg);
                            ToastUtils.show(ArSupportCaptureActivity.this, string, 0);
                            Toast.makeText(ArSupportCaptureActivity.this, string, Toast.LENGTH_SHORT);
                            return;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ArSupportCaptureActivity.this.strategyUrl));
                        intent.addCategory("android.intent.category.DEFAULT");
                        ArSupportCaptureActivity.this.startActivity(intent);
                    }
                });
                this.tipView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(this.title)) {
                this.arTitleView.setVisibility(View.GONE);
                return;
            }
            this.arTitleView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.arTitleView.getLayoutParams();
            // Places the title above the same centre line. With maskHeight 2000 at density 2,
            // topMargin is 2000 - (1000 + 270) - 84 = 646.
            layoutParams2.topMargin = ((this.maskHeight - ((this.maskHeight / 2) + dpToPx(135))) - dpToPx(42));
            this.arTitleView.setText(this.title);
        }
    }

    private int dpToPx(int i) {
        // The cast truncates. For example, 22dp at density 2.625 is 57.75, which becomes 57px.
        return (int) (((float) i) * getResources().getDisplayMetrics().density);
    }

    /**
     * Empty hook called by the AR tab after the mode switch. Being static, it is hidden rather
     * than overridden by a subclass.
     */
    protected static void onArScanSelected() {
    }

    protected static void onQrScanSelected() {
    }
}
