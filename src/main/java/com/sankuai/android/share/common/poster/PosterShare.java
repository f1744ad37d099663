/*
 * Prepares a ShareBaseBean for poster sharing. sharePoster shows a loading dialog and checks
 * whether the bean carries a usable "poster" update config. If it does, a share-info request runs
 * on loadExecutor, the returned poster image string and trace are folded into the bean, and the
 * bean goes to PosterCallback through the main-thread executor. If it does not, the callback runs
 * at once with the bean unchanged. The static fields posterUpdateConfig and startTime are shared
 * by every call: the first is written by checkPosterConfig and read by isImageEnabled, the second
 * times the fetch for the failure reports sent to Skyeye and MetricsReporter.
 */
package com.sankuai.android.share.common.poster;

import com.sankuai.android.share.common.config.ShareConfig;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.UpdateItemConfig;
import com.sankuai.android.share.bean.UpdateType;
import com.sankuai.android.share.common.LoadingDialogFragment;
import com.sankuai.android.share.constant.ShareErrorCodes;
import com.sankuai.android.share.request.ShareInfoCallback;
import com.sankuai.android.share.request.ShareInfoLoader;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 海报分享
 */
public final class PosterShare {
    /**
     * Cached thread pool that runs the share-info request away from the caller's thread.
     */
    public static final ExecutorService loadExecutor = Jarvis.newCachedThreadPool("share-poster-load-url");
    /**
     * Posts callback and UI work back to the main thread; getExecutor hands out this single
     * instance.
     */
    public static final PosterShare2.MainThreadExecutor worker = new PosterShare2.MainThreadExecutor();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every call. checkPosterConfig overwrites it, so it holds whichever bean was
     * checked last.
     */
    public static UpdateItemConfig posterUpdateConfig;
    /**
     * Millisecond timestamp set by sharePoster just before a fetch is queued. Each reported cost
     * is now minus this value. Because it is static, a second sharePoster call resets it for any
     * fetch still in flight.
     */
    public static Long startTime = 0L;

    public static UpdateItemConfig getPosterUpdateConfig() {
        return posterUpdateConfig;
    }

    public static PosterShare2.MainThreadExecutor getExecutor() {
        return worker;
    }

    /**
     * Returns true only when the bean is non-null, its update map has a "poster" key, ShareConfig
     * enables poster updates, and the mapped config has a non-empty buType and params.
     * posterUpdateConfig is assigned as soon as the first three checks pass, so it changes even
     * when the result is false, for example when the key maps to null or params is empty.
     */
    private static boolean checkPosterConfig(ShareBaseBean shareBaseBean) {
        // If PatchProxy reports support for this method id, the dispatched result is returned and
        // the body below is skipped; the same guard opens every method in both classes.
        if (PatchProxy.isSupport(new Object[]{shareBaseBean}, null,
                changeQuickRedirect, 11539642)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{shareBaseBean}, null,
                    changeQuickRedirect, 11539642);
        }
        if (shareBaseBean != null && (shareBaseBean.getUpdateConfig() != null) && shareBaseBean.getUpdateConfig().containsKey("poster") && ShareConfig.isPosterUpdateEnabled()) {
            posterUpdateConfig = shareBaseBean.getUpdateConfig().get("poster");
            if (posterUpdateConfig != null && !TextUtils.isEmpty(posterUpdateConfig.getBuType()) && !TextUtils.isEmpty(posterUpdateConfig.getParams())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImageEnabled(ShareBaseBean shareBaseBean) {
        if (PatchProxy.isSupport(new Object[]{shareBaseBean}, null,
                changeQuickRedirect, 12683666)) {
            return (boolean) PatchProxy.accessDispatch(
                    new Object[]{shareBaseBean}, null,
                    changeQuickRedirect, 12683666);
        }
        // The && short-circuit makes sure posterUpdateConfig was just set from this bean and is
        // non-null before its update info is tested against the IMAGE flag.
        return checkPosterConfig(shareBaseBean) && UpdateType.IMAGE.enableUpdate(posterUpdateConfig.getUpdateInfo());
    }

    /**
     * Expected on the main thread, since it shows a dialog through the activity's fragment
     * manager. The dialog is shown before the check, so on the no-config branch posterCallback
     * runs synchronously with the dialog still up, and dismissing it is left to the callback.
     */
    public static void sharePoster(final View view, final FragmentActivity activity, final ShareBaseBean shareBaseBean, final PosterCallback posterCallback) {
        if (PatchProxy.isSupport(new Object[]{view, activity, shareBaseBean, posterCallback}, null,
                changeQuickRedirect, 15152300)) {
            PatchProxy.accessDispatch(new Object[]{view, activity, shareBaseBean, posterCallback},
                    null,
                    changeQuickRedirect, 15152300);
            return;
        }
        LoadingDialogFragment.show(activity.getSupportFragmentManager());
        if (checkPosterConfig(shareBaseBean)) {
            startTime = System.currentTimeMillis();
            // The request runs on loadExecutor; the loader callbacks below switch to the main
            // thread through worker wherever UI is touched.
            loadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    startPoster(shareBaseBean, posterCallback, activity, view);
                }
            });
        } else {
            posterCallback.onPosterLoaded(shareBaseBean);
        }
    }

    /**
     * Re-reads the "poster" entry from the bean instead of using posterUpdateConfig, so it relies
     * on checkPosterConfig having accepted this same bean. A null update map or entry would throw
     * here.
     */
    private static void requestPoster(final ShareBaseBean shareBaseBean, final PosterCallback posterCallback, final FragmentActivity activity, final View view) {
        if (PatchProxy.isSupport(new Object[]{shareBaseBean, posterCallback, activity, view}, null,
                changeQuickRedirect, 3573964)) {
            PatchProxy.accessDispatch(new Object[]{shareBaseBean, posterCallback, activity, view},
                    null,
                    changeQuickRedirect, 3573964);
            return;
        }
        final UpdateItemConfig updateConfig = shareBaseBean.getUpdateConfig().get("poster");
        new ShareInfoLoader().load(updateConfig.getBuType(), updateConfig.getParams(), new ShareInfoCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The IMAGE flag gates copying "posterImageUrl" into the bean's PosterConfig
                    // as its image string, creating a PosterConfig when the bean has none.
                    // getString throws when the key is absent, which lands in the catch below.
                    if (UpdateType.IMAGE.enableUpdate(updateConfig.getUpdateInfo())) {
                        String base64 = jsonObject.getString("posterImageUrl");
                        PosterConfig posterConfig = shareBaseBean.getPosterConfig();
                        if (!TextUtils.isEmpty(base64)) {
                            if (posterConfig == null) {
                                posterConfig = new PosterConfig();
                            }
                            posterConfig.setPosterImageString(base64);
                            shareBaseBean.setPosterConfig(posterConfig);
                        }
                    }
                    // The TRACE flag gates reading extraInfo.trace, which is a JSON object encoded
                    // as a string. The bean's trace is set only when that string parses to a
                    // non-empty object: "{\"a\":1}" sets it, while "{}" leaves the existing trace
                    // in place.
                    if (UpdateType.TRACE.enableUpdate(updateConfig.getUpdateInfo())) {
                        JSONObject extraInfo = jsonObject.optJSONObject("extraInfo");
                        JSONObject trace = new JSONObject();
                        if (extraInfo != null) {
                            String traceStr = extraInfo.optString("trace");
                            // optString yields "" when "trace" is missing, and org.json rejects ""
                            // as a JSON object, so an empty value is skipped.
                            if (!TextUtils.isEmpty(traceStr)) {
                                trace = new JSONObject(traceStr);
                            }
                        }
                        if (trace.length() > 0) {
                            shareBaseBean.setTrace(trace);
                        }
                    }
                    // Delivery is moved to the main thread because this callback runs on the
                    // loader's thread.
                    PosterShare2.MainThreadExecutor executor = getExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            posterCallback.onPosterLoaded(shareBaseBean);
                        }
                    });
                } catch (Exception e) {
                    // Any exception here, such as a missing key or a malformed trace string,
                    // dismisses the dialog and reports a failed panel show with the request-fail
                    // code. posterCallback is not invoked on this path.
                    LoadingDialogFragment.dismiss(activity.getSupportFragmentManager());
                    reportPosterPanelShow(shareBaseBean, false, System.currentTimeMillis() - startTime, ShareErrorCodes.ShareError.ErrorRequestFailException.code,
                            ShareErrorCodes.ShareError.ErrorRequestFailException.message);
                }
            }

            @Override
            public void onError(int code, final String message) {
                // Dismissal and the snackbar run on the main thread; the snackbar shows the server
                // message when it is non-empty, otherwise a fixed fallback text. The failure
                // report below is sent right away from the callback thread.
                PosterShare2.MainThreadExecutor executor = getExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogFragment.dismiss(activity.getSupportFragmentManager());
                        new SnackbarBuilder(view,
                                TextUtils.isEmpty(message) ? "发生异常了，暂时无法生成图片～" : message, 0)
                                .show();
                    }
                });
                reportPosterPanelShow(shareBaseBean, false, System.currentTimeMillis() - startTime, code, message);
            }
        });
    }

    /**
     * Reports one panel-show result to two sinks. Skyeye gets a success or fail event carrying the
     * timing and the bean's bu, bg and cid, plus code and message on failure only. MetricsReporter
     * gets the cost time tagged "success" or "fail". A null bean reports nothing.
     */
    public static void reportPosterPanelShow(ShareBaseBean shareBaseBean, boolean success, long costTime, int code, String message) {
        if (PatchProxy.isSupport(new Object[]{shareBaseBean, new Byte(success ? (byte) 1 : (byte) 0), new Long(costTime), new Integer(code), message}, null,
                changeQuickRedirect, 12880848)) {
            PatchProxy.accessDispatch(new Object[]{shareBaseBean, new Byte(success ? (byte) 1 : (byte) 0), new Long(costTime), new Integer(code), message},
                    null,
                    changeQuickRedirect, 12880848);
            return;
        }
        if (shareBaseBean == null) {
            return;
        }

        Map<String, Object> monitorIeValue = new HashMap<>();
        monitorIeValue.put("timeInterval", costTime);
        monitorIeValue.put("buName", shareBaseBean.getBu());
        monitorIeValue.put("bgName", shareBaseBean.getBg());
        monitorIeValue.put("cid", shareBaseBean.getCid());
        if (!success) {
            monitorIeValue.put("code", code);
            monitorIeValue.put("message", message);
        }

        SkyeyeManager.getMonitor().report("biz_share",
                "share_poster_panel_show",
                success ? "share_poster_panel_show_success" : "share_poster_panel_show_fail",
                monitorIeValue);

        Map<String, Object> openSourceValue = new HashMap<>();
        openSourceValue.put("showPosterPanel", success ? "success" : "fail");
        com.sankuai.android.share.helper.MetricsReporter.report("posterPanelShowCostTime", costTime, openSourceValue);
    }

    public interface PosterCallback {
        void onPosterLoaded(ShareBaseBean shareBaseBean);
    }

    /**
     * Only forwards to requestPoster; sharePoster calls it from loadExecutor, so other callers
     * should also keep it off the main thread.
     */
    public static void startPoster(ShareBaseBean shareBaseBean, PosterCallback posterCallback, FragmentActivity activity, View view) {
        requestPoster(shareBaseBean, posterCallback, activity, view);
    }
}
