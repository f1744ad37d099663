/*
 * Runs a share to WX through the IWXAPI open SDK. doShare keeps the activity weakly and posts this
 * instance on an event stream. An image load, such as WxShareMiniProgram.startShare, reports to
 * getImageCallback, which stores the bitmap and reaches reportShareEvent to build and send a
 * SendMessageToWX request. Subclasses supply the message, the transaction tag and the scene
 * through buildMessage, buildTransaction and reportShareClick, whose base versions throw. wxApi is
 * created lazily and detached when an observed activity is destroyed. Most methods first ask
 * PatchProxy whether a patch replaces them and, if so, return the patch's result instead.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareWXTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public abstract class WxShare extends ShareBase implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so a pending share does not keep a finished activity alive; reportShareEvent
     * does nothing once the reference has been cleared.
     */
    public WeakReference<Activity> activityRef;
    public BitmapCallback imageCallback;
    /**
     * Null until registerWithWx runs, directly or through isAvailable or reportShareEvent;
     * supportsTimeline dereferences it without a check, so it needs one of those to have run
     * first.
     */
    public IWXAPI wxApi;
    /**
     * WxShareMiniProgram copies path and scene into the mini program object's path and
     * miniprogramType; the constructor starts scene at 0.
     */
    public String path;
    /**
     * Set by the image callback just before the send; WxShareMiniProgram.buildMessage returns null
     * while it is still null.
     */
    public Bitmap thumbnail;
    public int scene;

    public WxShare() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is installed for this method it runs instead, and the body below is
        // skipped.
        if (PatchProxy.isSupport(args, this, redirect, 10269677)) {
            PatchProxy.accessDispatch(args, this, redirect, 10269677);
            return;
        }
        this.scene = 0;
    }

    @Override
    public final void doShare(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 79772)) {
            PatchProxy.accessDispatch(args, this, redirect, 79772);
            return;
        }
        // Must run before reportShareEvent, which calls activityRef.get() without a null check on
        // the reference itself.
        this.activityRef = new WeakReference<>(activity);
        ShareWXTransmissionModel shareWXTransmissionModel = new ShareWXTransmissionModel();
        shareWXTransmissionModel.wxShare = this;
        // Listeners of this stream receive this same WxShare instance, before the subclass hook
        // below runs.
        BusApiFactory.createProxy(EventStreams.class).observeShareWXTransmission().post(shareWXTransmissionModel);
        onActivityAttached(activity);
    }

    public void onActivityAttached(Activity activity) {
    }

    public final void registerWithWx(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15324383)) {
            PatchProxy.accessDispatch(args, this, redirect, 15324383);
        } else if (this.wxApi == null) {
            this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            this.wxApi.registerApp("YOUR_WX_APP_ID");
            // Only an AppCompatActivity gives a Lifecycle here; for any other activity nothing in
            // this class ever calls unregisterToWx.
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getLifecycle().addObserver(this);
            }
        }
    }

    public final void reportShareEvent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9038484)) {
            PatchProxy.accessDispatch(args, this, redirect, 9038484);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // Creates wxApi if needed before the installed check, since doShare itself does not
            // create it.
            registerWithWx(activity);
            // The base buildMessage, buildTransaction and reportShareClick throw
            // IllegalStateException; the catch absorbs it, so a subclass missing one of them ends
            // the share with nothing sent and nothing shown.
            try {
                if (this.wxApi.isWXAppInstalled()) {
                    WXMediaMessage buildMessage = buildMessage();
                    // A null message ends the share with no request and no install prompt.
                    if (buildMessage != null) {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction();
                        req.message = buildMessage;
                        // The scene is whatever reportShareClick returns; the concrete classes
                        // return 0 or 1.
                        req.scene = reportShareClick();
                        this.wxApi.sendReq(req);
                        return;
                    }
                    return;
                }
                // Reached only when the client is not installed: a dialog intent from MovieIntents
                // opens instead of a send.
                promptInstall(activity);
            } catch (IllegalStateException e) {
            }
        }
    }

    public WXMediaMessage buildMessage() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2172199)) {
            return (WXMediaMessage) PatchProxy.accessDispatch(args, this, redirect, 2172199);
        }
        throw new IllegalStateException("创建分享的数据!");
    }

    public String buildTransaction() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12068064)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 12068064);
        }
        throw new IllegalStateException("返回分享的类别:img,webpage,video,music");
    }

    public int reportShareClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8353200)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 8353200)).intValue();
        }
        throw new IllegalStateException("返回分享到微信:朋友圈、好友、收藏夹?");
    }

    public final String appendTimestamp(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5326147)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 5326147);
        }
        // Appends the SntpClock reading in milliseconds: with a reading of 1234, "img" becomes
        // "img1234", and a null str gives "null1234".
        return str + SntpClock.currentTimeMillis();
    }

    private void promptInstall(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12714726)) {
            PatchProxy.accessDispatch(args, this, redirect, 12714726);
            return;
        }
        activity.startActivity(MovieIntents.openDialog("提示", "分享请先安装微信客户端哦", "http://weixin.qq.com/m", 1, 1));
    }

    public static Transformation2 createImageSpec(int i, int i2) {
        return new WxShareTransform(250, 250);
    }

    private static Bitmap cropThumbnail(int i, int i2, Bitmap bitmap, int i3, int i4) {
        Object[] args = {i, i2, bitmap, i3, i4};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5258098)) {
            return (Bitmap) PatchProxy.accessDispatch(args, null, redirect, 5258098);
        }
        return PickImageUtils.cropBitmap(bitmap, i, i2);
    }

    /**
     * Delegates to cropThumbnail, which crops through PickImageUtils.cropBitmap using the first
     * two ints.
     */
    public static Bitmap compressThumbnail(int i, int i2, Bitmap bitmap, int i3, int i4) {
        return cropThumbnail(i, i2, bitmap, i3, i4);
    }

    public final BitmapCallback getImageCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2140074)) {
            return (BitmapCallback) PatchProxy.accessDispatch(args, this, redirect, 2140074);
        }
        // Built once and reused, so every image load started for this share reports to the same
        // callback.
        if (this.imageCallback == null) {
            this.imageCallback = new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    // The bitmap must be stored before triggerShare, because buildMessage reads
                    // thumbnail; the progress dialog closes only after the send attempt returns.
                    WxShare.this.thumbnail = bitmap;
                    WxShare.triggerShare(WxShare.this);
                    WxShare.this.dismissProgressDialog();
                }

                @Override
                public final void onError(Exception exc) {
                    // A failed load sends nothing: the dialog closes, onShareFailure runs and the
                    // default error string is reported.
                    WxShare.this.dismissProgressDialog();
                    WxShare.this.onShareFailure();
                    WxShare.this.reportAndShowResult(R.string.default_error_info);
                }
            };
        }
        return this.imageCallback;
    }

    private void onThumbnailReady() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12239756)) {
            PatchProxy.accessDispatch(args, this, redirect, 12239756);
            return;
        }
        // The image callback reaches the send only through here, by way of triggerShare.
        reportShareEvent();
    }

    public void onShareResponse(BaseResp baseResp) {
        Object[] args = {baseResp};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10562805)) {
            PatchProxy.accessDispatch(args, this, redirect, 10562805);
        } else if (baseResp != null) {
            if (baseResp.errCode == 0) {
                onShareStart();
                reportAndShowResult(R.string.share_success);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                onShareFailure();
                reportFailureAndToast(baseResp.errStr);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                onShareSuccess();
                reportAndShowResult(R.string.share_cancel);
            }
        }
    }

    @Override
    public final boolean isAvailable(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11711165)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 11711165)).booleanValue();
        }
        // Besides the check, this creates and registers wxApi and, on first use, observes the
        // activity's lifecycle.
        registerWithWx(activity);
        return this.wxApi.isWXAppInstalled();
    }

    public final boolean supportsTimeline() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10591504)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 10591504)).booleanValue();
        }
        // A support level of zero throws instead of returning false; any other level is compared
        // against a fixed threshold, reading the level a second time.
        if (this.wxApi.getWXAppSupportAPI() != 0) {
            return this.wxApi.getWXAppSupportAPI() >= 620756998;
        }
        throw new IllegalStateException("isWXAppSupportAPI fail, WXMsgImpl has been detached");
    }

    /**
     * Called by WxShare_LifecycleAdapter when the activity observed in registerWithWx reaches
     * ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterToWx() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9406463)) {
            PatchProxy.accessDispatch(args, this, redirect, 9406463);
        } else if (this.wxApi != null) {
            // wxApi is not cleared here, so a later registerWithWx keeps and reuses this detached
            // handle.
            this.wxApi.detach();
        }
    }

    /**
     * Static entry the image callback uses to start the send through onThumbnailReady.
     */
    public static void triggerShare(WxShare wxShare) {
        wxShare.onThumbnailReady();
    }
}
