/*
 * Runs WeChat OAuth sign-in on top of WxShare and reports the result back to the calling Activity.
 * startLogin hands off to doShare; onActivityAttached registers with WeChat and sends an auth
 * request, or prompts for an install when WeChat is missing or lacks timeline support.
 * onShareResponse receives WeChat's answer, and on success fetchToken exchanges the auth code for
 * a token through AppDataRepository. A valid token is written to OAuthCache and forwarded with
 * result code -1. Failures in onShareResponse and fetchToken end in returnWithoutToken, which
 * forwards result code 3 with only the login type.
 */
package com.sankuai.movie.account.service;

import android.app.Activity;
import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.account.bean.WXToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.AppDataRepository;
import com.sankuai.movie.share.type.WxShare;
import com.sankuai.movie.transit.TransitResultHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import rx.functions.Action1;
import rx.functions.Actions;

public class WXLogin
  extends WxShare
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created on the first fetchToken and reused for later exchanges.
   */
  public AppDataRepository wxTokenApi;
  /**
   * Latest exchange result. It is assigned before errcode is checked, so it may hold a rejected
   * token; saveTokenToCache reads it.
   */
  public WXToken token;

  public WXLogin()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3934052);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 3934052);
      return;
    }
    this.token = null;
  }

  public final void startLogin(Activity paramActivity)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramActivity;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 5599854);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 5599854);
      return;
    }
    // The auth request itself is sent only from startShare, which onActivityAttached calls.
    doShare(paramActivity);
  }

  @Override
  public void onActivityAttached(Activity paramActivity)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramActivity;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 835375);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 835375);
      return;
    }
    // Registration comes first because startShare's sendReq goes through the same wxApi.
    registerWithWx(paramActivity);
    startShare();
  }

  private void startShare()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool1 = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 16614117);
    if (bool1)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 16614117);
      return;
    }
    boolean bool2 = this.wxApi.isWXAppInstalled();
    // Both checks must pass for a request to be sent; otherwise the install prompt path runs.
    if ((bool2) && (supportsTimeline()))
    {
      SendAuth.Req localReq = new SendAuth.Req();
      // The state value is echoed back in WeChat's response, and onShareResponse compares it to
      // match the reply to this request.
      localReq.scope = "snsapi_userinfo";
      localReq.state = "weixin_code";
      this.wxApi.sendReq(localReq);
      return;
    }
    Activity localActivity = this.activityRef.get();
    if (localActivity != null)
    {
      promptInstall(localActivity);
      returnWithoutToken();
    }
  }

  private void promptInstall(Activity paramActivity)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramActivity;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3015993);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 3015993);
      return;
    }
    // Opens a dialog screen with a title and a message asking the user to install the latest
    // WeChat client, plus WeChat's download page.
    Intent localIntent = MovieIntents.openDialog("提示", "请先安装微信最新版本客户端哦", "http://weixin.qq.com/m", 1, 1);
    paramActivity.startActivity(localIntent);
  }

  @Override
  public final void onShareResponse(BaseResp paramBaseResp)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramBaseResp;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8422181);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 8422181);
      return;
    }
    // Only an auth response with errCode 0 and state weixin_code reaches the token exchange.
    // Anything else falls through; for example, errCode 0 with a different state is neither -4 nor
    // -2, so it gets the failure toast and returnWithoutToken.
    if (paramBaseResp != null)
    {
      if ((paramBaseResp instanceof SendAuth.Resp))
      {
        int i = paramBaseResp.errCode;
        if (i == 0)
        {
          SendAuth.Resp localResp = (SendAuth.Resp)paramBaseResp;
          String str1 = localResp.state;
          String str2 = "weixin_code";
          boolean bool3 = str2.equals(str1);
          if (bool3)
          {
            String str3 = localResp.code;
            fetchToken(str3);
            return;
          }
        }
      }
      int j = paramBaseResp.errCode;
      // Codes -4 and -2 get the cancel message; every other code, including one from a non-auth
      // response, gets the failure message.
      if ((j != -4) && (j != -2))
      {
        reportFailureAndToast("登录失败");
      }
      else
      {
        reportFailureAndToast("登录取消");
      }
    }
    else
    {
      reportFailureAndToast("登录失败");
    }
    // Reached on every path except the successful code hand-off, which returns early.
    returnWithoutToken();
  }

  private void fetchToken(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool1 = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 276447);
    if (bool1)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 276447);
      return;
    }
    // Built on the first exchange with the application Context, so it does not hold the Activity.
    if (this.wxTokenApi == null)
    {
      this.wxTokenApi = new AppDataRepository(MovieApplication.getAppContext());
    }
    // Exchange the auth code for an access token
    this.wxTokenApi.getWXToken2("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", paramString).compose(RxUtils.applySchedulers())
      .subscribe(new Action1()
      {
        @Override
        public final void call(Object paramObject)
        {
          onToken((WXToken)paramObject);
        }

        // An errcode of 0 means the exchange produced a token: it is cached under the current user
        // id and then forwarded. Any nonzero errcode ends the flow without a cache write.
        private void onToken(WXToken paramWXToken)
        {
          WXLogin.this.token = paramWXToken;
          if (paramWXToken.getErrcode() == 0L)
          {
            saveTokenToCache();
            returnToken(WXLogin.this.token);
          }
          else
          {
            returnWithoutToken();
          }
        }
      }, new Action1()
      {
        @Override
        public final void call(Object paramObject)
        {
          onError((Throwable)paramObject);
        }

        // Any error from the request ends the flow like a rejected token, with nothing written to
        // OAuthCache.
        private void onError(Throwable paramThrowable)
        {
          returnWithoutToken();
        }
      }, Actions.empty());
  }

  /**
   * Forwards result code -1 (Activity.RESULT_OK) with request code 0 and the type, token and
   * openid extras. Nothing is sent when the token is null or the Activity reference has been
   * cleared.
   */
  public void returnToken(WXToken paramWXToken)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramWXToken;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 13731721);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 13731721);
      return;
    }
    if ((paramWXToken != null) && (this.activityRef.get() != null))
    {
      Intent localIntent = new Intent();
      String str1 = getLoginType();
      localIntent.putExtra("type", str1);
      String str2 = paramWXToken.getAccess_token();
      localIntent.putExtra("token", str2);
      String str3 = paramWXToken.getOpenid();
      localIntent.putExtra("openid", str3);
      Activity localActivity = this.activityRef.get();
      TransitResultHelper.forwardResult(localActivity, 0, -1, localIntent);
    }
  }

  /**
   * Writes four fields through OAuthCache, filed under whichever user id AccountService holds
   * right now. Expires_in passes through setWeixinExpiresIn, so 7200 seconds becomes an absolute
   * time 90 minutes ahead. A null token makes this a no-op.
   */
  public final void saveTokenToCache()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 9577517);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 9577517);
      return;
    }
    if (this.token == null)
    {
      return;
    }
    OAuthCache localOAuthCache = OAuthCache.getInstance(MovieApplication.getAppContext());
    String str1 = this.token.getAccess_token();
    localOAuthCache.setWeixinAccessToken(str1);
    long l1 = this.token.getExpires_in();
    localOAuthCache.setWeixinExpiresIn(l1);
    String str2 = this.token.getOpenid();
    localOAuthCache.setWeixinOpenId(str2);
    String str3 = this.token.getUnionid();
    localOAuthCache.setWeixinUnionId(str3);
  }

  /**
   * Result code 3 carries only the type extra, so receivers get no token or openid. Skipped when
   * the Activity reference has been cleared.
   */
  private void returnWithoutToken()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 9883681);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 9883681);
      return;
    }
    if (this.activityRef.get() != null)
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("type", getLoginType());
      Activity localActivity = this.activityRef.get();
      TransitResultHelper.forwardResult(localActivity, 0, 3, localIntent);
    }
  }

  private String getLoginType()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 6909162);
    if (bool)
      return (String)PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 6909162);
    // This constant goes in the type extra of both success and failure results.
    return "drarevel_app_weixin";
  }

  /**
   * Icon, title and share type all return 0 in this class.
   */
  @Override
  public final int getIconRes()
  {
    return 0;
  }

  @Override
  public final int getTitleRes()
  {
    return 0;
  }

  @Override
  public final int getShareType()
  {
    return 0;
  }
}
