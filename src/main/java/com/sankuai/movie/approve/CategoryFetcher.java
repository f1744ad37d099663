/*
 * Builds the approve request for one content category, fixed when the fetcher is constructed. A
 * category of "news" goes to MovieSnsRepository.approveNews, and every other value, null included,
 * goes to approveTopicDetail. A new repository is built on every call.
 */
package com.sankuai.movie.approve;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.Observable;

public final class CategoryFetcher implements RequestSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String category;

    public CategoryFetcher(String category) {
        Object[] objArr = new Object[]{category};
        ChangeQuickRedirect changeQuickRedirect = CategoryFetcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1147035)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1147035);
        } else {
            this.category = category;
        }
    }

    @Override
    public final Observable fetch(Context context, long refId, boolean isPraise) {
        Object[] objArr = new Object[]{context, Long.valueOf(refId), Byte.valueOf(isPraise ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = CategoryFetcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2673597)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2673597);
        }
        // isPraise true sends 0 and false sends 1; the second arguments, 2 for news and 0
        // otherwise, are fixed per branch.
        int isZan = !isPraise ? 1 : 0;
        if ("news".equals(this.category)) {
            return new MovieSnsRepository(context).approveNews(isZan, 2, refId);
        }
        return new MovieSnsRepository(context).approveTopicDetail(isZan, 0, refId);
    }
}
