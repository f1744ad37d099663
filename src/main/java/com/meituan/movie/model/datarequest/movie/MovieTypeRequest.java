/*
 * Requests one movie's photos filtered by a type code, and unwraps the response's "photos" member
 * in convertDataElement(). It shares the movie-still DAO table with MovieStillRequest, keyed by
 * movie id. Only type 0 results are cached. For other types, local() filters that cached list by
 * each StillBean's type, so freshness in isLocalValid() depends only on the row age, whatever the
 * type.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieStillList;
import com.meituan.movie.model.dao.MovieStillListDao;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieTypeRequest extends DrareVelRequestBase<List<StillBean>> {
    private static final String URL = "/movie/photos/%d/list.json?type=%d";
    private MovieStillListDao dao;
    private long id;
    private int type;

    public MovieTypeRequest(long id, int type) {
        this.id = id;
        this.type = type;
        this.dao = ((DaoSession) daoSession).getMovieStillListDao();
    }

    @Override
    protected void store(List<StillBean> dataObject) {
        // Type 0 lists overwrite the same per-id row that MovieStillRequest writes, after the same
        // 30-minute pruning of all rows. Lists for any other type are not stored.
        if (type == 0) {
            List<MovieStillList> beanCaches = this.dao.loadAll();
            long temTime = Clock.currentTimeMillis();
            for (MovieStillList beanCache : beanCaches) {
                if (temTime - beanCache.getLast_modified() > 30 * 60 * 1000) {
                    this.dao.delete(beanCache);
                }
            }
            MovieStillList newBeanCache = new MovieStillList();
            newBeanCache.setId(Long.valueOf(this.id));
            newBeanCache.setData(gson.toJson(dataObject).getBytes());
            newBeanCache.setLast_modified(temTime);
            this.dao.insertOrReplace(newBeanCache);
        }
    }

    @Override
    protected List<StillBean> local() throws IOException {
        List<StillBean> data = null;

        MovieStillList beanCaches =
                this.dao.load(this.id);
        String str = new String(beanCaches.getData());
        data = gson.fromJson(str, getType());
        // With type 2 and a cached list of types [1, 2, 2], only the two type-2 entries are kept.
        if (this.type != 0) {
            List<StillBean> list2 = new ArrayList<>();
            for (StillBean typeListBean : data) {
                if (typeListBean.getType() == this.type) {
                    list2.add(typeListBean);
                }
            }
            // When no entry matches, null is returned rather than an empty list.
            if (list2.size() > 0) {
                data = list2;
            } else {
                return null;
            }
        }
        return data;
    }

    @Override
    protected List<StillBean> convertDataElement(JsonElement element) {

        JsonObject object = element.getAsJsonObject();

        // If the object has no "photos" member, the result is null; otherwise the base class
        // converts the photos array.
        return object.has("photos") ? (List) super.convertDataElement(object.get("photos")) : null;
    }

    @Override
    public boolean isLocalValid() {
        MovieStillList cache = this.dao.load(this.id);
        if (cache == null) {
            return false;
        }
        long dif = Clock.currentTimeMillis() - cache.getLast_modified();
        if (dif < 0 || dif > 30 * 60 * 1000) {
            return false;
        }
        return true;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // With id 5 and type 3, the path becomes "/movie/photos/5/list.json?type=3".
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, Long.valueOf(this.id), Integer.valueOf(this.type))).buildUpon();
        return new HttpGet(builder.toString());
    }
}
