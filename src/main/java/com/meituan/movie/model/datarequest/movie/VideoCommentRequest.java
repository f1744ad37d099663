/*
 * Loads one page of a video's comments over the network and caches each page in a local table for
 * half an hour. getUrl builds the page address from the video id, limit, offset and startId, and
 * getHttpUriRequest sends it as a GET with a token appended. Both convertDataElement and local
 * pass the parsed list through convertList, which records the total and the first comment's id and
 * stamps the video id. store writes the list as JSON under a key made from getUrl, isLocalValid
 * checks that row's age, and local reads it back. setStart and setLimit change the query and
 * therefore the cache key.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.VideoCommentListTable;
import com.meituan.movie.model.dao.VideoCommentListTableDao;
import com.meituan.movie.model.datarequest.movie.bean.VideoCommentBean;
import com.meituan.movie.model.datarequest.movie.bean.VideoCommentList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class VideoCommentRequest extends DrareVelRequestBase<VideoCommentList> implements DrareVelPageRequest<VideoCommentList> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    /**
     * Id of the first comment on the first page (offset 0); it is sent with every later page
     * request and stays 0 until such a page is converted.
     */
    private long startId;
    private int limit;
    private int offset;
    /**
     * Cache lifetime in milliseconds, 1800000 (30 minutes), set in the constructor; it is used
     * both to judge a cached row and to purge old rows in store.
     */
    private long validaty;
    private int total;
    private VideoCommentListTableDao videoCommentListTableDao;

    public VideoCommentRequest(long videoId) {
        if (PatchProxy.isSupport(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false, "f3a9eaba458bb43d69f9d7d83567c234", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId)}, this, changeQuickRedirect, false, "f3a9eaba458bb43d69f9d7d83567c234", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.validaty = 1800000;
        this.id = videoId;
        // Relies on the inherited daoSession being non-null by the time this constructor body
        // runs.
        this.videoCommentListTableDao = ((DaoSession) this.daoSession).getVideoCommentListTableDao();
    }

    public VideoCommentList local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e908e9a5c995d15a37f5be5019e031a", 4611686018427387904L, new Class[0], VideoCommentList.class)) {
            return (VideoCommentList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e908e9a5c995d15a37f5be5019e031a", new Class[0], VideoCommentList.class);
        }
        // The key comes from getUrl, which carries no token, so the same page is found again after
        // the token changes.
        VideoCommentListTable value = this.videoCommentListTableDao.load(ApiUtils.makeKey(getUrl()));
        if (value == null) {
            return null;
        }
        // Bytes are decoded with the platform default charset, which matches getBytes in store;
        // convertList then updates total and startId just as it does for a network response.
        return convertList((VideoCommentList) this.gson.fromJson(new String(value.getData()), getType()));
    }

    public void store(VideoCommentList object) {
        if (!PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "edaff890da962f6a58a8db4c820f95bf", 4611686018427387904L, new Class[]{VideoCommentList.class}, Void.TYPE)) {
            // Null lists and lists with total 0 are not cached, so an empty result is fetched
            // again next time.
            if (object != null && object.getTotal() != 0) {
                long currentTimeMillis = Clock.currentTimeMillis();
                // Each store first sweeps the whole table and deletes every row older than
                // validaty, whatever video it belongs to; for example, a row written 31 minutes
                // ago is deleted and one written 29 minutes ago stays.
                for (VideoCommentListTable table : this.videoCommentListTableDao.loadAll()) {
                    if (currentTimeMillis - table.getLastModified() > this.validaty) {
                        this.videoCommentListTableDao.delete(table);
                    }
                }
                VideoCommentListTable table2 = new VideoCommentListTable();
                table2.setKey(ApiUtils.makeKey(getUrl()));
                table2.setLastModified(currentTimeMillis);
                table2.setData(this.gson.toJson(object).getBytes());
                // insertOrReplace overwrites any earlier row for the same key and refreshes its
                // timestamp.
                this.videoCommentListTableDao.insertOrReplace(table2);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "edaff890da962f6a58a8db4c820f95bf", new Class[]{VideoCommentList.class}, Void.TYPE);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "430aeb27b8436e5c7f05225f3dfb89ba", 4611686018427387904L, new Class[0], HttpUriRequest.class) ? (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "430aeb27b8436e5c7f05225f3dfb89ba", new Class[0], HttpUriRequest.class) : new HttpGet(getFullUrl());
    }

    private VideoCommentList convertList(VideoCommentList list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "dacd7d88bf8d74eed17c51aa288a46b5", 4611686018427387904L, new Class[]{VideoCommentList.class}, VideoCommentList.class)) {
            return (VideoCommentList) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "dacd7d88bf8d74eed17c51aa288a46b5", new Class[]{VideoCommentList.class}, VideoCommentList.class);
        }
        if (list != null) {
            this.total = list.getTotal();
            // startId is captured only on the first page, so later pages keep page one's id
            // instead of moving to their own first comment.
            if (this.offset == 0 && !CollectionUtils.isEmpty(list.getComments())) {
                this.startId = list.getComments().get(0).getId();
            }
            list.setVideoId(this.id);
        }
        return list;
    }

    public VideoCommentList convertDataElement(JsonElement jsonElement) {
        // Parses through the superclass, then applies convertList, so network results also update
        // total and startId.
        return PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "5a4c8279c62ef61607867e66a8b487ec", 4611686018427387904L, new Class[]{JsonElement.class}, VideoCommentList.class) ? (VideoCommentList) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "5a4c8279c62ef61607867e66a8b487ec", new Class[]{JsonElement.class}, VideoCommentList.class) : convertList(super.convertDataElement(jsonElement));
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a070e9771385170c819158921bd8db10", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a070e9771385170c819158921bd8db10", new Class[0], String.class);
        }
        // With id 42, limit 10, offset 20 and startId 7, the suffix is
        // /comments/feature/v2/42.json?feature=video&limit=10&offset=20&startId=7, appended to the
        // base address registered under drarevel_mmdb.
        return this.apiProvider.get("drarevel_mmdb") + String.format("/comments/feature/v2/%d.json?feature=video&limit=%d&offset=%d&startId=%d", new Object[]{Long.valueOf(this.id), Integer.valueOf(this.limit), Integer.valueOf(this.offset), Long.valueOf(this.startId)});
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d310aa491b8e30c5543d845b238dbd6", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d310aa491b8e30c5543d845b238dbd6", new Class[0], String.class);
        }
        // The token is added through Uri.Builder so it is encoded; getUrl stays free of the token
        // because it also serves as the cache key.
        Uri.Builder buildUpon = Uri.parse(getUrl()).buildUpon();
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        return buildUpon.toString();
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84d9e040ffac39dbb3a067d32c7db22b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84d9e040ffac39dbb3a067d32c7db22b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        VideoCommentListTable table = this.videoCommentListTableDao.load(ApiUtils.makeKey(getUrl()));
        if (table == null) {
            return false;
        }
        long age = Clock.currentTimeMillis() - table.getLastModified();
        // A negative age, as after the device clock is set back, counts as invalid; an age of
        // exactly 1800000 ms is still valid, while 1800001 ms is not.
        if (age < 0 || age > this.validaty) {
            return false;
        }
        return true;
    }

    /**
     * Page start index, sent as offset; an offset of 0 is also what lets convertList capture
     * startId.
     */
    public void setStart(int start) {
        this.offset = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Total from the most recent convertList call, or 0 before any.
     */
    public int getTotal() {
        return this.total;
    }
}
