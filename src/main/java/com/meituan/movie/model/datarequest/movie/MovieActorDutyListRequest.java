/*
 * Loads a movie's Actor list by title from the drarevel_mmdb host and caches it in the ActorList
 * table. store and local both key the row by ApiUtils.makeKey of the same full URL, so each
 * distinct cr value gets its own row. isLocalValid reloads that row and accepts it for thirty
 * minutes after it was written.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorList;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.movie.bean.Actor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieActorDutyListRequest extends DrareVelRequestBase<List<Actor>> {
  private static final String URL = "/movie/%d/titleDetails.json";

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Sent unchanged as the cr query parameter, so it is part of the cache key.
   */
  private int cr;

  private long movieId;


  public MovieActorDutyListRequest(long movieId, int cr) {
    this.movieId = movieId;
    this.cr = cr;
  }

  @Override
  public HttpUriRequest getHttpUriRequest() {
    return new HttpGet(getFullUrl());
  }

  @Override
  protected void store(List<Actor> actors) {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[]{ actors }, this, changeQuickRedirect, false)) {
       PatchProxy.
        accessDispatchVoid(new Object[]{ actors }, this, changeQuickRedirect, false);
    } else {
      ActorList actorList = new ActorList();
      actorList.setUriKey(ApiUtils.makeKey(getFullUrl()));
      // The list is kept as JSON bytes in the platform default charset, which local decodes with
      // the same default.
      actorList.setData(gson.toJson(actors).getBytes());
      // This timestamp is what isLocalValid measures the thirty-minute window against.
      actorList.setLastModified(Clock.currentTimeMillis());
      DaoSession daoSession1 = (DaoSession) daoSession;
      // insertOrReplace overwrites any earlier row with the same key, so each URL holds at most
      // one cached list.
      daoSession1.getActorListDao().insertOrReplace(actorList);
    }
  }

  @Override
  protected List<Actor> local() throws IOException {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[0], this, changeQuickRedirect, false)) {
       return (List<Actor>) PatchProxy.
        accessDispatch(new Object[0], this, changeQuickRedirect, false);
    } else {
      DaoSession daoSession1 = (DaoSession) daoSession;
      ActorList actorList =
        daoSession1.getActorListDao().load(ApiUtils.makeKey(getFullUrl()));
      if (actorList == null) {
        return null;
      }
      // The anonymous TypeToken subclass keeps the generic type List<Actor>, so gson builds Actor
      // elements rather than untyped maps.
      TypeToken<List<Actor>> typeToken = new TypeToken<List<Actor>>() {};
      return gson.fromJson(new String(actorList.getData()), typeToken.getType());
    }
  }

  @Override
  public boolean isLocalValid() {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[0], this, changeQuickRedirect, false)) {
       return (Boolean) PatchProxy.
        accessDispatch(new Object[0], this, changeQuickRedirect, false);
    } else {
      DaoSession daoSession1 = (DaoSession) daoSession;
      ActorList actorList =
        daoSession1.getActorListDao().load(ApiUtils.makeKey(getFullUrl()));
      // 30 * 60 * 1000 = 1800000 ms; a row written 1799999 ms ago is valid, one written 1800000 ms
      // ago is not, and a missing row never is.
      return actorList != null
        && Clock.currentTimeMillis() - actorList.getLastModified() < 30 * 60 * 1000;
    }
  }

  @Override
  public Uri getDataUri() {
    return null;
  }

  private String getFullUrl() {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[0], this, changeQuickRedirect, false)) {
       return (String) PatchProxy.
        accessDispatch(new Object[0], this, changeQuickRedirect, false);
    } else {
      Uri.Builder builder =
        Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, movieId)).buildUpon();
      // Example: movieId 5, cr 2 gives <host>/movie/5/titleDetails.json?cr=2.
      builder.appendQueryParameter("cr", String.valueOf(cr));
      return builder.toString();
    }
  }
}
