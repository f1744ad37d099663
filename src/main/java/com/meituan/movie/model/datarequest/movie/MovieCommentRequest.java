/*
 * Fetches one page of a movie's comments, either from a local cache keyed on the full request URL
 * or by an HTTP GET, and mirrors the user's own comment and score into local tables. local() reads
 * and parses the cached JSON, store() updates the comment, Mine and cache rows, and convert() with
 * convertDataElement() turns a response into a CommentListResult. Both local() and store() fill
 * startTime from the first recent comment. Because startTime, start and limit all go into the URL,
 * they also change the cache key, so setStart and setLimit must be called before the URL is built.
 */
package com.meituan.movie.model.datarequest.movie;

import com.meituan.movie.model.dao.MovieCommentDao;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import de.greenrobot.dao.query.WhereCondition;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Mine;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.dao.MovieComment;
import com.meituan.movie.model.dao.MovieCommentDao;
import com.meituan.movie.model.dao.MovieComments;
import com.meituan.movie.model.dao.MovieCommentsDao;
import com.meituan.movie.model.datarequest.movie.bean.CommentListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieCommentRequest extends DrareVelRequestBase<CommentListResult> implements
		DrareVelPageRequest<CommentListResult> {
	/**
	 * Movie id, used in the URL path and as the key for the Movie, Mine and comment lookups.
	 */
	private long id;
	/**
	 * Sent as the tag query parameter.
	 */
	private int tag;
	/**
	 * Empty until the first non-empty result sets it; once set it stays fixed for this request
	 * object and is added to every later URL.
	 */
	private String startTime;
	/**
	 * Offset and page size for the query; both stay 0 until setStart and setLimit are called.
	 */
	private int start;
	private int limit;
	/**
	 * Total count from the last parsed or cached result, returned by getTotal.
	 */
	private int total;

	@Override
	public int getTotal() {
		return total;
	}

	public MovieCommentRequest(long id, int tag) {
		super();
		this.id = id;
		this.tag = tag;
	}
	    /**
	     * Patch hook: when it is set and PatchProxy.isSupport accepts the call, each guarded
	     * method below hands its arguments to the patch and returns the patch's result instead of
	     * running its own body.
	     */
	    public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	protected CommentListResult local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (CommentListResult )PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
		MovieCommentsDao dao = ((DaoSession) daoSession).getMovieCommentsDao();

		// The cache key is derived from the full URL, so a different offset, limit, tag or
		// startTime misses this row.
		MovieComments data = dao.load(ApiUtils.makeKey(getFullUrl()));
		if (data != null) {
			// The blob holds the Gson JSON written by store(), encoded and decoded with the
			// platform default charset on both sides.
			CommentListResult result = gson.fromJson(new String(data.getData()), CommentListResult.class);
			getStartTime(result);
			total = result.getTotal();
			return result;
		}
		// Null means no page is cached for this exact URL.
		return null;
	}

	@Override
	protected void store(CommentListResult result) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false);
            return ;
        }
		// When the user has a comment of their own, it is saved under this movie and its score is
		// copied into the Mine row.
		if (result.getMyComment() != null) {
			result.getMyComment().setMovieId(id);
			((DaoSession) daoSession).getMovieCommentDao().insertOrReplace(result.getMyComment());
			Movie movieTemp = ((DaoSession) daoSession).getMovieDao().load(id);
			// Without a Movie row the method returns here, so neither the page cache nor startTime
			// is written on this call.
			if (movieTemp == null) {
				return;
			}

			Mine mine = ((DaoSession) daoSession).getMineDao().load(id);
			// A missing Mine row is built from the stored movie's id, name and image before the
			// score is set.
			if (mine == null) {
				mine = new Mine();
				mine.setMovieId(movieTemp.getId());
				mine.setName(movieTemp.getNm());
				mine.setPic(movieTemp.getImg());
			}
			float score = result.getMyComment().getScore();
			mine.setScore(score);
			((DaoSession) daoSession).getMineDao().insertOrReplace(mine);

		} else {
			// When the user has no comment, any existing Mine score is reset to 0 and that user's
			// comment row for this movie is removed.
			Mine mine = ((DaoSession) daoSession).getMineDao().load(id);
			if (mine != null) {
				mine.setScore(0.0f);
				((DaoSession) daoSession).getMineDao().insertOrReplace(mine);
			}
			{
				// remove the current user's stored comment for this movie
				MovieComment userComment = ((DaoSession) daoSession).getMovieCommentDao().queryBuilder()
						.where(MovieCommentDao.Properties.MovieId.eq(Long.valueOf(id)),
						new WhereCondition[]{MovieCommentDao.Properties.UserId.eq(Long.valueOf(accountProvider.getUserId()))}).limit(1)
						.unique();
				// The delete runs only when the lookup found a row, and it matches the same movie
				// id and user id.
				if (userComment != null) {
					((DaoSession) daoSession).getMovieCommentDao().queryBuilder()
							.where(MovieCommentDao.Properties.MovieId.eq(Long.valueOf(id)),
							new WhereCondition[]{MovieCommentDao.Properties.UserId.eq(Long.valueOf(accountProvider.getUserId()))}).buildDelete()
							.executeDeleteWithoutDetachingEntities();
				}
			}
		}
		// The URL key is computed here, before startTime is filled, so a first page is cached
		// under a URL without startTime.
		MovieComments data = new MovieComments();
		data.setKey(ApiUtils.makeKey(getFullUrl()));
		data.setData(gson.toJson(result).getBytes());
		data.setLastModified(Clock.currentTimeMillis());
		((DaoSession) daoSession).getMovieCommentsDao().insertOrReplace(data);
		// Example: on a first call startTime is empty and the first recent comment has startTime
		// S. The page is cached under a URL without startTime, then startTime becomes S, so the
		// next page's URL ends with startTime=S&tag=...
		getStartTime(result);

	}

	// "/comments/movie/v2/%d.json?token=%s&offset=%d&limit=%d&startTime=%s&tag=%d"
	@Override
	public HttpUriRequest getHttpUriRequest() {
		// The same URL serves both as the request target and as the cache key.
		return new HttpGet(getFullUrl());
	}

	private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String )PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
		// Example: id 42, start 20, limit 10, tag 1 and an empty startTime give
		// base/comments/movie/v2/42.json?token=T&offset=20&limit=10&tag=1.
		Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format("/comments/movie/v2/%d.json", id)).buildUpon();
		builder.appendQueryParameter("token", accountProvider.getToken()).appendQueryParameter("offset", String.valueOf(start)).appendQueryParameter("limit", String.valueOf(limit));
		// startTime is left out while empty, so the URL before the first result differs from the
		// URLs after it.
		if (!TextUtils.isEmpty(startTime)) {
			builder.appendQueryParameter("startTime", startTime);
		}
		builder.appendQueryParameter("tag", String.valueOf(tag));
		return builder.toString();
	}

	private void getStartTime(CommentListResult result) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false);
            return ;
        }
		// A null or empty recent list leaves startTime unchanged.
		if (result.getRecentComments() != null && result.getRecentComments().size() > 0) {
			if (TextUtils.isEmpty(startTime)) {// 从第一条获取
				MovieComment comment = result.getRecentComments().get(0);
				startTime = comment.getStartTime();
			}
		}

	}

	@Override
	public CommentListResult convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (CommentListResult )PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
		// A non-object root fails with JsonParseException before any field is read.
		if (!jsonElement.isJsonObject()) {
			throw new JsonParseException("Root is not JsonObject");
		}

		JsonObject json = jsonElement.getAsJsonObject();
		// An error object goes to convertErrorElement; if that returns, an IOException still stops
		// the conversion.
		if (json.has("error")) {
			convertErrorElement(json.get("error"));
			throw new IOException("Fail to get data");
		} else {
			return convertDataElement(json);
		}
	}

	@Override
	protected CommentListResult convertDataElement(JsonElement element) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false)) {
            return (CommentListResult )PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false);
        }
		// Parsing is left to the base class, and a non-null result also refreshes total.
		CommentListResult convertDataElement = super.convertDataElement(element);
		if (convertDataElement != null) {
			total = convertDataElement.getTotal();
		}
		return convertDataElement;
	}

	@Override
	public Uri getDataUri() {
		return null;
	}

	@Override
	public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (boolean )PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
		MovieCommentsDao dao = ((DaoSession) daoSession).getMovieCommentsDao();
		MovieComments data = dao.load(ApiUtils.makeKey(getFullUrl()));
		// The cache counts as fresh for 30 minutes: a row written at time T is valid while now is
		// below T + 1,800,000 ms.
		return data != null && data.getLastModified() + 30 * DateUtils.MINUTE_IN_MILLIS > Clock.currentTimeMillis();
	}

	@Override
	public void setStart(int start) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(start)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(start)}, this, changeQuickRedirect, false);
            return ;
        }
		// Changes the offset, and with it both the URL and the cache key.
		this.start = start;
	}

	@Override
	public void setLimit(int limit) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false);
            return;
        }
		// Changes the page size, which also changes the URL and the cache key.
		this.limit = limit;
	}
}
