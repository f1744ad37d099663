/*
 * Receives callbacks from the WeChat SDK and turns them into app actions: incoming requests open
 * the main screen, and responses go either to a pending share or to the login result handling.
 * onCreate registers shareObserver on the share event stream and hands the launch intent to the
 * IWXAPI, which calls back onReq or onResp. A WxShare delivered through that stream is stored in
 * share and makes onResp treat the next response as a share result. Auth results reach the rest of
 * the app as a package-scoped broadcast. The activity finishes after each callback.
 */
package com.sankuai.movie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ShareWXTransmissionModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.share.type.WxShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect; // 热更

    public IWXAPI api;
    /**
     * Stores the share callback from each non-null stream event; it is created in the constructor
     * so that one instance is added in onCreate and removed in onDestroy.
     */
    public Observer<ShareWXTransmissionModel> shareObserver;
    public WxShare share; // 微信分享回调

    public WXEntryActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1768020)) { // 热更
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1768020); // 热更
            return;
        }
        shareObserver = new Observer() {
            private void onShareModel(ShareWXTransmissionModel shareModel) {
                if (shareModel == null) return;
                // Events whose wxShare is null or of another type leave share unchanged.
                if (shareModel.wxShare instanceof WxShare) {
                    WXEntryActivity.setShare(WXEntryActivity.this, (WxShare) shareModel.wxShare);
                }
            }

            @Override
            public final void onChanged(Object obj) {
                onShareModel((ShareWXTransmissionModel) obj);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13115572)) { // 热更
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13115572); // 热更
            return;
        }
        super.onCreate(savedInstanceState);
        // observeForever is not tied to a lifecycle, so the matching removeObserver in onDestroy
        // is what stops events from reaching a destroyed activity.
        BusApiFactory.createProxy(EventStreams.class).observeShareWXTransmission().observeForever(shareObserver);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent dispatches to onReq or onResp on this handler; when it returns false there
        // is nothing to handle, so the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 5370989)) { // 热更
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 5370989); // 热更
            return;
        }
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one rather than the
        // launch intent.
        setIntent(intent);
        if (api != null && !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.isSupport(new Object[]{resp}, this, changeQuickRedirect, 16424739)) { // 热更
            PatchProxy.accessDispatch(new Object[]{resp}, this, changeQuickRedirect, 16424739); // 热更
            return;
        }
        // A stored WxShare takes every response; only when none was set is the response treated as
        // a login result.
        WxShare wxShare = share;
        if (wxShare != null) {
            wxShare.onShareResponse(resp);
        } else {
            handleAuthResult(resp);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5492114)) { // 热更
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5492114); // 热更
            return;
        }
        super.onDestroy();
        BusApiFactory.createProxy(EventStreams.class).observeShareWXTransmission().removeObserver(shareObserver);
    }

    @Override
    public void onReq(BaseReq req) {
        if (PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, 1935712)) { // 热更
            PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, 1935712); // 热更
            return;
        }
        // If req is not a ShowMessageFromWX.Req, or the media object cast inside throws, the main
        // screen still opens, just without a redirect.
        try {
            openMainWithRedirect((ShowMessageFromWX.Req) req);
        } catch (Exception exception) {
            openMainWithRedirect(null);
        }
    }

    private void openMainWithRedirect(ShowMessageFromWX.Req request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 10092966)) { // 热更
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 10092966); // 热更
            return;
        }
        Intent intent = new Intent(this, MovieMainActivity.class);
        if (request != null) {
            // extInfo becomes the redirectUrl extra; the cast assumes the message carries a
            // WXAppExtendObject.
            intent.putExtra("redirectUrl", ((WXAppExtendObject) request.message.mediaObject).extInfo);
        }
        startActivity(intent);
        finish();
    }

    private void handleAuthResult(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, 10897344)) { // 热更
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, 10897344); // 热更
            return;
        }
        // A null response is reported with result -3 and the login-failed message.
        if (baseResp == null) {
            broadcastResult(null, -3);
            SnackbarUtils.showLong(MovieApplication.getAppContext(), "登录失败");
        } else if (baseResp.getType() == 19) {
            // 该类型的响应不做处理
        } else {
            {
                // Only a successful SendAuth.Resp whose state is one of these two values
                // broadcasts the auth code, and it shows no message.
                if (baseResp instanceof SendAuth.Resp && baseResp.errCode == 0) {

                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    if ("login_state".equals(resp.state) || "yoda_sdk_login_verify".equals(resp.state)) {
                        broadcastResult(resp.code, baseResp.errCode);
                        return;
                    }
                }

                // Codes -4 and -2 show the cancelled message and others show the failed one. For
                // example, a SendAuth.Resp with errCode 0 but state "x" broadcasts (null, 0) and
                // shows "登录失败".
                if (baseResp.errCode == -4 || baseResp.errCode == -2) {
                    broadcastResult(null, baseResp.errCode);
                    SnackbarUtils.showLong(MovieApplication.getAppContext(), "登录取消");
                } else {
                    broadcastResult(null, baseResp.errCode);
                    SnackbarUtils.showLong(MovieApplication.getAppContext(), "登录失败");

                }
            }
        }
    }

    private void broadcastResult(String code, int result) {
        if (PatchProxy.isSupport(new Object[]{code, Integer.valueOf(result)}, this, changeQuickRedirect, 16143641)) { // 热更
            PatchProxy.accessDispatch(new Object[]{code, Integer.valueOf(result)}, this, changeQuickRedirect, 16143641); // 热更
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("result", result);
        intent.setAction("weixinshare");
        // Restricting the broadcast to this package keeps the auth code away from receivers in
        // other apps.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * 设置微信分享回调
     */
    public static WxShare setShare(WXEntryActivity entryActivity, WxShare wxShare) {
        // Static setter used by the observer; it returns its argument unchanged.
        entryActivity.share = wxShare;
        return wxShare;
    }
}
