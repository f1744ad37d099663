package com.sankuai.movie.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.client.android.BaseCaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scan screen that returns the scanned text as a Uri result to the activity that started it; the
 * capture flow in BaseCaptureActivity calls a(String) with the decoded text. A null result leaves
 * the screen open with no result set.
 */
public class ScanQRCodeActivity extends BaseCaptureActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Hands the scanned text back to the caller as a Uri.
    @Override
    public final void a(String result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports support for this method id, accessDispatch runs in
        // place of the body and the method returns without touching the result.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 305651)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 305651);
            return;
        }
        if (result == null) {
            return;
        }
        // Uri.parse does not validate, so any non-null text, including plain words, becomes a Uri
        // here.
        Uri uri = Uri.parse(result);
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The Uri travels as a Parcelable in the extras under "scan_request_msg"; a reader must
        // use that same key.
        bundle.putParcelable("scan_request_msg", uri);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        // finish() returns control to the caller together with RESULT_OK and the Intent set just
        // before.
        finish();
    }
}
