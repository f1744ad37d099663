/*
 * Implements the default getRiskControlFingerprint bridge method by passing FingerprintProvider to
 * RemoteCaller. The provider reads a fingerprint string from the shared fingerprint manager and
 * wraps it in an MsiResult. The entry method wraps the incoming callback as an ApiContext and a
 * DetailWidthTask, and requestFingerprint hands both to an anonymous RemoteCallback. A switch read
 * once per request decides whether success goes to the strongly captured task or only to a
 * still-live weak reference to it. Errors go to the ApiContext with error code 20002.
 */
package com.meituan.msi.addapter.fingerprint;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.riskcontrol.FingerprintManagerHolder;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.DetailWidthTask;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.api.ipc.RemoteApi;
import com.meituan.msi.api.ipc.RemoteCallback;
import com.meituan.msi.api.ipc.RemoteCaller;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.EmptyParam;
import com.meituan.msi.bean.MsiResult;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.HornKeyChecker;
import com.meituan.msi.util.config.ConfigHolder;

import java.lang.ref.WeakReference;

public class IGetRiskControlFingerprint implements IMSIFingerprint {
    @Override
    @MsiApiDefaultImpl
    public void getRiskControlFingerprintMsi(MsiApiCallback msiApiCallback) {
        // The cast throws ClassCastException unless the callback also implements ApiCallback.
        ApiContext apiContext = new ApiContext((ApiCallback) msiApiCallback);
        requestFingerprint(apiContext, new DetailWidthTask<FingerprintResult>(apiContext));
    }

    private void requestFingerprint(ApiContext context, final ApiCallback2<FingerprintResult> callback){
        FingerprintProvider fingerprintProvider = new FingerprintProvider();
        // The anonymous callback below captures both this weak reference and the task parameter
        // itself; each handler picks which one to use when it runs.
        final WeakReference<ApiCallback2<FingerprintResult>> callbackRef = new WeakReference<>(callback);
        //hornkey开关标记
        boolean isPatchEnabled = HornKeyChecker.isHornKeyEnabled("1233200_89475912_fix_weakreference");
        // The switch value is read before dispatch and captured, so both handlers of one request
        // see the same value even if the configuration changes meanwhile.
        RemoteCaller.call(ConfigHolder.getValue(), fingerprintProvider, new RemoteCallback<FingerprintResult>() {
            @Override
            public Class<FingerprintResult> getResultType() {
                return FingerprintResult.class;
            }

            @Override
            public void onSuccess(FingerprintResult fingerprintResult) {
                handleSuccess(fingerprintResult);
            }

            @Override
            public void onError(int code, String message) {
                // The weak referent decides delivery only when the switch is off or the captured
                // task is null. The log records both references and the switch to show which path
                // ran.
                ApiCallback2<FingerprintResult> apiCallback2 = callbackRef.get();
                MsiLogger.log("getRiskControlFingerprint onFail callback is " + (apiCallback2 == null ? "null" : "not null") + "  original callback is " +
                        (callback == null ? "null " : "not null") + " switch is " + isPatchEnabled);
                //hornkey打开 strong ref可以用
                if(isPatchEnabled && callback != null){
                    // The error is reported through the ApiContext, with the remote code, the
                    // message and error code 20002, not through the task.
                    context.onError(code, message, MsiErrors.forCode(20002));
                }else{
                    //如果apicallback2被回收了，不回调
                    if(apiCallback2 != null){
                        context.onError(code, message, MsiErrors.forCode(20002));
                    }
                }
            }

            // Follows the same choice as onError, but delivers to a task. If the switch is on and
            // the captured task is non-null it gets the result; otherwise the result goes to the
            // weak referent, and is dropped silently if that has been cleared.
            private void handleSuccess(FingerprintResult result) {
                ApiCallback2<FingerprintResult> apiCallback2 = callbackRef.get();
                MsiLogger.log("getRiskControlFingerprint onSuccess weak callback is " + (apiCallback2 == null ? "null" : "not null") + "  original callback is " +
                        (callback == null ? "null " : "not null") + " switch is " + isPatchEnabled);
                if(isPatchEnabled && callback != null){
                    callback.onSuccess(result);
                }else{
                    //如果apicallback2被回收了，不回调
                    if(apiCallback2 != null){
                        apiCallback2.onSuccess(result);
                    }
                }
            }
        });
    }


    /**
     * The remote caller runs this provider. It needs no input, so getParam returns the shared
     * EmptyParam.INSTANCE every time.
     */
    public static final class FingerprintProvider implements RemoteApi<EmptyParam> {

        @Override
        public MsiResult<FingerprintResult> invoke(EmptyParam param) {
            return buildResult(param);
        }

        @Override
        public EmptyParam getParam() {
            return emptyParam();
        }

        private static EmptyParam emptyParam() {
            return EmptyParam.INSTANCE;
        }

        /**
         * The param argument is not read. Example: with no fingerprint manager available, the
         * result is marked failed with the message "fingerprintManager is null".
         */
        private MsiResult<FingerprintResult> buildResult(EmptyParam param) {
            MsiResult<FingerprintResult> result = new MsiResult<>();
            FingerprintManager fingerprintManager = FingerprintManagerHolder.getFingerprintManager();
            FingerprintResult msiFingerprintResult = new FingerprintResult();
            // Even on failure a non-null FingerprintResult is attached, so getRealResult gives an
            // object whose fingerprint was never assigned here.
            if (fingerprintManager == null) {
                result.setFailed(true);
                result.setErrMessage("fingerprintManager is null");
                result.setRealResult(msiFingerprintResult);
                return result;
            }
            String fingerprint = fingerprintManager.fingerprint();
            msiFingerprintResult.fingerprint = fingerprint;
            result.setRealResult(msiFingerprintResult);
            return result;
        }
    }
}
