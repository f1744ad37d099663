/*
 * Loads one page of a user's profile feed from the server and caches it in greenDAO tables so the
 * page can be rebuilt offline. store() writes the feed rows tagged with the page offset and user
 * id, plus the related movies and a paging record holding total and hasMore. local() reads those
 * rows back, restores images and video from their JSON columns and restores total and hasMore. The
 * request URL from getUrlBuilder() is both the address fetched and the key of the paging record,
 * so the two must build the same string.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import de.greenrobot.dao.query.QueryBuilder;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FeedVideo;
import com.meituan.movie.model.dao.PageIteratorInfo;
import com.meituan.movie.model.dao.UserProfileFeed;
import com.meituan.movie.model.dao.UserProfileFeedDao;
import com.meituan.movie.model.dao.UserProfileFeedDao$Properties;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.drarevel.android.common.model.CommunityImage;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UserFeedListRequest extends PageRequestBase<List<UserProfileFeed>> {

    private static final long VALIDITY = 30 * 60 * 1000;

    private long userid;

    public UserFeedListRequest(long uid) {
        userid = uid;
    }

    /**
     * Reports the cache as never valid, so the cached rows are never judged fresh here.
     */
    @Override
    public boolean isLocalValid() {
        return false;
    }

    /**
     * Rebuilds a page only from rows whose offset equals the current start and whose user id
     * matches, newest first. Rows from other pages or users are never mixed in.
     */
    @Override
    protected List<UserProfileFeed> local() throws IOException {
        List<UserProfileFeed> userProfileFeedList;

        QueryBuilder<UserProfileFeed> builder = ((DaoSession) daoSession).getUserProfileFeedDao().queryBuilder();
        builder.where(UserProfileFeedDao$Properties.Offset.eq(start));
        builder.where(UserProfileFeedDao$Properties.UserId.eq(userid));
        builder.orderDesc(UserProfileFeedDao$Properties.Created);
        userProfileFeedList = builder.list();
        if (!CollectionUtils.isEmpty(userProfileFeedList)) {
            for (UserProfileFeed userProfileFeed : userProfileFeedList) {
                // Called only for its side effect. The returned movie is discarded.
                userProfileFeed.getMovie();
                // The images and video travel as JSON strings in their own columns and are turned
                // back into objects here with the shared gson instance.
                userProfileFeed.setImages((List<CommunityImage>)gson.fromJson(userProfileFeed.getImageStr(),new TypeToken<List<CommunityImage>>(){}.getType()));
                userProfileFeed.setVideo(gson.fromJson(userProfileFeed.getVideoStr(),FeedVideo.class));
            }
        }

        // The paging record is looked up by the same URL string store() saved it under. That
        // string includes the page base timestamp, so a changed timestamp finds no record, and
        // hasMore and total keep their current values.
        PageIteratorInfo pageIteratorInfo = ((DaoSession) daoSession).getPageIteratorInfoDao().load(getUrlBuilder().toString());
        if (pageIteratorInfo != null) {
            hasMore = pageIteratorInfo.getHasMore();
            total = pageIteratorInfo.getTotal();
        }

        return userProfileFeedList;
    }

    @Override
    protected void store(List<UserProfileFeed> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        for (UserProfileFeed userProfileFeed : data) {
            // Sets the movie key from the movie id and tags each row with the current offset and
            // user id, so local() can later select exactly this page.
            userProfileFeed.setMovie__resolvedKey(userProfileFeed.getMovieId());
            userProfileFeed.setOffset(start);
            userProfileFeed.setUserId(userid);
            if(userProfileFeed.getVideo()!=null){
                userProfileFeed.setVideoStr(gson.toJson(userProfileFeed.getVideo()));
            }
        }
        // The paging record, feed rows and movies are written inside one transaction. Marking it
        // successful before ending it is what commits them together.
        daoSession.getDatabase().beginTransaction();
        PageIteratorInfo pageIteratorInfo = new PageIteratorInfo();
        pageIteratorInfo.setBaseUrl(getUrlBuilder().toString());
        pageIteratorInfo.setTotal(total);
        pageIteratorInfo.setHasMore(hasMore);
        ((DaoSession) daoSession).getPageIteratorInfoDao().insertOrReplace(pageIteratorInfo);
        ((DaoSession) daoSession).getUserProfileFeedDao().insertOrReplaceInTx(data);
        for (UserProfileFeed userProfileFeed : data) {
            if(userProfileFeed.getMovie()!=null) {
                ((DaoSession) daoSession).getMovieFeedDao().insertOrReplace(userProfileFeed.getMovie());
            }
        }
        daoSession.getDatabase().setTransactionSuccessful();
        daoSession.getDatabase().endTransaction();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()),
                ApiUtils.getHeaderPairs(accountProvider.getToken())
        );
    }

    /**
     * For example, userid 42, start 20 and limit 10 give
     * /sns/user/42/v2/feed.json?offset=20&limit=10&timestamp=T&userId=42, where T is the page base
     * time.
     */
    private Uri.Builder getUrlBuilder() {
        Uri uri;
        uri = Uri.parse(
                String.format("https://api.movie.example/sns/user/%d/v2/feed.json", userid));
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("offset", String.valueOf(start)).appendQueryParameter("limit", String.valueOf(limit));
        builder.appendQueryParameter("timestamp", String.valueOf(getPageBaseTime()));
        builder.appendQueryParameter("userId", String.valueOf(userid));
        return builder;
    }

    private String getFullUrl() {
        return getUrlBuilder().toString();
    }


    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    protected String listDataElementName() {
        return "feedList";
    }

}
