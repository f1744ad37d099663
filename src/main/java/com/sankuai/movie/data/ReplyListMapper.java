package com.sankuai.movie.data;

import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.movie.bean.ReplyListResult;

import rx.functions.Func1;

/**
 * Turns one raw reply page into a ReplyListResult through
 * MovieDataRepository.createReplyListResult, with the cursor, offset and limit it was asked with.
 */
public final class ReplyListMapper implements Func1<JsonObject, ReplyListResult> {
    public final long cursor;
    public final int offset;
    public final int limit;

    public ReplyListMapper(long cursor, int offset, int limit) {
        this.cursor = cursor;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final ReplyListResult call(JsonObject response) {
        return MovieDataRepository.createReplyListResult(this.cursor, this.offset, this.limit, response);
    }
}
