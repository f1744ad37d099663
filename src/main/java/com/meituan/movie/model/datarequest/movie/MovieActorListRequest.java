/*
 * Downloads a movie's celebrities from the v7 endpoint, flattens the grouped response into one
 * Actor list, and caches that list as JSON in the ActorList table. The cache key is
 * ApiUtils.makeKey of the full URL, so the table can hold rows from requests with other URLs
 * without clashing. isLocalValid accepts a cached row for VALIDITY, and convert replaces the
 * inherited parsing because the data element is an array of arrays rather than a flat list.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieActorListRequest extends DrareVelRequestBase<List<Actor>> {
  /**
   * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1800000.
   */
  private static final long VALIDITY = 30 * 60 * 1000;

  public static ChangeQuickRedirect changeQuickRedirect;

  private long movieId;

  public MovieActorListRequest(long movieId) {
    this.movieId = movieId;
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
      // Keyed by the same URL that local and isLocalValid look up, so all three refer to one row
      // per movie.
      actorList.setUriKey(ApiUtils.makeKey(getFullUrl()));
      actorList.setData(gson.toJson(actors).getBytes());
      actorList.setLastModified(Clock.currentTimeMillis());
      DaoSession daoSession1 = (DaoSession) daoSession;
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
      TypeToken<List<Actor>> typeToken = new TypeToken<List<Actor>>() {};
      // Bytes written by store are decoded with the default charset and parsed with a TypeToken so
      // gson yields Actor elements.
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
      // A missing row is never valid; otherwise the time since store set lastModified must stay
      // under VALIDITY.
      return actorList != null
        && Clock.currentTimeMillis() - actorList.getLastModified() < VALIDITY;
    }
  }

  @Override
  public List<Actor> convert(JsonElement data) throws IOException {
    if (changeQuickRedirect != null && PatchProxy
      .isSupport(new Object[]{ data }, this, changeQuickRedirect, false)) {
       return (List<Actor>) PatchProxy.
        accessDispatch(new Object[]{ data }, this, changeQuickRedirect, false);
    } else {
      List<Actor> actors = new ArrayList<Actor>();
      // A non-object root fails at once with a JsonParseException naming the problem.
      if (!data.isJsonObject()) {
        throw new JsonParseException("Root is not JsonObject");
      }
      JsonObject jsonObject = data.getAsJsonObject();
      // The data key comes from dataElementName, defined by the base request.
      String name = dataElementName();
      if (!jsonObject.has(name)) {
        // When the data key is absent, an error element is handed to convertErrorElement first,
        // which may raise its own exception; if it returns, the generic IOException follows.
        if (jsonObject.has("error")) {
          convertErrorElement(jsonObject.get("error"));
        }
        throw new IOException("Fail to get data");
      }
      JsonArray dataJsonArray = jsonObject.get(name).getAsJsonArray();
      if (dataJsonArray != null) {
        // Each element of the data array must itself be an array; groups are appended in order, so
        // [[a, b], [c]] becomes [a, b, c].
        for (int i = 0; i < dataJsonArray.size(); i++) {
          JsonArray typeJsonArray = dataJsonArray.get(i).getAsJsonArray();
          for (int k = 0; k < typeJsonArray.size(); k++) {
            Actor actor = gson.fromJson(typeJsonArray.get(k), Actor.class);
            actors.add(actor);
          }
        }
      }else {
        actors= null;

      }
      return actors;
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
        Uri.parse(apiProvider.get("drarevel_mmdb")
          + String.format("/v7/movie/%d/celebrities.json", movieId)).buildUpon();
      return builder.toString();
    }
  }
}
