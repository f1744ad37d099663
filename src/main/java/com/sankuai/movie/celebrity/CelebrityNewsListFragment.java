package com.sankuai.movie.celebrity;

import com.drarevel.android.common.data.model.paging.PageResult;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.NewsFragment;

public class CelebrityNewsListFragment extends NewsFragment {
    public static ChangeQuickRedirect patchRedirect;

    public CelebrityNewsListFragment() {
    }

    /**
     * Supplies celebrity news for the given id. The repository takes id first, then offset and
     * limit, so the argument order here differs from this method's own.
     */
    @Override
    public final rx.d_2<? extends PageResult<NewsSimple>> loadNewsPage(int offset, int limit, long id, String extra) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), new Integer(limit), new Long(id), extra}, this, patchRedirect, false, 18525, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.d_2.class)) {
            return (rx.d_2) PatchProxy.accessDispatch(new Object[]{new Integer(offset), new Integer(limit), new Long(id), extra}, this, patchRedirect, false, 18525, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.d_2.class);
        }
        return newsRepository.getCelebrityNews(id, offset, limit);
    }
}
