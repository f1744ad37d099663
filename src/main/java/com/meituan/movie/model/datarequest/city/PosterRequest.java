/*
 * Fetches the launch-screen posters for one city, chooses a single poster to show, and keeps that
 * choice as the only row in the local poster table. getHttpUriRequest builds a GET carrying the
 * city id. dataElementName returns "posters". convertDataElement sorts the parsed array with the
 * comparator built in the constructor, then weighs it against the row already stored through the
 * poster DAO. It either replaces that row with the chosen poster or clears the table when the
 * server sends nothing. The local-cache overrides return null or false and store nothing, so this
 * class never answers from a cache of its own.
 */
package com.meituan.movie.model.datarequest.city;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Poster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class PosterRequest extends DrareVelRequestBase<Poster> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * City whose posters are requested, sent as the city_id query parameter.
     */
    private long cityId;
    /**
     * Sort order used by convertDataElement: skippable posters first, then later start times
     * first.
     */
    private Comparator<Poster> comparator;

    /*
* 比较剔除规则
     1. canSkip 优先展示
     2. start 时间越大的优先展示
*/
    public PosterRequest(long cityId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cityId)}, this, changeQuickRedirect, false, "248df9362962890a2c9bc7eb6f9170ef", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cityId)}, this, changeQuickRedirect, false, "248df9362962890a2c9bc7eb6f9170ef", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        /**
         *<p>Description:
         * 比较规则<br>
         * 1: 是否可以忽略<br>
         * 2: 开始时间倒序排列<br>
         */
        comparator = new Comparator<Poster>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(Poster poster, Poster t1) {
                if (PatchProxy.isSupport(new Object[]{poster, t1}, this, changeQuickRedirect, false, "85e201435afeb873df894cc538d95015", 4611686018427387904L, new Class[]{Poster.class, Poster.class}, Integer.TYPE)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[]{poster, t1}, this, changeQuickRedirect, false, "85e201435afeb873df894cc538d95015", new Class[]{Poster.class, Poster.class}, Integer.TYPE);
                }
                if (poster.getCanSkip() == t1.getCanSkip()) {
                    // Both posters share canSkip, so start times decide in descending order: for
                    // starts 100 and 200, compare(100-poster, 200-poster) returns 200 - 100 = 100,
                    // which places the 200 poster ahead.
                    return (int) (t1.getStart() - poster.getStart());
                }
                // Differing canSkip: the poster whose canSkip is true sorts before the other.
                return poster.getCanSkip() ? -1 : 1;
            }
        };
        this.cityId = cityId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1884ac3db783f2c62365721b7373cbec", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1884ac3db783f2c62365721b7373cbec", new Class[0], HttpUriRequest.class);
        }
        String url = "http://api.movieapp.example/apptools/launchScreen.json";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("city_id", String.valueOf(cityId));
        builder.appendQueryParameter("poster_type", "1");


        return new HttpGet(builder.toString());
    }

    @Override
    public String dataElementName() {
        return "posters";
    }

    @Override
    public Poster convertDataElement(JsonElement e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "6c2d5be60479bb6a041198f4c512d90b", 4611686018427387904L, new Class[]{JsonElement.class}, Poster.class)) {
            return (Poster) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "6c2d5be60479bb6a041198f4c512d90b", new Class[]{JsonElement.class}, Poster.class);
        }

        /*
         1.记录第一条已到开始时间的数据
         2.如果数据库中的数据存在于列表中，取该条（展示次数未达上限时）或其后一条；如果不在列表中，则取第1步记录的那条。
         3.如果没有已到开始时间的数据，取最后一条数据
        */
        Poster poster = null;
        // The element must be a JSON array; Gson turns it into a list of Poster through the
        // anonymous TypeToken.
        List<Poster> list = gson.fromJson(e.getAsJsonArray().toString(), new TypeToken<List<Poster>>() {
        }.getType());
        if (!CollectionUtils.isEmpty(list)) {
            //对启动页进行排序
            Collections.sort(list, comparator);
            // Only the first stored row is used; the table holds at most one row, because a write
            // always runs deleteAll before insert.
            final List<Poster> loadAll = ((DaoSession) daoSession).getPosterDao().loadAll();
            Poster localPoster = loadAll.isEmpty() ? null : loadAll.get(0);
            int breakIndex = -1;
            int i = 0;
            for (Poster poster1 : list) {
                // 记录第一条已到开始时间的数据
                if (breakIndex == -1 && Clock.currentTimeMillis() >= poster1.getStart() * 1000L) {
                    breakIndex = i;
                }

                // Stopping here leaves i at the stored poster's index; with no match, i ends equal
                // to list.size(). breakIndex is set before this test, so the matching poster can
                // also be the first started one.
                if (localPoster != null && poster1.getId() == localPoster.getId()) {
                    break;
                }

                i++;
            }
            //如果数据库中的数据存在于列表中，截取数据库数据之后的；如果不在列表中，则取第一条已到开始时间的。
            //在数据库中，本次最大展示的小于url数据中次数上限的
            if (localPoster != null && i < list.size()) {
                poster = list.get(i);
                // The stored show count is still below the server's limit, so the same poster is
                // kept, carrying over its count and show date.
                if (localPoster.getTime() < poster.getTimes()) {
                    poster.setTime(localPoster.getTime());
                    poster.setShowDate(localPoster.getShowDate());
                } else {
                    // Limit reached: the next poster in sorted order is taken. If the match is
                    // last, for example i = 2 in a list of 3, nothing is chosen.
                    if ((i < list.size() - 1)) {
                        poster = list.get(i + 1);
                    } else {
                        poster = null;
                    }
                }
            } else {
                // 不在列表中
                poster = breakIndex == -1 ? list.get(list.size() - 1) : list.get(breakIndex);
            }

            // With no choice, the stored row is left as it was and null is returned.
            if (poster != null) {
                //更新DB
                ((DaoSession) daoSession).getPosterDao().deleteAll();
                ((DaoSession) daoSession).getPosterDao().insert(poster);
            }


        } else {
            // 无数据，清除本地启动页
            ((DaoSession) daoSession).getPosterDao().deleteAll();
        }


        return poster;
    }

    /**
     * No local cache: no data URI, local() gives null, store ignores its argument and local data
     * is never valid.
     */
    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public Poster local() throws IOException {
        return null;
    }

    @Override
    public void store(Poster data) {

    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}
