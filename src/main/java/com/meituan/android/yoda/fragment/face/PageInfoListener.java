/*
 * Handles both outcomes of the face page's info request by writing into the fragment it holds: the
 * fields the prompt sets, the shared dialog builder, the main handler and the verifyFlowBlock
 * flag. Each dialog button or delayed step is a small listener or runnable that holds this object
 * and calls one of its static handlers, so every follow-up acts on the same fragment. Both
 * callbacks idle the fragment first, and each dialog they build closes any dialog already showing
 * before the shared builder is reset. Retry handlers call fragment.info() again; cancel, help and
 * leave handlers clear verifyFlowBlock before handing control back to the fragment.
 */
package com.meituan.android.yoda.fragment.face;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.CommonDialog;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The listener of the face page's info request (FaceDetectionSubFragment2.info()), in the form
 * whose handlers its lambda files name; it reads the answer as FaceDetectionInfoListener does.
 * The prompt's plain settings (the specified action, the liveness action sequence, picture counts
 * and ray timing, the returned-image counts) go onto the page. The detector's key, the storage and
 * the video cipher come ciphered by the request code (imageSecretKey, s3, videoEncryption, faceRay)
 * and are not read here, so the detector is never configured and a complete answer ends in the
 * "config param error" dialog (retry or leave). An answer without a liveness action sequence, or
 * without data, is a parameter error that the host hears 500 ms later. A failed request gets the
 * retry dialog (refreshable errors), the network-check dialog (a failed network) or the help and
 * error-action dialog (others).
 */
public class PageInfoListener implements IRequestListener<YodaResult> {
    /**
     * The page whose fields, dialog builder and handler every callback and handler here works on;
     * set once in the constructor.
     */
    public final FaceDetectionSubFragment2 fragment;

    public PageInfoListener(FaceDetectionSubFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String requestCode, YodaResult yodaResult) {
        LogTracker.trace("FaceSubFrag2", "info.onSuccess, requestCode = " + requestCode, true);
        FaceDetectionSubFragment2 outer = this.fragment;
        // The fragment goes idle before the answer is read, so every branch below starts from that
        // state.
        outer.idle();
        // Only a prompt that is a Map is read; a null result, null data, a missing prompt or a
        // prompt of another type falls to the else branch, which reports a parameter error.
        if (yodaResult != null && yodaResult.data != null && yodaResult.data.get("prompt") instanceof Map) {
            // Each field below is read only when its key is present, so fields the prompt leaves
            // out keep whatever value the fragment already had.
            JSONObject json = new JSONObject((Map) yodaResult.data.get("prompt"));
            try {
                // getInt throws when specified cannot be read as a number; the outer catch then
                // turns that into a -1 parameter error.
                if (json.has("specified")) {
                    outer.mSpecificAction = json.getInt("specified");
                }
                if (json.has("returnImageInWeakNetwork")) {
                    // optInt falls back to 0 only when the key exists but its value is not a
                    // number.
                    outer.mReturnImageInWeakNetwork = json.optInt("returnImageInWeakNetwork", 0);
                }
                if (json.has("faceLivenessPicNum")) {
                    outer.mFaceLivenessPicNum = json.optInt("faceLivenessPicNum", 3);
                    // Only 1 and 2 are kept: 0, negatives and anything from 3 up become 3, so a
                    // prompt value of 5 yields 3 while 2 stays 2.
                    if (outer.mFaceLivenessPicNum <= 0 || outer.mFaceLivenessPicNum >= 3) {
                        outer.mFaceLivenessPicNum = 3;
                    }
                }
                // The fallbacks here and in the next two reads (1, 1 and 700) apply only when the
                // key exists but holds a non-number.
                if (json.has("faceLivenessPicLeastNum")) {
                    outer.mFaceLivenessPicLeastNum = json.optInt("faceLivenessPicLeastNum", 1);
                }
                if (json.has("faceRayPicLeastNum")) {
                    outer.mFaceRayPicLeastNum = json.optInt("faceRayPicLeastNum", 1);
                }
                if (json.has("faceRayDuration")) {
                    outer.mFaceRayDuration = json.optInt("faceRayDuration", 700);
                }
                // Both a missing key and an empty string land here; the snackbar shows at once,
                // the notify step waits on the main handler, and returning skips the returnImage
                // read and the dialog below.
                if (!json.has("livenessAction") || TextUtils.isEmpty(json.getString("livenessAction"))) {
                    Utils.showSnackbar(outer.getActivity(), Utils.getString(R.string.yoda_face_config_param_error));
                    outer.mMainHandler.postDelayed(NoLivenessActionErrorTask.lambdaFactory$(this, requestCode), 500);
                    return;
                }
                try {
                    // The sequence is a comma-separated list of integers: "1, 3,2" splits into
                    // three parts that trim and parse to {1, 3, 2}, and a trailing comma adds no
                    // slot because split drops trailing empty strings.
                    String[] actions = json.getString("livenessAction").split(",");
                    outer.mActionSeq = new int[actions.length];
                    for (int i = 0; i < actions.length; i++) {
                        // A part that is not an integer ends the loop at that index and later
                        // slots keep the array default 0, so "1,x,2" gives {1, 0, 0}; onSuccess
                        // then continues.
                        outer.mActionSeq[i] = Integer.parseInt(actions[i].trim());
                    }
                } catch (NumberFormatException e) {
                    LogTracker.trace("FaceSubFrag2", "info, livenessAction unreadable.", true);
                }
                if (json.has("returnImage")) {
                    // getDouble then the cast truncates toward zero, so 2.9 gives 2; a non-numeric
                    // value throws into the outer catch.
                    outer.mReturnImageCount = (int) json.getDouble("returnImage");
                }
                // 1 when the detector took its key (imageSecretKey, ciphered: not read here).
                int flag = 0;
                if (flag != 1) {
                    // The shared builder may still show an earlier dialog; it is closed before
                    // being reset as this confirm dialog.
                    if (outer.mDialogBuilder.isShowing()) {
                        outer.mDialogBuilder.dismiss();
                    }
                    // The dialog has a title only and setTipsIcons(null) clears any tips icons an
                    // earlier onError dialog passed in.
                    outer.mDialogBuilder
                            .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                            .setTile(Utils.getString(R.string.yoda_face_config_param_error), 17.0F)
                            .setMessageVisibility(View.GONE)
                            .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), Gravity.CENTER, ConfigErrorRetryClick.lambdaFactory$(this))
                            .setNegativeButton(Utils.getString(R.string.yoda_dialog_cancel), Gravity.CENTER, ConfigErrorLeaveClick.lambdaFactory$(this))
                            .setTipsIcons(null)
                            .show();
                    // The flag stays true while the dialog is up; both the config retry handler
                    // and the leave handler set it back to false.
                    outer.verifyFlowBlock = true;
                    // The face-detect timeout dialog is reset here too, as in the network-check
                    // branch of onError.
                    outer.resetFaceDetectTimeOutDialog();
                    return;
                }
            } catch (Exception e) {
                // Any exception from the reads above, including a JSONException from getInt,
                // getString or getDouble, becomes a -1 parameter error sent at once, without the
                // snackbar or 500 ms delay of the other error paths.
                outer.notifyError(requestCode, new Error(-1, Utils.getString(R.string.yoda_face_config_param_error)));
                return;
            }
        } else {
            // Mirrors the missing-action path: snackbar now, and NoDataErrorTask after 500 ms
            // carrying the request code.
            Utils.showSnackbar(outer.getActivity(), Utils.getString(R.string.yoda_face_config_param_error));
            outer.mMainHandler.postDelayed(NoDataErrorTask.lambdaFactory$(this, requestCode), 500);
            return;
        }
        if (outer.mSpecificAction > 0) {
            outer.mMainHandler.postDelayed(LivenessStartTask.lambdaFactory$(this), 200);
        }
    }

    /** The answer had no liveness action sequence: the host hears the parameter error. */
    public static void _lambda$onSuccess$0(PageInfoListener callback, String requestCode) {
        // Uses the request code captured when the task was posted.
        callback.fragment.notifyError(requestCode, new Error(-1, Utils.getString(R.string.yoda_face_config_param_error)));
    }

    /** Retry after the config error: a new round. */
    public static void _lambda$null$1(PageInfoListener callback) {
        // Closing the dialog and clearing the flag happen before info() runs, so the new request
        // starts with neither in place.
        LogTracker.trace("FaceSubFrag2", "faceDet so config onError, click retry button.", true);
        callback.fragment.mDialogBuilder.dismiss();
        callback.fragment.verifyFlowBlock = false;
        callback.fragment.info();
    }

    /**
     * Handler.post defers the config retry until after this click callback returns; nothing else
     * changes here.
     */
    public static void _lambda$onSuccess$2(PageInfoListener callback, View v) {
        callback.fragment.mMainHandler.post(ConfigErrorRetryTask.lambdaFactory$(callback));
    }

    /** Leave after the config error: the back press goes through. */
    public static void _lambda$onSuccess$3(PageInfoListener callback, View v) {
        FaceDetectionSubFragment2 outer = callback.fragment;
        outer.mDialogBuilder.dismiss();
        outer.verifyFlowBlock = false;
        outer.isPressedCloseDialog = true;
        // Both flags are set before onBackPressed runs, so they are already in place during the
        // back press; without an attached activity the flags are set and no back press happens.
        if (outer.getActivity() != null) {
            outer.getActivity().onBackPressed();
        }
    }

    /** The answer had no data: the host hears the parameter error. */
    public static void _lambda$onSuccess$4(PageInfoListener callback, String requestCode) {
        callback.fragment.notifyError(requestCode, new Error(-1, Utils.getString(R.string.yoda_face_config_param_error)));
    }

    /** The liveness check starts (when the page is still in view). */
    public static void _lambda$onSuccess$5(PageInfoListener callback) {
        // The visibility check only logs; the start time below is stamped whether or not the page
        // is visible.
        if (!callback.fragment.isUserVisible()) {
            LogTracker.trace("FaceSubFrag2", "info.onSuccess, page paused before the check started.", true);
        }
        // Wall-clock milliseconds taken when the delayed task runs, not when the answer arrived.
        callback.fragment.startLivenessVerifyTime = System.currentTimeMillis();
    }

    @Override
    public void onError(String requestCode, Error error) {
        LogTracker.trace("FaceSubFrag2", "info.onError, requestCode = " + requestCode, true);
        FaceDetectionSubFragment2 outer = this.fragment;
        outer.idle();
        List<String> tipsIcons = null;
        // Icons are offered only for codes the strategy marks: the error's own non-empty list
        // wins, else the fragment's defaults; for other codes tipsIcons stays null and each dialog
        // shows none.
        if (Strategy.shouldShowIconTips(error.code)) {
            tipsIcons = error.icons != null && !error.icons.isEmpty() ? error.icons : outer.getDefaultTipsIcons();
        }
        // processError is consulted only when this check says no, so an error both would accept
        // gets the retry dialog.
        if (outer.processErrorWithRefresh(requestCode, error)) {
            // The flag is set before the dialog shows; the retry button sets it true again and
            // only cancel clears it.
            outer.verifyFlowBlock = true;
            if (outer.mDialogBuilder.isShowing()) {
                outer.mDialogBuilder.dismiss();
            }
            outer.mDialogBuilder
                    .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                    .setTile(error.message, 17.0F)
                    .setMessageVisibility(View.GONE)
                    .setNegativeButton(outer.cancelActionTitle, Gravity.CENTER, InfoRefreshCancelClick.lambdaFactory$(this, error))
                    .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), Gravity.CENTER, InfoRefreshRetryClick.lambdaFactory$(this))
                    .setTipsIcons(tipsIcons)
                    .show();
            return;
        }
        // This branch leaves verifyFlowBlock as it is, unlike the other two, and resets the
        // timeout dialog before rebuilding.
        if (outer.processError(requestCode, error, false)) {
            outer.resetFaceDetectTimeOutDialog();
            if (outer.mDialogBuilder.isShowing()) {
                outer.mDialogBuilder.dismiss();
            }
            outer.mDialogBuilder
                    .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                    .setTile(Utils.getString(R.string.yoda_net_check_error_tips2), 17.0F)
                    .setMessageVisibility(View.GONE)
                    .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), Gravity.CENTER, InfoNetCheckRetryClick.lambdaFactory$(this))
                    .setNegativeButton(outer.cancelActionTitle, Gravity.CENTER, InfoNetCheckCancelClick.lambdaFactory$(this, error))
                    .setTipsIcons(tipsIcons)
                    .show();
        } else {
            // The key is set on the same Error object both buttons keep, so the one the action
            // button later passes to notifyError already carries it.
            error.YODErrorUserInteractionKey = 1;
            outer.verifyFlowBlock = true;
            if (outer.mDialogBuilder.isShowing()) {
                outer.mDialogBuilder.dismiss();
            }
            outer.mDialogBuilder
                    .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                    .setTile(error.message, 17.0F)
                    .setMessageVisibility(View.GONE)
                    .setNegativeButton(Utils.getString(R.string.yoda_face_verify_help), Gravity.CENTER, InfoErrorHelpClick.lambdaFactory$(this, error))
                    .setPositiveButton(outer.errorActionTitle, Gravity.CENTER, InfoErrorActionClick.lambdaFactory$(this, requestCode, error))
                    .setTipsIcons(tipsIcons)
                    .show();
        }
    }

    /** Cancel in the retry dialog. */
    public static void _lambda$onError$6(PageInfoListener callback, Error error, View v) {
        LogTracker.trace("FaceSubFrag2", "info.onError, cancel after " + error.code, true);
        callback.fragment.verifyFlowBlock = true;
        callback.fragment.mDialogBuilder.dismiss();
        callback.fragment.verifyFlowBlock = false;
        // The block is cleared before the cancel handling runs, so that handling starts with the
        // flow unblocked.
        callback.fragment.handleInfoErrorDialogCancelPressed();
    }

    /** Retry in the retry dialog: the request goes again while the dialog stays. */
    public static void _lambda$onError$7(PageInfoListener callback, View v) {
        callback.fragment.verifyFlowBlock = true;
        // The same click key is logged by the other retry paths in this package.
        callback.fragment.getRaptor().clickRaptor("yoda_face_verify_retry_once");
        // The dialog is not dismissed here, so a second failure reaches onError while it still
        // shows; onError then dismisses it before rebuilding.
        callback.fragment.info();
    }

    /**
     * Runs from the main handler after the network-check retry click; unlike the refresh retry it
     * closes the dialog and clears the flag before info().
     */
    public static void _lambda$null$8(PageInfoListener callback) {
        LogTracker.trace("FaceSubFrag2", "info.onError, click retry button.", true);
        callback.fragment.mDialogBuilder.dismiss();
        callback.fragment.verifyFlowBlock = false;
        callback.fragment.getRaptor().clickRaptor("yoda_face_verify_retry_once");
        callback.fragment.info();
    }

    /** Retry in the network-check dialog, after the click. */
    public static void _lambda$onError$9(PageInfoListener callback, View v) {
        // Posting defers the retry until after this click returns.
        callback.fragment.mMainHandler.post(InfoNetCheckRetryTask.lambdaFactory$(callback));
    }

    /** Cancel in the network-check dialog. */
    public static void _lambda$onError$10(PageInfoListener callback, Error error, View v) {
        LogTracker.trace("FaceSubFrag2", "info.onError, cancel after " + error.code, true);
        // Same steps as help in the error dialog; only the log text differs.
        callback.fragment.mDialogBuilder.dismiss();
        callback.fragment.verifyFlowBlock = false;
        callback.fragment.handleInfoErrorDialogCancelPressed();
    }

    /** Help in the error dialog. */
    public static void _lambda$onError$11(PageInfoListener callback, Error error, View v) {
        LogTracker.trace("FaceSubFrag2", "info.onError, help after " + error.code, true);
        // Help ends in the same info cancel handling that the network-check cancel uses.
        callback.fragment.mDialogBuilder.dismiss();
        callback.fragment.verifyFlowBlock = false;
        callback.fragment.handleInfoErrorDialogCancelPressed();
    }

    /** The error action: its link opens and the host hears the error. */
    public static void _lambda$onError$12(PageInfoListener callback, String requestCode, Error error, View v) {
        callback.fragment.mDialogBuilder.dismiss();
        callback.fragment.verifyFlowBlock = false;
        // The link opens before the error is reported, with the request code and error kept since
        // onError built the dialog.
        callback.fragment.jumpCustomerKNBUrl(callback.fragment.errorActionJumpURL);
        callback.fragment.notifyError(requestCode, error);
    }
}
