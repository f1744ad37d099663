/*
 * Builds the URL for the hot topics of a movie or a celebrity and reports a 20-minute validity.
 * The rest of the request comes from CommonBytesInfoRequest.
 */
package com.meituan.movie.model.datarequest.community;

import com.meituan.movie.model.datarequest.community.bean.HotTopicResult;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;

public class HotTopicsRequest extends CommonBytesInfoRequest<HotTopicResult> {
    public static final int TYPE_CELEBRITY = 1;
    public static final int TYPE_MOVIE = 0;
    /**
     * 1200000 ms is 20 minutes.
     */
    private static final long VALIDITY = 1200000L;
    public static ChangeQuickRedirect changeQuickRedirect;
    private long targetId;
    private int type;

    public HotTopicsRequest(int type, long targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    protected String getUrl() {
        // The type comes first, then the target id. TYPE_CELEBRITY (1) with targetId 88 gives base
        // + "/1/88/v2/hotTopics.json". Any int is formatted as is; only 0 and 1 have constants.
        return this.apiProvider.get("drarevel_sns") + String.format("/%s/%s/v2/hotTopics.json", new Object[]{Integer.valueOf(this.type), Long.valueOf(this.targetId)});
    }

    public long getValidity() {
        return VALIDITY;
    }
}
