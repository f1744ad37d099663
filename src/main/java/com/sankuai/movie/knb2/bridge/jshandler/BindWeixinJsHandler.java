/*
 * Binds the user's WeChat account for a web page and reports the outcome asynchronously through a
 * local broadcast. exec registers oauthEventReceiver for OAUTH_EVENT_THIRD and starts the
 * WxManager login when no account is bound yet. Other code reports the result by calling
 * sendBroadCast with a KeyValuePair. The receiver turns that pair into a success or error callback
 * and then unregisters itself. onDestroy also unregisters it, so it does not outlive the page.
 * Every method defers to PatchProxy when PatchProxy reports a patch for that method.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.community.holder.KeyValuePair;
import com.sankuai.movie.mine.options.oauthmanager.WxManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BindWeixinJsHandler extends BaseJsHandler {
    public static final String OAUTH_EVENT_THIRD = "OAUTH_EVENT_THIRD";
    public static final String OAUTH_EVENT_THIRD_EXTRA = "OAUTH_EVENT_THIRD_EXTRA";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and registered on each exec. As an anonymous inner class, it
     * keeps a reference to this handler.
     */
    public BroadcastReceiver oauthEventReceiver;

    public BindWeixinJsHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10758663)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10758663);
            return;
        }
        this.oauthEventReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Intents that lack this action, or carry no extras at all, are ignored and leave
                // the receiver registered.
                if (intent != null && TextUtils.equals(intent.getAction(), BindWeixinJsHandler.OAUTH_EVENT_THIRD) && intent.getExtras() != null) {
                    // instanceof also rejects a missing extra, so only a KeyValuePair gets past
                    // this point.
                    if (!(intent.getSerializableExtra(BindWeixinJsHandler.OAUTH_EVENT_THIRD_EXTRA) instanceof KeyValuePair)) {
                        return;
                    }
                    KeyValuePair pair = (KeyValuePair) intent.getSerializableExtra(BindWeixinJsHandler.OAUTH_EVENT_THIRD_EXTRA);
                    if (pair == null) {
                        return;
                    }
                    // key 4 reports success, key 5 carries the failure
                    int key = pair.getKey();
                    // Any key other than 4 or 5 returns without a callback and keeps the receiver
                    // registered, waiting for a later broadcast.
                    if (key != 4) {
                        if (key != 5) {
                            return;
                        }
                        // A failure whose value is not a ServerLogicException sends no callback,
                        // but it still falls through to unRegister.
                        if (pair.getValue() instanceof ServerLogicException) {
                            // Forwards the server's own code and msg fields as the error code and
                            // message.
                            BindWeixinJsHandler.this.jsCallbackError(((ServerLogicException) pair.getValue()).code, ((ServerLogicException) pair.getValue()).msg);
                        }
                    } else {
                        BindWeixinJsHandler.this.jsCallback();
                    }
                    // Reached after key 4, and after key 5 whatever its value, so a single result
                    // ends the listening.
                    BindWeixinJsHandler.this.unRegister();
                }
            }
        };
    }

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12319709)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12319709);
            return;
        }
        // Registration comes before the login starts, so a result broadcast sent during the login
        // flow finds the receiver already in place.
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).registerReceiver(this.oauthEventReceiver, new IntentFilter(OAUTH_EVENT_THIRD));
        WxManager wxManager = new WxManager();
        // When an account is already bound, no login starts here. The page gets an answer only if
        // some other code later calls sendBroadCast.
        if (!wxManager.isBound()) {
            wxManager.startLogin(jsHost().getActivity());
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16384053)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16384053);
            return;
        }
        // Unregistering here covers pages that close before any result arrives.
        super.onDestroy();
        unRegister();
    }

    private void unRegister() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15316225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15316225);
        } else {
            LocalBroadcastManager.getInstance(MovieApplication.getInstance()).unregisterReceiver(this.oauthEventReceiver);
        }
    }

    /**
     * Any caller can report a result. The pair goes out on the app-wide LocalBroadcastManager
     * obtained from MovieApplication, so it reaches every currently registered instance of this
     * handler.
     */
    public static void sendBroadCast(KeyValuePair keyValuePair) {
        Object[] objArr = {keyValuePair};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9196479)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9196479);
            return;
        }
        Intent intent = new Intent(OAUTH_EVENT_THIRD);
        intent.putExtra(OAUTH_EVENT_THIRD_EXTRA, keyValuePair);
        LocalBroadcastManager.getInstance(MovieApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Returns the fixed string below unless a patch supplies another value.
     */
    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12155608) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12155608) : "LuSX8G7MjxKutIcuGuCO6SU3MM37Cv8lf8Tv04EvdMrjO4uu1AXNmlORtWAKyl5qYkTvXl/EI3+wHAE93M5+/Q==";
    }
}
