/*
 * Requests a page of comments for one topic, filtered by type, sending the start and limit fields
 * as offset and limit. Comments are not cached here: local() returns null, store() is empty and
 * isLocalValid() is false. getKey() composes a cache key from the same inputs.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class TopicCommentListRequest extends CommunityPageRequestBase<List<TopicComment>> {
	public static ChangeQuickRedirect changeQuickRedirect;
	private long id;
	private int type;

	public TopicCommentListRequest(long id, int type) {
		this.id = id;
		this.type = type;
	}

	private static final String TOPIC_COMMENT_LIST_URL = "/topic/%d/comments.json";

	private String getKey() {
		String path = apiProvider.get("drarevel_sns")
				+ String.format(TOPIC_COMMENT_LIST_URL, id);
		// For id 5, type 1, start 0 and limit 20, this appends "type1start:0limit:20" to
		// ".../topic/5/comments.json" before makeKey.
		path += "type" + type + "start:" + start + "limit:" + limit;
		return ApiUtils.makeKey(path);
	}

	@Override
	protected List<TopicComment> local() throws IOException {
		return null;
	}

	@Override
	protected void store(List<TopicComment> data) {
	}

	@Override
	public HttpUriRequest getHttpUriRequest() {
		// If changeQuickRedirect is set and PatchProxy.isSupport accepts the call, the request
		// comes from PatchProxy.accessDispatch.
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
			return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
		} else {
			String path = apiProvider.get("drarevel_sns")
					+ String.format(TOPIC_COMMENT_LIST_URL, id);
			Uri.Builder builder = Uri.parse(path).buildUpon();
			// This gives, for example, "?type=1&offset=0&limit=20". The headers come from the
			// token alone.
			builder.appendQueryParameter("type", String.valueOf(type))
					.appendQueryParameter("offset", String.valueOf(start))
					.appendQueryParameter("limit", String.valueOf(limit));
			HttpGet request = new HttpGet(builder.toString());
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
