/*
 * Keeps third-party login credentials (tokens, ids, names and expiry times) in one private
 * SharedPreferences file named oauth_cache, through a single shared instance. getInstance builds
 * that instance lazily from the first Context it receives, and the constructor captures the
 * AccountService singleton and the preferences file. Every getter and setter builds its key
 * through userKey, which appends the current AccountService user id, so values written while one
 * user id is active are not found under another. Most expiry setters take a lifetime in seconds
 * and store an absolute clock time instead. Each method first asks PatchProxy whether a redirect
 * exists for it and, if so, runs that instead of its own body.
 */
package com.sankuai.movie.account.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OAuthCache
{
  /**
   * Holds the shared instance made by getInstance; it stays null until the first call, and nothing
   * in this class resets it.
   */
  public static OAuthCache instance;
  /**
   * Redirect table that every method passes to PatchProxy.isSupport; when a redirect is supported,
   * accessDispatch runs it and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Supplies the user id that userKey appends to every key.
   */
  public AccountService accountService;
  /**
   * Backing store for every value this class reads or writes.
   */
  public SharedPreferences prefs;

  /**
   * Private, so instances come only from getInstance. If a redirect handles this call, the early
   * return leaves accountService and prefs unset, and every later key lookup needs both.
   */
  private OAuthCache(Context paramContext)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramContext;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3461510);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 3461510);
      return;
    }
    AccountService localAccountService = AccountService.getInstance();
    this.accountService = localAccountService;
    // MODE_PRIVATE limits the file to this app; every instance opens the same file name,
    // oauth_cache.
    SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("oauth_cache", Context.MODE_PRIVATE);
    this.prefs = localSharedPreferences;
  }

  /**
   * Synchronized so that two threads making the first call cannot each build an instance. Only the
   * first call's Context is used; later calls get the same object whatever Context they pass.
   */
  public static synchronized OAuthCache getInstance(Context paramContext)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramContext;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, null, localChangeQuickRedirect, 7856116);
    if (bool)
      return (OAuthCache)PatchProxy.accessDispatch(arrayOfObject, null, changeQuickRedirect, 7856116);
    if (instance == null)
    {
      instance = new OAuthCache(paramContext);
    }
    return instance;
  }

  /**
   * paramLong is a lifetime in seconds, converted here to an absolute time on the SNTP clock.
   */
  public final void setSinaExpiresIn(long paramLong)
  {
    Object[] arrayOfObject = new Object[1];
    Long localLong1 = Long.valueOf(paramLong);
    arrayOfObject[0] = localLong1;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 10471895);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 10471895);
      return;
    }
    // Absolute expiry time in ms, stored 30 minutes early
    long l1 = SntpClock.currentTimeMillis();
    long l2 = 1000L * paramLong;
    // Worked example: expires_in 7200 gives now + 7,200,000 - 1,800,000 ms, which is 90 minutes
    // from now. Any lifetime under 1800 seconds yields a time that has already passed, and a
    // negative one gives an even earlier time.
    long l3 = l1 + l2 - 1800000L;
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str = userKey("sina_expires_in");
    // apply updates the in-memory map at once and writes to disk in the background, so a read
    // right after this sees the new value, but a process death before the write finishes can lose
    // it.
    localEditor1.putLong(str, l3).apply();
  }

  /**
   * Stores the token under sina_access_token followed by the current user id. A null argument
   * removes the entry, because SharedPreferences treats putString with null as a remove.
   */
  public final void setSinaAccessToken(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 10375928);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 10375928);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("sina_access_token");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Stored under sina_uid plus the user id, so it shares the file with the token and expiry but
   * stays separate per logged-in user.
   */
  public final void setSinaUid(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 9759953);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 9759953);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("sina_uid");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Same pattern with base key sina_user_name; an existing value for the same user id is
   * overwritten.
   */
  public final void setSinaUserName(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 3085144);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 3085144);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("sina_user_name");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * This expiry setter takes a String and stores it as given, under its own key. It is not
   * multiplied by 1000, gets no 30-minute margin and is not turned into an absolute time.
   */
  public final void setQqSsoExpiresIn(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 14989951);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 14989951);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("qq_sso_expires_in");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Base key qq_sso_access_token; each user id gets its own entry.
   */
  public final void setQqSsoAccessToken(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 6448055);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 6448055);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("qq_sso_access_token");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Base key qq_sso_open_id, with underscores between open and id. The Tencent Weibo and Weixin
   * keys spell it openid, so the keys are not interchangeable.
   */
  public final void setQqSsoOpenId(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 15013812);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 15013812);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("qq_sso_open_id");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Same arithmetic as the other long-valued expiry setters. For example, 2,592,000 seconds (30
   * days) becomes now + 2,592,000,000 - 1,800,000 ms, which is 29 days 23.5 hours ahead.
   */
  public final void setBaiduExpiresIn(long paramLong)
  {
    Object[] arrayOfObject = new Object[1];
    Long localLong1 = Long.valueOf(paramLong);
    arrayOfObject[0] = localLong1;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2495077);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 2495077);
      return;
    }
    long l1 = SntpClock.currentTimeMillis();
    long l2 = 1000L * paramLong;
    long l3 = l1 + l2 - 1800000L;
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str = userKey("baidu_expires_in");
    localEditor1.putLong(str, l3).apply();
  }

  /**
   * Base key baidu_access_token; a null argument removes the entry for the current user id.
   */
  public final void setBaiduAccessToken(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 10062018);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 10062018);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("baidu_access_token");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Seconds to absolute milliseconds minus 1,800,000 ms, stored under tencent_weibo2_expires_in
   * plus the user id.
   */
  public final void setTencentWeibo2ExpiresIn(long paramLong)
  {
    Object[] arrayOfObject = new Object[1];
    Long localLong1 = Long.valueOf(paramLong);
    arrayOfObject[0] = localLong1;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 253217);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 253217);
      return;
    }
    long l1 = SntpClock.currentTimeMillis();
    long l2 = 1000L * paramLong;
    long l3 = l1 + l2 - 1800000L;
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str = userKey("tencent_weibo2_expires_in");
    localEditor1.putLong(str, l3).apply();
  }

  /**
   * The base key is tencent_weibo2_token, not ..._access_token as for the other providers, so any
   * reader must use that exact name.
   */
  public final void setTencentWeibo2Token(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 14068597);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 14068597);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("tencent_weibo2_token");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Base key tencent_weibo2_openid, with no underscore inside openid.
   */
  public final void setTencentWeibo2OpenId(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 15442012);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 15442012);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("tencent_weibo2_openid");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Base key tencent_weibo2_name, the Tencent Weibo counterpart of the *_user_name keys the other
   * providers use.
   */
  public final void setTencentWeibo2Name(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2448371);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 2448371);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("tencent_weibo2_name");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Same expiry arithmetic. An expires_in of exactly 1800 stores the current time, so the value
   * counts as expired the moment it is written.
   */
  public final void setRenrenExpiresIn(long paramLong)
  {
    Object[] arrayOfObject = new Object[1];
    Long localLong1 = Long.valueOf(paramLong);
    arrayOfObject[0] = localLong1;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 472464);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 472464);
      return;
    }
    long l1 = SntpClock.currentTimeMillis();
    long l2 = 1000L * paramLong;
    long l3 = l1 + l2 - 1800000L;
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str = userKey("renren_expires_in");
    localEditor1.putLong(str, l3).apply();
  }

  /**
   * Base key renren_access_token, scoped by the current user id.
   */
  public final void setRenrenAccessToken(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8577067);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 8577067);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("renren_access_token");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Base key renren_user_name; an existing value for the same user id is overwritten.
   */
  public final void setRenrenUserName(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 11951119);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 11951119);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("renren_user_name");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * WXLogin.saveTokenToCache calls this with the token's expires_in. For example, 7200 stores now
   * + 5,400,000 ms under weixin_expires_in plus the user id.
   */
  public final void setWeixinExpiresIn(long paramLong)
  {
    Object[] arrayOfObject = new Object[1];
    Long localLong1 = Long.valueOf(paramLong);
    arrayOfObject[0] = localLong1;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2377196);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 2377196);
      return;
    }
    long l1 = SntpClock.currentTimeMillis();
    long l2 = 1000L * paramLong;
    long l3 = l1 + l2 - 1800000L;
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str = userKey("weixin_expires_in");
    localEditor1.putLong(str, l3).apply();
  }

  /**
   * Returns an empty string, never null, when nothing is stored for the current user id. A token
   * saved while a different user id was active is not found here.
   */
  public final String getWeixinAccessToken()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 1781638);
    if (bool)
      return (String)PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 1781638);
    SharedPreferences localSharedPreferences = this.prefs;
    String str1 = userKey("weixin_access_token");
    return localSharedPreferences.getString(str1, "");
  }

  /**
   * Writes the key that getWeixinAccessToken reads. Both go through userKey, so a read matches
   * this write only while the user id is unchanged.
   */
  public final void setWeixinAccessToken(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 6320383);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 6320383);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("weixin_access_token");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Empty string when no openid is stored for the current user id; reads the key that
   * setWeixinOpenId writes.
   */
  public final String getWeixinOpenId()
  {
    Object[] arrayOfObject = new Object[0];
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 4542382);
    if (bool)
      return (String)PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 4542382);
    SharedPreferences localSharedPreferences = this.prefs;
    String str1 = userKey("weixin_openid");
    return localSharedPreferences.getString(str1, "");
  }

  /**
   * Base key weixin_openid. Because userKey reads the user id at call time, the same openid
   * written before and after a user change lands under two different keys.
   */
  public final void setWeixinOpenId(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 8978819);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 8978819);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("weixin_openid");
    localEditor1.putString(str2, paramString).apply();
  }

  /**
   * Base key weixin_unionid. This class only writes it; no getter here reads it.
   */
  public final void setWeixinUnionId(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 5045336);
    if (bool)
    {
      PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 5045336);
      return;
    }
    SharedPreferences localSharedPreferences1 = this.prefs;
    SharedPreferences.Editor localEditor1 = localSharedPreferences1.edit();
    String str2 = userKey("weixin_unionid");
    localEditor1.putString(str2, paramString).apply();
  }

  // Keys are scoped to the current user
  private String keyWithUserId(String paramString, long paramLong)
  {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramString;
    Long localLong = Long.valueOf(0L);
    arrayOfObject[1] = localLong;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 16546639);
    if (bool)
      return (String)PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 16546639);
    // Concatenates the base key with the current user id. For example, weixin_openid with user id
    // 12345 becomes weixin_openid12345.
    return paramString + this.accountService.getUserId();
  }

  private String userKey(String paramString)
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramString;
    ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
    boolean bool = PatchProxy.isSupport(arrayOfObject, this, localChangeQuickRedirect, 2744545);
    if (bool)
      return (String)PatchProxy.accessDispatch(arrayOfObject, this, changeQuickRedirect, 2744545);
    // Every getter and setter in this class builds its key here. Changing the key scheme moves
    // where all values are looked up, and entries saved under the old keys can no longer be
    // reached.
    return keyWithUserId(paramString, 0L);
  }
}
