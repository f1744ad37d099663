/*
 * Runs one face-verification attempt on a camera preview. onResume opens the camera and calls
 * info(), which arms a 30-second timeout, shows a loading overlay and fetches upload parameters
 * and a liveness mode. The CameraManager then reports captured frames to onBitmapReady, which
 * uploads them in parallel, waits on a latch, and sends the encrypted file names and face geometry
 * to verify(). The verify callbacks show a success snackbar, a retry dialog or FAQ pages. Nearly
 * every method first asks PatchProxy.isSupport and, when it answers true, hands the call to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.yoda.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.facedetection.algo.FaceLivenessDet;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaFaceDetectionResponseListener;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.FaceDetectInfo;
import com.meituan.android.yoda.bean.FeLiveType;
import com.meituan.android.yoda.bean.S3Parameter;
import com.meituan.android.yoda.callbacks.IActivityLifecycleController;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.fragment.face.FaceDetectionSubFragment2;
import com.meituan.android.yoda.fragment.face.FaceDetectorWrapperSingleTon;
import com.meituan.android.yoda.help.YodaHelpConfig;
import com.meituan.android.yoda.interfaces.IActivityLifecycleCallback;
import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.monitor.report.CatMonitorUtil;
import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.DeviceUtils;
import com.meituan.android.yoda.util.FaceDetUtils;
import com.meituan.android.yoda.util.OpenDetailPageUtil;
import com.meituan.android.yoda.util.PerformanceUtil;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.util.YodaSchemeUtil;
import com.meituan.android.yoda.widget.tool.CameraManager;
import com.meituan.android.yoda.widget.view.CommonDialog;
import com.meituan.android.yoda.xxtea.TraceEncryption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives lifecycle events from the hosting activity through IActivityLifecycleCallback and
 * detection events from CameraManager through IDetection. The detection events are onBitmapReady,
 * onSuccess and onFileReady.
 */
public class FaceDetectionLoginFragment extends BaseFragment implements IActivityLifecycleCallback, CameraManager.IDetection {

    /**
     * Checked by every PatchProxy.isSupport call in this class. While that check answers true,
     * each method forwards its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delay, in milliseconds, between info() arming timeoutDialogRunnable and the timeout dialog
     * appearing. resetDialog() and closeCamera() cancel it before it fires.
     */
    public static final long OVER_TIME_INTERVAL = 30 * 1000L;


    public ViewGroup mRoot;
    /**
     * Shared instance taken from CameraManager.getInstance() in initCamera. It is opened in
     * onResume, closed in closeCamera, and told to start detection once info() gets a response.
     */
    public CameraManager mCameraManager;
    /**
     * Upload form parameters from the info() response. While it is null, onBitmapReady does
     * nothing, and info() shows the error fragment.
     */
    public S3Parameter mS3Parameter;
    public AESKeys mAESKeys;
    /**
     * Four-thread pool created in onCreate and shut down in onDestroy. It runs both the per-image
     * UploadTasks and the video upload from uploadFile.
     */
    public ExecutorService mExecutorService;
    /**
     * Replaced on every onBitmapReady call. Each UploadTask counts it down once, whatever the
     * outcome of its upload.
     */
    public CountDownLatch mCountDownLatch;
    /**
     * notifyListenersIfNeeded posts face results to the plugin listeners only when this is above
     * zero.
     */
    public int mReturnImageCount;

    /**
     * Label map sent with every analytics event. Its "custom" entry is the customMap object
     * itself, so later puts into customMap show up here too.
     */
    public Map<String, Object> valLabMap = new HashMap<>();
    /**
     * Holds the request code, action, SDK version and type code. Handlers copy it before adding
     * per-event fields such as duration, so this shared map stays unchanged.
     */
    public Map<String, Object> customMap = new HashMap<>();
    /**
     * Counts uploads that succeeded, across the pool threads. It is reset to 0 before verify() and
     * reported as "statues" by monitorFaceImageUpload.
     */
    public AtomicInteger uploadSuccessCount = new AtomicInteger(0);

    public long startLivenessVerifyTime;

    /**
     * Page key captured in onBitmapReady. The verify result callbacks reuse it for their analytics
     * events.
     */
    public String pageInfoKey;

    /**
     * Face boxes and key points from the latest capture. They are passed to the plugin listeners
     * after a successful verification.
     */
    public FaceDetectionInfo[] faceDetectionInfos;

    /**
     * Full-window blank view added on top by busy() and removed by idle(). Only the most recent
     * one is referenced.
     */
    public View Mask = null;

    public com.sankuai.meituan.android.ui.widget.SnackbarBuilder mSnackbarBuilder = null;

    /**
     * Guards closeCamera so it tears down at most once per successful open.
     */
    public boolean isCameraOpened = false;

    /**
     * Window brightness saved by setBrightness before it changes the value. onPause passes it back
     * to restore the earlier level.
     */
    public float mScreenBrightnssCache = 0;

    /**
     * Preview width in pixels, taken from the display width in initCamera.
     */
    public int mWidth;

    /**
     * Preview height derived from mWidth at a 16:9 ratio.
     */
    public int mHeight;

    public Handler mMainHandler;

    /**
     * Single dialog builder reused by every dialog here. Each path that shows a dialog dismisses
     * it first if it is showing.
     */
    public CommonDialog.Builder mBuilder;

    /**
     * Pending timeout task, or null when none is armed. info() creates one, and resetDialog and
     * closeCamera clear it.
     */
    public TimeoutDialogRunnable timeoutDialogRunnable = null;

    /**
     * Liveness mode from the info() response, passed to the camera. The timeout runnable reads
     * feLiveType from it when notifying listeners.
     */
    public FeLiveType mFeLiveType;

    public int[] mActionSeq;

    public int mSpecificAction;

    /**
     * UI overrides read from UIConfigEntrance in onViewCreated. They supply the dialog button
     * titles and the URLs used on cancel and error.
     */
    public JSONObject uiConfig = null;
    public String cancelActionTitle = "返回";
    public String cancelActionJumpURL = "";
    public String errorActionTitle = "退出";
    public String errorActionJumpURL = "";
    /**
     * Selects errorActionTitle and errorActionJumpURL over the built-in help text and FAQ page in
     * the error dialogs.
     */
    public boolean customerConfigCancelUrl;
    public boolean customerConfigErrorlUrl;

    /**
     * True while a modal dialog has paused the flow. onResume then skips info(), leaving the next
     * step to the dialog's buttons.
     */
    public boolean verifyFlowBlock = false;
    /**
     * Set when jump2ConfigFaqPage pushes a web fragment. The next back press pops that fragment
     * instead of showing the stay dialog.
     */
    public boolean showFaqPage = false;
    public boolean showFaq = false;

    public long imageUploadTimeout = 10 * 1000;
    public int imageUploadRequireCount = 1;
    public IActivityLifecycleController mActivityLifecycleController;
    /**
     * Set once the user confirms leaving. childFragmentHandleBackPressed then returns false, so
     * the re-sent back press reaches the activity.
     */
    public boolean isPressedCloseDialog = false;
    public TextView mBtnFaq;

    @Override
    public int getType() {
        // Type code for this verification method. It is also logged as "method" and passed to
        // YodaHelpConfig to pick the help URL.
        return 108;
    }

    @Override
    public int getBackground() {
        return 0;
    }

    public FaceDetectionLoginFragment() {
        // The constructor does nothing beyond the PatchProxy check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8048bb45d82809587389f823fcaeb64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8048bb45d82809587389f823fcaeb64");
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7afe9ca7fd758de67e66ed7739b72bb9", 4611686018427387904L)) {
            super.onCreate(bundle);
            // A check result of 0 or below counts as not granted, matching onResume, which opens
            // the camera only for results above 0. The answer arrives in cameraPermissionCallback.
            if (Privacy.createPermissionGuard().checkPermission(getContext(), "Camera", "jcyf-3e2361e8b87eaf2d") <= 0) {
                Privacy.createPermissionGuard().requestPermission(getActivity(), "Camera", "jcyf-3e2361e8b87eaf2d", cameraPermissionCallback);
            }
            // The request code and action are recorded here once. Every analytics copy of
            // customMap starts from these values.
            customMap.put("requestCode", mRequestCode);
            customMap.put("action", mAction);
            customMap.put("yodaVersion", Utils.getSDKVersion());
            customMap.put("method", getType());
            // Stores the map itself rather than a copy, which links valLabMap's "custom" entry to
            // customMap.
            valLabMap.put("custom", customMap);

            // Four threads, so several frame uploads can run at once. The tasks also compete with
            // any video upload.
            mExecutorService = com.sankuai.android.jarvis.Jarvis.newFixedThreadPool("det_upload_thread", 4);
            // Built against the activity while attached. Every later dialog in this class reuses
            // this one builder.
            mBuilder = new CommonDialog.Builder(getActivity());
        } else {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7afe9ca7fd758de67e66ed7739b72bb9");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "fbad27da0b136b68af7cbbb731217c76", 4611686018427387904L)) {
            return inflater.inflate(R.layout.fragment_face_detection_sub_fragment2, container, false);
        }
        return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "fbad27da0b136b68af7cbbb731217c76");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "68ce6074c5ea046a5e411bdb50128dcc", 4611686018427387904L)) {
            super.onViewCreated(view, savedInstanceState);
            // Main-thread handler. It runs the timeout task and receives work posted from the
            // upload threads, such as reloadDet and the dialog-button actions.
            mMainHandler = new Handler(Looper.getMainLooper());
            mRoot = (ViewGroup) view.findViewById(R.id.container);
            int color;

            uiConfig = UIConfigEntrance.get().getUIConfig();
            isPressedCloseDialog = false;

            // A color without a leading '#' gets one added, so "FFFFFF" becomes "#FFFFFF" before
            // Color.parseColor. A JSONException falls back to white.
            if (uiConfig != null && uiConfig.has("backgroundColor")) {
                try {
                    String colore =  uiConfig.getString("backgroundColor");

                    if (!colore.startsWith("#")) {
                        colore = "#" + colore;
                    }
                    color = Color.parseColor(colore);
                    mRoot.setBackgroundColor(color);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRoot.setBackgroundColor(Color.WHITE);
                }
            }
            // Each of the following blocks uses its configured value when the key exists and its
            // built-in default otherwise. A read exception also falls back to the default.
            try {
                if (uiConfig != null && uiConfig.has("cancelActionTitle")) {
                    cancelActionTitle = uiConfig.getString("cancelActionTitle");
                } else {
                    cancelActionTitle = "返回";
                }
            } catch (Exception e) {
                cancelActionTitle = "返回";
            }

            // Unlike the other three keys, a missing errorActionJumpURL leaves the field at its
            // current value. Only a read exception resets it to "".
            try {
                if (uiConfig != null && uiConfig.has("errorActionJumpURL")) {
                    errorActionJumpURL = uiConfig.getString("errorActionJumpURL");
                }
            } catch (Exception e) {
                errorActionJumpURL = "";
            }

            try {
                if (uiConfig != null && uiConfig.has("cancelActionJumpURL")) {
                    cancelActionJumpURL = uiConfig.getString("cancelActionJumpURL");
                } else {
                    cancelActionJumpURL = "";
                }
            } catch (Exception e) {
                cancelActionJumpURL = "";
            }

            try {
                if (uiConfig != null && uiConfig.has("errorActionTitle")) {
                    errorActionTitle = uiConfig.getString("errorActionTitle");
                } else {
                    errorActionTitle = "退出";
                }
            } catch (Exception e) {
                errorActionTitle = "退出";
            }
            // Runs after the view exists so initCamera can size the preview from the display and
            // prepare the detector before onResume opens the camera.
            initCamera();
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "68ce6074c5ea046a5e411bdb50128dcc");
        }
    }

    /**
     * Handles the camera permission answer. A result of 0 or below builds an error with code
     * 1211111 and opens the app-details dialog. Only the dialog's negative button acts, passing
     * the error to processError with useInfoFallback false, so an unhandled error ends on the info
     * error fragment.
     */
    public com.meituan.android.privacy.interfaces.PermissionCallback cameraPermissionCallback = new com.meituan.android.privacy.interfaces.PermissionCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(String s, int i) {
            if (PatchProxy.isSupport(new Object[]{s, new Integer(i)}, this, changeQuickRedirect, false, "be55a1dfb40265b0be5afe65931846f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{s, new Integer(i)}, this, changeQuickRedirect, false, "be55a1dfb40265b0be5afe65931846f5");
                return;
            }
            if (i <= 0) {
                Error err = new com.meituan.android.yoda.retrofit.Error(1211111);
                err.message = "需要相机权限";
                // Re-checks the permission state. The -7 result and any other denial both lead to
                // the same app-details dialog with the same text and callback.
                if (Privacy.createPermissionGuard().checkPermission(getContext(), "Camera", "jcyf-3e2361e8b87eaf2d") == -7) {
                    try {
                        String title = Utils.getString(R.string.yoda_face_verify_permission_request_title);
                        String message = Utils.getString(R.string.yoda_face_verify_permission_request_message);
                        String position = Utils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                        String negtive = Utils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                        OpenDetailPageUtil.openApplicationDetailActivity(new WeakReference<>(getActivity()), title, message, position, negtive, new WeakReference<>(new OpenDetailPageUtil.DetailDialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void negativecallback() {
                                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43cbcbbc4c4b92b349fca5f06e4d7467", 4611686018427387904L)) {
                                    // With useInfoFallback false, processError either shows its
                                    // finish dialog or falls back to showInfoErrorFragment. It
                                    // returns false only when the error or the proxy listener is
                                    // null.
                                    processError(mRequestCode, err, false);
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43cbcbbc4c4b92b349fca5f06e4d7467");
                                }
                            }

                            @Override
                            public void positivecallback() {
                            }
                        }));
                    } catch (Exception e) {
                        // If building or opening the dialog throws, the user gets only a snackbar
                        // with the permission message, and no error is reported.
                        Utils.showSnackbar(getActivity(), getActivity().getString(R.string.yoda_face_verify_permission_request_message));
                    }
                } else {
                    try {
                        String title = Utils.getString(R.string.yoda_face_verify_permission_request_title);
                        String message = Utils.getString(R.string.yoda_face_verify_permission_request_message);
                        String position = Utils.getString(R.string.yoda_face_verify_permission_request_positive_text);
                        String negtive = Utils.getString(R.string.yoda_face_verify_permission_request_negative_text);
                        OpenDetailPageUtil.openApplicationDetailActivity(new WeakReference<>(getActivity()), title, message, position, negtive, new WeakReference<>(new OpenDetailPageUtil.DetailDialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void negativecallback() {
                                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d34cabf8597d384258fe89e035687c1", 4611686018427387904L)) {
                                    processError(mRequestCode, err, false);
                                } else {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d34cabf8597d384258fe89e035687c1");
                                }
                            }

                            @Override
                            public void positivecallback() {
                            }
                        }));
                    } catch (Exception e) {
                        Utils.showSnackbar(getActivity(), getActivity().getString(R.string.yoda_face_verify_permission_request_message));
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3ccdccb5d789520d67d3a6d0cca28cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3ccdccb5d789520d67d3a6d0cca28cb");
            return;
        }
        // Writes the page-view event before super.onResume. The later steps then run only when the
        // camera permission is granted.
        String pageKey = AppUtil.generatePageInfoKey(this);
        Statistics.getChannel("techportal").writePageView(pageKey, "c_qbkemhd7", valLabMap);
        super.onResume();
        // Forces full brightness, 1 on the 0 to 1 scale, and saves the window's previous value in
        // mScreenBrightnssCache.
        setBrightness(1);

        // Re-registers this fragment as the detection receiver on the shared CameraManager every
        // time the fragment resumes.
        mCameraManager.setIDetection(this);
        if (Privacy.createPermissionGuard().checkPermission(getContext(), "Camera", "jcyf-3e2361e8b87eaf2d") > 0) {
            try {
                if (isCameraOpened) {
                    // Closing first keeps a second openCamera from stacking on an open preview.
                    // onConfigurationChanged relies on this by calling onPause and onResume back
                    // to back.
                    closeCamera();
                }

                mCameraManager.openCamera(getContext(), mRoot, mWidth, mHeight);
                // Posted to mRoot so the FAQ button is added after the current layout pass.
                // _lambda$onResume$117 calls configFapButton.
                mRoot.post(FaceDetectionLoginFragment$$Lambda$1.lambdaFactory$(this));
                // Set only if openCamera did not throw, because an exception skips this line.
                isCameraOpened = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A dialog is holding the flow, so info() is not restarted. The timeout stays unarmed
            // until a dialog button calls info().
            if (verifyFlowBlock) {
                return;
            }

            // Arms the timeout, shows the loading overlay and requests the upload parameters.
            // Detection starts from its response.
            info();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c32fff6ea09bd6e426d8da3be1d6c8b", 4611686018427387904L)) {
            String pageKey = AppUtil.generatePageInfoKey(this);
            // The page-disappear event pairs with the page view written in onResume.
            Statistics.getChannel("techportal").writePageDisappear(pageKey, "c_qbkemhd7", valLabMap);
            // Also cancels and drops the timeout task, so no timeout dialog appears while paused.
            closeCamera();
            super.onPause();
            // Restores the brightness saved by the setBrightness(1) call in onResume.
            setBrightness(mScreenBrightnssCache);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c32fff6ea09bd6e426d8da3be1d6c8b");
        }
    }

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5dc3c0d44ebbfccc9a35b7479243ec2b", 4611686018427387904L)) {
            super.onAttach(context);
            // Registers for activity callbacks only when the host activity implements the
            // controller. Otherwise mActivityLifecycleController stays null.
            if (context instanceof IActivityLifecycleController) {
                mActivityLifecycleController = (IActivityLifecycleController) context;
                mActivityLifecycleController.add(this);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5dc3c0d44ebbfccc9a35b7479243ec2b");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, false, "4d41dd32f7c9bd77b6052db2e9240d8d", 4611686018427387904L)) {
            super.onConfigurationChanged(newConfig);
            // Rebuilds the preview for the new configuration by running the pause and resume
            // steps: close, reopen, re-add the FAQ button, and call info() unless blocked.
            onPause();
            onResume();
        } else {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, false, "4d41dd32f7c9bd77b6052db2e9240d8d");
        }
    }



    @Override
    public void onDetach() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b2a0345fd16f4037dfc6b0aacdc13f2", 4611686018427387904L)) {
            super.onDetach();
            // recycle() has an empty body in this class.
            recycle();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b2a0345fd16f4037dfc6b0aacdc13f2");
        }
    }

    /**
     * The activity callbacks below have empty bodies. Camera work follows the fragment's own
     * onResume and onPause.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceStated(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityRequestPermissionsResulted(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void recycle() {
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ef54037a12bf21b5a739afa3ad72c3c", 4611686018427387904L)) {
            super.onDestroy();
            // Releases the detector singleton that initCamera initialised and handed to the camera
            // manager.
            FaceLivenessDet faceLivenessDet = FaceDetectorWrapperSingleTon.getInstance().getFaceLivenessDet();
            if (faceLivenessDet != null) {
                faceLivenessDet.release();
            }
            // shutdown() refuses new tasks but lets uploads already queued run to completion.
            mExecutorService.shutdown();
            mMainHandler.removeCallbacks(timeoutDialogRunnable);
            if (mSnackbarBuilder != null) {
                mSnackbarBuilder.dismiss();
            }
            // Dismisses any dialog still open on the reused builder and clears the close flag for
            // a later instance.
            mBuilder.dismiss();
            isPressedCloseDialog = false;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ef54037a12bf21b5a739afa3ad72c3c");
        }
    }

    @Override
    public String getCid() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88599c7d94647820eab4318f8ef7820d", 4611686018427387904L)) {
            // The class's simple name serves as the cid.
            return this.getClass().getSimpleName();
        } else {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88599c7d94647820eab4318f8ef7820d");
        }
    }

    @Override
    public void onVisibleChanged(boolean rightPanelIsVisible) {
        if (!PatchProxy.isSupport(new Object[]{rightPanelIsVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "fafec3421256b0bd8711b843ca4c0edb", 4611686018427387904L)) {
            // When the fragment stops being visible, the pending timeout is cancelled so its
            // dialog cannot appear over another screen.
            if (!isVisible()) {
                resetDialog();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{rightPanelIsVisible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "fafec3421256b0bd8711b843ca4c0edb");
        }
    }

    @Override
    public void busy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7b38b9b0d6db0a0958c075580ab4e34", 4611686018427387904L)) {
            try {
                // Shows the loading state. A blank full-size view is added as the last child of
                // the window content, and a snackbar with a rotating icon is shown. Any exception
                // is swallowed, leaving whatever part was already added.
                ViewGroup f = (ViewGroup) mRoot.getRootView().findViewById(android.R.id.content);
                f.setBackground(null);
                Mask = new View(getActivity());
                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Adding at index getChildCount() places the mask above every existing child of
                // the content view.
                f.addView(Mask, f.getChildCount(), params2);
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageDrawable(Utils.getDrawable(R.drawable.yoda_dialog_ios_anim_rotation));
                imageView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dp2px(40), (int) Utils.dp2px(40)));

                // Stored in mSnackbarBuilder so idle() and onDestroy can dismiss this loading
                // snackbar later.
                mSnackbarBuilder = new com.sankuai.meituan.android.ui.widget.SnackbarBuilder(mRoot, "数据加载中", -2);
                mSnackbarBuilder.setCornerRadius(20.0F).setIconView(imageView).setBackgroundColor(Color.parseColor("#CD111111")).show();
            } catch (Exception e) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7b38b9b0d6db0a0958c075580ab4e34");
        }
    }

    @Override
    public void idle() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "415c2985d5e5edd7920fa717345579ef", 4611686018427387904L)) {
            // Reverses busy(). It removes the current Mask from the content view and dismisses the
            // loading snackbar, ignoring errors from the dismiss.
            if (mRoot != null && mRoot.getRootView() != null) {
                ViewGroup f = (ViewGroup) mRoot.getRootView().findViewById(android.R.id.content);
                if (f != null) {
                    f.removeView(Mask);
                }
            }
            if (mSnackbarBuilder != null) {
                try {
                    mSnackbarBuilder.dismiss();
                } catch (Exception e) {
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "415c2985d5e5edd7920fa717345579ef");
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98a29c9aed3a5454c4620f08ebb9ce49", 4611686018427387904L)) {
            // Restores ADJUST_PAN, since jump2YodaFaqPage switches the window to ADJUST_RESIZE
            // while its page is shown.
            ViewUtil.setWindowSoftInput(getActivity().getWindow(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // A FAQ page pushed by jump2ConfigFaqPage is popped and the back press is consumed.
            if (showFaqPage) {
                getActivity().getSupportFragmentManager().popBackStack();
                showFaqPage = false;
                return true;
            }
            // Outside the resumed state the back press is not intercepted, so the activity handles
            // it.
            return isResumed() && childFragmentHandleBackPressed();
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98a29c9aed3a5454c4620f08ebb9ce49");
        }
    }

    /**
     * Intercepts back with a stay-or-leave dialog. It returns true when the dialog was shown. It
     * returns false when leaving was already confirmed or there is no builder, which lets the
     * activity handle back.
     */
    public boolean childFragmentHandleBackPressed() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ee7ca9f24e107e50bd5fe092c9f09af", 4611686018427387904L)) {
            // The leave helper sets this flag and then calls onBackPressed again. This early
            // return lets that second back press through instead of reopening the dialog.
            if (isPressedCloseDialog) {
                return false;
            }
            if (this.mBuilder != null) {

                if (this.mBuilder.isShowing()) {
                    this.mBuilder.dismiss();
                }
                // The dialog's two buttons run the _lambda$childFragmentHandleBackPressed$119 and
                // $120 helpers below. It has a 17-unit title, no message and no tip icons.
                this.mBuilder
                        .setTile(Utils.getString(R.string.yoda_face_stay_dialog_title), 17.0F)
                        .setMessageVisibility(View.GONE)
                        .setPositiveButton(Utils.getString(R.string.yoda_dialog_confirm), 17, FaceDetectionLoginFragment$$Lambda$2.lambdaFactory$(this))
                        .setNegativeButton(Utils.getString(R.string.yoda_dialog_cancel), 17, FaceDetectionLoginFragment$$Lambda$3.lambdaFactory$(this)).setTipsIcons(null).show();
                // Freezes the attempt while the dialog is up. Preview stops, and the timeout is
                // removed so its own dialog cannot replace this one.
                verifyFlowBlock = true;
                if (mCameraManager != null) {
                    mCameraManager.stopPreview();
                }
                if (mMainHandler != null && timeoutDialogRunnable != null) {
                    mMainHandler.removeCallbacks(timeoutDialogRunnable);
                }
                return true;
            } else {
                return false;
            }
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ee7ca9f24e107e50bd5fe092c9f09af")).booleanValue();
        }
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "0291c678c12665704846035407c1a940", 4611686018427387904L)) {
            // Request code 100 is forwarded only to the web fragment tagged
            // "yoda_faq_webview_fragment", the tag jump2YodaFaqPage uses.
            if (requestCode == 100) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("yoda_faq_webview_fragment");
                if (fragment instanceof SimpleWebViewFragment) {
                    ((SimpleWebViewFragment) fragment).onActivityResult(requestCode, resultCode, data);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "0291c678c12665704846035407c1a940");
        }
    }


    /**
     * Starts or restarts one attempt. It cancels the old timeout, arms a new one at 30 s and shows
     * the loading overlay. It then sends the options to the two-argument info overload, whose
     * callback configures the camera and hides the overlay.
     */
    final void info() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a57d23e05a6ead5a9b93670d1914bbcf", 4611686018427387904L)) {
            // Drops any earlier timeout so that two timeout tasks never stay queued at once.
            resetDialog();

            if (timeoutDialogRunnable == null) {
                timeoutDialogRunnable = new TimeoutDialogRunnable();
            }
            mMainHandler.postDelayed(timeoutDialogRunnable, OVER_TIME_INTERVAL);

            busy();
            CallerPackage cp = Global.query(mRequestCode);
            boolean readLegal = false;
            // Any failure while reading the flag, such as a missing caller package, a missing key
            // or a non-Boolean value, leaves readLegal false.
            try {
                if (cp.yodaResult.data.containsKey("needReadLegalProvision")) {
                    readLegal = (boolean) cp.yodaResult.data.get("needReadLegalProvision");
                }
            } catch (Exception e) {
            }
            HashMap<String, String> options = new HashMap<>();

            JSONObject uiConfig = UIConfigEntrance.get().getUIConfig();
            boolean uiGuide = true;
            // "ignoreFaceGuide" true makes uiGuide false, so the readLegalProvision option is left
            // out of the request entirely.
            if (uiConfig != null && uiConfig.has("ignoreFaceGuide")) {
                try {
                    uiGuide = !uiConfig.getBoolean("ignoreFaceGuide");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (uiGuide) {
                // Sent as the string "1" or "0", because the options map holds only strings.
                options.put("readLegalProvision", readLegal ? "1" : "0");
            }
            // encryptionVersion is always sent, with the value "2".
            options.put("encryptionVersion", "2");

            info(options, new com.meituan.android.yoda.interfaces.ResponseListener<FaceDetectInfo>() {
                @Override
                public void onResponse(FaceDetectInfo faceDetectInfo) {
                    try {
                        // Stored before anything else can throw, so the null check below sees
                        // whatever the response carried.
                        mS3Parameter = faceDetectInfo.mS3Parameter;

                        if (faceDetectInfo.mFeLiveType != null) {
                            mFeLiveType = faceDetectInfo.mFeLiveType;
                            if (mFeLiveType != null) {
                                mCameraManager.setFeLiveType(mFeLiveType);
                                mCameraManager.reportMode(mFeLiveType.feLiveType);
                            }
                        }
                        // Detection starts only here, after the parameters are known.
                        // setProcessing(false) then lets the camera begin handling frames.
                        mCameraManager.startDet();
                        mCameraManager.setProcessing(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // idle() sits in finally so the loading overlay is removed even when
                        // configuring the camera throws.
                        idle();
                    }
                    // Without upload parameters, frames cannot be uploaded, so the error screen is
                    // shown instead.
                    if (mS3Parameter == null) {
                        showInfoErrorFragment();
                    }
                }

                @Override
                public void onError(Error error) {
                    // Any request error goes straight to the error fragment. The timeout posted
                    // above stays armed.
                    showInfoErrorFragment();
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a57d23e05a6ead5a9b93670d1914bbcf");
        }
    }

    @Override
    public void onFileReady(File savedFile) {
        if (!PatchProxy.isSupport(new Object[]{savedFile}, this, changeQuickRedirect, false, "10f36f752c096ce6b3d93ca0a639ed9d", 4611686018427387904L)) {
            // Called with the recorded video. uploadFile returns at once unless video recording is
            // enabled on the camera manager.
            uploadFile(savedFile);
        } else {
            PatchProxy.accessDispatch(new Object[]{savedFile}, this, changeQuickRedirect, false, "10f36f752c096ce6b3d93ca0a639ed9d");
        }
    }


    @Override
    public void onSuccess() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6975b06f5cd5f6e5b51dbe0eb8f52c71", 4611686018427387904L)) {
            // The camera reports a passed liveness check. The timeout is cancelled first so it
            // cannot fire while frames are uploaded and verified.
            resetDialog();
            long gen = System.currentTimeMillis() - startLivenessVerifyTime;
            // Copied so duration and paralist go only into this event, leaving the shared
            // customMap unchanged.
            Map<String, Object> labCustom = new HashMap<>(customMap);
            try {
                // Any failure building the JSON simply leaves "paralist" out of the event.
                labCustom.put("paralist", new JSONObject(mCameraManager.paraList));
            } catch (Exception e) {
            }
            Map<String, Object> allCustom = new HashMap<>(valLabMap);
            // Duration is milliseconds since startLivenessVerifyTime.
            labCustom.put("duration", gen);
            allCustom.put("custom", labCustom);
            String pageKey = AppUtil.generatePageInfoKey(this);
            Statistics.getChannel("techportal").writeModelView(pageKey, "b_ok3mff22", allCustom, "c_qbkemhd7");
            // Shows the loading overlay, which stays until a verify callback calls idle().
            busy();
            if (null != mCameraManager && null != mCameraManager.paraList) {
                // Cleared after logging, so the next attempt's parameter list starts empty.
                mCameraManager.paraList.clear();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6975b06f5cd5f6e5b51dbe0eb8f52c71");
        }
    }

    @Override
    public void onBitmapReady(Bitmap[] bitmaps, FaceDetectionInfo[] faceInfos) {
        if (!PatchProxy.isSupport(new Object[]{bitmaps, faceInfos}, this, changeQuickRedirect, false, "8cb08182774f2a4fb8bbe528e2b6ac2d", 4611686018427387904L)) {
            // Uploads the captured frames and, if any succeed, calls verify(). The latch wait
            // blocks the calling thread for up to 10,000 ms. With three frames it ends as soon as
            // the third task counts down.
            this.faceDetectionInfos = faceInfos;
            this.pageInfoKey = AppUtil.generatePageInfoKey(this);
            // Sized for three uploads. The extra-info loop below also reads indices 0 to 2 of
            // faceInfos.
            mCountDownLatch = new CountDownLatch(3);

            String custom = AppUtil.generatePageInfoKey(this);
            String[] fileNames = new String[bitmaps.length];
            if (mS3Parameter != null) {
                try {
                    Statistics.getChannel("techportal").writeModelClick(custom, "b_36l7haza", valLabMap, "c_qbkemhd7");
                    JsonArray jsonObject = new JsonArray();
                    long beg = System.currentTimeMillis();
                    for (int index = 0; index < fileNames.length; index++) {
                        // Names take the form "v0-<current millis>-<index>.jpeg", for example
                        // index 2 gives "v0-<millis>-2.jpeg". The index suffix keeps names
                        // distinct when the millisecond value repeats.
                        fileNames[index] = "v0-" + System.currentTimeMillis() + "-" + index + ".jpeg";
                        mExecutorService.submit(new UploadTask(fileNames[index], index, bitmaps[index], mS3Parameter, mAESKeys, mCountDownLatch, jsonObject));
                    }
                    // Any task still running after 10 seconds has no entry yet and counts as not
                    // uploaded.
                    mCountDownLatch.await(10000L, TimeUnit.MILLISECONDS);
                    JsonArray uploaded = new JsonArray();
                    // Late tasks may still be appending, so the copy is taken under the same lock
                    // UploadTask uses.
                    synchronized (jsonObject) {
                        uploaded.addAll(jsonObject);
                    }
                    List<String> successList = new ArrayList();
                    // Each entry's index points back into fileNames. Only entries with status
                    // UPLOAD_OK go into successList.
                    for (JsonElement json : uploaded) {
                        JsonObject js = json.getAsJsonObject();
                        int index = js.get("index").getAsInt();
                        int status = js.get("status").getAsInt();
                        if (status == UploadTask.UPLOAD_OK) {
                            successList.add(fileNames[index]);
                        }
                    }
                    // The monitor code comes from the success count, for example 2 of 3 uploaded
                    // gives makeMonitorCode(2). Elapsed time covers submitting and waiting.
                    monitorFaceImageUpload(FaceDetectionSubFragment2.makeMonitorCode(successList.size()), uploaded, System.currentTimeMillis() - beg);
                    if (successList.size() > 0) {
                        Statistics.getChannel("techportal").writeModelView(custom, "b_techportal_9n7q22a4_mv", getVerifyResultMonitorParam(), "c_qbkemhd7");
                    } else {
                        // With no successful upload, detection is reloaded on the main thread and
                        // the method returns without calling verify().
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCameraManager.reloadDet();
                            }
                        });
                        Statistics.getChannel("techportal").writeModelView(custom, "b_techportal_sp3rgngr_mv", getVerifyResultMonitorParam(), "c_qbkemhd7");
                        return;
                    }
                    Gson gson = new Gson();
                    HashMap<String, String> ps = new HashMap<>();

                    //人脸存储路径信息
                    ps.put("face", TraceEncryption.encrypt(gson.toJson(fileNames), getRequestCode()));
                    JsonArray infos = new JsonArray();
                    // Builds one entry for each of the first three captures. Each entry holds its
                    // file name, a box and its key points.
                    for (int i = 0; i < 3; i++) {
                        JsonObject extraInfo = new JsonObject();
                        JsonObject faceRectInfo = new JsonObject();
                        JsonArray faceKeysInfo = new JsonArray();
                        extraInfo.addProperty("name", fileNames[i]);
                        Rect faceRect = faceInfos[i].mFaceRect;
                        // The box is stored as origin plus size. A Rect of left 100, top 200,
                        // right 400, bottom 600 gives x 100, y 200, w 300, h 400.
                        faceRectInfo.addProperty("x", faceRect.left);
                        faceRectInfo.addProperty("y", faceRect.top);
                        faceRectInfo.addProperty("w", faceRect.width());
                        faceRectInfo.addProperty("h", faceRect.height());
                        extraInfo.add("rect", faceRectInfo);
                        Point[] keyPoints = faceInfos[i].mKeyPoints;
                        for (int j = 0; j < keyPoints.length; j++) {
                            JsonObject keyPointInfo = new JsonObject();
                            keyPointInfo.addProperty("x", keyPoints[j].x);
                            keyPointInfo.addProperty("y", keyPoints[j].y);
                            faceKeysInfo.add(keyPointInfo);
                        }
                        extraInfo.add("key_points", faceKeysInfo);
                        infos.add(extraInfo);
                    }
                    //人脸额外信息，如关键点，人脸框等
                    ps.put("extraInfo", TraceEncryption.encrypt(gson.toJson(infos), getRequestCode()));
                    // Reset before verify() starts a new round of counting.
                    uploadSuccessCount.set(0);
                    verify(ps, yodaVerifyCallback);
                } catch (Exception e) {
                    // Any exception in the upload or encryption steps is swallowed, and verify()
                    // is not called.
                    e.printStackTrace();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{bitmaps, faceInfos}, this, changeQuickRedirect, false, "8cb08182774f2a4fb8bbe528e2b6ac2d");
        }

    }

    /**
     * Reports one upload round to two monitor keys. It sends the elapsed time, the success count,
     * the per-task details or "none success" when no task reported back, the action and the type.
     */
    private void monitorFaceImageUpload(int process, JsonArray details, long elapsed) {
        if (!PatchProxy.isSupport(new Object[]{process, details, new Long(elapsed)}, this, changeQuickRedirect, false, "5e7ea905746edfd79998a775f17c837b", 4611686018427387904L)) {
            JsonObject extraInfo = new JsonObject();
            extraInfo.addProperty("duration", elapsed);
            extraInfo.addProperty("statues", uploadSuccessCount.get());
            if (details.size() == 0) {
                extraInfo.addProperty("details", "none success");
            } else {
                extraInfo.add("details", details);
            }
            extraInfo.addProperty("action", mAction);
            extraInfo.addProperty("type", getType());
            // Elapsed time is narrowed to int for the monitor call.
            int duration = (int) elapsed;
            CatMonitorUtil.monitor("yoda_image_upload", process, duration, extraInfo);
            CatMonitorUtil.monitor("yoda_face_image_upload", process, duration, extraInfo);
        } else {
            PatchProxy.accessDispatch(new Object[]{process, details, new Long(elapsed)}, this, changeQuickRedirect, false, "5e7ea905746edfd79998a775f17c837b");
        }

    }

    @Override
    public void onProtectedVerify(String verifyType) {
    }

    @Override
    public void onVerifyListSwitch(String originType, int targetType, Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{originType, new Integer(targetType), bundle}, this, changeQuickRedirect, false, "ff313ff823479d8313b0a2364cade390", 4611686018427387904L)) {
            // Switching to another verify type only hides the loading overlay.
            idle();
        } else {
            PatchProxy.accessDispatch(new Object[]{originType, new Integer(targetType), bundle}, this, changeQuickRedirect, false, "ff313ff823479d8313b0a2364cade390");
        }
    }

    @Override
    public void onNextVerify(String nextType, int yodaCode, Bundle args) {
        if (!PatchProxy.isSupport(new Object[]{nextType, new Integer(yodaCode), args}, this, changeQuickRedirect, false, "b59d4cec8735b3fcf02e3f98bcd9365c", 4611686018427387904L)) {
            // Moving to the next verify step only hides the loading overlay.
            idle();
        } else {
            PatchProxy.accessDispatch(new Object[]{nextType, new Integer(yodaCode), args}, this, changeQuickRedirect, false, "b59d4cec8735b3fcf02e3f98bcd9365c");
        }
    }

    @Override
    public void onVerifySuccess(String requestKey, String result) {
        if (!PatchProxy.isSupport(new Object[]{requestKey, result}, this, changeQuickRedirect, false, "791362eb353d9c9c2a244fd3c09fe639", 4611686018427387904L)) {
            // Logs success, hides the overlay and shows the success snackbar. After 2000 ms,
            // _lambda$onVerifySuccess$133 calls notifyListenersIfNeeded.
            Statistics.getChannel("techportal").writeModelView(pageInfoKey, "b_usqw4ety", valLabMap, "c_qbkemhd7");
            Statistics.getChannel("techportal").writeModelView(pageInfoKey, "b_techportal_bv714qfw_mv", getVerifyResultMonitorParam(), "c_qbkemhd7");
            idle();
            verifySuccessDialog("核验成功");
            mMainHandler.postDelayed(FaceDetectionLoginFragment$$Lambda$4.lambdaFactory$(this), 2000);
        } else {
            PatchProxy.accessDispatch(new Object[]{requestKey, result}, this, changeQuickRedirect, false, "791362eb353d9c9c2a244fd3c09fe639");
        }
    }


    private void notifyListenersIfNeeded() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3047bef9a5e424f427826d30d576d19", 4611686018427387904L)) {
            // Notifies only when mReturnImageCount is above 0. The listener list is fetched now
            // and delivered on the main thread by notifyListeners.
            if (mReturnImageCount > 0) {
                List<YodaFaceDetectionResponseListener> faceDetectionResponseListeners = YodaPlugins.getInstance().getFaceDetectionsListeners();
                mMainHandler.post(FaceDetectionLoginFragment$$Lambda$14.lambdaFactory$(this, faceDetectionResponseListeners));
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3047bef9a5e424f427826d30d576d19");
        }
    }

    private void notifyListeners(List<YodaFaceDetectionResponseListener> listener) {
        if (!PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "11e227e652c445856b2b897dee72d130", 4611686018427387904L)) {
            try {
                // Null lists and null entries are skipped. An exception from any listener ends the
                // loop silently, so later listeners miss the call.
                if (listener != null) {
                    for (YodaFaceDetectionResponseListener faceDetectionResponseListener : listener) {
                        if (faceDetectionResponseListener != null) {
                            faceDetectionResponseListener.onFaceDetectionResponse(faceDetectionInfos);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "11e227e652c445856b2b897dee72d130");
        }
    }

    @Override
    public void onVerifyCancel(String requestKey) {
        if (!PatchProxy.isSupport(new Object[]{requestKey}, this, changeQuickRedirect, false, "f3da3680319b16b40cf11b15abc79e07", 4611686018427387904L)) {
            // Cancel only hides the loading overlay.
            idle();
        } else {
            PatchProxy.accessDispatch(new Object[]{requestKey}, this, changeQuickRedirect, false, "f3da3680319b16b40cf11b15abc79e07");
        }
    }

    @Override
    public void onVerifyError(String requestKey, Error error) {
        if (!PatchProxy.isSupport(new Object[]{requestKey, error}, this, changeQuickRedirect, false, "40b669f826a20b62118ef236dd03e75e", 4611686018427387904L)) {
            // Logs the failure, hides the overlay and chooses a dialog. A refreshable error gets
            // retry and cancel buttons. Otherwise processError is tried, and if it returns false,
            // retry and help buttons are shown.
            long gen = PerformanceUtil.perfAf();
            Map<String, Object> labMap = new HashMap<>(valLabMap);
            Map<String, Object> labCustom = new HashMap<>(customMap);
            labCustom.put("duration", gen);
            // These puts repeat values already copied from customMap, leaving the event fields the
            // same.
            labCustom.put("requestCode", mRequestCode);
            labCustom.put("action", mAction);
            labCustom.put("yodaVersion", Utils.getSDKVersion());
            labCustom.put("method", getType());

            labMap.put("custom", labCustom);
            Statistics.getChannel("techportal").writeSystemCheck(pageInfoKey, "b_ht1sxyz4", labMap, "c_qbkemhd7");
            Statistics.getChannel("techportal").writeModelView(pageInfoKey, "b_techportal_ee1so071_mv", getVerifyResultMonitorParam(), "c_qbkemhd7");
            idle();

            List<String> list = null;
            // Tip icons appear only for codes the strategy allows. The server's list is used, or
            // the four defaults when it is null or empty.
            if (Strategy.shouldShowIconTips(error.code)) {
                if (error.icons == null || error.icons.isEmpty()) {
                    list = getDefaultTipsIcons();
                } else {
                    list = error.icons;
                }
            }

            // Refreshable codes, those for which Strategy.shouldRefresh is true, get retry and
            // cancel. The cancel handler receives requestKey, as _lambda$onVerifyError$136 shows.
            if (processErrorWithRefresh(requestKey, error)) {
                verifyFlowBlock = true;
                if (mBuilder != null) {
                    if (mBuilder.isShowing()) {
                        mBuilder.dismiss();
                    }
                    this.mBuilder
                            .setTile(error.message, 17.0F)
                            .setMessageVisibility(View.GONE)
                            .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, FaceDetectionLoginFragment$$Lambda$5.lambdaFactory$(this))
                            .setNegativeButton(cancelActionTitle, 17, FaceDetectionLoginFragment$$Lambda$6.lambdaFactory$(this, requestKey)).setTipsIcons(list).show();
                }
            } else if (!processError(requestKey, error, true)) {
                verifyFlowBlock = true;
                if (mBuilder != null) {
                    if (mBuilder.isShowing()) {
                        mBuilder.dismiss();
                    }
                    // Marks the error as user-facing before the help handler may pass it to
                    // onError.
                    error.YODErrorUserInteractionKey = 1;
                    String newtive = Utils.getString(R.string.yoda_face_verify_help);
                    // With customer error URLs configured, the help button takes the customer's
                    // title, and its handler opens errorActionJumpURL instead of the FAQ.
                    if (customerConfigErrorlUrl) {
                        newtive = errorActionTitle;
                    }
                    this.mBuilder
                            .setTile(error.message, 17.0F)
                            .setMessageVisibility(View.GONE)
                            .setNegativeButton(newtive, 17, FaceDetectionLoginFragment$$Lambda$7.lambdaFactory$(this, requestKey, error))
                            .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, FaceDetectionLoginFragment$$Lambda$8.lambdaFactory$(this)).setTipsIcons(list).show();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{requestKey, error}, this, changeQuickRedirect, false, "40b669f826a20b62118ef236dd03e75e");
        }
    }


    @Override
    public boolean processError(String requestKey, Error err, boolean useInfoFallback) {
        // It returns false when there is no error or no proxy listener. Errors the strategy
        // finishes get an exit dialog and true. When useInfoFallback is false, any other error
        // shows the error fragment and returns true. Otherwise false leaves the dialog to the
        // caller.
        if (PatchProxy.isSupport(new Object[]{requestKey, err, useInfoFallback ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "da1fab8ccfbc397945e4a6febde8341b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{requestKey, err, useInfoFallback ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "da1fab8ccfbc397945e4a6febde8341b");
        } else if (err == null || activityYodaProxyListener == null) {
            return false;
        } else if (Strategy.shouldFinishProcessAndCallback(err.code, mRequestCode)) {
            err.YODErrorUserInteractionKey = 1;
            verifyFlowBlock = true;
            if (mBuilder != null) {
                if (mBuilder.isShowing()) {
                    mBuilder.dismiss();
                }
                // The exit button shows the built-in exit text, or errorActionTitle when customer
                // error URLs are configured.
                String newtive = Utils.getString(R.string.yoda_face_verify_exit);
                if (customerConfigErrorlUrl) {
                    newtive = errorActionTitle;
                }
                List<String> iconsResource = null;

                if (Strategy.shouldShowIconTips(err.code)) {
                    if (err.icons == null || err.icons.isEmpty()) {
                        iconsResource = getDefaultTipsIcons();
                    } else {
                        iconsResource = err.icons;
                    }
                }

                // Help runs _lambda$processError$139, which opens the FAQ. The exit button runs
                // $140, which opens errorActionJumpURL and then reports the error.
                this.mBuilder
                        .setTile(err.message, 17.0F)
                        .setMessageVisibility(View.GONE)
                        .setNegativeButton(Utils.getString(R.string.yoda_face_verify_help), 17, FaceDetectionLoginFragment$$Lambda$9.lambdaFactory$(this))
                        .setPositiveButton(newtive, 17, FaceDetectionLoginFragment$$Lambda$10.lambdaFactory$(this, requestKey, err)).setTipsIcons(iconsResource).show();
            }
            return true;
        } else if (!useInfoFallback) {
            showInfoErrorFragment();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean processErrorWithRefresh(String requestKey, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestKey, error}, this, changeQuickRedirect, false, "caf96b20c09e96d771e0813b75a860ea", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{requestKey, error}, this, changeQuickRedirect, false, "caf96b20c09e96d771e0813b75a860ea");
        }
        // Null-safe. Only codes for which Strategy.shouldRefresh is true count as refreshable.
        return error != null && Strategy.shouldRefresh(error.code);
    }

    private void initCamera() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8d04f2d661f51b7254bf20fe1de3345", 4611686018427387904L)) {
            // The preview is sized from the display width at 16:9, so a width of 1080 gives a
            // height of 1920.
            mCameraManager = CameraManager.getInstance();
            mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            mHeight = (int) (mWidth * 16.0F / 9);
            FaceLivenessDet faceLivenessDet = FaceDetectorWrapperSingleTon.getInstance().getFaceLivenessDet();
            // The detector singleton is initialised only when present, but is handed to the camera
            // manager even if null.
            if (faceLivenessDet != null) {
                faceLivenessDet.init(getContext());
            }
            mCameraManager.setFaceLivenessDet(faceLivenessDet);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8d04f2d661f51b7254bf20fe1de3345");
        }
    }


    private void closeCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6cbfe6d340311a838e01785cce3d3434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6cbfe6d340311a838e01785cce3d3434");
            return;
        }
        // A no-op when already closed, which makes repeated onPause or onConfigurationChanged
        // calls harmless.
        if (!isCameraOpened) {
            return;
        } else {
            isCameraOpened = false;
            try {
                mMainHandler.removeCallbacks(timeoutDialogRunnable);
                // Cleared so the next info() builds a fresh timeout task.
                timeoutDialogRunnable = null;
                mCameraManager.closeCamera(mRoot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void verifySuccessDialog(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "5054c41dced8bb1542b24f2221752bfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "5054c41dced8bb1542b24f2221752bfb");
            return;
        }
        // Shown only while attached, because building the icon view needs the activity.
        if (getActivity() != null) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageDrawable(Utils.getDrawable(R.drawable.yoda_face_login_verify_success));
            imageView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dp2px(40), (int) Utils.dp2px(40)));

            new com.sankuai.meituan.android.ui.widget.SnackbarBuilder(mRoot, message, -2).setCornerRadius(20.0F).setIconView(imageView).setBackgroundColor(Color.parseColor("#CD111111")).show();
        }
    }

    private void resetDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "995f442924b22d4485ce8b46e2b85999", 4611686018427387904L)) {
            // Cancels the pending timeout. With the field set to null, info() creates a new task
            // next time.
            mMainHandler.removeCallbacks(timeoutDialogRunnable);
            timeoutDialogRunnable = null;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "995f442924b22d4485ce8b46e2b85999");
        }

    }

    /**
     * Posted from onResume so the FAQ button is added after layout.
     */
    public static void _lambda$onResume$117(FaceDetectionLoginFragment fragment) {
        fragment.configFapButton();
    }

    /**
     * Leave button of the stay dialog. It defers the leave step to a later main-thread turn.
     */
    public static void _lambda$childFragmentHandleBackPressed$119(FaceDetectionLoginFragment fragment, View v) {
        fragment.mMainHandler.post(FaceDetectionLoginFragment$$Lambda$15.lambdaFactory$(fragment));
    }

    /**
     * Closes the dialog, sets isPressedCloseDialog, then calls onBackPressed. That back press
     * returns through onActivityBackPressed, where childFragmentHandleBackPressed now returns
     * false.
     */
    public static void _lambda$null$118(FaceDetectionLoginFragment fragment) {
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.isPressedCloseDialog = true;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    /**
     * Stay button. It clears the close flag and restarts the attempt through info(), which re-arms
     * the timeout and restarts detection once info() gets its response.
     */
    public static void _lambda$childFragmentHandleBackPressed$120(FaceDetectionLoginFragment fragment, View v) {
        fragment.isPressedCloseDialog = false;
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.info();
    }

    /**
     * Runs 2000 ms after onVerifySuccess.
     */
    public static void _lambda$onVerifySuccess$133(FaceDetectionLoginFragment fragment) {
        fragment.notifyListenersIfNeeded();
    }

    public static void _lambda$null$132(FaceDetectionLoginFragment fragment, List listeners) {
        fragment.notifyListeners(listeners);
    }

    /**
     * Retry button of the refreshable-error dialog. The restart is posted to the main handler.
     */
    public static void _lambda$onVerifyError$135(FaceDetectionLoginFragment fragment, View v) {
        fragment.mMainHandler.post(FaceDetectionLoginFragment$$Lambda$13.lambdaFactory$(fragment));
    }

    /**
     * Stops the preview before info(), which restarts detection once info() gets its response.
     */
    public static void _lambda$null$134(FaceDetectionLoginFragment fragment) {
        LogTracker.trace(TAG, "verify.onError, click retry button.", true);
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.mCameraManager.stopPreview();
        fragment.info();
    }

    /**
     * Cancel button. It opens the configured cancel URL, which does nothing when the URL is empty,
     * and then reports the cancel for requestKey.
     */
    public static void _lambda$onVerifyError$136(FaceDetectionLoginFragment fragment, String requestKey, View v) {
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.jumpCustomerKNBUrl(fragment.cancelActionJumpURL);
        fragment.activityYodaProxyListener.onCancel(requestKey);
    }

    /**
     * Help button of the non-refreshable error dialog. It opens the customer error URL or the
     * built-in FAQ, then reports the error when a proxy listener exists.
     */
    public static void _lambda$onVerifyError$137(FaceDetectionLoginFragment fragment, String requestKey, Error error, View v) {
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;

        if (fragment.customerConfigErrorlUrl) {
            fragment.jumpCustomerKNBUrl(fragment.errorActionJumpURL);
        } else {
            fragment.jump2YodaFaqPage();
        }

        if (fragment.activityYodaProxyListener != null) {
            fragment.activityYodaProxyListener.onError(requestKey, error);
        }
    }

    /**
     * Retry button of the help dialog. It unblocks the flow and calls info() again.
     */
    public static void _lambda$onVerifyError$138(FaceDetectionLoginFragment fragment, View v) {
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.info();
    }

    /**
     * Help button of the processError dialog. It opens the FAQ and reports nothing.
     */
    public static void _lambda$processError$139(FaceDetectionLoginFragment fragment, View v) {
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.jump2YodaFaqPage();
    }

    /**
     * Exit button of the processError dialog. It opens the error URL, then reports the error to
     * the proxy listener.
     */
    public static void _lambda$processError$140(FaceDetectionLoginFragment fragment, String requestKey, Error err, View v) {
        fragment.mBuilder.dismiss();
        fragment.verifyFlowBlock = false;
        fragment.jumpCustomerKNBUrl(fragment.errorActionJumpURL);
        if (fragment.activityYodaProxyListener != null) {
            fragment.activityYodaProxyListener.onError(requestKey, err);
        }
    }

    /**
     * Runs on the upload pool. The local video is deleted only after post returns without
     * throwing, so a failed upload keeps the file.
     */
    public static void _lambda$uploadFile$141(FaceDetectionLoginFragment fragment, HashMap ps, String finalFileName, File file) {
        try {
            FaceDetUtils.post(fragment.mS3Parameter.url, null, ps, finalFileName, file);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FAQ button click. A missing faceFaqActionRef sets url to null, and an unreadable value
     * leaves "". Both count as empty and open the built-in FAQ, while a non-empty value opens the
     * configured page.
     */
    public static void _lambda$configFapButton$142(FaceDetectionLoginFragment fragment, View v) {
        fragment.resetDialog();
        String url = "";
        if (fragment.uiConfig != null && fragment.uiConfig.has("faceFaqActionRef")) {
            try {
                url = fragment.uiConfig.getString("faceFaqActionRef");
            } catch (JSONException e) {
            }
        } else {
            url = null;
        }

        if (TextUtils.isEmpty(url)) {
            fragment.jump2YodaFaqPage();
        } else {
            fragment.resetDialog();
            fragment.jump2ConfigFaqPage(url);
        }
    }

    /**
     * Fires when an attempt runs past OVER_TIME_INTERVAL. It reports a failed detection, stops the
     * preview and notifies the plugin listeners. Unless a dialog is already open, it then shows a
     * retry-or-cancel dialog and logs the attempt's duration.
     */
    class TimeoutDialogRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TimeoutDialogRunnable() {
            if (PatchProxy.isSupport(new Object[]{FaceDetectionLoginFragment.this}, this, changeQuickRedirect, false, "d93492ecc4f78acd732ff251c59e50a6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{FaceDetectionLoginFragment.this}, this, changeQuickRedirect, false, "d93492ecc4f78acd732ff251c59e50a6");
            }
        }

        @Override
        public void run() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eca872f616b6faba38774d34d03f5b17", 4611686018427387904L)) {
                LogTracker.trace(TAG, "FaceDetectTimeoutDialogRunnable.run.", true);
                // Reports the failure and freezes the preview before any dialog, so detection
                // stops even if no dialog can be shown.
                if (mCameraManager != null) {
                    mCameraManager.reportFaceDetectResult(false);
                    mCameraManager.stopPreview();
                }

                for (YodaFaceDetectionResponseListener listener : YodaPlugins.getInstance().getFaceDetectionsListeners()) {
                    if (listener != null) {
                        if (mCameraManager != null) {
                            // Listeners get the camera's error code, or 0 when there is no camera
                            // manager, along with the current liveness mode.
                            listener.onFaceDeFail(mCameraManager.getErrorCode(), mFeLiveType.feLiveType);
                        } else {
                            listener.onFaceDeFail(0, mFeLiveType.feLiveType);
                        }
                    }
                }

                // A dialog is already showing, so that dialog is kept and only this timeout task
                // is dropped.
                if (mBuilder != null && mBuilder.getDialog() != null && mBuilder.isShowing()) {
                    resetDialog();
                    return;
                }
                if (getActivity() != null) {
                    if (mBuilder != null) {
                        if (mBuilder.isShowing()) {
                            mBuilder.dismiss();
                        }
                        mBuilder
                                .setTile(Utils.getString(R.string.yoda_face_verify_over_time_title), 17.0F)
                                .setMessageVisibility(View.GONE)
                                .setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$1.lambdaFactory$(this))
                                .setNegativeButton(cancelActionTitle, 17, FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$2.lambdaFactory$(this))
                                .setTipsIcons(getDefaultTipsIcons()).show();
                    }
                    // Blocks the flow so that onResume does not restart info() behind the timeout
                    // dialog.
                    verifyFlowBlock = true;

                    long gen = System.currentTimeMillis() - startLivenessVerifyTime;
                    Map<String, Object> labCustom = new HashMap<>(customMap);
                    Map<String, Object> allCustom = new HashMap<>(valLabMap);
                    allCustom.put("custom", labCustom);
                    try {
                        // Any failure building the JSON just omits "paraList". The list is cleared
                        // after logging.
                        labCustom.put("paraList", new JSONObject(mCameraManager.paraList));
                    } catch (Exception e) {
                    }
                    labCustom.put("duration", gen);
                    Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(FaceDetectionLoginFragment.this), "b_k9lvxzrc", allCustom, "c_qbkemhd7");
                    mCameraManager.paraList.clear();
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eca872f616b6faba38774d34d03f5b17");
            }
        }

        /**
         * Retry button. It posts retryAfterTimeout to the main handler.
         */
        public static void _lambda$run$115(TimeoutDialogRunnable runnable, View v) {
            runnable.fragment().mMainHandler.post(FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$3.lambdaFactory$(runnable));
        }

        public static void _lambda$null$114(TimeoutDialogRunnable runnable) {
            runnable.retryAfterTimeout();
        }

        /**
         * Cancel button. It calls onTimeoutCancelClick directly.
         */
        public static void _lambda$run$116(TimeoutDialogRunnable runnable, View v) {
            runnable.onTimeoutCancelClick();
        }

        private FaceDetectionLoginFragment fragment() {
            return FaceDetectionLoginFragment.this;
        }

        /**
         * Closes the timeout dialog, unblocks the flow and starts a new attempt with info().
         */
        private void retryAfterTimeout() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "6d9797db82080a6aa17312869911ad93", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "6d9797db82080a6aa17312869911ad93");
                return;
            }
            mBuilder.dismiss();
            verifyFlowBlock = false;
            info();
        }

        /**
         * Closes the dialog, opens the configured cancel URL if one is set, then reports a cancel
         * for the request code.
         */
        private void onTimeoutCancelClick() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e6a6e98da648d02af8f9739d0dac1de6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e6a6e98da648d02af8f9739d0dac1de6");
                return;
            }
            mBuilder.dismiss();
            verifyFlowBlock = false;
            jumpCustomerKNBUrl(cancelActionJumpURL);
            activityYodaProxyListener.onCancel(mRequestCode);
        }
    }


    /**
     * Uploads a recorded video when recording is on and the file exists. The name takes the form
     * "<requestCode>_<action>_<millis>.mp4" and goes under the "videorecord/" folder of the S3
     * directory. The form fields mirror those of UploadTask, and empty fields are omitted.
     */
    private void uploadFile(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, "4310210e7bf2d8f6045f6276dc45b1c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, "4310210e7bf2d8f6045f6276dc45b1c4");
            return;
        }
        if (!mCameraManager.videoRecord) {
            return;
        }
        if (file != null && file.exists()) {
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

            mExecutorService.submit(FaceDetectionLoginFragment$$Lambda$11.lambdaFactory$(this, ps, finalFileName, file));
        }
    }


    /**
     * Saves the window's current brightness before applying the new one. onResume's call stores
     * the earlier level, and onPause's call restores it.
     */
    private void setBrightness(float brightness) {
        if (!PatchProxy.isSupport(new Object[]{brightness}, this, changeQuickRedirect, false, "c00a89b94b1a5f00ba41a14f9eb1a74c", 4611686018427387904L)) {
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                mScreenBrightnssCache = attributes.screenBrightness;
                attributes.screenBrightness = brightness;
                activity.getWindow().setAttributes(attributes);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{brightness}, this, changeQuickRedirect, false, "c00a89b94b1a5f00ba41a14f9eb1a74c");
        }
    }


    /**
     * Adds a new FAQ text button at the bottom centre of mRoot. Its visibility, text, color and
     * size come from the UI config, with built-in defaults. If anything throws, a fallback text,
     * size 14 and a fallback color are used, and the button is still added.
     */
    private void configFapButton() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69a26e1040f09de79dabd3f5fe521429", 4611686018427387904L)) {
            try {
                String ftext = null;
                String colore = null;
                mBtnFaq = new TextView(getContext());
                // When faceFaqShowFaqEntry is false, the button is still created and added, but
                // stays GONE. When the key is absent, the button is shown.
                if (uiConfig != null && uiConfig.has("faceFaqShowFaqEntry")) {
                    showFaq = uiConfig.getBoolean("faceFaqShowFaqEntry");
                    if (showFaq) {
                        mBtnFaq.setVisibility(View.VISIBLE);
                    } else {
                        mBtnFaq.setVisibility(View.GONE);
                    }
                } else {
                    showFaq = true;
                }
                if (showFaq) {

                    if (uiConfig != null && uiConfig.has("faceFaqActionTitle")) {
                        try {
                            ftext = uiConfig.getString("faceFaqActionTitle");
                        } catch (JSONException e) {
                            ftext = "人脸验证遇到问题？可以点这里试试";
                        }
                        mBtnFaq.setText(ftext);
                    } else {
                        mBtnFaq.setText("人脸验证遇到问题？可以点这里试试");
                    }

                    if (uiConfig != null && uiConfig.has("faceFaqActionTitleColor")) {
                        try {
                            colore = uiConfig.getString("faceFaqActionTitleColor");
                        } catch (JSONException e) {
                            colore = "#FFC700";
                        }
                        // A color without a leading '#' gets one added before parsing, the same
                        // rule as the background color.
                        if (!colore.startsWith("#")) {
                            colore = "#" + colore;
                        }
                        mBtnFaq.setTextColor(Color.parseColor(colore));
                    } else {
                        mBtnFaq.setTextColor(Color.parseColor("#FFC700"));
                    }

                    if (uiConfig != null && uiConfig.has("faceFaqActionTitleFontSize")) {
                        int size;
                        try {
                            size = uiConfig.getInt("faceFaqActionTitleFontSize");
                        } catch (Exception e) {
                            size = 14;
                        }
                        // setTextSize takes the integer as a scaled-pixel size. It defaults to 14
                        // when the key is missing or unreadable.
                        mBtnFaq.setTextSize(size);
                    } else {
                        mBtnFaq.setTextSize(14);
                    }
                }

            } catch (Exception e) {
                mBtnFaq.setText("人脸验证遇到问题");
                mBtnFaq.setTextSize(14);
                mBtnFaq.setTextColor(Color.parseColor("#FE8C00"));
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            // The button sits 60 dp above the bottom edge, using the dpUpper2px conversion.
            layoutParams.bottomMargin = Utils.dpUpper2px(60);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;


            mBtnFaq.setLayoutParams(layoutParams);
            mBtnFaq.setOnClickListener(FaceDetectionLoginFragment$$Lambda$12.lambdaFactory$(this));
            mRoot.addView(mBtnFaq);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69a26e1040f09de79dabd3f5fe521429");
        }
    }

    /**
     * Opens a configured URL, and does nothing when it is empty. http and https addresses open
     * through the app's own knbview scheme, with the address passed as the "url" extra. Any other
     * URI gets a plain ACTION_VIEW intent.
     */
    final void jumpCustomerKNBUrl(String cancelUrl) {
        if (PatchProxy.isSupport(new Object[]{cancelUrl}, this, changeQuickRedirect, false, "8a91bb669a004cad4c68cd14e8bdd95c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cancelUrl}, this, changeQuickRedirect, false, "8a91bb669a004cad4c68cd14e8bdd95c");
            return;
        }
        if (!TextUtils.isEmpty(cancelUrl)) {
            if (cancelUrl.startsWith("https") || cancelUrl.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yoda://www.vendor.example/knbview"));
                intent.putExtra("url", cancelUrl);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cancelUrl));
                if (cancelUrl.contains("openinapp")) {      // openinapp=1 keeps the link inside this app
                    String openinappParam = Uri.parse(cancelUrl).getQueryParameter("openinapp");
                    // A missing or non-numeric openinapp value parses as -1, which leaves the
                    // intent unrestricted.
                    int openInApp = -1;
                    try {
                        openInApp = Integer.parseInt(openinappParam);
                    } catch (Exception e) {
                        openInApp = -1;
                    }
                    if (openInApp == 1) {
                        try {
                            // With openinapp=1, the intent is limited to this app's package.
                            intent.setPackage(getActivity().getPackageName());
                        } catch (Exception e) {
                        }
                    }
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void jump2ConfigFaqPage(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "b4eaf30e092169114457909e14666ca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "b4eaf30e092169114457909e14666ca6");
            return;
        }
        // On devices flagged by DeviceUtils, the page opens through the KNB activity. That branch
        // reads faceFaqActionRef again, falling back to the built-in help address, rather than
        // using the url argument.
        if (DeviceUtils.isShouldJumpFaqWithKNBActivity()) {
            String targetURL = "";
            JSONObject uiConfig = UIConfigEntrance.get().getUIConfig();
            if (uiConfig != null && uiConfig.has("faceFaqActionRef")) {
                try {
                    targetURL = uiConfig.getString("faceFaqActionRef");
                } catch (JSONException e) {
                    targetURL = "http://verify.vendor.example/faceHelp";
                }
            } else {
                targetURL = "http://verify.vendor.example/faceHelp";
            }
            YodaSchemeUtil.startYodaKNBPage(getActivity(), targetURL);
        } else {
            // The in-app web fragment is pushed only when a proxy listener exists. showFaqPage
            // lets onActivityBackPressed pop it.
            if (activityYodaProxyListener != null) {
                Bundle args = new Bundle();
                args.putString("wenview_url", url);
                SimpleWebViewFragment fragment = new SimpleWebViewFragment();
                fragment.setArguments(args);
                showFaqPage = true;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.yoda_activity_rootView, fragment).addToBackStack(null).commit();
            }
        }
    }

    @Override
    public void jump2YodaFaqPage() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "498b56a0deb6334f49147e12e3013e0f", 4611686018427387904L)) {
            // The device branch picks its target the same way as jump2ConfigFaqPage.
            if (DeviceUtils.isShouldJumpFaqWithKNBActivity()) {
                String targetURL = "";
                JSONObject uiConfig = UIConfigEntrance.get().getUIConfig();
                if (uiConfig != null && uiConfig.has("faceFaqActionRef")) {
                    try {
                        targetURL = uiConfig.getString("faceFaqActionRef");
                    } catch (JSONException e) {
                        targetURL = "http://verify.vendor.example/faceHelp";
                    }
                } else {
                    targetURL = "http://verify.vendor.example/faceHelp";
                }
                YodaSchemeUtil.startYodaKNBPage(getActivity(), targetURL);
            } else {
                NetEnvHook netEnvHook = YodaPlugins.getInstance().getNetEnvHook();
                // Without a network-environment hook, environment 1 is used. The help URL then
                // depends on that environment and type 108.
                final int netEnv = netEnvHook != null ? netEnvHook.getNetEnv() : 1;
                final String helpUrl = YodaHelpConfig.getHelpURL(netEnv, 108);
                final Bundle args = YodaHelpConfig.getHelpPageBundle(helpUrl, mRequestCode);
                SimpleWebViewFragment fragment = new SimpleWebViewFragment();
                fragment.setArguments(args);
                // Tagged so onActivityResulted can find this page and forward request 100 to it.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.yoda_activity_rootView, fragment, "yoda_faq_webview_fragment").addToBackStack(null).commit();
            }
            // Switches the window to resize with the keyboard visible. onActivityBackPressed sets
            // it back to ADJUST_PAN.
            ViewUtil.setWindowSoftInput(getActivity().getWindow(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "498b56a0deb6334f49147e12e3013e0f");
        }
    }

    /**
     * Returns a new list of the four default tip-icon addresses on each call, so callers cannot
     * alter a shared copy.
     */
    final List<String> getDefaultTipsIcons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f90ab8d5711a3a275591971b61d13673", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f90ab8d5711a3a275591971b61d13673");
        }
        List<String> default_icons = new ArrayList<>();
        default_icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_steady.png");
        default_icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_bright.png");
        default_icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_horizontal.png");
        default_icons.add("https://static.vendor.example/v1/mss_BUCKET_ID/yoda-resources/face/faceTip_clear.png");
        return default_icons;
    }

    /**
     * Builds an analytics label map whose custom part is customMap plus "duration". The duration
     * is the time since the camera preview started, stored as a string.
     */
    private Map<String, Object> getVerifyResultMonitorParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "823e5cccedd8e8e4b9f847e685c062c1", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "823e5cccedd8e8e4b9f847e685c062c1");
        }
        Map<String, Object> labVal = new HashMap<>();
        Map<String, Object> labCustom = new HashMap<>();
        long gen = System.currentTimeMillis() - mCameraManager.getPreviewStartTime();
        labCustom.putAll(customMap);
        labCustom.put("duration", String.valueOf(gen));
        labVal.put("custom", labCustom);
        return labVal;
    }


    /**
     * Uploads one frame. It posts the form fields and the image, retrying once on failure. In
     * finally, it always appends an index, status and duration entry to the shared array and
     * counts the latch down, so onBitmapReady sees each finished task once.
     */
    class UploadTask implements Runnable {

        public static final int UPLOAD_OK = 1;
        public static final int UPLOAD_FAIL = 0;

        public static ChangeQuickRedirect changeQuickRedirect;

        public ByteArrayOutputStream mByteArrayOutputStream = null;
        public CountDownLatch countDownLatch;
        public String bitmapName;
        public Bitmap bitmap;
        public S3Parameter mMS3Parameter;
        public AESKeys mAESKeys;
        public JsonArray uploadDetails;
        public int index = 0;

        /**
         * Holds everything a pool thread needs, including the shared result array and latch owned
         * by onBitmapReady.
         */
        public UploadTask(String name, int index, Bitmap bitmap, S3Parameter mS3Parameter, AESKeys aesKeys, CountDownLatch countDownLatch, JsonArray uploadStatusList) {
            if (!PatchProxy.isSupport(new Object[]{FaceDetectionLoginFragment.this, name, new Integer(index), bitmap, mS3Parameter, aesKeys, countDownLatch, uploadStatusList}, this, changeQuickRedirect, false, "dddcf728e81b5c6df30e6aa0b5806636", 4611686018427387904L)) {
                this.bitmapName = name;
                this.bitmap = bitmap;
                this.countDownLatch = countDownLatch;
                mByteArrayOutputStream = new ByteArrayOutputStream();
                mMS3Parameter = mS3Parameter;
                mAESKeys = aesKeys;
                uploadDetails = uploadStatusList;
                this.index = index;
            } else {
                PatchProxy.accessDispatch(new Object[]{FaceDetectionLoginFragment.this, name, new Integer(index), bitmap, mS3Parameter, aesKeys, countDownLatch, uploadStatusList}, this, changeQuickRedirect, false, "dddcf728e81b5c6df30e6aa0b5806636");
            }
        }

        @Override
        public void run() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b5b36b90e7b1763f5327753b5079871", 4611686018427387904L)) {
                int duration = 0;
                boolean status = false;
                long startTime = 0;
                long endTime = 0;
                try {
                    if (mMS3Parameter != null) {
                        HashMap<String, String> ps = new HashMap<>();
                        // The object key is the S3 directory plus the frame's file name. Empty
                        // parameters are simply left out of the form.
                        if (!TextUtils.isEmpty(mMS3Parameter.dir)) {
                            ps.put("key", mMS3Parameter.dir + bitmapName);
                        }

                        if (!TextUtils.isEmpty(mMS3Parameter.accessid)) {
                            ps.put("AWSAccessKeyId", mMS3Parameter.accessid);
                        }

                        if (!TextUtils.isEmpty(mMS3Parameter.policy)) {
                            ps.put("policy", mMS3Parameter.policy);
                        }

                        if (!TextUtils.isEmpty(mMS3Parameter.signature)) {
                            ps.put("signature", mMS3Parameter.signature);
                        }
                        startTime = System.currentTimeMillis();
                        status = FaceDetUtils.post(mMS3Parameter.url, null, ps, bitmapName, bitmap, mAESKeys);
                        // A failed first post is retried exactly once with the same fields.
                        if (!status) {
                            status = FaceDetUtils.post(mMS3Parameter.url, null, ps, bitmapName, bitmap, mAESKeys);
                        }
                        if (status) {
                            // Only successful uploads increment the fragment-wide counter that
                            // monitorFaceImageUpload reports.
                            uploadSuccessCount.incrementAndGet();
                        }
                        endTime = System.currentTimeMillis();
                        duration = (int) (endTime - startTime);
                    }
                } catch (Exception e) {
                    // On an exception, the duration is zeroed and an analytics event is written.
                    // The status recorded below is whatever was reached before the throw.
                    duration = 0;
                    Statistics.getChannel("techportal").writeModelView(AppUtil.generatePageInfoKey(FaceDetectionLoginFragment.this), "b_techportal_sftain21_mv", valLabMap, "c_qbkemhd7");
                } finally {
                    JsonObject uploadInfo = new JsonObject();
                    uploadInfo.addProperty("index", index);
                    if (status) {
                        uploadInfo.addProperty("status", UPLOAD_OK);
                    } else {
                        uploadInfo.addProperty("status", UPLOAD_FAIL);
                    }
                    uploadInfo.addProperty("duration", duration);

                    // Locks the same array that onBitmapReady locks when it copies the results.
                    synchronized (uploadDetails) {
                        uploadDetails.add(uploadInfo);
                    }
                    // Counting down in finally means every task counts down exactly once, so a
                    // failed or throwing upload cannot leave the wait hanging.
                    countDownLatch.countDown();
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b5b36b90e7b1763f5327753b5079871");
            }
        }
    }
}
