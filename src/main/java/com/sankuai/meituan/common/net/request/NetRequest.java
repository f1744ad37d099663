/*
 * Holds one outgoing request: its URL, an id, optional backup URLs, an extras map, and the debug,
 * completion, trace and tag fields. Ids come from a shared AtomicInteger seeded with a random
 * value, so concurrent constructors still get distinct numbers. getUri parses the URL lazily once
 * and caches the outcome, and getHostAndPath builds on it. putExtra and getExtra give typed access
 * to extras, with defaults for absent or mismatched values.
 */
package com.sankuai.meituan.common.net.request;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class NetRequest {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * nextInt() % 100 keeps the sign of the random value, so the start lies between -99 and 99;
   * generateId masks off negative starts.
   */
  public static final AtomicInteger sequence = new AtomicInteger(
      (new Random(System.nanoTime())).nextInt() % 100);

  private static String generateId() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4360339)) {
      return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4360339);
    }
    // Masking with 0x0fffffff clears the top four bits, so the id is never negative. For example,
    // a counter value of -5 (0xfffffffb) becomes 268435451, and after the counter overflows the
    // ids wrap within 0 to 268435455.
    int id = sequence.getAndIncrement() & 0x0fffffff;
    return Integer.toString(id);
  }

  public String url;
  public String requestId;
  public List<String> backupUrls;
  public Map<String, Object> extras;
  public boolean debug;
  public Uri uri;
  /**
   * Records that a parse was attempted, so a URL that failed to parse is not parsed again on every
   * call.
   */
  public volatile boolean uriParsed;
  public boolean completed;
  public String traceId;
  public String tag;

  public NetRequest(String url) {

    Object[] objArr = {url};

    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;

    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14838920)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14838920);
    } else {
      // Both constructors create extras, so putExtra and getExtra use it without a null check when
      // construction runs this branch.
      this.extras = new HashMap<String, Object>();
      this.url = url;
      this.requestId = generateId();
    }
  }

  public NetRequest(String url, String reqId) {

    Object[] objArr = {url, reqId};
    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4189353)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4189353);
    } else {
      this.extras = new HashMap<String, Object>();
      this.url = url;
      // The caller-supplied id is used as is, and no sequence number is consumed.
      this.requestId = reqId;
    }
  }

  public final Uri getUri() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2913735)) {
      return (Uri) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2913735);
    }
    // Checked before the cache, so a null or empty url always yields null.
    if (TextUtils.isEmpty(this.url)) {
      return null;
    }
    if (this.uri != null) {
      return uri;
    }
    // 解析过就不再解析
    if (uriParsed) {
      return uri;
    }
    // If parsing throws, uri stays null. uriParsed is still set below, so later calls return null
    // without retrying.
    try {
      this.uri = Uri.parse(this.url);
    } catch (Throwable ignored) {
    }
    this.uriParsed = true;
    return uri;
  }

  /**
   * 拼接url的host和path
   */
  public final String getHostAndPath() {
    Object[] objArr = new Object[0];

    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15234435)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15234435);
    }
    Uri uri = getUri();
    if (uri == null) {
      return "";
    }
    // Joins host and path with no scheme, port, query or fragment; a URL with host h and path /p
    // gives "h/p".
    return uri.getHost() + uri.getPath();
  }


  public final String getUrl() {
    return url;
  }

  public final String getRequestId() {
    return requestId;
  }

  public final void setBackupUrls(List<String> backupUrls) {
    this.backupUrls = backupUrls;
  }

  public final List<String> getBackupUrls() {
    return backupUrls;
  }

  public final Map<String, Object> getExtras() {
    return extras;
  }

  public final void putExtra(String key, Object value) {

    Object[] objArr = {key, value};
    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12214727)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12214727);
    } else if (!TextUtils.isEmpty(key) && value != null) {
      extras.put(key, value);
    }
  }

  public final <T> T getExtra(String key, Class<T> tClass, T t) {

    Object[] objArr = new Object[]{key, tClass, t};
    ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1165650)) {
      return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1165650);
    }
    // Returns the default t when the key is empty, missing or mapped to null, or when the stored
    // value is not an instance of tClass; for example, an Integer stored under a key read with
    // String.class gives t.
    if (TextUtils.isEmpty(key)) {
      return t;
    }
    Object value = this.extras.get(key);
    if (value == null) {
      return t;
    }
    if (tClass.isInstance(value)) {
      return tClass.cast(value);
    } else {
      return t;
    }
  }

  public final void markCompleted(boolean completed) {
    this.completed = completed;
  }

  public final boolean isCompleted() {
    return completed;
  }

  public final void setDebug(boolean debug) {
    this.debug = debug;
  }

  public final boolean isDebug() {
    return debug;
  }

  public final void setTraceId(String traceId) {
    this.traceId = traceId;
  }

  public final String getTraceId() {
    return traceId;
  }

  public final void setTag(String tag) {
    this.tag = tag;
  }

  public final String getTag() {
    return tag;
  }
}
