/*
 * Handles the reply to the face-login fragment's info request and turns it into fragment and
 * camera-manager settings or an error dialog. onSuccess reads the "prompt" map and stores the
 * specified action, the action sequence, the decrypted S3 parameters and image keys, the
 * returned-image count, the video-recording switch and the live type, then schedules the camera
 * preview when a positive action is specified. onError picks one of three dialogs on the
 * fragment's shared mBuilder, and the static _lambda methods carry out what the dialog buttons do:
 * re-request info(), jump to a URL or the FAQ page, and notify activityYodaProxyListener. All
 * state lives on the fragment, and verifyFlowBlock is set while a dialog is up and cleared by each
 * handler that dismisses it. Every method except the constructor first asks PatchProxy whether a
 * patch replaces it.
 */
package com.meituan.android.yoda.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.xxtea.NineDiagramEncryption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPageInfoListener implements IRequestListener<YodaResult> {
    /**
     * Patch hook read by each PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose fields every method here reads and writes; the static handlers reach it
     * through their listener argument.
     */
    public final FaceDetectionLoginFragment fragment;

    public LoginPageInfoListener(FaceDetectionLoginFragment faceDetectionLoginFragment) {
        this.fragment = faceDetectionLoginFragment;
    }

    public void onSuccess(String requestCode, YodaResult info) {
        Object[] objArr = new Object[]{requestCode, info};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "f4676cc93a5163768606ef8368bea4b9";
        // When a patch applies, accessDispatch runs it with the same arguments and the original
        // body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        // Logs the fragment's own mRequestCode, not the requestCode argument.
        LogTracker.trace(this.fragment.TAG, "info, requestCode = " + this.fragment.mRequestCode, true);
        // idle() runs before any parsing, so it happens even when data is null or a key fails to
        // parse.
        this.fragment.idle();
        // With null data nothing is parsed, and the check at the end uses whatever mSpecificAction
        // already holds.
        if (info.data != null) {
            Map<String, Object> data = (Map) info.data.get("prompt");
            JSONObject jsonObject = new JSONObject(data);
            // Keys are read in order, and a JSONException from one of them, such as a non-numeric
            // "specified", jumps to the outer catch and skips every key after it.
            try {
                if (jsonObject.has("specified")) {
                    this.fragment.mSpecificAction = jsonObject.getInt("specified");
                }
                if (jsonObject.has("faceAction")) {
                    jsonObject.getInt("faceAction");
                }
                if (jsonObject.has("s3")) {
                    String s3String = jsonObject.getString("s3");
                    if (s3String != null) {
                        // The s3 string is decrypted with requestCode as the key, and the plain
                        // text is parsed by Gson into S3Parameter.
                        this.fragment.mS3Parameter = new Gson().fromJson(NineDiagramEncryption.decrypt(s3String, requestCode), S3Parameter.class);
                    }
                }
                if (jsonObject.has("livenessAction")) {
                    try {
                        // For example, "1,3,2" gives {1, 3, 2}; a part that is not an integer is
                        // caught below, setActionSeq is skipped, and mActionSeq keeps the array
                        // already allocated.
                        String[] seq = jsonObject.getString("livenessAction").split(",");
                        this.fragment.mActionSeq = new int[seq.length];
                        for (int i = 0; i < seq.length; i++) {
                            this.fragment.mActionSeq[i] = Integer.parseInt(seq[i]);
                        }
                        this.fragment.mCameraManager.setActionSeq(this.fragment.mActionSeq);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject.has("returnImage")) {
                    // The value is read as a double and truncated, so 2.9 gives 2 images.
                    this.fragment.mReturnImageCount = ((Double) jsonObject.getDouble("returnImage")).intValue();
                }
                if (jsonObject.has("videoRecord")) {
                    // A value that is not an integer leaves 0, so recording stays off; any
                    // positive value turns it on.
                    int videoRecord = 0;
                    try {
                        videoRecord = jsonObject.getInt("videoRecord");
                    } catch (Exception e2) {
                    }
                    this.fragment.mCameraManager.videoRecord = videoRecord > 0;
                }
                // A decrypt or parse failure here is swallowed, so feLiveType is still read.
                try {
                    if (jsonObject.has("imageSecretKey")) {
                        String decodeString = NineDiagramEncryption.decrypt(jsonObject.getString("imageSecretKey"), requestCode);
                        if (!TextUtils.isEmpty(decodeString)) {
                            this.fragment.mAESKeys = new Gson().fromJson(decodeString, AESKeys.class);
                        }
                    }
                } catch (Exception e3) {
                }
                if (jsonObject.has("feLiveType")) {
                    // The same FeLiveType instance is stored on the fragment and handed to the
                    // camera manager.
                    this.fragment.mFeLiveType = new FeLiveType(jsonObject.getString("feLiveType"));
                    this.fragment.mCameraManager.setFeLiveType(this.fragment.mFeLiveType);
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            }
        }
        // The preview is scheduled only for a positive specified action. With specified 2 and
        // livenessAction "3,1", which ends as 3; with no sequence, it ends as 2.
        if (this.fragment.mSpecificAction > 0) {
            this.fragment.mCameraManager.setWhich(this.fragment.mSpecificAction);
            if (this.fragment.mActionSeq == null || this.fragment.mActionSeq.length <= 0) {
                this.fragment.mCameraManager.setWhich(this.fragment.mSpecificAction);
            } else {
                this.fragment.mCameraManager.setWhich(this.fragment.mActionSeq[0]);
            }
            // Posts a task to the main handler to run after 200 ms.
            this.fragment.mMainHandler.postDelayed(LoginStartPreviewTask.lambdaFactory$(this), 200);
        }
    }

    /**
     * Starts the camera preview and logs any failure from it. The start time is stored in
     * milliseconds even when startPreview threw.
     */
    public static void _lambda$onSuccess$121(LoginPageInfoListener listener) {
        Object[] objArr = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "3f21aae9650d221a886293c7e725608d";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        try {
            LogTracker.trace(listener.fragment.TAG, "info.onSuccess, start preview.", true);
            listener.fragment.mCameraManager.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.fragment.startLivenessVerifyTime = System.currentTimeMillis();
    }

    /**
     * Each branch calls idle() first and then shows at most one dialog.
     */
    public void onError(String requestCode, Error error) {
        Object[] objArr = new Object[]{requestCode, error};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "69cfa7088eeac6c9355ead864645da51";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        this.fragment.idle();
        // Icons are chosen only when Strategy allows them for this error code. Server icons are
        // used unless they are null or empty, in which case the fragment's defaults are used;
        // otherwise null is passed to setTipsIcons.
        List iconList = null;
        if (Strategy.shouldShowIconTips(error.code)) {
            if (error.icons == null || error.icons.isEmpty()) {
                iconList = this.fragment.getDefaultTipsIcons();
            } else {
                iconList = error.icons;
            }
        }
        // processErrorWithRefresh is tried before processError, and only the first check that
        // returns true picks the dialog.
        if (this.fragment.processErrorWithRefresh(requestCode, error)) {
            this.fragment.verifyFlowBlock = true;
            this.fragment.mBuilder.setTile(error.message, 17.0f).setMessageVisibility(View.GONE).setNegativeButton(this.fragment.cancelActionTitle, 17, LoginInfoRefreshCancelClick.lambdaFactory$(this, requestCode)).setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, LoginInfoRefreshRetryClick.lambdaFactory$(this)).setTipsIcons(iconList).show();
        } else if (this.fragment.processError(requestCode, error, false)) {
            // Drops a pending timeoutDialogRunnable so it cannot run after this dialog is shown.
            this.fragment.mMainHandler.removeCallbacks(this.fragment.timeoutDialogRunnable);
            if (this.fragment.mBuilder != null) {
                if (this.fragment.mBuilder.isShowing()) {
                    this.fragment.mBuilder.dismiss();
                }
                // The negative button reads cancelActionTitle when customerConfigCancelUrl is
                // true, and the help text otherwise.
                String mActionButtonTitle = this.fragment.customerConfigCancelUrl ? this.fragment.cancelActionTitle : Utils.getString(R.string.yoda_face_verify_help);
                this.fragment.mBuilder.setTile(Utils.getString(R.string.yoda_net_check_error_tips2), 17.0f).setMessageVisibility(View.GONE).setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, LoginInfoNetCheckRetryClick.lambdaFactory$(this)).setNegativeButton(mActionButtonTitle, 17, LoginInfoNetCheckCancelClick.lambdaFactory$(this, requestCode)).setTipsIcons(iconList).show();
            }
        } else {
            // Marks the error before it is captured by the button handlers, which later pass it to
            // the proxy listener's onError.
            error.YODErrorUserInteractionKey = 1;
            this.fragment.verifyFlowBlock = true;
            if (this.fragment.mBuilder != null) {
                if (this.fragment.mBuilder.isShowing()) {
                    this.fragment.mBuilder.dismiss();
                }
                this.fragment.mBuilder.setTile(error.message, 17.0f).setMessageVisibility(View.GONE).setNegativeButton(Utils.getString(R.string.yoda_face_verify_help), 17, LoginInfoErrorHelpClick.lambdaFactory$(this, requestCode, error)).setPositiveButton(this.fragment.errorActionTitle, 17, LoginInfoErrorActionClick.lambdaFactory$(this, requestCode, error)).setTipsIcons(iconList).show();
            }
        }
    }

    /**
     * Keeps verifyFlowBlock true while the dialog is dismissed and clears it afterwards. It then
     * opens cancelActionJumpURL and reports onCancel when a proxy listener is set.
     */
    public static void _lambda$onError$122(LoginPageInfoListener listener, String requestCode, View v) {
        Object[] objArr = new Object[]{listener, requestCode, v};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "21e2e56418b31de6e266f7c6d82e12a3";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        listener.fragment.verifyFlowBlock = true;
        listener.fragment.mBuilder.dismiss();
        listener.fragment.verifyFlowBlock = false;
        listener.fragment.jumpCustomerKNBUrl(listener.fragment.cancelActionJumpURL);
        if (listener.fragment.activityYodaProxyListener != null) {
            listener.fragment.activityYodaProxyListener.onCancel(requestCode);
        }
    }

    /**
     * Leaves the dialog as it is, keeps the flow blocked, and sends the info request again.
     */
    public static void _lambda$onError$123(LoginPageInfoListener listener, View v) {
        Object[] objArr = new Object[]{listener, v};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "9f337541cabd9431d341804715a4f35d";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        listener.fragment.verifyFlowBlock = true;
        listener.fragment.info();
    }

    /**
     * Posts the retry to the main handler instead of doing the work inside the click.
     */
    public static void _lambda$onError$125(LoginPageInfoListener listener, View v) {
        Object[] objArr = new Object[]{listener, v};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "d76a3731dabe9548804e656e5b53cae2";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        listener.fragment.mMainHandler.post(LoginInfoNetCheckRetryTask.lambdaFactory$(listener));
    }

    /**
     * Dismisses the dialog, unblocks the flow, and stops the camera preview before info() requests
     * page info again.
     */
    public static void _lambda$null$124(LoginPageInfoListener listener) {
        Object[] objArr = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "42aca091bd8d1341e47774d366381c89";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        LogTracker.trace(listener.fragment.TAG, "info.onError, click retry button.", true);
        listener.fragment.mBuilder.dismiss();
        listener.fragment.verifyFlowBlock = false;
        listener.fragment.mCameraManager.stopPreview();
        listener.fragment.info();
    }

    /**
     * The cancel target depends on customerConfigCancelUrl, the same flag that chose the button
     * title in onError.
     */
    public static void _lambda$onError$126(LoginPageInfoListener listener, String requestCode, View v) {
        Object[] objArr = new Object[]{listener, requestCode, v};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "88add55ae088c304eb85363f6161d103";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        listener.fragment.mBuilder.dismiss();
        listener.fragment.verifyFlowBlock = false;
        if (listener.fragment.customerConfigCancelUrl) {
            listener.fragment.jumpCustomerKNBUrl(listener.fragment.cancelActionJumpURL);
        } else {
            listener.fragment.jump2YodaFaqPage();
        }
        if (listener.fragment.activityYodaProxyListener != null) {
            listener.fragment.activityYodaProxyListener.onCancel(requestCode);
        }
    }

    /**
     * Opens the FAQ page and passes the marked error to the proxy listener's onError.
     */
    public static void _lambda$onError$127(LoginPageInfoListener listener, String requestCode, Error error, View v) {
        Object[] objArr = new Object[]{listener, requestCode, error, v};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "bc447984f056ab4b6ec2715b26cb708b";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        listener.fragment.mBuilder.dismiss();
        listener.fragment.verifyFlowBlock = false;
        listener.fragment.jump2YodaFaqPage();
        if (listener.fragment.activityYodaProxyListener != null) {
            listener.fragment.activityYodaProxyListener.onError(requestCode, error);
        }
    }

    /**
     * Opens errorActionJumpURL instead of the FAQ page and reports the same error to the proxy
     * listener.
     */
    public static void _lambda$onError$128(LoginPageInfoListener listener, String requestCode, Error error, View v) {
        Object[] objArr = new Object[]{listener, requestCode, error, v};
        ChangeQuickRedirect changeQuickRedirect = LoginPageInfoListener.changeQuickRedirect;
        String str = "a1847dc542f4b4cf01b868aaca859df3";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        listener.fragment.mBuilder.dismiss();
        listener.fragment.verifyFlowBlock = false;
        listener.fragment.jumpCustomerKNBUrl(listener.fragment.errorActionJumpURL);
        if (listener.fragment.activityYodaProxyListener != null) {
            listener.fragment.activityYodaProxyListener.onError(requestCode, error);
        }
    }
}
