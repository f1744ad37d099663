/*
 * A developer tools screen for test builds. It copies the push token or uuid to the clipboard,
 * forces the network tunnel mode, turns off a network mock, opens a dev-mode deep link, and scans
 * QR codes. onCreate checks access first, then binds one shared click listener, and onClick
 * dispatches on the view id. The scan path runs in three steps: startScan launches
 * ScanQRCodeActivity with request code 1 through PermissionHelper, then onActivityResult routes
 * the scanned Uri by its authority. Every method begins with a PatchProxy check; when that check
 * reports a replacement, the replacement runs and the body is skipped.
 */
package com.sankuai.movie.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dianping.nvnetwork.NVGlobal;
import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.mine.options.AboutActivity;
import com.sankuai.movie.net.NetworkMockHelper;
import com.sankuai.movie.permission.PermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ZootopiaActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; the anonymous Runnable
     * in startScan has its own field of the same name.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * These view fields are assigned in onCreate after setContentView; they stay null when the
     * access check finishes the activity early.
     */
    public View closeMockView;
    public View closeSharkNvView;
    public Button openScanButton;
    public View openSharkNvView;
    public View pushTokenView;
    public View uuidView;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        // When PatchProxy supports this call, accessDispatch handles it and the normal body below,
        // including super.onCreate, is skipped.
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "593d4eda0fecae0c497841468605477d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "593d4eda0fecae0c497841468605477d");
            return;
        }
        super.onCreate(bundle);
        // Only the test channel or builds that ship the test options page may open this screen
        if (!AboutActivity.TEST_CHANNEL.equals(DeviceInfo2.channel) && !isOptionsTestAvailable()) {
            // finish() does not end onCreate, so the return is needed to avoid inflating the
            // layout and binding listeners on a closing activity.
            finish();
            return;
        }
        setContentView(R.layout.zootopia_activity);
        setTitle("疯狂动物城");
        this.pushTokenView = findViewById(R.id.tvGetPushToken);
        this.uuidView = findViewById(R.id.tvGetUuid);
        this.closeSharkNvView = findViewById(R.id.close_shark_nvchannel);
        this.openSharkNvView = findViewById(R.id.open_shark_nv);
        this.closeMockView = findViewById(R.id.bt_close_mock);
        this.openScanButton = (Button) findViewById(R.id.bt_open_scan);
        this.pushTokenView.setOnClickListener(this);
        this.uuidView.setOnClickListener(this);
        this.closeSharkNvView.setOnClickListener(this);
        this.openSharkNvView.setOnClickListener(this);
        this.closeMockView.setOnClickListener(this);
        this.openScanButton.setOnClickListener(this);
        // The dev-mode button is only given the listener and is not kept in a field, because
        // onClick identifies it by id alone.
        findViewById(R.id.robustDev).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "e10622ce461ee4a9a60cb5191a77ae71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "e10622ce461ee4a9a60cb5191a77ae71");
            // Click tracking runs on the dispatched path as well, so a click is reported whichever
            // branch handles it.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Ids not listed here do nothing, but they still reach the tracking call after the switch.
        switch (view.getId()) {
            case R.id.bt_open_scan:
                startScan();
                break;
            case R.id.close_shark_nvchannel:
                // The tunnel values are passed through as they are; the toasts link 3 with closing
                // the long connection and -1 with opening it.
                NVGlobal.setForceTunnel(3);
                ToastUtils.show(this, "关闭长连接");
                break;
            case R.id.open_shark_nv:
                NVGlobal.setForceTunnel(-1);
                ToastUtils.show(this, "打开长连接");
                break;
            case R.id.bt_close_mock:
                // Unlike the tunnel buttons, turning off the mock shows no toast.
                NetworkMockHelper.disableMock();
                break;
            case R.id.robustDev:
                openDevMode();
                break;
            case R.id.tvGetPushToken:
                ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("pushToken", DeviceInfo2.pushToken));
                ToastUtils.show(this, R.string.copy_to_clipboard_success);
                break;
            case R.id.tvGetUuid:
                ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Uuid", DeviceInfo2.uuid));
                ToastUtils.show(this, R.string.copy_to_clipboard_success);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openDevMode() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "2e3945b5ecd94980de766407a4df6bff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "2e3945b5ecd94980de766407a4df6bff");
            return;
        }
        // An implicit VIEW intent for the dev-mode deep link; setPackage below limits resolution
        // to activities in this app.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("demoapp://app.example/robust/devMode"));
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    // The test options page is only packaged into test builds
    private boolean isOptionsTestAvailable() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "e78a5094cff9009b37030d32ae9e6e72", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "e78a5094cff9009b37030d32ae9e6e72")).booleanValue();
        }
        Class<?> cls = null;
        try {
            // Only test builds package this class, so its presence is probed by name instead of a
            // direct reference that would fail to link.
            cls = Class.forName("com.sankuai.movie.mine.options.OptionsTestActivity");
        } catch (ClassNotFoundException e) {
            // A missing class is an expected outcome: the trace is printed, cls stays null and the
            // method returns false.
            e.printStackTrace();
        }
        return cls != null;
    }

    private void startScan() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "d09db03ba6b134275ec4853302d05d15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "d09db03ba6b134275ec4853302d05d15");
        } else {
            // The scanner launch is wrapped in a Runnable and handed to PermissionHelper together
            // with the CAMERA permission name.
            PermissionHelper.runWithPermission(this, new Runnable() {
                public static ChangeQuickRedirect redirectPatch;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    if (PatchProxy.isSupport(objArr2, this, redirectPatch, false, "9aa7241e59c5ca1493be8c7ebb197c7a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, redirectPatch, false, "9aa7241e59c5ca1493be8c7ebb197c7a");
                    } else {
                        // Request code 1 is the value onActivityResult matches to recognise a scan
                        // result.
                        ZootopiaActivity.this.startActivityForResult(new Intent(ZootopiaActivity.this, ScanQRCodeActivity.class), 1);
                    }
                }
            }, "android.permission.CAMERA");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "2e701574d1bd9d5784474402d47cc2b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "2e701574d1bd9d5784474402d47cc2b8");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the OK result and request code 1 must match; a cancelled scan or any other request
        // is ignored after the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The scanned value is read as a Uri parcelable under "scan_request_msg"; if the
                // extras or the value are missing, nothing happens.
                Uri uri = (Uri) extras.getParcelable("scan_request_msg");
                if (uri != null) {
                    // Scanned codes either switch on the mock server, start tracking validation or open as a web page
                    if (uri.getAuthority() != null && uri.getAuthority().equals("appmock.example")) {
                        NetworkMockHelper.registerMock(uri.toString());
                    } else if (uri.getAuthority() != null && uri.getAuthority().equals("validate-ocean.example")) {
                        Analyse.enableMockUri(uri);
                    } else {
                        openWebUrl(uri.toString());
                    }
                }
            }
        }
    }

    private void openWebUrl(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "83a744a232937298c1fbf0d2cf8ea904", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "83a744a232937298c1fbf0d2cf8ea904");
        } else {
            // The raw string, not the Uri, is passed on to MovieUtils.goWebUrl.
            MovieUtils.goWebUrl(this, str);
        }
    }
}
