/*
 * Builds paged GET requests for the replies to one comment and parses them with the Gson instance
 * from MYCommentGsonProvider. The pager's start and limit become offset and limit. startId anchors
 * the paging: it is sent as 0 until the first non-empty page arrives, then fixed to that page's
 * first reply id for all later pages from this object. Error payloads end in an IOException, and
 * nothing is cached locally.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.CommentReply;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.ReplyListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommentReplyRequest extends DrareVelRequestBase<ReplyListResult> implements DrareVelPageRequest<ReplyListResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int start;
    public int limit;
    public int total;
    /**
     * 0 means no anchor yet; once set it is never reset by this class.
     */
    public long startId;
    public long commentId;

    public CommentReplyRequest(long commentId) {
        if (PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "2e096bd5cee8c7fbe42c180f57cf3134", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false, "2e096bd5cee8c7fbe42c180f57cf3134");
            return;
        }
        this.startId = 0;
        this.commentId = commentId;
        // Replaces the inherited gson, so convertDataElement in the base class parses with this
        // provider's instance.
        gson = MYCommentGsonProvider.get();
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7fe9fffb63b86701db53df20e6307fc", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7fe9fffb63b86701db53df20e6307fc");
        }
        // commentId goes into the path rather than the query; for example, commentId 42 gives
        // /replies/comment/v2/42.json under the drarevel_mmdb base.
        String url = apiProvider.get("drarevel_mmdb") + String.format("/replies/comment/v2/%s.json", commentId);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("startId", String.valueOf(startId))
                .appendQueryParameter("token", accountProvider.getToken());
        return new HttpGet(builder.toString());
    }

    @Override
    public ReplyListResult convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "b7b26ede064b7c964f16475de5ab24d0", 4611686018427387904L)) {
            return (ReplyListResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "b7b26ede064b7c964f16475de5ab24d0");
        }
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // An error member always ends in an IOException after myConvertErrorElement has handled
        // it.
        if (jsonObject.has("error")) {
            myConvertErrorElement(jsonObject.get("error"));
            throw new IOException("Fail to get data");
        }
        return convertDataElement(jsonObject);
    }

    @Override
    public ReplyListResult convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "e1b6f97c1e1936b6ac8e878ada598639", 4611686018427387904L)) {
            return (ReplyListResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "e1b6f97c1e1936b6ac8e878ada598639");
        }
        ReplyListResult result = super.convertDataElement(jsonElement);
        setTotal(result.getTotal());// 记录Total
        // 首次加载时记住第一条回复的 ID，后续分页以此为起点
        if (!CollectionUtils.isEmpty(result.getReplies()) && startId == 0) {
            // Set only while startId is still 0: if the first page holds ids 905 and 904, startId
            // becomes 905 and stays 905 for later pages. An empty first page leaves it at 0, so
            // the next page tries again.
            startId = result.getReplies().get(0).getId();
        }
        return result;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public ReplyListResult local() throws IOException {
        return null;
    }

    @Override
    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void store(ReplyListResult data) {
    }

}
