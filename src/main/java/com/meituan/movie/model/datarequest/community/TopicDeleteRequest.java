/*
 * Sends an HTTP DELETE for one topic by id, with token-based headers; the reply type is Post. No
 * local state is kept: local() gives null, store() drops its input and isLocalValid() is false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class TopicDeleteRequest extends DrareVelRequestBase<Post> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private long topicId;

	public TopicDeleteRequest(long topicId) {
		this.topicId = topicId;
	}

	@Override
	protected Post local() throws IOException {
		return null;
	}

	@Override
	protected void store(Post data) {
	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		// When changeQuickRedirect is set and PatchProxy.isSupport accepts the call,
		// PatchProxy.accessDispatch returns the request.
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
			return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
		} else {
			String path = apiProvider.get("drarevel_sns")
					+ String.format("/topic/%d.json", topicId);
			Uri.Builder builder = Uri.parse(path).buildUpon();
			HttpDelete request = new HttpDelete(
					builder.toString());
			return ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(accountProvider.getToken()));
		}
	}

	@Override
	public boolean isLocalValid() {
		return false;
	}

	@Override
	public Uri getDataUri() {
		return null;
	}
}
