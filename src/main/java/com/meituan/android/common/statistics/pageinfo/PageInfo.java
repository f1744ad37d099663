package com.meituan.android.common.statistics.pageinfo;

/**
 * One page as the statistics see it: its cid (page name), a request id of its own, and the cid and
 * request id of the page that was current when it was added.
 */
public class PageInfo {
    private final String cid;
    private final String requestId;
    private final String ref;
    private final String requestRefId;

    public PageInfo(String cid, String requestId, String ref, String requestRefId) {
        this.cid = cid;
        this.requestId = requestId;
        this.ref = ref;
        this.requestRefId = requestRefId;
    }

    public String getCid() {
        return cid;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRef() {
        return ref;
    }

    public String getRequestRefId() {
        return requestRefId;
    }
}
