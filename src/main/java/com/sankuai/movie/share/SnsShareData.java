/*
 * Bundles a SNSShareInfo with an id and a title. The constructor stores all three values exactly
 * as given, with no checks, so a null info or title is kept unchanged, unless a registered
 * PatchProxy patch takes the call, in which case these assignments are skipped.
 */
package com.sankuai.movie.share;

import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SnsShareData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public SNSShareInfo mSNSShareInfo;
    public String title;

    public SnsShareData(SNSShareInfo snsShareInfo, long id, String title) {
        Object[] objArr = {snsShareInfo, Long.valueOf(id), title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14019182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14019182);
            return;
        }
        this.mSNSShareInfo = snsShareInfo;
        this.id = id;
        this.title = title;
    }
}
