/*
 * Turns a web page into a video capture flow when the container's url carries concert_verify=1.
 * onWebUrlLoad reads that flag, registers an activity result launcher on the host
 * AppCompatActivity and adds user-agent tokens, and onWebOverrideUrlLoading adds the same tokens
 * on later navigations. When the page asks for a file, onShowFileChooser or openFileChooser stores
 * the web view's callback and launches video capture. ConcertVerifyResultCallback routes the
 * result to handleActivityResult, which answers the stored callback and clears it. The flag,
 * launcher and callbacks live on one lifecycle object, so a qualifying url load must come before
 * any capture.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.webcompat.IWebView;

import java.util.Set;

@TitansPlugin(name = "MovieConcertVerifyPlugin", events = {}, version = "9.84.0")
public final class ConcertVerifyPlugin implements ITitansPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    // One lifecycle instance is created in the constructor and returned on every
    // getWebPageLifeCycle call, so its flag and pending callbacks persist across page events.
    public ConcertVerifyLifeCycle lifeCycle;

    public ConcertVerifyPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Every method here opens with this PatchProxy check: when it reports support, the call is
        // dispatched there and the body is skipped, which leaves lifeCycle null in this
        // constructor.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10280791)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10280791);
            return;
        }
        this.lifeCycle = new ConcertVerifyLifeCycle();
    }

    @Override
    public final void onTitansReady(ITitansContext iTitansContext) {
    }

    @Override
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return this.lifeCycle;
    }

    @Override
    public final View getDebugItem(Activity activity) {
        return null;
    }

    // Returns no container hooks, so only page events are handled.
    @Override
    public final IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    public static final class ConcertVerifyLifeCycle extends WebPageLifeCycleAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This flag is reassigned only when the container url has a non-empty concert_verify
         * parameter, so otherwise it keeps its earlier value. It gates both the UA tokens and the
         * camera path.
         */
        public boolean concertVerify;
        /**
         * Null until a qualifying url load registers it, and while null both file chooser hooks
         * return false.
         */
        public ActivityResultLauncher<Intent> launcher;
        /**
         * Pending callback from onShowFileChooser. handleActivityResult answers it once and then
         * sets it to null.
         */
        public ValueCallback<Uri[]> filePathCallback;
        /**
         * Pending single-Uri callback from openFileChooser, answered and cleared first in
         * handleActivityResult.
         */
        private ValueCallback<Uri> legacyFilePathCallback;

        @Override
        public final boolean onWebUrlLoad(ITitansWebPageContext iTitansWebPageContext, WebUrlLoadParam webUrlLoadParam) {
            Object[] objArr = {iTitansWebPageContext, webUrlLoadParam};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1185098)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1185098);
            }
            // The url comes from the container's extra bundle, not from webUrlLoadParam, so the
            // flag follows the url the container was opened with.
            ITitansContainerContext containerContext = iTitansWebPageContext.getContainerContext();
            Bundle bundle = containerContext.getExtraBundle();
            if (bundle == null) {
                return false;
            }
            // A missing bundle or an empty url leaves the flag and launcher as they were.
            if (TextUtils.isEmpty(bundle.getString("url", ""))) {
                return false;
            }
            Uri parse = Uri.parse(bundle.getString("url", ""));
            // Example: ?concert_verify=1 sets the flag to true and goes on. concert_verify=0 sets
            // it to false and returns. With no parameter the block is skipped and the old flag
            // stays.
            if (parse != null && !TextUtils.isEmpty(parse.getQueryParameter("concert_verify"))) {
                concertVerify = "1".equals(parse.getQueryParameter("concert_verify"));
                if (!concertVerify) {
                    return false;
                }
                Activity activity = containerContext.getActivity();
                // registerForActivityResult is called on the AppCompatActivity, so any other host
                // gets no launcher and the file chooser hooks stay inactive.
                if (!(activity instanceof AppCompatActivity)) {
                    return false;
                }
                // Each qualifying url load registers a new launcher into this field. Its results
                // go through ConcertVerifyResultCallback to handleActivityResult.
                this.launcher = ((AppCompatActivity) activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConcertVerifyResultCallback(this));
                if (concertVerify) {
                    // The tokens go into this load's additional user-agent set.
                    appendAdditionalUA(iTitansWebPageContext.getContainerContext().getActivity(), webUrlLoadParam.getAdditionalUA());
                }
            }
            // Returns false on every path; this hook only records state and adds UA tokens.
            return false;
        }

        @Override
        public final boolean onWebOverrideUrlLoading(ITitansWebPageContext iTitansWebPageContext, WebOverrideUrlLoadingParam webOverrideUrlLoadingParam) {
            Object[] objArr = {iTitansWebPageContext, webOverrideUrlLoadingParam};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9963532)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9963532);
            }
            // Navigations inside the page carry the same UA tokens for as long as the flag is set.
            if (concertVerify) {
                appendAdditionalUA(iTitansWebPageContext.getContainerContext().getActivity(), webOverrideUrlLoadingParam.getAdditionalUA());
            }
            return super.onWebOverrideUrlLoading(iTitansWebPageContext, webOverrideUrlLoadingParam);
        }

        @Override
        public final boolean onShowFileChooser(ITitansWebPageContext iTitansWebPageContext, IWebView iWebView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Object[] objArr = {iTitansWebPageContext, iWebView, valueCallback, fileChooserParams};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4273831)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4273831);
            }
            // Takes over only when verification is on and a launcher exists. Otherwise false lets
            // the web view run its default chooser.
            if (concertVerify && this.launcher != null) {
                // Capture starts only when the first accept type equals a fixed video type or the
                // page url starts with a fixed https host. Other uploads fall through to false.
                if ("video/webank".equals(fileChooserParams.getAcceptTypes()[0]) || iWebView.getUrl().startsWith("https://ida.webank.com")) {
                    // Stored before launching so the result handler can answer the page later.
                    this.filePathCallback = valueCallback;
                    Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    // videoQuality 1 asks for high quality. The camera-facing extra 1 asks for the
                    // front camera, where the camera app honours it.
                    intent.putExtra("android.intent.extra.videoQuality", 1);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    this.launcher.launch(intent);
                    // True tells the web view that the callback will be answered later, by
                    // handleActivityResult.
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean openFileChooser(ITitansWebPageContext iTitansWebPageContext, ValueCallback<Uri> valueCallback, String str, String str2) {
            Object[] objArr = {iTitansWebPageContext, valueCallback, str, str2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4898272)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4898272);
            }
            // This legacy path keeps its callback until handleActivityResult answers it. When
            // nothing is launched it returns false, so the default chooser runs.
            if (concertVerify && this.launcher != null) {
                this.legacyFilePathCallback = valueCallback;
                // Builds the same capture intent as onShowFileChooser, but this path has no accept
                // type or url check.
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                intent.putExtra("android.intent.extra.videoQuality", 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                this.launcher.launch(intent);
                return true;
            }
            return false;
        }

        /**
         * Answers whichever callbacks are pending with the capture result. Result code -1 is
         * Activity.RESULT_OK.
         */
        private void handleActivityResult(ActivityResult activityResult) {
            Object[] objArr = {activityResult};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14577745)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14577745);
                return;
            }
            if (this.legacyFilePathCallback != null) {
                Intent legacyData = activityResult.getData();
                // The legacy callback gets the captured Uri only when the result is OK, the flag
                // is set and data is present. In every other case it gets null, which cancels the
                // pick.
                this.legacyFilePathCallback.onReceiveValue(activityResult.getResultCode() == -1 && concertVerify && legacyData != null ? legacyData.getData() : null);
                this.legacyFilePathCallback = null;
            }
            if (activityResult.getResultCode() == -1 && concertVerify) {
                // On success with no array callback pending, there is nothing to answer.
                if (this.filePathCallback == null) {
                    return;
                }
                Intent data = activityResult.getData();
                this.filePathCallback.onReceiveValue(data == null ? null : new Uri[]{data.getData()});
            } else {
                ValueCallback<Uri[]> valueCallback = this.filePathCallback;
                if (valueCallback != null) {
                    // On cancel or failure the callback gets null, which releases the page's file
                    // input.
                    valueCallback.onReceiveValue(null);
                }
            }
            // Cleared so a later result cannot answer the same callback twice.
            this.filePathCallback = null;
        }

        /**
         * Adds two fixed tokens plus the platform id, network type and package name to the given
         * set, so the set must accept add. The method is static and serves both load hooks.
         */
        public static void appendAdditionalUA(Context context, Set<String> set) {
            Object[] objArr = {context, set};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5059807)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5059807);
                return;
            }
            set.add("webank/h5face");
            set.add("webank/1.0");
            KnbConfig.getInstance();
            set.add("appVersion:" + KnbConfig.getPlatformId());
            // Example token: netType:NETWORK_WIFI.
            set.add("netType:" + getNetworkType(context));
            set.add("packageName:" + context.getPackageName());
        }

        /**
         * Returns NETWORK_NONE, NETWORK_WIFI, NETWORK_2G, NETWORK_3G, NETWORK_4G or
         * NETWORK_MOBILE. It checks the service first, then the active network, then Wi-Fi, then
         * mobile.
         */
        private static String getNetworkType(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13759405)) {
                return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13759405);
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return "NETWORK_NONE";
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, or one that is not available, the result is none even when a
            // radio is connecting.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return "NETWORK_NONE";
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI. Wi-Fi that is connected or connecting wins
            // over mobile.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return "NETWORK_WIFI";
                }
            }
            // Type 0 is ConnectivityManager.TYPE_MOBILE.
            NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(0);
            if (networkInfo2 != null) {
                NetworkInfo.State state2 = networkInfo2.getState();
                String subtypeName = networkInfo2.getSubtypeName();
                if (state2 != null && (state2 == NetworkInfo.State.CONNECTED || state2 == NetworkInfo.State.CONNECTING)) {
                    // The subtype is read from the active network, not from the mobile entry. The
                    // cases group TelephonyManager network type codes; for example, 13 gives
                    // NETWORK_4G and 2 gives NETWORK_2G.
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return "NETWORK_2G";
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return "NETWORK_3G";
                        case 13:
                            return "NETWORK_4G";
                        default:
                            // For unlisted codes the subtype name decides: these three names count
                            // as 3G and anything else as generic mobile.
                            if ("TD-SCDMA".equalsIgnoreCase(subtypeName) || "WCDMA".equalsIgnoreCase(subtypeName) || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                                return "NETWORK_3G";
                            }
                            return "NETWORK_MOBILE";
                    }
                }
            }
            // Reached when neither Wi-Fi nor mobile is connected or connecting.
            return "NETWORK_NONE";
        }

        // Entry point used by the registered activity result callback.
        public static void dispatchResult(ConcertVerifyLifeCycle lifeCycle, ActivityResult result) {
            lifeCycle.handleActivityResult(result);
        }
    }
}
