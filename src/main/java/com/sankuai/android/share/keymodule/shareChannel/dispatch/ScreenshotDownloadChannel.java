/*
 * Saves a share image to the device gallery after a storage-permission check, then reports the
 * outcome. share builds the response record, requires an Activity context and a non-null bean, and
 * asks the privacy guard for Storage.write. A positive result downloads at once; any other result
 * shows SharePermissionDialog, whose grant path downloads without asking again. The save runs as
 * an ImageDownloadTask on downloadExecutor, and a SaveResultTask brings the outcome through
 * saveExecutor to onSaveResult. onSaveResult calls the callback, reports, caches a status text and
 * logs statistics. Static forwarders give the helper classes access to the private methods.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.share.ShareContext;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.ShareTextCache;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.channel.ScreenSaveShareResult;
import com.sankuai.android.share.channel.ShareResultFactory;
import com.sankuai.android.share.channel.ShareResultReporter;
import com.sankuai.android.share.common.SharePermissionDialog;
import com.sankuai.android.share.common.poster.PosterShare2;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.helper.ShareBeanHelper;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.android.share.keymodule.BaseShareChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class ScreenshotDownloadChannel extends BaseShareChannel {
    /**
     * Each guarded method below first asks PatchProxy about this redirect; when it is supported,
     * the arguments go to accessDispatch and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance; runs each ImageDownloadTask, so ShareImageUtils.saveToGallery
     * executes on one of its threads.
     */
    public static final ExecutorService downloadExecutor = Jarvis.newCachedThreadPool("share-screen-download");
    /**
     * Shared by every instance; receives each SaveResultTask, so onSaveResult, and with it the
     * share callback, runs wherever this executor runs its tasks.
     */
    public static final PosterShare2.MainThreadExecutor saveExecutor = new PosterShare2.MainThreadExecutor();
    /**
     * Set at the start of every share call and read later by onSaveResult, reportSaveFailure and
     * the dialog's deny path. A second share on the same instance replaces it, so results still
     * pending from the first call are reported against the newer record.
     */
    public ScreenSaveShareResult response;

    @Override
    public final void share(final Context context, final ShareChannelType platform, final ShareBaseBean bean, final ShareCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, platform, bean, callback}, this, changeQuickRedirect, 12239735)) {
            PatchProxy.accessDispatch(new Object[]{context, platform, bean, callback}, this, changeQuickRedirect, 12239735);
            return;
        }
        // Created before any check so that every exit below has a record to report on, including
        // the bad-input path at the end.
        response = (ScreenSaveShareResult) ShareResultFactory.getInstance().create("share_screen_download_response",
                platform, bean);
        // The permission request and the dialog both need an Activity, and later steps read the
        // bean's image URL. A plain Context or a null bean falls through to the data error report.
        if (context instanceof Activity && bean != null) {
            Activity activity = (Activity) context;
            IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
            // Without a guard no permission can be requested. The failure goes both to the share
            // reporter and to the response record, and the share callback is not invoked on this
            // path.
            if (permissionGuard == null) {
                ShareReporter.reportFail(context, platform, bean, ShareError.FailedApplyPrvicyAPI);
                ShareResultReporter.reportFail(response, ShareError.FailedApplyPrvicyAPI.code, ShareError.FailedApplyPrvicyAPI.message);
                return;
            } else {
                // Returns at once; the rest of the flow starts when
                // PermissionResultCallback.onResult fires with the result code.
                permissionGuard.requestPermission(activity, "Storage.write", "pt-7abfd4f3cb8dd167",
                        new PermissionResultCallback(this, bean, context, platform, callback, activity));
                return;
            }
        }
        // Reached only when context is not an Activity or bean is null. As with a missing guard,
        // the callback receives nothing here.
        ShareReporter.reportFail(context, platform, bean, ShareError.Data);
        ShareResultReporter.reportDataError(response);
    }

    private void onPermissionResult(final ShareBaseBean bean, final Context context,
                                                final ShareChannelType platform, final ShareCallback callback,
                                                final Activity activity, String permission, int result) {
        if (PatchProxy.isSupport(new Object[]{bean, context, platform, callback, activity, permission, result}, this, changeQuickRedirect,
                7993219)) {
            PatchProxy.accessDispatch(new Object[]{bean, context, platform, callback, activity, permission, result},
                    this, changeQuickRedirect, 7993219);
            return;
        }
        // A positive result starts the download; otherwise the permission dialog is shown.
        if (result > 0) {
            // For example, a result of 1 starts the download at once, while 0 or -1 leads to the
            // dialog.
            downloadImageAsync(bean, context, platform, callback, activity);
        } else {
            // The dialog callbacks capture this request's arguments, so they act on the same bean,
            // platform and callback.
            SharePermissionDialog.show(activity.getFragmentManager(), new SharePermissionDialog.PermissionCallback() {
                @Override
                public final void onGranted() {
                    // Goes straight to downloadImageAsync; requestPermission is not called a
                    // second time.
                    startPermissionRequest(ScreenshotDownloadChannel.this, bean, context, platform, callback, activity);
                }

                @Override
                public final void onDenied() {
                    // Requests coming from the poster panel get no failure callback, but the
                    // cancel below is reported in both cases.
                    if (!bean.getFromPosterPanel()) {
                        ShareResultDispatcher.handleFailed(platform, callback, ShareError.FailedApplyPermission);
                    }
                    // getResponse reads the field at the moment of denial, which is the record
                    // from this instance's latest share call.
                    ShareResultReporter.reportCancel(getResponse(ScreenshotDownloadChannel.this),
                            ShareError.FailedApplyPermission.code, ShareError.FailedApplyPermission.message);
                    return;
                }
            });
        }
    }

    public static void startPermissionRequest(ScreenshotDownloadChannel channel, ShareBaseBean bean, Context context,
                                               ShareChannelType platform, ShareCallback callback, Activity activity) {
        // Gives the dialog's grant path a static entry into the private downloadImageAsync.
        channel.downloadImageAsync(bean, context, platform, callback, activity);
    }

    private void downloadImageAsync(ShareBaseBean bean, Context context,
                                    ShareChannelType platform, ShareCallback callback, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{bean, context, platform, callback, activity}, this, changeQuickRedirect, 4809901)) {
            PatchProxy.accessDispatch(new Object[]{bean, context, platform, callback, activity}, this, changeQuickRedirect, 4809901);
            return;
        }
        // With an empty or null image URL no task is submitted and no save result follows, so the
        // callback is never invoked; the share is still reported below.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ScreenshotDownloadChannel channel = this;
            downloadExecutor.execute(new ImageDownloadTask(channel, context, bean, platform, callback));
        }
        // Runs right after the task is submitted, before the save finishes, so it records the
        // attempt whatever the save outcome is.
        ShareReporter.reportShare(context, platform, bean);
    }

    private void prepareDownload(Context context, ShareBaseBean bean, ShareChannelType platform, ShareCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, bean, platform, callback}, this, changeQuickRedirect, 1247918)) {
            PatchProxy.accessDispatch(new Object[]{context, bean, platform, callback}, this, changeQuickRedirect, 1247918);
            return;
        }
        // Runs on a downloadExecutor thread; only the boolean outcome travels back.
        boolean success = ShareImageUtils.saveToGallery(context, bean.getImgUrl());
        // Hands the outcome to saveExecutor, so onSaveResult runs there rather than on this worker
        // thread.
        saveExecutor.execute(new SaveResultTask(this, success, platform, callback, context, bean));
    }

    private void onSaveResult(boolean success, final ShareChannelType platform,
                              final ShareCallback callback, final Context context, final ShareBaseBean bean) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), platform, callback, context, bean},
                this, changeQuickRedirect, 14954398)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0, platform, callback, context, bean},
                    this, changeQuickRedirect, 14954398);
            return;
        }
        // Both branches take the same four steps in order: the callback, the response report, a
        // status text in ShareTextCache, and statistics with result "success" or "fail".
        if (success) {
            ShareResultDispatcher.handleSuccess(platform, callback);
            ShareResultReporter.reportSuccess(response);
            ShareTextCache.putText(context, "保存成功");
            reportSaveStatistics(context, bean, "success");
        } else {
            // A failed save is dispatched with ErrorFailedSavePoster for the platform passed to
            // share.
            ShareResultDispatcher.handleFailed(platform, callback, ShareError.ErrorFailedSavePoster);
            reportSaveFailure(response, bean);
            ShareTextCache.putText(context, "保存失败");
            reportSaveStatistics(context, bean, "fail");
        }
    }

    /**
     * Takes the record as a parameter; onSaveResult passes the field's value at the time the save
     * finished.
     */
    private void reportSaveFailure(ScreenSaveShareResult response, ShareBaseBean bean) {
        if (PatchProxy.isSupport(new Object[]{response, bean}, this, changeQuickRedirect, 12932757)) {
            PatchProxy.accessDispatch(new Object[]{response, bean}, this, changeQuickRedirect, 12932757);
            return;
        }
        ShareResultReporter.reportFail(response, ShareError.ErrorFailedSavePoster.code, ShareError.ErrorFailedSavePoster.message);
    }

    private void reportSaveStatistics(Context context, ShareBaseBean bean, String result) {
        if (PatchProxy.isSupport(new Object[]{context, bean, result}, this, changeQuickRedirect, 3092939)) {
            PatchProxy.accessDispatch(new Object[]{context, bean, result}, this, changeQuickRedirect, 3092939);
            return;
        }
        // Skips the event when result is empty or the statistics library is not initialized.
        // onSaveResult always passes "success" or "fail", so from there only the second check can
        // skip it.
        if (TextUtils.isEmpty(result) || !Statistics.isInitialized()) {
            return;
        }

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("title", "save");
        dataMap.put("title_name", "保存图片");
        dataMap.put("result", result);

        // bean is never null on the path from share, but if it were, every one of these keys would
        // still be filled with an empty string, so the event keeps the same key set.
        if (bean != null) {
            dataMap.put("bg_name", TextUtils.isEmpty(bean.getBg()) ? "" : bean.getBg());
            dataMap.put("bu_name", ShareUtils.getBuName(bean));
            dataMap.put("cid", ShareBeanHelper.resolveCid(bean));
            dataMap.put("type", "图片");
        } else {
            dataMap.put("bg_name", "");
            dataMap.put("bu_name", "");
            dataMap.put("cid", "");
            dataMap.put("type", "");
        }
        dataMap.put("main_title", bean != null ? bean.getTitle() : "");
        dataMap.put("sub_title", bean != null ? bean.getContent() : "");
        dataMap.put("image_url", bean != null ? bean.getImgUrl() : "");
        dataMap.put("wxapp", "");
        dataMap.put("pagenm", ShareContext.getPageName());
        // Fixed at -999, the same value used for trace when ShareUtils.getTrace returns null.
        dataMap.put("sort", "-999");
        // share_id, sort_type and qrcode_url are always computed for SCREENSHOT_DOWNLOAD, not for
        // the platform passed to share.
        dataMap.put("share_id", ShareUtils.getShareId(context, ShareChannelType.SCREENSHOT_DOWNLOAD, bean));
        dataMap.put("appshare", bean != null ? bean.getAppshare() : "");
        JSONObject trace = ShareUtils.getTrace(bean);
        dataMap.put("trace", trace != null ? trace : "-999");
        dataMap.put("sort_type", ShareUtils.getSortType(bean, ShareChannelType.SCREENSHOT_DOWNLOAD));
        dataMap.put("qrcode_url",
                ShareUtils.getQrcodeUrl(bean, ShareChannelType.SCREENSHOT_DOWNLOAD));
        // Sends the map under fixed event and page identifiers.
        ShareReporter.reportEvent(context, "b_e7rrs", "c_sxr976a", dataMap);
    }

    /**
     * Entry used by ImageDownloadTask.run to reach the private prepareDownload.
     */
    public static void prepareDownload(ScreenshotDownloadChannel channel, Context context, ShareBaseBean bean,
                                                ShareChannelType platform, ShareCallback callback) {
        channel.prepareDownload(context, bean, platform, callback);
    }

    /**
     * Lets the dialog's deny path read the shared response field.
     */
    public static ScreenSaveShareResult getResponse(ScreenshotDownloadChannel channel) {
        return channel.response;
    }

    /**
     * Entry used by PermissionResultCallback.onResult; s and i are the permission name and the
     * result code.
     */
    public static void onPermissionResult(ScreenshotDownloadChannel channel,
                                                  ShareBaseBean bean,
                                                  Context context, ShareChannelType platform,
                                                  ShareCallback callback, Activity activity, String s, int i) {
        channel.onPermissionResult(bean, context, platform, callback, activity, s, i);
    }

    /**
     * Entry used by SaveResultTask.run to reach the private onSaveResult.
     */
    public static void onSaveResult(ScreenshotDownloadChannel channel, boolean success,
                                            ShareChannelType platform,
                                            ShareCallback callback, Context context, ShareBaseBean bean) {
        channel.onSaveResult(success, platform, callback, context, bean);
    }


}
