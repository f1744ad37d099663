/*
 * Used by reportContent's concatMap: it keeps type, id and reason, and for each emitted tag string
 * calls buildReportFor with them in the order buildReport expects.
 */
package com.sankuai.common.community;

import rx.functions.Func1;

public final class ReportFunc implements Func1 {
    public final long id;
    public final CommunityActions owner;
    public final String reason;
    public final int type;

    public ReportFunc(CommunityActions communityActions, int i, long id, String str) {
        this.owner = communityActions;
        this.type = i;
        this.id = id;
        this.reason = str;
    }

    @Override
    public final Object call(Object obj) {
        return CommunityActions.buildReportFor(this.owner, this.type, this.id, this.reason, (String) obj);
    }
}
