/*
 * Builds an authenticated GET for one order's migrate.json on the drarevel_order host and expects
 * a CheckMigrateResult back. The constructor fixes the path once. getUrl then adds the host in
 * front and lets ApiUtils.addDrarevelParams extend the builder. getHttpUriRequest wraps that URL
 * with headers derived from the account token. Nothing is read from or kept in local storage.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.order.bean.CheckMigrateResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CheckMigrateRequest extends RequestBase<CheckMigrateResult> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds a format pattern until the constructor overwrites it with the finished path. For
   * example, order 42 gives /v6/42/migrate.json.
   */
  private String url = "/v6/%s/migrate.json";

  public CheckMigrateRequest(long orderId) {
    this.url = String.format(url, orderId);
  }

  @Override
  protected CheckMigrateResult local() throws IOException {
    return null;
  }

  @Override
  protected String getUrl() {
    // When a patch is installed and supports this method, the patch's result is returned and the
    // body below is skipped.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
      return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
    }
    Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_order") + url).buildUpon();
    ApiUtils.addDrarevelParams(builder);
    return builder.toString();
  }

  @Override
  protected void store(CheckMigrateResult checkMigrateResult) {
  }

  @Override
  public HttpUriRequest getHttpUriRequest() {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
      return (HttpUriRequest)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
    }
    return ApiUtils.addHeaders(new HttpGet(getUrl()), ApiUtils.getHeaderPairs(accountProvider.getToken(), Collections.emptyList(), "GET"));
  }

  @Override
  public Uri getDataUri() {
    return null;
  }

  @Override
  public boolean isLocalValid() {
    return false;
  }
}
