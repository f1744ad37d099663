/*
 * A NewsFragment subclass whose page-loading hook passes offset, limit, id and extra unchanged to
 * the inherited doLoadPage, unless the patch redirect handles the call.
 */
package com.sankuai.movie.celebrity;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.NewsFragment;

import rx.Observable;

public class CelebrityNewsListFragment extends NewsFragment {
    public static ChangeQuickRedirect patchRedirect;

    public CelebrityNewsListFragment() {
    }

    /**
     * Supplies celebrity news for the given id through the news page loader of NewsFragment.
     */
    public final Observable<? extends PageBase<NewsSimple>> loadNewsPage(int offset, int limit, long id, String extra) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(id), extra}, this, patchRedirect, false, 18525, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(id), extra}, this, patchRedirect, false, 18525, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, Observable.class);
        }
        // All paging behaviour lives in doLoadPage. This override adds only the patch check, so
        // changing how celebrity news pages load means changing the arguments passed here or the
        // base method.
        return doLoadPage(offset, limit, id, extra);
    }
}
