/*
 * Fetches the posts for a user's profile by GET, putting the user id straight into the path
 * /%s/myTopics.json under drarevel_sns with no offset or limit. It extends DrareVelRequestBase
 * rather than the paging base, so the whole list comes from one request. Nothing is kept locally:
 * local returns null, store does nothing and isLocalValid is false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UserProfilePostListRequest extends DrareVelRequestBase<List<Post>> {
    public static final String PATH = "/%s/myTopics.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;

    public UserProfilePostListRequest(long userId) {
        this.userId = userId;
    }

    protected List<Post> local() throws IOException {
        return null;
    }

    protected void store(List<Post> list) {
    }

    public HttpUriRequest getHttpUriRequest() {
        // When changeQuickRedirect is set and PatchProxy reports support, PatchProxy supplies the
        // request instead.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // PATH uses %s, which formats the long as plain decimal. For example, userId 42 gives
        // "<drarevel_sns>/42/myTopics.json".
        HttpGet httpGet = new HttpGet(new StringBuilder().append(this.apiProvider.get("drarevel_sns")).append(String.format(PATH, new Object[]{Long.valueOf(this.userId)})).toString());
        // Headers are the pairs ApiUtils.getHeaderPairs builds from the token alone, as in the
        // other GET requests here.
        return ApiUtils.addHeaders(httpGet, ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
