/*
 * Serves a web page's bind request. exec registers a local broadcast receiver for oauth result
 * events, then starts the WxManager login flow if WxManager reports no binding. The receiver,
 * built in the constructor, turns result code 4 into a plain success callback and code 5 into an
 * error callback carrying the server's code and message, and then unregisters itself. onDestroy
 * also unregisters, which releases the receiver even when no handled result arrived.
 */
package com.sankuai.movie.knb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.eventbus.events.OauthResultEvent;
import com.sankuai.movie.mine.options.oauthmanager.WxManager;

public class BindWeixinJsHandler extends BaseJsHandler {
    /**
     * The broadcast action the receiver listens for. exec and onReceive use the literal string
     * rather than this constant, so renaming it means changing all three places.
     */
    public static final String OAUTH_EVENT_THIRD = "OAUTH_EVENT_THIRD";
    /**
     * The extra key under which the sender puts a serialized OauthResultEvent.
     */
    public static final String OAUTH_EVENT_THIRD_EXTRA = "OAUTH_EVENT_THIRD_EXTRA";
    public static ChangeQuickRedirect changeQuickRedirect;
    public BroadcastReceiver oauthEventReceiver;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2534085e76f3d43f38f48e0eff94697c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2534085e76f3d43f38f48e0eff94697c");
            return;
        }
        // The receiver is registered before login starts, so a result broadcast sent during the
        // login flow is not missed. It uses the same application-scoped manager that unRegister
        // uses.
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).registerReceiver(this.oauthEventReceiver, new IntentFilter("OAUTH_EVENT_THIRD"));
        WxManager wxManager = new WxManager();
        // If WxManager already reports a binding, no login starts, and the receiver stays
        // registered until a matching broadcast arrives or onDestroy runs.
        if (!wxManager.isBound()) {
            wxManager.startLogin(jsHost().getActivity());
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9269ef3aa979d3362ff51d321a07b0ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9269ef3aa979d3362ff51d321a07b0ca");
            return;
        }
        super.onDestroy();
        // Unregisters after the parent's teardown so the receiver does not stay registered once
        // the handler is gone.
        unRegister();
    }

    public BindWeixinJsHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5873b7e28512e5616fe5df9d6198dd01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5873b7e28512e5616fe5df9d6198dd01");
        } else {
            // The receiver is created here, before exec can run, because both exec and unRegister
            // pass this field to LocalBroadcastManager.
            this.oauthEventReceiver = new BroadcastReceiver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    Object[] objArr2 = {context, intent};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "555f2256fa9301769fd7c33cc51aaa06", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "555f2256fa9301769fd7c33cc51aaa06");
                    } else if (intent != null && TextUtils.equals(intent.getAction(), "OAUTH_EVENT_THIRD") && intent.getExtras() != null && (intent.getSerializableExtra("OAUTH_EVENT_THIRD_EXTRA") instanceof OauthResultEvent)) {
                        OauthResultEvent oauthResultEvent = (OauthResultEvent) intent.getSerializableExtra("OAUTH_EVENT_THIRD_EXTRA");
                        if (oauthResultEvent != null) {
                            switch (oauthResultEvent.getResultCode()) {
                                case 4:
                                    // Code 4 answers the page with an empty success callback.
                                    BindWeixinJsHandler.this.jsCallback();
                                    break;
                                case 5:
                                    // Code 5 reports an error only when the result is a
                                    // ServerLogicException, using its code and msg. Any other
                                    // result sends no callback but still falls through to
                                    // unregistering.
                                    if (oauthResultEvent.getResult() instanceof ServerLogicException) {
                                        BindWeixinJsHandler.this.jsCallbackError(((ServerLogicException) oauthResultEvent.getResult()).code, ((ServerLogicException) oauthResultEvent.getResult()).msg);
                                    }
                                    break;
                                default:
                                    // Any other code returns before unregistering, so the receiver
                                    // keeps waiting for a later event.
                                    return;
                            }
                            // This is reached only after code 4 or 5, so at most one such result
                            // is handled per registration.
                            BindWeixinJsHandler.this.unRegister();
                        }
                    }
                }
            };
        }
    }

    private void unRegister() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e1a690ceeecfb08cbb210f1fb3cecb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e1a690ceeecfb08cbb210f1fb3cecb1");
        } else {
            LocalBroadcastManager.getInstance(MovieApplication.getInstance()).unregisterReceiver(this.oauthEventReceiver);
        }
    }
}
