/*
 * Runs paged movie searches in one of four modes chosen by tp, caching each page's JSON in a
 * MovieSearchList row keyed by ApiUtils.makeKey of getUrl. Both convert and local parse into a
 * MovieSearchResult and record total plus mgeList, a JSON array of the page's movie ids, which
 * getTotal and getReturnListStr expose. store prunes expired rows, writes the page, then pushes
 * each movie's wish status and count to LocalWishProvider. setStart and setLimit should be called
 * before any URL-based method, because offset and limit are formatted into the URL and so into the
 * cache key.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieSearchList;
import com.meituan.movie.model.dao.MovieSearchListDao;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResult;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieSearchRequest extends DrareVelRequestBase<MovieSearchResult>
		implements DrareVelPageMgeRequest<MovieSearchResult> {
	/**
	 * These tp values pick the URL template in the constructor; only the two keyword modes put the
	 * keyword into the URL, while the others put cat there.
	 */
	public final static int KEYWORD_SEARCH = 1;
	public final static int AREA_SEARCH = 2;
	public final static int TYPE_SEARCH = 3;
	public final static int KEYWORD_SEARCH_HOT = 4;

	public MovieSearchListDao movieSearchListDao;

	public String keyword;
	public long cityId;
	public int cat;
	public int tp;

	public String searchUrl;
	public String mgeList;
	public int total;
	public int limit;
	public int offset;

	// cached data stays valid for 30 minutes
	public long validaty = 1800000L;
	/**
	 * Only its application context is used, to load LocalWishProvider in store.
	 */
	public Context context;

	public MovieSearchRequest(Context context, int tp, String keyword, int cat, long cityId) {
		this.tp = tp;
		this.keyword = keyword;
		this.cat = cat;
		this.cityId = cityId;
		this.context = context;

		// A tp outside 1–4 leaves searchUrl null.
		if (tp == KEYWORD_SEARCH) {
			searchUrl = "/search/movie/v1/keyword/list.json?cityId=%d&tp=%d&keyword=%s&limit=%d&offset=%d";
		} else if (tp == AREA_SEARCH) {
			searchUrl = "/search/movie/source/list.json?cityId=%d&tp=%d&src=%s&limit=%d&offset=%d";
		} else if (tp == TYPE_SEARCH) {
			searchUrl = "/search/movie/category/list.json?cityId=%d&tp=%d&cat=%s&limit=%d&offset=%d";
		} else if (tp == KEYWORD_SEARCH_HOT) {
			searchUrl = "/search/movie/hotmovie/list.json?cityId=%d&tp=%d&keyword=%s&limit=%d&offset=%d";
		}
		movieSearchListDao = ((DaoSession) daoSession).getMovieSearchListDao();
	}

	@Override
	public int getTotal() {
		return total;
	}

	@Override
	public MovieSearchResult local() throws IOException {
		MovieSearchList result = movieSearchListDao.load(ApiUtils
				.makeKey(getUrl()));

		if (result == null) {
			return null;
		}
		Type type = getType();

		MovieSearchResult obj = gson.fromJson(
				new String(result.getData(), Charset.forName("UTF-8")), type);
		if (obj != null) {
			// Total and mgeList are filled on a cache hit too, so paging data matches what a
			// network response would have produced.
			total = obj.getTotal();
			List<Movie> movieList = obj.getData();
			if (!CollectionUtils.isEmpty(movieList)) {
				JsonArray jsonArray = new JsonArray();
				for (Movie movie : movieList) {
					// Movie ids 12 and 34 give mgeList "[12,34]".
					jsonArray.add(new JsonPrimitive(movie.getId()));
				}
				mgeList = jsonArray.toString();
			}
		}
		return obj;
	}

	@Override
	public void store(MovieSearchResult results) {
		// An empty result (total 0) is neither cached nor used to update wish data.
		if (results.getTotal() == 0) {
			return;
		}

		List<MovieSearchList> dbItems = movieSearchListDao.loadAll();
		long currentMillis = Clock.currentTimeMillis();

		// Every expired row is deleted, whatever its key, before the new page is written.
		for (MovieSearchList dbItem : dbItems) {
			if (currentMillis - dbItem.getLast_modified() > validaty) {
				movieSearchListDao.delete(dbItem);
			}
		}

		MovieSearchList searchItem = new MovieSearchList();
		searchItem.setMd5(ApiUtils.makeKey(getUrl()));
		searchItem.setLast_modified(currentMillis);
		searchItem.setData(gson.toJson(results).getBytes(
				Charset.forName("UTF-8")));
		movieSearchListDao.insertOrReplace(searchItem);

		// store movie model
		List<Movie> movieList = null;
		if (results != null) {
			movieList = results.getData();
		}
		if (movieList == null) {
			return;
		}
		Map<Long, Boolean> wishStatusMap = new HashMap<Long, Boolean>();
		Map<Long, Integer> wishCountMap = new HashMap<Long, Integer>();
		for (Movie movie : movieList) {
			// Only wishst 1 counts as wished; any other value is stored as false.
			wishStatusMap.put(movie.getId(), movie.getWishst() == 1);
			// Zero counts are left out of the map, so only movies with a nonzero wish count are
			// passed to insertOrReplaceWishCount.
			if (movie.getWishNum() != 0) {
				wishCountMap.put(movie.getId(), movie.getWishNum());
			}
		}
		ServiceLoaderFacade
				.load(context.getApplicationContext(), LocalWishProvider.class)
				.insertOrReplaceWishStatus(wishStatusMap);
		ServiceLoaderFacade
				.load(context.getApplicationContext(), LocalWishProvider.class)
				.insertOrReplaceWishCount(wishCountMap);
	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		return new HttpGet(getFullUrl());
	}

	@Override
	public MovieSearchResult convert(JsonElement jsonElement) throws IOException {

		if (jsonElement.isJsonObject()) {
			JsonObject json = jsonElement.getAsJsonObject();

			// An error response yields null without throwing, and total and mgeList keep their
			// previous values.
			if (json.has("error")) {
				return null;
			}
			// The "data" member is moved to a "list" member before gson maps the object into
			// MovieSearchResult.
			if (json.has("data")) {
				JsonElement data = json.get("data");
				json.remove("data");
				json.add("list", data);
			}

			MovieSearchResult obj = gson.fromJson(jsonElement, getType());
			if (obj != null) {
				total = obj.getTotal();
				List<Movie> movieList = obj.getData();

				if (!CollectionUtils.isEmpty(movieList)) {
					JsonArray jsonArray = new JsonArray();
					for (Movie movie : movieList) {
						jsonArray.add(new JsonPrimitive(movie.getId()));
					}
					mgeList = jsonArray.toString();
				}
			}

			return obj;
		} else {
			throw new JsonParseException("Root is not JsonObject");
		}

	}

	@Override
	public String getReturnListStr() {
		return mgeList;
	}

	@Override
	public String getUrl() {
		// If encoding throws, the trimmed keyword is used unencoded.
		Object encodedKeyword = keyword.trim();
		try {
			encodedKeyword = Uri.encode(keyword.trim(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With tp 3, cat 5, cityId 1, limit 10 and offset 0 this gives
		// "/search/movie/category/list.json?cityId=1&tp=3&cat=5&limit=10&offset=0"; the two
		// keyword modes substitute the encoded keyword instead of cat.
		String str = String.format(searchUrl, cityId, tp,
				tp != KEYWORD_SEARCH && tp != KEYWORD_SEARCH_HOT ? Integer.valueOf(cat) : encodedKeyword, limit, offset);
		return apiProvider.get("drarevel_mmdb") + str;
	}

	private String getFullUrl() {
		Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
		// The token is added only to the request URL, not to getUrl, so cache keys don't depend on
		// the account token.
		builder.appendQueryParameter("token", accountProvider.getToken());
		return builder.toString();
	}

	@Override
	public boolean isLocalValid() {
		MovieSearchList result = movieSearchListDao.load(ApiUtils
				.makeKey(getUrl()));
		if (result == null) {
			return false;
		}
		long last_modified = Clock.currentTimeMillis()
				- result.getLast_modified();
		// A negative age, where the clock is behind the stored timestamp, counts as invalid, and
		// an age of exactly validaty still counts as valid.
		return last_modified >= 0 && last_modified <= validaty;
	}

	@Override
	public void setStart(int start) {
		// The offset goes into the URL, so each page is cached under its own key.
		offset = start;
	}

	@Override
	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public Uri getDataUri() {
		return null;
	}

	@Override
	public List getReturnList() {
		// The page's ids are exposed as a string through getReturnListStr instead.
		return null;
	}

}
