package com.meituan.android.yoda.fragment.face;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.fragment.BaseFragment;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.monitor.report.IYodaRaptor;
import com.meituan.android.yoda.monitor.report.YodaRaptor;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.FaceDetUtils;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.YodaSchemeUtil;
import com.meituan.android.yoda.widget.view.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The face-liveness verify page (verify type 108) of the face verification's second generation.
 * When it comes into view it needs the camera (the camera permission and a front camera; else the
 * camera error dialog) and the liveness detector of {@link FaceDetectorWrapperSingleTon} (else the
 * detector's failure dialog), then asks the verify server for the page info, which
 * {@link PageInfoListener} reads. One {@link CommonDialog.Builder} shows each of the
 * page's dialogs; while one waits for the user, {@link #verifyFlowBlock} keeps a new round from
 * starting. A round that brings no result in 30 s ends in the retry dialog. Cancelling tells the
 * host activity (an {@link IFragmentSwitchListener}) that the request was cancelled; an error that
 * ends the verification is handed to it.
 */
public class FaceDetectionSubFragment2 extends BaseFragment {
    public static final String TAG = "FaceSubFrag2";
    public static final long OVER_TIME_INTERVAL = 30 * 1000L;
    public static final String DEFAULT_FAQ_URL = "http://verify.vendor.example/faceHelp";

    public Handler mMainHandler;
    public CommonDialog.Builder mDialogBuilder;
    public ExecutorService mExecutorService;
    public IYodaRaptor mRaptor;
    public S3Parameter mS3Parameter;
    public final HashMap<String, Object> valLabMap = new HashMap<>();

    public String cancelActionTitle = "返回";
    public String cancelActionJumpURL = "";
    public String errorActionTitle = "退出";
    public String errorActionJumpURL = "";
    public boolean customerConfigErrorlUrl;
    /** A dialog waits for the user: no new round starts meanwhile. */
    public boolean verifyFlowBlock = false;
    /** The user chose to leave; the back press that follows is not stopped again. */
    public boolean isPressedCloseDialog = false;

    public int mSpecificAction;
    public int[] mActionSeq;
    public int mReturnImageCount;
    public int mReturnImageInWeakNetwork;
    public int mFaceLivenessPicNum = 3;
    public int mFaceLivenessPicLeastNum = 1;
    public int mFaceRayPicLeastNum = 1;
    public int mFaceRayDuration = 700;
    public long startLivenessVerifyTime;

    public final Runnable timeoutDialogRunnable = () -> faceDetectRetryDialog();

    /** The code a picture upload is reported under: 200 once a picture was taken by the storage, else -1. */
    public static int makeMonitorCode(int uploaded) {
        return uploaded > 0 ? 200 : -1;
    }

    @Override
    public int getType() {
        return 108;
    }

    @Override
    public int getBackground() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainHandler = new Handler(Looper.getMainLooper());
        mDialogBuilder = new CommonDialog.Builder(getActivity());
        mExecutorService = Executors.newSingleThreadExecutor();
        valLabMap.put("requestCode", mRequestCode);
        valLabMap.put("action", mAction);
        valLabMap.put("method", getType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_detection_sub_fragment2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        start();
    }

    /** Checks the camera and the detector, then (unless a dialog waits) starts a round. */
    public void start() {
        if (!isCameraUsable()) {
            onCameraError();
            return;
        }
        if (FaceDetectorWrapperSingleTon.getInstance().getFaceLivenessDet() == null) {
            faceDetInitFail();
            return;
        }
        // A dialog is waiting for a user choice: no new round is started.
        if (verifyFlowBlock) {
            return;
        }
        mMainHandler.post(FaceDetectionSubFragment2$$Lambda$1.lambdaFactory$(this));
    }

    @Override
    public void onPause() {
        resetFaceDetectTimeOutDialog();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        resetFaceDetectTimeOutDialog();
        if (mDialogBuilder != null) {
            mDialogBuilder.dismiss();
        }
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        super.onDestroy();
    }

    public static void _lambda$onResume$0(FaceDetectionSubFragment2 fragment) {
        fragment.info();
    }

    /** The camera can be opened: its permission is granted and the device has a front camera. */
    public boolean isCameraUsable() {
        Context context = getContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public IYodaRaptor getRaptor() {
        if (mRaptor == null) {
            mRaptor = new YodaRaptor(mRequestCode);
        }
        return mRaptor;
    }

    /** Starts a round: the page info is asked for, with a new 30 s limit. */
    public void info() {
        resetFaceDetectTimeOutDialog();
        mMainHandler.postDelayed(timeoutDialogRunnable, OVER_TIME_INTERVAL);
        busy();
        HashMap<String, String> options = new HashMap<>();
        options.put("encryptionVersion", "2");
        info(options, new PageInfoListener(this));
    }

    public void resetFaceDetectTimeOutDialog() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(timeoutDialogRunnable);
        }
    }

    public boolean isUserVisible() {
        return isResumed() && getUserVisibleHint();
    }

    private IFragmentSwitchListener host() {
        return getActivity() instanceof IFragmentSwitchListener ? (IFragmentSwitchListener) getActivity() : null;
    }

    /** Tells the host that the request ended in an error. */
    public void notifyError(String requestCode, Error error) {
        if (host() != null) {
            host().onError(requestCode, error);
        }
    }

    /** The user cancelled from a dialog of the verify step: the cancel link opens, the host hears the cancel. */
    public void handleVerifyErrorDialogCancelPressed() {
        jumpCustomerKNBUrl(cancelActionJumpURL);
        if (host() != null) {
            host().onCancel(mRequestCode);
        }
    }

    /** The user cancelled from a dialog of the info step: as a cancel of the verify step. */
    public void handleInfoErrorDialogCancelPressed() {
        handleVerifyErrorDialogCancelPressed();
    }

    private void showDialog(String title, String positive, View.OnClickListener onPositive, String negative, View.OnClickListener onNegative, List<String> icons) {
        if (mDialogBuilder.isShowing()) {
            mDialogBuilder.dismiss();
        }
        mDialogBuilder.setMode(getContext(), CommonDialog.MODE.CONFIRM)
                .setTile(title, 17.0F)
                .setMessageVisibility(View.GONE)
                .setPositiveButton(positive, Gravity.CENTER, onPositive)
                .setNegativeButton(negative, Gravity.CENTER, onNegative)
                .setTipsIcons(icons)
                .show();
    }

    /** The camera can't be opened: retry or cancel. */
    public void onCameraError() {
        idle();
        resetFaceDetectTimeOutDialog();
        verifyFlowBlock = true;
        showDialog(Utils.getString(R.string.yoda_face_verify_permission_request_message),
                Utils.getString(R.string.yoda_face_verify_retry), FaceDetectionSubFragment2$$Lambda$2.lambdaFactory$(this),
                cancelActionTitle, FaceDetectionSubFragment2$$Lambda$3.lambdaFactory$(this), null);
    }

    public static void _lambda$onCameraError$2(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mMainHandler.post(FaceDetectionSubFragment2$$Lambda$21.lambdaFactory$(fragment));
    }

    public static void _lambda$null$1(FaceDetectionSubFragment2 fragment) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        if (fragment.isResumed()) {
            fragment.start();
        }
    }

    public static void _lambda$onCameraError$3(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.handleVerifyErrorDialogCancelPressed();
    }

    /** A verify answer that failed (the verify step's errors). */
    @Override
    public void onVerifyError(String requestKey, Error error) {
        idle();
        resetFaceDetectTimeOutDialog();
        List<String> list = tipsIconsOf(error);
        if (processErrorWithRefresh(requestKey, error)) {
            verifyFlowBlock = true;
            showDialog(error.message, Utils.getString(R.string.yoda_face_verify_retry), FaceDetectionSubFragment2$$Lambda$4.lambdaFactory$(this),
                    cancelActionTitle, FaceDetectionSubFragment2$$Lambda$5.lambdaFactory$(this), list);
        } else if (!processError(requestKey, error, true)) {
            verifyFlowBlock = true;
            // Set before the error can reach the host from the button below.
            error.YODErrorUserInteractionKey = 1;
            String negative = customerConfigErrorlUrl ? errorActionTitle : Utils.getString(R.string.yoda_face_verify_help);
            showDialog(error.message, Utils.getString(R.string.yoda_face_verify_retry), FaceDetectionSubFragment2$$Lambda$7.lambdaFactory$(this),
                    negative, FaceDetectionSubFragment2$$Lambda$6.lambdaFactory$(this, requestKey, error), list);
        }
    }

    public static void _lambda$onVerifyError$5(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mMainHandler.post(FaceDetectionSubFragment2$$Lambda$20.lambdaFactory$(fragment));
    }

    public static void _lambda$null$4(FaceDetectionSubFragment2 fragment) {
        LogTracker.trace(TAG, "verify.onError, click retry button.", true);
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.info();
    }

    public static void _lambda$onVerifyError$6(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.handleVerifyErrorDialogCancelPressed();
    }

    public static void _lambda$onVerifyError$7(FaceDetectionSubFragment2 fragment, String requestKey, Error error, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        if (fragment.customerConfigErrorlUrl) {
            fragment.jumpCustomerKNBUrl(fragment.errorActionJumpURL);
        } else {
            fragment.jump2YodaFaqPage();
        }
        fragment.notifyError(requestKey, error);
    }

    public static void _lambda$onVerifyError$8(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.info();
    }

    /** Errors the server marks as refreshable get the retry dialog. */
    @Override
    public boolean processErrorWithRefresh(String requestKey, Error error) {
        return error != null && Strategy.shouldRefresh(error.code);
    }

    /**
     * For the info step (useInfoFallback false): true for a failed network, which the caller
     * answers with its network-check dialog. For the verify step: an error that ends the process
     * gets the help and exit dialog, and true.
     */
    @Override
    public boolean processError(String requestKey, Error err, boolean useInfoFallback) {
        if (err == null) {
            return false;
        }
        if (!useInfoFallback) {
            return err.code == Utils.LOCAL_ERROR_CODE;
        }
        if (!Strategy.shouldFinishProcessAndCallback(err.code, mRequestCode)) {
            return false;
        }
        err.YODErrorUserInteractionKey = 1;
        verifyFlowBlock = true;
        String positive = customerConfigErrorlUrl ? errorActionTitle : Utils.getString(R.string.yoda_face_verify_exit);
        showDialog(err.message, positive, FaceDetectionSubFragment2$$Lambda$13.lambdaFactory$(this, requestKey, err),
                Utils.getString(R.string.yoda_face_verify_help), FaceDetectionSubFragment2$$Lambda$12.lambdaFactory$(this), tipsIconsOf(err));
        return true;
    }

    public static void _lambda$processError$15(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.jump2YodaFaqPage();
    }

    public static void _lambda$processError$16(FaceDetectionSubFragment2 fragment, String requestKey, Error err, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.jumpCustomerKNBUrl(fragment.errorActionJumpURL);
        fragment.notifyError(requestKey, err);
    }

    /** The liveness detector can't be had: retry or leave. */
    public void faceDetInitFail() {
        idle();
        resetFaceDetectTimeOutDialog();
        verifyFlowBlock = true;
        showDialog(Utils.getString(R.string.yoda_face_config_param_error), Utils.getString(R.string.yoda_face_verify_retry),
                FaceDetectionSubFragment2$$Lambda$10.lambdaFactory$(this), Utils.getString(R.string.yoda_face_verify_exit),
                FaceDetectionSubFragment2$$Lambda$11.lambdaFactory$(this), null);
    }

    public static void _lambda$faceDetInitFail$13(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mMainHandler.post(FaceDetectionSubFragment2$$Lambda$18.lambdaFactory$(fragment));
    }

    public static void _lambda$null$12(FaceDetectionSubFragment2 fragment) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        if (fragment.isResumed()) {
            fragment.start();
        }
    }

    public static void _lambda$faceDetInitFail$14(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.isPressedCloseDialog = true;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    /** The round brought no result in time: retry or cancel. */
    public void faceDetectRetryDialog() {
        LogTracker.trace(TAG, "faceDetectRetryDialog.", true);
        idle();
        if (getActivity() == null) {
            return;
        }
        // Another dialog already waits for the user: none is stacked on it.
        if (mDialogBuilder.isShowing()) {
            return;
        }
        verifyFlowBlock = true;
        showDialog(Utils.getString(R.string.yoda_face_verify_over_time_title), Utils.getString(R.string.yoda_face_verify_retry),
                FaceDetectionSubFragment2$$Lambda$14.lambdaFactory$(this), cancelActionTitle,
                FaceDetectionSubFragment2$$Lambda$15.lambdaFactory$(this), getDefaultTipsIcons());
    }

    public static void _lambda$faceDetectRetryDialog$18(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mMainHandler.post(FaceDetectionSubFragment2$$Lambda$17.lambdaFactory$(fragment));
    }

    public static void _lambda$null$17(FaceDetectionSubFragment2 fragment) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.getRaptor().clickRaptor("yoda_face_verify_retry_once");
        fragment.info();
    }

    public static void _lambda$faceDetectRetryDialog$19(FaceDetectionSubFragment2 fragment, View v) {
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.handleVerifyErrorDialogCancelPressed();
    }

    /**
     * Back on the page: the stay-or-leave dialog, unless the user has already chosen to leave.
     * While it waits the round's time limit is stopped.
     */
    public boolean childFragmentHandleBackPressed() {
        if (isPressedCloseDialog) {
            return false;
        }
        if (mDialogBuilder == null) {
            return false;
        }
        HashMap<String, Object> lab = new HashMap<>(valLabMap);
        showDialog(Utils.getString(R.string.yoda_face_stay_dialog_title), Utils.getString(R.string.yoda_dialog_confirm),
                FaceDetectionSubFragment2$$Lambda$8.lambdaFactory$(this, lab), Utils.getString(R.string.yoda_dialog_cancel),
                FaceDetectionSubFragment2$$Lambda$9.lambdaFactory$(this, lab), null);
        verifyFlowBlock = true;
        resetFaceDetectTimeOutDialog();
        return true;
    }

    public static void _lambda$childFragmentHandleBackPressed$10(FaceDetectionSubFragment2 fragment, HashMap lab, View v) {
        fragment.mMainHandler.post(FaceDetectionSubFragment2$$Lambda$19.lambdaFactory$(fragment, lab));
    }

    /** Leave: the dialog closes and the back press goes through. */
    public static void _lambda$null$9(FaceDetectionSubFragment2 fragment, HashMap lab) {
        LogTracker.trace(TAG, "stay dialog, leave " + lab, true);
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.isPressedCloseDialog = true;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    /** Stay: a new round starts. */
    public static void _lambda$childFragmentHandleBackPressed$11(FaceDetectionSubFragment2 fragment, HashMap lab, View v) {
        LogTracker.trace(TAG, "stay dialog, stay " + lab, true);
        fragment.isPressedCloseDialog = false;
        fragment.mDialogBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.info();
    }

    /**
     * Uploads a recorded file to the storage that the info answer named ({@link #mS3Parameter}),
     * as "{requestCode}_{specificAction}_{ms}.mp4" under its folder's "videorecord/".
     */
    public void uploadFile(File file) {
        if (mS3Parameter == null || file == null || !file.exists()) {
            return;
        }
        String finalFileName = mRequestCode + "_" + mSpecificAction + "_" + System.currentTimeMillis() + ".mp4";
        HashMap<String, String> ps = new HashMap<>();
        if (!TextUtils.isEmpty(mS3Parameter.dir)) {
            ps.put("key", mS3Parameter.dir + "videorecord/" + finalFileName);
        }
        if (!TextUtils.isEmpty(mS3Parameter.accessid)) {
            ps.put("AWSAccessKeyId", mS3Parameter.accessid);
        }
        if (!TextUtils.isEmpty(mS3Parameter.policy)) {
            ps.put("policy", mS3Parameter.policy);
        }
        if (!TextUtils.isEmpty(mS3Parameter.signature)) {
            ps.put("signature", mS3Parameter.signature);
        }
        mExecutorService.submit(FaceDetectionSubFragment2$$Lambda$16.lambdaFactory$(this, ps, finalFileName, file));
    }

    public static void _lambda$uploadFile$20(FaceDetectionSubFragment2 fragment, HashMap ps, String fileName, File file) {
        try {
            FaceDetUtils.post(fragment.mS3Parameter.url, null, ps, fileName, file);
            // The local file is deleted only when the post went through.
            file.delete();
        } catch (Exception e) {
            LogTracker.trace(TAG, "uploadFile failed: " + e.getMessage(), true);
        }
    }

    /** Opens a business link: web links in the SDK's web page, others as a VIEW intent. */
    public void jumpCustomerKNBUrl(String url) {
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        if (url.startsWith("https") || url.startsWith("http")) {
            YodaSchemeUtil.startYodaKNBPage(getActivity(), url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if ("1".equals(Uri.parse(url).getQueryParameter("openinapp"))) {
                intent.setPackage(getActivity().getPackageName());
            }
            startActivity(intent);
        }
    }

    /** The face verification's help page: the business's "faceFaqActionRef", else the SDK's. */
    public void jump2YodaFaqPage() {
        if (getActivity() == null) {
            return;
        }
        String targetURL = DEFAULT_FAQ_URL;
        JSONObject uiConfig = UIConfigEntrance.get().getUIConfig();
        if (uiConfig != null && uiConfig.has("faceFaqActionRef")) {
            try {
                targetURL = uiConfig.getString("faceFaqActionRef");
            } catch (JSONException e) {
                targetURL = DEFAULT_FAQ_URL;
            }
        }
        YodaSchemeUtil.startYodaKNBPage(getActivity(), targetURL);
    }

    /** An error's tip pictures, for the codes that have them: the server's, else the defaults. */
    public List<String> tipsIconsOf(Error error) {
        if (error == null || !Strategy.shouldShowIconTips(error.code)) {
            return null;
        }
        return error.icons == null || error.icons.isEmpty() ? getDefaultTipsIcons() : error.icons;
    }

    /** A new list on each call. */
    public List<String> getDefaultTipsIcons() {
        List<String> icons = new ArrayList<>();
        icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_steady.png");
        icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_bright.png");
        icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_horizontal.png");
        icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_clear.png");
        return icons;
    }
}
