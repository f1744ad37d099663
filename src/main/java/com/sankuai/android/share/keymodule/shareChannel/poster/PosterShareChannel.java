/*
 * Shares content as a poster image saved to the device. share checks for an Activity context and a
 * bean, then asks the privacy guard for storage-write permission; the answer returns through
 * PosterPermissionCallback to shareAfterPermission, which proceeds at once when granted or shows
 * SharePermissionDialog otherwise. saveOrGeneratePoster either saves the bean's image URL straight
 * to the gallery for shares started from the poster panel, or generates a poster asynchronously
 * and, through PosterGenerateCallback, renders and captures it in savePosterBitmap. Outcomes are
 * dispatched to the ShareCallback and recorded against the response field, and each save attempt
 * also sends a tracking event.
 */
package com.sankuai.android.share.keymodule.shareChannel.poster;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.share.ShareContext;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.ShareTextCache;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.channel.PosterShareResult;
import com.sankuai.android.share.channel.ShareResultFactory;
import com.sankuai.android.share.channel.ShareResultReporter;
import com.sankuai.android.share.common.SharePermissionDialog;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.common.poster.PosterShare2;
import com.sankuai.android.share.common.poster.PosterView;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.helper.ShareBeanHelper;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.android.share.keymodule.BaseShareChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PosterShareChannel extends BaseShareChannel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Result tracker created at the start of each share call and read by the later callback steps;
     * a new share call on the same instance replaces it, so later outcomes are recorded against
     * the most recent call.
     */
    public PosterShareResult response;

    @Override
    public final void share(Context context, final ShareChannelType shareChannelType, final ShareBaseBean bean, final ShareCallback shareCallback) {
        Object[] objArr = new Object[]{context, shareChannelType, bean, shareCallback};
        ChangeQuickRedirect changeQuickRedirect = PosterShareChannel.changeQuickRedirect;
        // As in every method here, a supported PatchProxy takes over the call and the body is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15289318)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15289318);
            return;
        }
        // Created before any validation so the data-error and privacy-failure paths below have a
        // tracker to report to.
        this.response = (PosterShareResult) ShareResultFactory.getInstance().create("share_poster_response", shareChannelType, bean);
        // The permission request and the later dialog need an Activity; a non-Activity context or
        // a null bean falls through to the data-error report at the end, and shareCallback is not
        // called.
        if (context instanceof Activity && bean != null) {
            final Activity activity = (Activity) context;
            IPermissionGuard createPermissionGuard = Privacy.createPermissionGuard();
            // Without a permission guard the share stops here; the failure is reported to both
            // reporters, but shareCallback is not notified.
            if (createPermissionGuard == null) {
                ShareReporter.reportFail(context, shareChannelType, bean, ShareError.FailedApplyPrvicyAPI);
                ShareResultReporter.reportFail(this.response, ShareError.FailedApplyPrvicyAPI.code, ShareError.FailedApplyPrvicyAPI.message);
                return;
            }
            createPermissionGuard.requestPermission(activity, "Storage.write", "pt-7abfd4f3cb8dd167",
                    new PosterPermissionCallback(this, bean, context, shareChannelType, shareCallback, activity));
            // The flow resumes asynchronously when the guard calls
            // PosterPermissionCallback.onResult.
            return;
        }
        ShareReporter.reportFail(context, shareChannelType, bean, ShareError.Data);
        ShareResultReporter.reportDataError(this.response);
    }

    private void shareAfterPermission(final ShareBaseBean shareBean, final Context context, final ShareChannelType channelType, final ShareCallback shareCallback, final Activity activity, String permission, int status) {
        Object[] objArr = new Object[]{shareBean, context, channelType, shareCallback, activity, permission, Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect = PosterShareChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2613922)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2613922);
            return;
        }
        final SharePermissionDialog.PermissionCallback dialogCallback;
        // A positive status is treated as granted; zero or a negative value asks the user again
        // through SharePermissionDialog, which then decides between saving and cancelling.
        if (status > 0) {
            saveOrGeneratePoster(shareBean, context, channelType, shareCallback, activity);
        } else {
            dialogCallback = new SharePermissionDialog.PermissionCallback() {
                @Override
                public final void onGranted() {
                    PosterShareChannel.this.saveOrGeneratePoster(shareBean, context, channelType, shareCallback, activity);
                }

                @Override
                public final void onDenied() {
                    // Shares started from the poster panel get no failure callback on denial, but
                    // the cancel is still recorded against the response in every case.
                    if (!shareBean.getFromPosterPanel()) {
                        ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.FailedApplyPermission);
                    }
                    ShareResultReporter.reportCancel(PosterShareChannel.this.response, ShareError.FailedApplyPermission.code, ShareError.FailedApplyPermission.message);
                }
            };
            SharePermissionDialog.show(activity.getFragmentManager(), dialogCallback);
        }
    }

    private void saveOrGeneratePoster(ShareBaseBean bean, Context context, ShareChannelType channelType, ShareCallback shareCallback, Activity activity) {
        Object[] objArr = new Object[]{bean, context, channelType, shareCallback, activity};
        ChangeQuickRedirect changeQuickRedirect = PosterShareChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10175270)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10175270);
            return;
        }
        // Panel shares already have an image, so its URL is saved to the gallery directly and a
        // result text is cached through ShareTextCache; no poster is rendered on this branch.
        if (bean.getFromPosterPanel()) {
            if (ShareImageUtils.saveToGallery(context, bean.getImgUrl())) {
                ShareResultDispatcher.handleSuccess(channelType, shareCallback);
                ShareResultReporter.reportSuccess(this.response);
                ShareTextCache.putText(context, "保存成功");
                trackShareResult(context, bean, "success");
            } else {
                ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.ErrorFailedSavePoster);
                reportSaveFailure(this.response, bean);
                ShareTextCache.putText(context, "保存失败");
                trackShareResult(context, bean, "fail");
            }
        } else {
            // A default PosterConfig is attached when none is set, before the bean is handed to
            // preparePosterConfig.
            if (bean.getPosterConfig() == null) {
                bean.setPosterConfig(new PosterConfig());
            }
            PosterConfig preparePosterConfig = PosterView.preparePosterConfig(bean);
            // A null prepared config ends the call here with no callback dispatch and no report,
            // including the ShareReporter success below.
            if (preparePosterConfig == null) {
                return;
            }
            // Generation runs asynchronously; the save and its result reporting happen later in
            // savePosterBitmap, reached through PosterGenerateCallback.onComplete.
            PosterShare2.asyncShare(context, bean, new PosterGenerateCallback(this, context, preparePosterConfig, bean, channelType, activity, shareCallback));
        }
        // Reached after both branches, so it also runs after a failed gallery save and before
        // asynchronous generation has finished; it goes to ShareReporter, not to the response
        // tracker.
        ShareReporter.reportSuccess(context, channelType, bean);
    }

    private void savePosterBitmap(Context context, PosterConfig posterConfig, ShareBaseBean bean, ShareChannelType channelType, Activity activity, ShareCallback shareCallback) {
        Object[] objArr = new Object[]{context, posterConfig, bean, channelType, activity, shareCallback};
        ChangeQuickRedirect changeQuickRedirect = PosterShareChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2951382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2951382);
            return;
        }
        // Builds a fresh view from the prepared config, sets the generated bitmap, passes the
        // bean's QR-code flag and the share id to bindPoster, then captures the finished view as a
        // bitmap for saving.
        PosterView posterView = new PosterView();
        posterView.inflatePosterView(context, posterConfig);
        posterView.setPosterBitmap(posterConfig.getPosterBitmap(), posterConfig);
        posterView.bindPoster(posterConfig, bean.getAddQRCode(), ShareUtils.getShareId(context, channelType, bean));
        // The album save result picks the path: success or ErrorFailedSavePoster, each notifying
        // the callback, the response tracker and the tracking event.
        if (ShareImageUtils.saveImageToAlbum(activity, posterView.captureBitmap())) {
            ShareResultDispatcher.handleSuccess(channelType, shareCallback);
            ShareResultReporter.reportSuccess(this.response);
            trackShareResult(context, bean, "success");
            return;
        }
        ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.ErrorFailedSavePoster);
        reportSaveFailure(this.response, bean);
        trackShareResult(context, bean, "fail");
    }

    /**
     * Records ErrorFailedSavePoster against the given response; used by both the gallery save in
     * saveOrGeneratePoster and the album save in savePosterBitmap.
     */
    private void reportSaveFailure(PosterShareResult response, ShareBaseBean bean) {
        Object[] objArr = new Object[]{response, bean};
        ChangeQuickRedirect changeQuickRedirect = PosterShareChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15542790)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15542790);
            return;
        }
        ShareResultReporter.reportFail(response, ShareError.ErrorFailedSavePoster.code, ShareError.ErrorFailedSavePoster.message);
    }

    private void trackShareResult(Context context, ShareBaseBean bean, String result) {
        Object[] objArr = new Object[]{context, bean, result};
        ChangeQuickRedirect changeQuickRedirect = PosterShareChannel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15910591)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15910591);
        } else if (!TextUtils.isEmpty(result)) {
            if (Statistics.isInitialized()) {
                String bgName;
                String cid;
                String appshare;
                Object traceValue;
                JSONObject trace;
                Map<String, Object> val = new HashMap();
                val.put("title", "poster");
                val.put("title_name", "生成图片");
                val.put("result", result);
                // With a null bean, the bean-derived fields are sent as empty strings, so the
                // event carries the same keys either way.
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getBg())) {
                        bgName = "";
                    } else {
                        bgName = bean.getBg();
                    }
                    val.put("bg_name", bgName);
                    val.put("bu_name", ShareUtils.getBuName(bean));
                    cid = ShareBeanHelper.resolveCid(bean);
                    val.put("cid", cid);
                    val.put("type", "图片");
                } else {
                    val.put("bg_name", "");
                    val.put("bu_name", "");
                    val.put("cid", "");
                    val.put("type", "");
                }
                // cid is reused as a scratch variable for the title, content and image URL values
                // below.
                if (bean != null) {
                    cid = bean.getTitle();
                } else {
                    cid = "";
                }
                val.put("main_title", cid);
                if (bean != null) {
                    cid = bean.getContent();
                } else {
                    cid = "";
                }
                val.put("sub_title", cid);
                if (bean != null) {
                    cid = bean.getImgUrl();
                } else {
                    cid = "";
                }
                val.put("image_url", cid);
                val.put("wxapp", "");
                val.put("pagenm", ShareContext.getPageName());
                // sort is fixed at -999, the same string sent for trace when getTrace returns
                // null.
                val.put("sort", "-999");
                // share_id is always computed for the POSTER type, also when bean is null.
                val.put("share_id", ShareUtils.getShareId(context, ShareChannelType.POSTER, bean));
                if (bean != null) {
                    appshare = bean.getAppshare();
                } else {
                    appshare = "";
                }
                val.put("appshare", appshare);
                // A non-null trace is stored as the JSONObject itself; a null one becomes the
                // string -999.
                trace = ShareUtils.getTrace(bean);
                if (trace != null) {
                    traceValue = trace;
                } else {
                    traceValue = "-999";
                }
                val.put("trace", traceValue);
                val.put("sort_type", ShareUtils.getSortType(bean, ShareChannelType.POSTER));
                val.put("qrcode_url", ShareUtils.getQrcodeUrl(bean, ShareChannelType.POSTER));
                ShareReporter.reportEvent(context, "b_e7rrs", "c_sxr976a", val);
            }
        }
    }

    // Entry point for PosterGenerateCallback once the poster data is ready.
    public static void onPosterReady(PosterShareChannel channel, Context context, PosterConfig posterConfig, ShareBaseBean bean,
            ShareChannelType channelType, Activity activity, ShareCallback shareCallback) {
        // Static and in the same class so the separate PosterGenerateCallback class can reach the
        // private savePosterBitmap.
        channel.savePosterBitmap(context, posterConfig, bean, channelType, activity, shareCallback);
    }

    // Entry point for PosterPermissionCallback once the storage permission request completes.
    public static void onPermissionResult(PosterShareChannel channel, ShareBaseBean bean, Context context, ShareChannelType channelType,
            ShareCallback shareCallback, Activity activity, String permission, int status) {
        // Static for the same reason: PosterPermissionCallback cannot call the private
        // shareAfterPermission directly.
        channel.shareAfterPermission(bean, context, channelType, shareCallback, activity, permission, status);
    }
}
