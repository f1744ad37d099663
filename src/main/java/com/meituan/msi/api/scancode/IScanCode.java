/*
 * Implements the scan-code API by opening the app's own scanner activity through a VIEW intent and
 * turning that activity's result into a response. mtScan hands off to launchScan, which builds the
 * scan URI and checks that an activity in this package resolves it. It then calls
 * startScanActivity, which adds the allowed code types and starts the activity for a result.
 * onActivityResult maps the returned result code and data to an error or a ScanCodeApiResponse.
 * The context used throughout comes from the application context set in the constructor.
 */
package com.meituan.msi.api.scancode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ActivityResultListener;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.CallbackAdapter;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.callback.MsiApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class IScanCode implements ActivityResultListener, IMsiScanCode {
    public Context context;

    public IScanCode() {
        context = Msi.getAppContext();
    }

    @MsiApiDefaultImpl
    @Override
    public void mtScan(ScanCodeApiParam param, final MsiApiCallback callback) {
        // The incoming callback is cast to ApiCallback, so the caller's callback must also
        // implement that type or this line throws ClassCastException.
        launchScan((ApiCallback) callback, param, new CallbackAdapter<>(callback));
    }

    private void launchScan(final ApiCallback callback, ScanCodeApiParam param, ApiCallback2<ScanCodeApiResponse> apiCallback2) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        // albumScanEnable is the inverse of onlyFromCamera: false gives albumScanEnable=1, true
        // gives 0. Locale.ENGLISH keeps the %d output as ASCII digits.
        intent.setData(Uri.parse(String.format(
                Locale.ENGLISH,
                "imeituan://www.meituan.com/scanQRCodeForResult?openAR=0&albumScanEnable=%d&needResult=1",
                param.onlyFromCamera ? 0 : 1)));
        PackageManager manager = context.getPackageManager();
        if (manager == null) {
            callback.onError(500, "packageManager is null", MsiErrors.executionError(20004));
            return;
        }
        ResolveInfo resolveActivity = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Resolving first lets a missing scanner be reported as error 20005 instead of failing
        // when the activity is started.
        if (resolveActivity == null || resolveActivity.activityInfo == null) {
            callback.onError(500, "no mtScanCode", MsiErrors.executionError(20005));
            return;
        }
        startScanActivity(param.scanType, intent, callback);
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data, ApiCallback callback) {
        // Any result other than RESULT_OK is reported as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            callback.onError(101, "scan code is cancel", MsiErrors.executionError(10001));
        } else if (data == null) {
            callback.onError("scan code fail", MsiErrors.executionError(20003));
        } else {
            ScanCodeApiResponse response = new ScanCodeApiResponse();
            // Either string may be null when the scanner leaves out that extra.
            response.result = data.getStringExtra("result_url");
            response.scanType = data.getStringExtra("barcode_format");
            response.charSet = "unicode";
            callback.onSuccess(response);
        }
    }

    /**
     * 启动扫一扫
     *
     * @param codeTypes  以供扫描的条码
     * @param intent     启动客户端的intent
     * @param apiCallback 回调
     */
    private void startScanActivity(String[] codeTypes, Intent intent, ApiCallback apiCallback) {
        ArrayList<String> scanTypes = new ArrayList<>();
        if (codeTypes != null) {
            Collections.addAll(scanTypes, codeTypes);
        }
        // A null or empty codeTypes falls back to both kinds. For example, {} becomes [barCode,
        // qrCode], while {"qrCode"} stays [qrCode].
        if (scanTypes.isEmpty()) {
            scanTypes.add("barCode");
            scanTypes.add("qrCode");
        }
        intent.putExtra("scanTypeEnable", true);
        intent.putExtra("scanType", scanTypes);
        intent.setPackage(context.getPackageName());

        // The scanner's answer comes back through onActivityResult with the same ApiCallback.
        apiCallback.startActivityForResult(intent, 109);
    }
}
