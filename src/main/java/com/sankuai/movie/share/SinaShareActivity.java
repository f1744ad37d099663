/*
 * Runs a Weibo share for a SinaShare that arrives over the event bus. onCreate creates and
 * registers the IWBAPI once, replays a pending result when the activity is recreated, and
 * subscribes shareObserver to the ShareSinaTransmission stream for this lifecycle. The first event
 * carrying a SinaShare goes to bindShare, which swaps in that share's own IWBAPI and starts
 * doShare, after which the observer unsubscribes. Results come back through onNewIntent or
 * onActivityResult, both of which finish the activity, and the WbShareCallback methods forward the
 * outcome to the optional ShareResultCallback set by setCallback.
 */
package com.sankuai.movie.share;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareSinaTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.WeiboLogin;
import com.sankuai.movie.share.type.SinaShare;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

public class SinaShareActivity extends ShareActivity<SinaShare> implements WbShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional receiver of share outcomes; while it is null, onComplete, onError and onCancel do
     * nothing after the patch check.
     */
    public ShareResultCallback callback;
    /**
     * Created in the constructor so that onCreate registers, and the observer later removes, the
     * same instance.
     */
    public Observer<ShareSinaTransmissionModel> shareObserver;
    /**
     * Created in onCreate and replaced by the share's own instance in bindShare; result intents go
     * to whichever instance is current.
     */
    public IWBAPI wbApi;

    /**
     * Simplified view of the SDK outcome for outside listeners; onShareError receives no UiError
     * detail.
     */
    public interface ShareResultCallback {
        void onShareCancel();

        void onShareComplete();

        void onShareError();
    }

    public SinaShareActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15316386)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15316386);
            return;
        }
        this.shareObserver = new Observer<ShareSinaTransmissionModel>() {
            @Override
            public final void onChanged(ShareSinaTransmissionModel obj) {
                onTransmission(obj);
            }

            private void onTransmission(ShareSinaTransmissionModel sinaTransmissionModel) {
                // Null models, and models whose sinaShare is not a SinaShare, are ignored, and the
                // observer stays subscribed for the next event.
                if (sinaTransmissionModel != null && (sinaTransmissionModel.sinaShare instanceof SinaShare)) {
                    SinaShareActivity.attachShare(SinaShareActivity.this, (SinaShare) sinaTransmissionModel.sinaShare);
                    // Removing itself after the first accepted share keeps later events on the
                    // stream from starting a second share in this activity.
                    BusApiFactory.createProxy(EventStreams.class).observeShareSinaTransmission().removeObserver(SinaShareActivity.this.shareObserver);
                }
            }
        };
    }

    /**
     * Static bridge the anonymous observer uses to call bindShare.
     */
    public static void attachShare(SinaShareActivity activity, SinaShare share) {
        activity.bindShare(share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11345109)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11345109);
            return;
        }
        super.onCreate(savedInstanceState);
        // The null check keeps an existing instance, so registerApp runs at most once per activity
        // object.
        if (this.wbApi == null) {
            this.wbApi = WBAPIFactory.createWBAPI(this);
            this.wbApi.registerApp(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://share.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        }
        // Only a recreated activity replays its intent for a result; a fresh launch waits for the
        // bus event instead.
        if (savedInstanceState != null) {
            this.wbApi.doResultIntent(getIntent(), this);
        }
        BusApiFactory.createProxy(EventStreams.class).observeShareSinaTransmission().observe(this, this.shareObserver);
    }

    public void bindShare(SinaShare share) {
        Object[] objArr = {share};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7936221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7936221);
            return;
        }
        // Assigned before the null check, so a null share also clears the previous target.
        this.shareTarget = share;
        if (this.shareTarget != null) {
            // The share supplies the IWBAPI used for later result intents, replacing the one
            // created in onCreate.
            this.wbApi = this.shareTarget.getWBAPI(this);
            this.shareTarget.doShare(this);
            return;
        }
        // With no share there is nothing to send, so the activity closes.
        supportFinishAfterTransition();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13097223)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13097223);
            return;
        }
        super.onNewIntent(intent);
        // Finishing only schedules the close, so doResultIntent below still runs and reports
        // through this activity's WbShareCallback methods.
        supportFinishAfterTransition();
        this.wbApi.doResultIntent(intent, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4944463)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4944463);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes on any result, but only a share target that is also a WeiboLogin
        // receives the result data.
        supportFinishAfterTransition();
        if (this.shareTarget != null && this.shareTarget instanceof WeiboLogin) {
            ((WeiboLogin) this.shareTarget).handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Must be set before a result arrives; outcomes delivered earlier are not stored.
     */
    public final void setCallback(ShareResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * SDK success callback, forwarded only when a ShareResultCallback is set.
     */
    @Override
    public void onComplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15010319)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15010319);
        } else if (this.callback != null) {
            this.callback.onShareComplete();
        }
    }

    /**
     * The UiError is dropped, so the callback learns only that sharing failed.
     */
    @Override
    public void onError(UiError error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13683315)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13683315);
        } else if (this.callback != null) {
            this.callback.onShareError();
        }
    }

    /**
     * SDK cancel callback, forwarded as onShareCancel when a callback is set.
     */
    @Override
    public void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11550137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11550137);
        } else if (this.callback != null) {
            this.callback.onShareCancel();
        }
    }
}
