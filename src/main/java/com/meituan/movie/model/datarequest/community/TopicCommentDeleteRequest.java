/*
 * Issues an HTTP DELETE for one comment, addressed by id in the path, with headers derived from
 * the account token. Nothing is cached: store() ignores its input, local() gives null and
 * isLocalValid() is false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class TopicCommentDeleteRequest extends DrareVelRequestBase<TopicComment> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private long commentId;

	public TopicCommentDeleteRequest(long commentId) {
		this.commentId = commentId;
	}

	@Override
	protected void store(TopicComment data) {

	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		// When changeQuickRedirect is set and PatchProxy.isSupport accepts the call,
		// PatchProxy.accessDispatch supplies the request.
		if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)){
			return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
		}else{
			String path = apiProvider.get("drarevel_sns")
					+ String.format("/comment/%d.json", commentId);
			// The builder adds no query parameters, so the URL stays as built.
			Uri.Builder builder = Uri.parse(path).buildUpon();
			HttpDelete request = new HttpDelete(builder.toString());
			return ApiUtils.addHeaders(request,
					ApiUtils.getHeaderPairs(accountProvider.getToken()));
		}
	}

	@Override
	protected TopicComment local() throws IOException {
		return null;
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
