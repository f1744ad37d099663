/*
 * Fetches the top news items for a movie or an actor and turns the response's newsList array into
 * NewsSimple objects. getUrl puts type and target into the path, getFullUrl repeats them as query
 * parameters, and each overridden method first yields to an installed patch redirect when
 * PatchProxy supports it.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GetNewsSimpleRequest extends CommonBytesInfoRequest<List<NewsSimple>> {
  public static final String MOVIE_NEWS_URL = "/news/v3/type/%s/target/%s/top.json";


  public static final int NEWS_MOVIE_TYPE = 0;

  public static final int NEWS_ACTOR_TYPE = 1;

  public static ChangeQuickRedirect changeQuickRedirect;

  
  private int type;
 
  private long target;

  
  public GetNewsSimpleRequest(int type, long target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public long getValidity() {
    // Cached results count as fresh for five minutes: 5 * 60 * 1000 = 300000 ms.
    return 5 * 60 * 1000;
  }

  @Override
  public String getFullUrl() {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[0], this, changeQuickRedirect, false)) {
       return (String) PatchProxy.
        accessDispatch(new Object[0], this, changeQuickRedirect, false);
    } else {
      Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
      // Example: type 1, target 123 gives
      // <host>/news/v3/type/1/target/123/top.json?type=1&targetId=123.
      builder.appendQueryParameter("type", String.valueOf(type)).appendQueryParameter("targetId", String.valueOf(target));
      return builder.toString();
    }
  }

  @Override
  protected String getUrl() {
    return apiProvider.get("drarevel_sns") + String.format(MOVIE_NEWS_URL, type, target);
  }

  @Override
  protected List<NewsSimple> convertDataElement(JsonElement data) {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[]{ data }, this, changeQuickRedirect, false)) {
       return (List<NewsSimple>) PatchProxy.
        accessDispatch(new Object[]{ data }, this, changeQuickRedirect, false);
    } else {
      JsonObject jsonObject = data.getAsJsonObject();
      // getAsJsonObject throws if data is not an object; a response without newsList yields null
      // rather than an empty list.
      return jsonObject.has("newsList") ? super.convertDataElement(jsonObject.get("newsList")) : null;
    }
  }
}
