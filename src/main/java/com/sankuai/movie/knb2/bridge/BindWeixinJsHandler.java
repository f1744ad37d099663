/*
 * Bridges a web page's WeChat-binding request to the app's OAuth flow. exec registers a local
 * broadcast receiver first, then starts a WeChat login through WxManager unless an account is
 * already bound. The login outcome arrives later as a ThirdOauthEvent broadcast through
 * sendBroadCast. The receiver answers the page on code 4, or on code 5 when the error is a
 * ServerLogicException, and then unregisters itself. onDestroy also unregisters, so a page that
 * closes first stops listening.
 */
package com.sankuai.movie.knb2.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.eventbus.events.ThirdOauthEvent;
import com.sankuai.movie.mine.options.oauthmanager.WxManager;

public class BindWeixinJsHandler extends BaseJsHandler {
  public static final String OAUTH_EVENT_THIRD = "OAUTH_EVENT_THIRD";
  public static final String OAUTH_EVENT_THIRD_EXTRA = "OAUTH_EVENT_THIRD_EXTRA";

  public BroadcastReceiver oauthEventReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Ignores broadcasts without extras or with a different action.
      if (intent == null || !TextUtils.equals(intent.getAction(), OAUTH_EVENT_THIRD) || intent.getExtras() == null) {
        return;
      }
      // instanceof also rejects a missing extra, because null is never an instance.
      if (!(intent.getSerializableExtra(OAUTH_EVENT_THIRD_EXTRA) instanceof ThirdOauthEvent)) {
        return;
      }
      ThirdOauthEvent event = (ThirdOauthEvent) intent.getSerializableExtra(OAUTH_EVENT_THIRD_EXTRA);
      if (event == null) {
        return;
      }

      // 只有成功(4)和失败(5)时才回调并注销监听，其他状态继续等待
      switch (event.getCode()) {
        case 4:
          jsCallback();
          break;
        case 5:
          // A code-5 event whose error is not a ServerLogicException sends no callback, but the
          // receiver is still unregistered below.
          if (event.getError() instanceof ServerLogicException) {
            jsCallbackError(((ServerLogicException) event.getError()).code, ((ServerLogicException) event.getError()).msg);
          }
          break;
        default:
          return;
      }
      unRegister();
    }
  };

  @Override
  public String getSignature() {
    return "LuSX8G7MjxKutIcuGuCO6SU3MM37Cv8lf8Tv04EvdMrjO4uu1AXNmlORtWAKyl5qYkTvXl/EI3+wHAE93M5+/Q==";
  }

  @Override
  public void exec() {
    // Registration comes before the login starts so the result broadcast cannot arrive unheard. If
    // the account is already bound, nothing is launched and the receiver waits for a broadcast or
    // onDestroy.
    LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).registerReceiver(oauthEventReceiver, new IntentFilter(OAUTH_EVENT_THIRD));
    WxManager wxManager = new WxManager();
    if (!wxManager.isBound()) {
      wxManager.startLogin(jsHost().getActivity());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unRegister();
  }

  private void unRegister() {
    LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).unregisterReceiver(oauthEventReceiver);
  }

  /**
   * Entry point for the OAuth flow to report progress. Delivery is in-process, and only receivers
   * registered at send time get the event.
   */
  public static void sendBroadCast(ThirdOauthEvent event) {
    Intent intent = new Intent(OAUTH_EVENT_THIRD);
    intent.putExtra(OAUTH_EVENT_THIRD_EXTRA, event);
    LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).sendBroadcast(intent);
  }
}
