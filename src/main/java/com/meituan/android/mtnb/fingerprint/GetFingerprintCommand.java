/*
 * Answers a page's fingerprint request with an envelope holding a status, a message and optional
 * data. onExecute first asks the bridge's current activity for a fingerprint provider and then a
 * listener registered on the bridge. It marks the command result with status 10 and returns the
 * envelope.
 */
package com.meituan.android.mtnb.fingerprint;

import android.app.Activity;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetFingerprintCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The payload nested under data; it carries only the fingerprint string.
     */
    class FingerprintData {
        public String fingerprint;

        FingerprintData() {
        }
    }

    /**
     * The envelope sent back; status 0 and message "ok" are set every time, even when no
     * fingerprint is found.
     */
    class FingerprintResponse {
        public FingerprintData data;
        public String message;
        public int status;

        FingerprintResponse() {
        }
    }

    public GetFingerprintCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "21f4933ad6f1a1d375fa47cafa7f6c7c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21f4933ad6f1a1d375fa47cafa7f6c7c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "f94b32f680c26a0457ada904c5c73744", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "f94b32f680c26a0457ada904c5c73744", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        // The bridge is dereferenced directly here, so it must already be attached when the
        // command runs.
        Activity activity = getJsBridge().getActivity();
        FingerprintResponse fingerprintResponse = new FingerprintResponse();
        fingerprintResponse.status = 0;
        fingerprintResponse.message = "ok";
        FingerprintData fingerprintData = new FingerprintData();
        // The activity takes precedence, and the bridge's listener is asked only when the activity
        // is null or does not implement OnGetFingerprintListener. If neither source exists, data
        // stays null while status remains 0.
        if (activity != null && (activity instanceof OnGetFingerprintListener)) {
            fingerprintData.fingerprint = ((OnGetFingerprintListener) activity).onGetFingerprint();
            fingerprintResponse.data = fingerprintData;
        } else {
            JsBridge jsBridge = getJsBridge();
            if (jsBridge != null) {
                OnGetFingerprintListener finterprintListener = jsBridge.getFinterprintListener();
                if (finterprintListener != null) {
                    fingerprintData.fingerprint = finterprintListener.onGetFingerprint();
                    fingerprintResponse.data = fingerprintData;
                }
            }
        }
        // Status 10 is written to the command result whichever branch ran.
        jsNativeCommandResult.setStatus(10);
        return fingerprintResponse;
    }
}
