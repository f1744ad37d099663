/*
 * Implements the Sina Weibo share channel on top of ShareBase. doShare takes one of two paths.
 * From any other activity, it posts this object on the ShareSinaTransmission event stream and
 * opens SinaShareActivity. From a SinaShareActivity, it checks that the Weibo app is installed,
 * binds itself as that activity's result callback and calls the onActivityReady hook. The
 * activity's result callbacks map onto ShareBase reporting, and a single IWBAPI instance is
 * created lazily and reused.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareSinaTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.share.SinaShareActivity;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public abstract class SinaShare extends ShareBase implements SinaShareActivity.ShareResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first need by ensureWBAPI from whichever activity is passed first, then reused by
     * later calls.
     */
    public IWBAPI wbApi;

    @Override
    public final void doShare(Activity resumeActivity) {
        if (PatchProxy.isSupport(new Object[]{resumeActivity}, this, changeQuickRedirect, 923139)) {
            PatchProxy.accessDispatch(new Object[]{resumeActivity}, this, changeQuickRedirect, 923139);
            return;
        }
        if (resumeActivity instanceof SinaShareActivity) {
            // If this check fails, isInstalledOrTip has already shown the install tip and recorded
            // a fail event, and onShareFailure then notifies children.
            if (isInstalledOrTip(resumeActivity)) {
                ensureWBAPI(resumeActivity);
                ((SinaShareActivity) resumeActivity).bindShare(this);
                onActivityReady(resumeActivity);
            } else {
                onShareFailure();
            }
        } else {
            // This branch checks and binds nothing. The instance travels in the model, and the new
            // activity is started with no intent extras.
            ShareSinaTransmissionModel model = new ShareSinaTransmissionModel();
            model.sinaShare = this;
            BusApiFactory.createProxy(EventStreams.class).observeShareSinaTransmission().post(model);
            resumeActivity.startActivity(new Intent(resumeActivity, SinaShareActivity.class));
        }
    }

    @Override
    public final int getShareType() {
        // ShareBase's constructor also stores this into channelId, so it must stay a constant.
        return 16;
    }

    @Override
    public final int getTitleRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11754515)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11754515);
        }
        return R.string.share_type_sina;
    }

    @Override
    public final int getIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11743373)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11743373);
        }
        return R.drawable.ic_share_sina_bottom;
    }

    /**
     * Hook for subclasses. It runs after binding, with the Weibo API already created.
     */
    public void onActivityReady(Activity resumeActivity) {
    }

    /**
     * Maps a completed share to onShareStart, which only notifies children, followed by the
     * share_success message reported as status success.
     */
    @Override
    public final void onShareComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10817995)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10817995);
            return;
        }
        onShareStart();
        reportAndShowResult(R.string.share_success);
    }

    /**
     * Runs onShareFailure (reportShareClick plus children), then shows share_failed, which is
     * reported as status fail.
     */
    @Override
    public final void onShareError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12184947)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12184947);
            return;
        }
        onShareFailure();
        reportAndShowResult(R.string.share_failed);
    }

    /**
     * Runs onShareSuccess, so reportShareEvent is sent and children receive a success call. It
     * then shows share_cancel, which reportAndShowResult records as status fail.
     */
    @Override
    public final void onShareCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13501971)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13501971);
            return;
        }
        onShareSuccess();
        reportAndShowResult(R.string.share_cancel);
    }

    /**
     * Creating the API is a side effect, so this check also prepares wbApi for a later doShare.
     */
    @Override
    public final boolean isAvailable(Activity resumeActivity) {
        if (PatchProxy.isSupport(new Object[]{resumeActivity}, this, changeQuickRedirect, 8857294)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{resumeActivity}, this, changeQuickRedirect, 8857294);
        }
        ensureWBAPI(resumeActivity);
        return wbApi.isWBAppInstalled();
    }

    private void ensureWBAPI(Activity resumeActivity) {
        if (PatchProxy.isSupport(new Object[]{resumeActivity}, this, changeQuickRedirect, 9430447)) {
            PatchProxy.accessDispatch(new Object[]{resumeActivity}, this, changeQuickRedirect, 9430447);
            return;
        }
        if (wbApi == null) {
            wbApi = WBAPIFactory.createWBAPI(resumeActivity);
        }
    }

    public final IWBAPI getWBAPI(Activity resumeActivity) {
        if (PatchProxy.isSupport(new Object[]{resumeActivity}, this, changeQuickRedirect, 15952606)) {
            return (IWBAPI) PatchProxy.accessDispatch(new Object[]{resumeActivity}, this, changeQuickRedirect, 15952606);
        }
        if (wbApi == null) {
            ensureWBAPI(resumeActivity);
        }
        return wbApi;
    }

    /**
     * Returns true when the Weibo app is installed. Otherwise it shows sina_app_install_tip
     * through reportAndShowResult and returns false.
     */
    private boolean isInstalledOrTip(Activity resumeActivity) {
        if (PatchProxy.isSupport(new Object[]{resumeActivity}, this, changeQuickRedirect, 10489179)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{resumeActivity}, this, changeQuickRedirect, 10489179);
        }
        ensureWBAPI(resumeActivity);
        if (!wbApi.isWBAppInstalled()) {
            reportAndShowResult(R.string.sina_app_install_tip);
            return false;
        }
        return true;
    }
}
