/*
 * Fetches the list of movie boards and caches the whole list as UTF-8 JSON bytes in one BoardList
 * row. getFullUrl gives the single URL that both addresses the GET and, through ApiUtils.makeKey,
 * keys that row. store serializes the list with Gson and records the write time. isLocalValid
 * judges the row's age from that time, and local decodes the bytes back into boards. Methods that
 * check PatchProxy return accessDispatch's result when isSupport is true.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.BoardList;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieBoardHotRequest extends DrareVelRequestBase<List<Board>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requestUrl;

    public MovieBoardHotRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardHotRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a360068fe0529c81f3315581d6dbb92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a360068fe0529c81f3315581d6dbb92");
            return;
        }
        // The path is fixed and has no parameters, so every instance reads and writes the same
        // cached row.
        this.requestUrl = "/movieboard/v1/list.json";
    }

    public List<Board> local() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardHotRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87b70f23109e03bd26abf359c546a3e3", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87b70f23109e03bd26abf359c546a3e3");
        }
        BoardList boardList = ((DaoSession) this.daoSession).getBoardListDao().load(ApiUtils.makeKey(getFullUrl()));
        if (boardList == null) {
            return null;
        }
        // The bytes are decoded as UTF-8 to match store, and the TypeToken subclass keeps the
        // List<Board> element type for Gson. The cached list is returned without any check of its
        // age.
        return (List) this.gson.fromJson(new String(boardList.getData(), Charset.forName("UTF-8")), new TypeToken<List<Board>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
        }.getType());
    }

    public void store(List<Board> boardList) {
        Object[] objArr = new Object[]{boardList};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardHotRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9eacaa40dd298cc981028e07946f3750", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9eacaa40dd298cc981028e07946f3750");
            return;
        }
        // A fresh row is built on each call; insertOrReplace under the same key replaces the
        // earlier row.
        BoardList b = new BoardList();
        b.setUriKey(ApiUtils.makeKey(getFullUrl()));
        // The whole list is serialized at once, so an empty list is stored as "[]" rather than
        // skipped.
        b.setData(this.gson.toJson((Object) boardList).getBytes(Charset.forName("UTF-8")));
        // isLocalValid measures the 30-minute window against this timestamp.
        b.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) this.daoSession).getBoardListDao().insertOrReplace(b);
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardHotRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0cde3ef39691d09d13f76fd279a7aa5", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0cde3ef39691d09d13f76fd279a7aa5");
        }
        // The token travels in headers built by ApiUtils, not in the URL.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardHotRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46a9dc16bd2f173c3024de85a17e9d07", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46a9dc16bd2f173c3024de85a17e9d07")).booleanValue();
        }
        BoardList boardList = ((DaoSession) this.daoSession).getBoardListDao().load(ApiUtils.makeKey(getFullUrl()));
        // cached list stays valid for 30 minutes
        if (boardList == null || Clock.currentTimeMillis() - boardList.getLastModified() >= 1800000) {
            return false;
        }
        return true;
    }

    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardHotRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17453e077b15f4d03a36ea679a79f7f7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17453e077b15f4d03a36ea679a79f7f7");
        }
        // buildUpon and toString add no parameters here. Changing this string changes the cache
        // key, so rows stored under the old URL are no longer found.
        return Uri.parse(this.apiProvider.get("drarevel_mmdb") + this.requestUrl).buildUpon().toString();
    }
}
