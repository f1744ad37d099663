/*
 * Builds paged GET requests for the replies to one book comment and turns the JSON answer into a
 * BookReplyListResult. A pager sets start and limit through the setters, and getHttpUriRequest
 * sends them as offset and limit. convert rejects a root that is not an object or that carries an
 * error. convertDataElement then keeps the total and the server timestamp on this instance, so the
 * next page requested from the same object carries that timestamp. Nothing is cached locally.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.BookReplyListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class BookCommentReplyRequest extends DrareVelRequestBase<BookReplyListResult> implements DrareVelPageRequest<BookReplyListResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int start;
    public int limit;
    public int total;
    /**
     * Starts at 0 and is overwritten by each parsed result that is not null; it is sent with every
     * request.
     */
    public long timestamp;
    public long commentId;
    public long bookId;

    public BookCommentReplyRequest(long commentId, long bookId) {
        // When the patch hook reports a replacement, that replacement runs instead and the field
        // setup below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Long(commentId), new Long(bookId)}, this, changeQuickRedirect, false, "e8535f9a2b868ac47ff6b38cf8d959a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(commentId), new Long(bookId)}, this, changeQuickRedirect, false, "e8535f9a2b868ac47ff6b38cf8d959a4");
            return;
        }
        this.timestamp = 0;
        this.commentId = commentId;
        this.bookId = bookId;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49c35d80e4c0f8d0c9c65bcf2dbb6cdb", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49c35d80e4c0f8d0c9c65bcf2dbb6cdb");
        }
        // All six query parameters are always appended, ending with the account token; for
        // example, a first page with start 0 and limit 20 sends offset=0, limit=20 and
        // timestamp=0.
        String url = apiProvider.get("drarevel_review") + "/book/comment/replies.json";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("commentId", String.valueOf(commentId))
                .appendQueryParameter("bookId", String.valueOf(bookId))
                .appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("timestamp", String.valueOf(timestamp))
                .appendQueryParameter("token", accountProvider.getToken());
        return new HttpGet(builder.toString());
    }

    @Override
    public BookReplyListResult convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "4c36290551982c60d568e60b77e7d603", 4611686018427387904L)) {
            return (BookReplyListResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "4c36290551982c60d568e60b77e7d603");
        }
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // An "error" member is passed to myConvertErrorElement and then always ends in an
        // IOException, so no result is returned for an error payload even if data is present too.
        if (jsonObject.has("error")) {
            myConvertErrorElement(jsonObject.get("error"));
            throw new IOException("Fail to get data");
        }
        return convertDataElement(jsonObject);
    }

    @Override
    public BookReplyListResult convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "3f4140a51ce396de42f1e4b448474338", 4611686018427387904L)) {
            return (BookReplyListResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "3f4140a51ce396de42f1e4b448474338");
        }
        BookReplyListResult result = super.convertDataElement(jsonElement);
        // If the base conversion yields null, total and timestamp keep the values from the
        // previous page.
        if (result != null) {
            setTotal(result.getTotal());
            // 记录服务端返回的 timestamp，用于下一页请求
            timestamp = result.timestamp;
        }
        return result;
    }

    @Override
    public boolean isLocalValid() {
        // Never cached: the local copy is never valid, local returns null and store is empty.
        return false;
    }

    @Override
    public BookReplyListResult local() throws IOException {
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
    public void store(BookReplyListResult data) {
    }

}
