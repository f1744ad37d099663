/*
 * Loads the achievements of a visited user into an AchievementResult, passing limit to the server
 * as a query parameter. The GET carries the token headers. Nothing is cached: store is empty,
 * local returns null and isLocalValid returns false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.AchievementResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserAchievementRequest extends DrareVelRequestBase<AchievementResult> {
    public static final String PATH = "/user/%s/achievements.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only constructor assigns limit, so this 7 is always replaced.
     */
    private int limit = 7;
    private long visitedUserId;

    public GetUserAchievementRequest(long visitedUserId, int limit) {
        this.visitedUserId = visitedUserId;
        this.limit = limit;
    }

    protected AchievementResult local() throws IOException {
        return null;
    }

    protected void store(AchievementResult data) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // visitedUserId appears twice, once in the path and once as the next query parameter.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format(PATH, new Object[]{Long.valueOf(this.visitedUserId)})).buildUpon();
        builder.appendQueryParameter("visitedUserId", String.valueOf(this.visitedUserId));
        // Example: visitedUserId 5 and limit 3 give base +
        // "/user/5/achievements.json?visitedUserId=5&limit=3". limit is sent as given, including
        // zero or negative values.
        builder.appendQueryParameter("limit", String.valueOf(this.limit));
        return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
