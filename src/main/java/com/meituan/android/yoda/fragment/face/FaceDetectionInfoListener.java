/*
 * Handles the server's reply to the face-verification info request on behalf of a
 * FaceDetectionSubFragment2, storing every setting in that fragment's fields and in its camera
 * manager. On success it reads a "prompt" map and applies many optional keys in a fixed order.
 * Several of these values are decrypted with NineDiagramEncryption using the request code. It then
 * configures the liveness detector with the AES key material and, if that returns 1, starts the
 * camera preview after a short delay. Failures at any stage end in a CommonDialog, a snackbar, or
 * an error passed to the parent's proxy listener. While a blocking dialog is shown,
 * verifyFlowBlock is set and its buttons clear it.
 */
package com.meituan.android.yoda.fragment.face;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.facedetection.algo.FaceLivenessConfig;
import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.bean.VideoEncryption;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.tool.CameraReport;
import com.meituan.android.yoda.widget.view.CommonDialog;
import com.meituan.android.yoda.xxtea.Base64;
import com.meituan.android.yoda.xxtea.NineDiagramEncryption;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from the fragment reference, so one instance can serve repeated info() calls.
 * Each reply overwrites the fragment's fields rather than merging with a separate copy.
 */
class FaceDetectionInfoListener implements IRequestListener<YodaResult> {

    /**
     * Every value read from the response is written through this reference, so callbacks must run
     * while the fragment's fields are usable.
     */
    final FaceDetectionSubFragment2 outer;//外层引用

    FaceDetectionInfoListener(FaceDetectionSubFragment2 outer) {
        this.outer = outer;
    }

    /**
     * Applies the prompt settings in order, then runs a common tail that passes verify data to the
     * camera and schedules the preview. Three cases return early and skip that tail: a missing or
     * empty livenessAction, a detector configuration result other than 1 when a dialog builder
     * exists, and any exception from the JSON handling. A null data map does not return; it
     * reports the error and then falls through to the tail.
     */
    @Override
    public void onSuccess(final String requestCode, YodaResult yodaResult) {
        LogTracker.trace("FaceSubFrag2", "info.onSuccess, requestCode = " + requestCode, true);
        outer.idle();
        if (yodaResult.data != null) {
            // The prompt object arrives as a generic map from the parsed result and is wrapped in
            // a JSONObject so the keys can be read with has/opt/get.
            Map<String, Object> map = (Map<String, Object>) yodaResult.data.get("prompt");
            JSONObject json = new JSONObject(map);
            try {
                if (json.has("specified")) {
                    // getInt accepts numbers or numeric strings. Any other value throws, and the
                    // outer catch then reports the failure and forwards a -1 error. If the key is
                    // absent, mSpecificAction keeps its earlier value, which the tail later uses
                    // to decide whether to start the preview.
                    outer.mSpecificAction = json.getInt("specified");
                }
                if (outer.mCameraManager != null) {
                    outer.mCameraManager.setmSpecificAction(outer.mSpecificAction);
                }

                if (json.has("faceAction")) {
                    json.getInt("faceAction");
                }

                if (json.has("returnImageInWeakNetwork")) {
                    // Defaults to 0 only when the key is present but not numeric. The value is
                    // also handed to the parent's timeout handler so that handler knows the
                    // setting.
                    outer.mReturnImageInWeakNetwork = json.optInt("returnImageInWeakNetwork", 0);
                    if (outer.mParentFragment != null && outer.mParentFragment.getVerifyTimeoutHandler() != null) {
                        outer.mParentFragment.getVerifyTimeoutHandler().setFaceVerifyTerminalCallback(outer.mReturnImageInWeakNetwork);
                    }
                }

                // The ray sequence is decrypted and split on commas, so "a,b,c" becomes a
                // three-element array. An empty field, an empty decrypt result, or a missing key
                // all clear the setting by passing null.
                if (json.has("faceRay")) {
                    String faceRay = json.optString("faceRay");
                    String[] faceRayArray = null;
                    if (!TextUtils.isEmpty(faceRay)) {
                        faceRay = NineDiagramEncryption.decrypt(faceRay, requestCode);
                        if (!TextUtils.isEmpty(faceRay)) {
                            faceRayArray = faceRay.split(",");
                        }
                    }
                    outer.mCameraManager.setFaceRay(faceRayArray);
                } else {
                    outer.mCameraManager.setFaceRay(null);
                }

                if (json.has("faceLivenessPicNum")) {
                    //确保范围：1-3；范围之外置3
                    outer.mFaceLivenessPicNum = json.optInt("faceLivenessPicNum", 3);
                    // Worked cases: 0 or -2 become 3, 5 becomes 3, 1 and 2 are kept. A missing key
                    // leaves the earlier field value.
                    if (outer.mFaceLivenessPicNum <= 0 || outer.mFaceLivenessPicNum >= 3) {
                        outer.mFaceLivenessPicNum = 3;
                    }
                }
                if (json.has("faceLivenessPicLeastNum")) {
                    outer.mFaceLivenessPicLeastNum = json.optInt("faceLivenessPicLeastNum", 1);
                }
                if (json.has("faceRayPicLeastNum")) {
                    outer.mFaceRayPicLeastNum = json.optInt("faceRayPicLeastNum", 1);
                }
                // The fallbacks 1 and 700 apply only when a key exists but is not an int. Missing
                // keys keep the fragment's current values, and these are still pushed to the
                // camera below.
                if (json.has("faceRayDuration")) {
                    outer.mFaceRayDuration = json.optInt("faceRayDuration", 700);
                }
                if (outer.mCameraManager != null) {
                    outer.mCameraManager.setFaceRayParam(outer.mFaceRayDuration, outer.mFaceRayPicLeastNum);
                }

                // Expected after decryption: a JSON array of three Base64 strings (header, stream
                // key, nonce prefix) followed by an int segment size. A parse or decode failure,
                // or an empty field, reports common stage 19 and clears mVideoEncryption. A
                // missing key clears it without reporting.
                if (json.has("videoEncryption")) {
                    String videoEncryptionStr = json.optString("videoEncryption");
                    if (!TextUtils.isEmpty(videoEncryptionStr)) {
                        videoEncryptionStr = NineDiagramEncryption.decrypt(videoEncryptionStr, requestCode);
                        try {
                            JSONArray jsonArray = new JSONArray(videoEncryptionStr);
                            outer.mVideoEncryption = new VideoEncryption();
                            outer.mVideoEncryption.header = Base64.decode(jsonArray.optString(0));
                            outer.mVideoEncryption.streamKey = Base64.decode(jsonArray.optString(1));
                            outer.mVideoEncryption.noncePrefix = Base64.decode(jsonArray.optString(2));
                            outer.mVideoEncryption.cipherTextSegementSize = jsonArray.optInt(3);
                            if (outer.mCameraManager != null) {
                                outer.mCameraManager.setmVideoEncryption(outer.mVideoEncryption);
                            }
                        } catch (Exception e) {
                            CameraReport.reportFaceCommonStage(19, 0, outer.mReportMap);
                            outer.mVideoEncryption = null;
                            LogTracker.trace("FaceSubFrag2", "info, videoEncryption parse exception " + e.getMessage(), true);
                        }
                    } else {
                        CameraReport.reportFaceCommonStage(19, 0, outer.mReportMap);
                        outer.mVideoEncryption = null;
                    }
                } else {
                    outer.mVideoEncryption = null;
                }

                // The decrypted text is mapped by Gson onto S3Parameter. The S3 timeout dialog is
                // posted as soon as the parameter is set. A decrypt or Gson exception escapes to
                // the outer catch.
                if (json.has("s3")) {
                    String strS3 = json.getString("s3");
                    if (strS3 != null) {
                        strS3 = NineDiagramEncryption.decrypt(strS3, requestCode);
                        outer.mS3Parameter = new Gson().fromJson(strS3, S3Parameter.class);
                        outer.postDelayedS3PeriodTimeOutDialog();
                        if (outer.mCameraManager != null) {
                            outer.mCameraManager.setmS3Parameter(outer.mS3Parameter);
                        }
                    }
                }

                //动作检测
                try {
                    // A missing or empty action list is fatal. The launch is reported as failed
                    // and a snackbar is shown. The error reaches the proxy listener 500 ms later,
                    // and the return skips everything below, including the preview.
                    if (!json.has("livenessAction") || TextUtils.isEmpty(json.getString("livenessAction"))) {
                        if (outer.mParentFragment != null) {
                            outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                            outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
                        }
                        try {
                            Utils.showSnackbar(outer.getActivity(), "参数错误");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        outer.mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (outer.mParentFragment != null && outer.mParentFragment.activityYodaProxyListener != null) {
                                    outer.mParentFragment.activityYodaProxyListener.onError(requestCode, new Error(-1, "参数错误"));
                                }
                            }
                        }, 500);
                        return;
                    }
                    try {
                        // For "1,3,2" mActionSeq becomes {1,3,2}. With "1,x", mActionSeq is left
                        // as a two-slot array holding {1,0}: the parse of "x" throws before
                        // setActionSeq is reached, and the inner catch only prints the trace.
                        String[] argvsStr = json.getString("livenessAction").split(",");
                        LogTracker.trace("FaceSubFrag2", "info, livenessAction = " + json.getString("livenessAction"), true);
                        if (argvsStr != null) {
                            outer.mActionSeq = new int[argvsStr.length];
                            for (int i = 0; i < argvsStr.length; i++) {
                                outer.mActionSeq[i] = Integer.parseInt(argvsStr[i]);
                            }
                        }
                        outer.mCameraManager.setActionSeq(outer.mActionSeq);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            //nop!
                        }
                    }
                } catch (Exception e) {
                    //忽略
                }

                int videoRecord = 0;
                if (json.has("videoRecord")) {
                    try {
                        // A non-integer value leaves videoRecord at 0, so recording stays off. Any
                        // positive number turns it on.
                        videoRecord = json.getInt("videoRecord");
                    } catch (Exception e) {
                        //nop.
                    }
                    outer.mCameraManager.videoRecord = videoRecord > 0;
                }

                if (json.has("returnImage")) {
                    // Read as a double and truncated, so 2.7 yields a count of 2. A non-numeric
                    // value throws into the outer catch.
                    Double returnImage = json.getDouble("returnImage");
                    outer.mReturnImageCount = returnImage.intValue();
                }

                // Holds the detector configuration result. It stays 0 when the key is missing, its
                // decrypted text is empty, the detector is null, or the edk is null. Any value
                // other than 1 leads to the retry/cancel dialog below.
                int flag = 0;
                //图片加密密钥
                if (json.has("imageSecretKey")) {
                    try {
                        String aesKeysStr = json.getString("imageSecretKey");
                        aesKeysStr = NineDiagramEncryption.decrypt(aesKeysStr, requestCode);
                        if (!TextUtils.isEmpty(aesKeysStr))/*防止出现空指针*/ {
                            Gson gson = new Gson();
                            outer.mAESKeys = gson.fromJson(aesKeysStr, AESKeys.class);
                            // Configuration needs both the shared detector from the singleton and
                            // an edk from the decoded keys. Otherwise flag stays 0.
                            FaceLivenessDet faceLivenessDet = FaceDetectorWrapperSingleTon.getInstance().getFaceLivenessDet();
                            if (faceLivenessDet != null && outer.mAESKeys.getEdk() != null) {
                                int no = -1;
                                int brushFaceWillingness = 0;
                                int flagDetEyeOpen = 0;
                                try {
                                    // faceDetConfig is itself a JSON string and is parsed a second
                                    // time. If it is missing or malformed, both options stay 0
                                    // while the parameter passed as no remains -1.
                                    if (json.has("faceDetConfig")) {
                                        JSONObject configJa = new JSONObject(json.getString("faceDetConfig"));
                                        brushFaceWillingness = configJa.optInt("brushFaceWillingness");
                                        flagDetEyeOpen = configJa.optInt("flagDetEyeOpen");
                                    }
                                } catch (Exception e) {
                                    //解析失败时使用默认配置
                                }
                                LogTracker.trace("FaceSubFrag2", "info, face detection set kms edk.", true);
                                // The edk string is turned into bytes with the platform default
                                // charset before it goes to the native configuration.
                                FaceLivenessConfig config = new FaceLivenessConfig(no, brushFaceWillingness, outer.mAESKeys.getEdk().getBytes(), flagDetEyeOpen);
                                flag = faceLivenessDet.wrapFaceLivenessDetConfigure(config);
                                // On a result of -300 the camera is initialised again and
                                // configuration is tried exactly once more. The second result is
                                // final.
                                if (flag == -300) {
                                    LogTracker.trace("FaceSubFrag2", "retry init livenessDet.", true);
                                    outer.initCamera();
                                    flag = faceLivenessDet.wrapFaceLivenessDetConfigure(config);
                                }
                                LogTracker.trace("FaceSubFrag2", "faceDet so config " + flag, true);
                            }
                            // The keys go to the timeout handler whenever they decoded, even if
                            // detector configuration was skipped.
                            if (outer.mParentFragment != null && outer.mParentFragment.getVerifyTimeoutHandler() != null) {
                                outer.mParentFragment.getVerifyTimeoutHandler().setAesKeys(outer.mAESKeys);
                            }
                        }
                    } catch (Exception e) {
                        LogTracker.trace("FaceSubFrag2", "faceDet loading " + e.getMessage(), true);
                    }
                }

                // Reached with flag 0 whenever image keys are absent. In that case, with a dialog
                // builder present, the flow stops here. The feLiveType and file settings below are
                // not applied and the preview is not started.
                if (flag != 1/*成功*/) {
                    //弹框
                    if (outer.mDialogBuilder != null) {
                        if (outer.mDialogBuilder.isShowing()) {
                            outer.mDialogBuilder.dismiss();
                        }
                        outer.mDialogBuilder
                                .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                                .setTile(Utils.getString(R.string.yoda_face_config_param_error), 17.0F)
                                .setMessageVisibility(View.GONE)
                                .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), Gravity.CENTER, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry is posted to the main handler. It dismisses the
                                        // dialog, lifts the block and calls info() again, so this
                                        // listener runs once more with a fresh reply.
                                        outer.mMainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogTracker.trace("FaceSubFrag2", "faceDet so config onError, click retry button.", true);
                                                outer.mDialogBuilder.dismiss();
                                                outer.verifyFlowBlock = false;
                                                outer.info();
                                            }
                                        });
                                        return;
                                    }
                                })
                                .setNegativeButton(Utils.getString(R.string.yoda_dialog_cancel), Gravity.CENTER, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancel marks that the user closed the dialog and leaves
                                        // through the activity's back handling. The null check
                                        // covers a fragment that is already detached.
                                        outer.mDialogBuilder.dismiss();
                                        outer.verifyFlowBlock = false;
                                        outer.isPressedCloseDialog = true;
                                        if (outer.getActivity() != null) {
                                            outer.getActivity().onBackPressed();
                                        }
                                        return;
                                    }
                                })
                                .show();
                        // Blocks the verify flow while the dialog is up and resets the face-detect
                        // timeout dialog before returning.
                        outer.verifyFlowBlock = true;
                        outer.resetFaceDetectTimeOutDialog();
                        return;
                    }
                }

                if (json.has("feLiveType")) {
                    String feLiveTypeJson = json.getString("feLiveType");
                    // FeLiveType is built from the raw JSON string and shared with the camera
                    // manager.
                    outer.mFeLiveType = new FeLiveType(feLiveTypeJson);
                    outer.mCameraManager.setFeLiveType(outer.mFeLiveType);
                }
                if (json.has("fileListLimitV2")) {
                    // A missing key, or a non-integer value, gives a file limit of 0. A missing
                    // regex is sent as an empty string, so old values never carry over.
                    outer.mFileLimit = json.optInt("fileListLimitV2", 0);
                    outer.mCameraManager.setFileLimit(outer.mFileLimit);
                } else {
                    outer.mCameraManager.setFileLimit(0);
                }
                if (json.has("fileRegex")) {
                    String fileRegex = json.optString("fileRegex", "");
                    outer.mCameraManager.setFileRegex(fileRegex);
                } else {
                    outer.mCameraManager.setFileRegex("");
                }
            } catch (Exception e) {
                // Any uncaught exception while reading the prompt ends here. Unlike the
                // empty-action case, the error is forwarded right away, with no snackbar or delay,
                // and the tail is skipped.
                if (outer.mParentFragment != null) {
                    outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                    outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
                    if (outer.mParentFragment.activityYodaProxyListener != null) {
                        outer.mParentFragment.activityYodaProxyListener.onError(requestCode, new Error(-1, "参数错误"));
                    }
                }
                return;
            }
        } else {
            // A missing data map reports failure and shows a snackbar, with the error posted 500
            // ms later. Execution still continues into the tail below.
            if (outer.mParentFragment != null) {
                outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
            }
            try {
                Utils.showSnackbar(outer.getActivity(), "参数错误");
            } catch (Exception e) {
                e.printStackTrace();
            }
            outer.mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (outer.mParentFragment != null && outer.mParentFragment.activityYodaProxyListener != null) {
                        outer.mParentFragment.activityYodaProxyListener.onError(requestCode, new Error(-1, "参数错误"));
                    }
                }
            }, 500);
        }

        // Passes the fragment's own request code and action to the camera, not the requestCode
        // argument of this callback.
        if (outer.mCameraManager != null) {
            outer.mCameraManager.setVerifyData(outer.mRequestCode, outer.mAction);
        }

        // The preview starts only for a positive mSpecificAction. The first entry of the action
        // sequence takes precedence: specified=2 with livenessAction "4,1" selects 4, and an empty
        // sequence selects 2.
        if (outer.mSpecificAction > 0) {
            if (outer.mActionSeq != null && outer.mActionSeq.length > 0) {
                outer.mCameraManager.setWhich(outer.mActionSeq[0]);
            } else {
                outer.mCameraManager.setWhich(outer.mSpecificAction);
            }
            // After 200 ms the preview starts only if the fragment is still visible to the user.
            // The start time and the finished report are recorded either way, and a preview
            // exception is reported as a load failure.
            outer.mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogTracker.trace("FaceSubFrag2", "info.onSuccess, start preview.", true);
                        if (outer.isUserVisible()) {
                            outer.mCameraManager.startPreview();
                        } else {
                            LogTracker.trace("FaceSubFrag2", "info.onSuccess, prepare start preview, but activity paused. requestCode = " + outer.mRequestCode, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (outer.mParentFragment != null) {
                            outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 707);
                        }
                    }
                    outer.startLivenessVerifyTime = System.currentTimeMillis();
                    if (outer.mParentFragment != null) {
                        outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
                    }
                }
            }, 200);
        }
    }

    /**
     * Chooses one of three dialogs. When processErrorWithRefresh accepts the error, a dialog
     * offers retry or cancel. Otherwise, when processError accepts it, a network-check dialog is
     * shown unless one is already open. In all other cases a dialog offers help and a custom
     * action.
     */
    @Override
    public void onError(final String requestCode, final Error error) {
        LogTracker.trace("FaceSubFrag2", "info.onError, requestCode = " + requestCode, true);
        outer.idle();
        // Icons are attached only when Strategy allows tips for this error code. The error's own
        // non-empty icon list wins over the fragment defaults.
        List tipsIcons = null;
        if (Strategy.shouldShowIconTips(error.code)) {
            if (error.icons != null && !error.icons.isEmpty()) {
                tipsIcons = error.icons;
            } else {
                tipsIcons = outer.getDefaultTipsIcons();
            }
        }

        if (outer.processErrorWithRefresh(requestCode, error)) {
            outer.verifyFlowBlock = true;
            // Any dialog already shown is dismissed first so the builder can be reused for this
            // message.
            if (outer.mDialogBuilder.isShowing()) {
                outer.mDialogBuilder.dismiss();
            }
            outer.mDialogBuilder
                    .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                    .setTile(error.message, 17.0F)
                    .setMessageVisibility(View.GONE)
                    .setNegativeButton(outer.cancelActionTitle, Gravity.CENTER, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Launch failure is reported with 704 for network errors and 703
                            // otherwise. The flow is unblocked before the cancel handling runs.
                            if (outer.mParentFragment != null) {
                                if (outer.mParentFragment.isNetError(error)) {
                                    outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 704);
                                } else {
                                    outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                                }
                                outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
                            }
                            outer.verifyFlowBlock = true;
                            outer.mDialogBuilder.dismiss();
                            outer.verifyFlowBlock = false;
                            outer.handleInfoErrorDialogCancelPressed();
                            return;
                        }
                    })
                    .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), Gravity.CENTER, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            outer.mDialogBuilder.dismiss();
                            outer.verifyFlowBlock = false;
                            // Retry records a click event and calls info() again. This branch does
                            // not stop the camera preview.
                            outer.getRaptor().clickRaptor("yoda_face_verify_retry_once");
                            outer.info();
                        }
                    })//重试
                    .setTipsIcons(tipsIcons)
                    .show();
            return;
        }
        if (outer.processError(requestCode, error, false)) {
            outer.resetFaceDetectTimeOutDialog();
            // When a dialog is already showing, it is dismissed and nothing new is shown. Only
            // when none is open is the network-check dialog built.
            if (outer.mDialogBuilder != null) {
                if (outer.mDialogBuilder.isShowing()) {
                    outer.mDialogBuilder.dismiss();
                    return;
                } else {
                    final String actionStr = outer.cancelActionTitle;

                    outer.mDialogBuilder
                            .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                            .setTile(Utils.getString(R.string.yoda_net_check_error_tips2), 17.0F)
                            .setMessageVisibility(View.GONE)
                            .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), Gravity.CENTER, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Retry here runs on the main handler and stops the preview
                                    // before the request is issued again.
                                    outer.mMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogTracker.trace("FaceSubFrag2", "info.onError, click retry button.", true);
                                            outer.mDialogBuilder.dismiss();
                                            outer.verifyFlowBlock = false;
                                            outer.mCameraManager.stopPreview();
                                            outer.getRaptor().clickRaptor("yoda_face_verify_retry_once");
                                            outer.info();
                                        }
                                    });
                                    return;
                                }
                            })
                            .setNegativeButton(actionStr, Gravity.CENTER, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (outer.mParentFragment != null) {
                                        if (outer.mParentFragment.isNetError(error)) {
                                            outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 704);
                                        } else {
                                            outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                                        }
                                        outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
                                    }
                                    outer.mDialogBuilder.dismiss();
                                    outer.verifyFlowBlock = false;
                                    outer.handleInfoErrorDialogCancelPressed();
                                    return;
                                }
                            })
                            .setTipsIcons(tipsIcons)
                            .show();
                    return;
                }
            }
        } else {
            // Marks the error as having needed user interaction before it is passed on. The flow
            // stays blocked until a button is pressed.
            error.YODErrorUserInteractionKey = 1;
            outer.verifyFlowBlock = true;
            if (outer.mDialogBuilder != null) {
                if (outer.mDialogBuilder.isShowing()) {
                    outer.mDialogBuilder.dismiss();
                }
                outer.mDialogBuilder
                        .setMode(outer.getContext(), CommonDialog.MODE.CONFIRM)
                        .setTile(error.message, 17.0F)
                        .setMessageVisibility(View.GONE)
                        .setNegativeButton(Utils.getString(R.string.yoda_face_verify_help), Gravity.CENTER, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The help button ends like cancel elsewhere: it reports 704 or
                                // 703 depending on whether the error is a network error, unblocks
                                // the flow, and runs the cancel handling.
                                if (outer.mParentFragment != null) {
                                    if (outer.mParentFragment.isNetError(error)) {
                                        outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 704);
                                    } else {
                                        outer.mParentFragment.reportPageLoadFail("yoda_face_verify_launch_status", "face_fragment2", true, 703);
                                    }
                                    outer.mParentFragment.reportPageLoadFinished("yoda_face_verify_launch_status", "face_fragment2");
                                }
                                outer.mDialogBuilder.dismiss();
                                outer.verifyFlowBlock = false;
                                outer.handleInfoErrorDialogCancelPressed();
                                return;
                            }
                        })//帮助
                        .setPositiveButton(outer.errorActionTitle, Gravity.CENTER, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                outer.mDialogBuilder.dismiss();
                                outer.verifyFlowBlock = false;
                                // Opens errorActionJumpURL and then passes the same error object,
                                // already marked for user interaction, to the proxy listener.
                                outer.jumpCustomerKNBUrl(outer.errorActionJumpURL);
                                if (outer.mParentFragment != null && outer.mParentFragment.activityYodaProxyListener != null) {
                                    outer.mParentFragment.activityYodaProxyListener.onError(requestCode, error);
                                }
                            }
                        })
                        .setTipsIcons(tipsIcons)
                        .show();
            }
        }
    }
}
