package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.eventbus.events.NewsCommentEvent;
import com.sankuai.movie.event.base.DataChangedEvent;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.List;

import rx.Observable;

public class NewsFragment extends DrareVelPageRcFragment<NewsSimple> {
    public static ChangeQuickRedirect patchRedirect;
    public MovieSnsRepository dataProvider;
    public long targetId;
    public int newsType;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        this.targetId = this.getArguments().getLong("targetId");
        this.newsType = this.getArguments().getInt("type");
        this.dataProvider = new MovieSnsRepository(this.getContext());
    }

    @Override
    public final Observable<? extends PageBase<NewsSimple>> doLoadPage(int i, int i2, long j, String str) {
        Object[] objArr = {i, i2, new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)?(Observable)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, ""):this.dataProvider.getNewsSimpleList2(this.newsType, this.targetId, j, i, i2);
    }

    @Override
    public final com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)?(com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, ""):new NewsAdapter(this.getActivity(), this.targetId);
    }

    public void onEventMainThread(DataChangedEvent dataChangedEvent) {
        Object[] objArr = {dataChangedEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (dataChangedEvent.data != null && dataChangedEvent.data instanceof NewsDetailResult) {
            updateNewsItem((NewsDetailResult)dataChangedEvent.data);
        }
    }

    public void onEventMainThread(NewsCommentEvent paramNewsCommentEvent) {
        Object[] objArr = {paramNewsCommentEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        List list = null;
        if (this.getRcView().getAdapter() != null) {
            list = ((com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter)this.getRcView().getAdapter()).getData();
        }
        if (list == null) {
            return;
        }
        int j=0;
        while (true) {
            if (j >= list.size()) {
                return;
            }
            NewsSimple newsSimple = (NewsSimple)list.get(j);
            if (newsSimple.getId() == paramNewsCommentEvent.getComment().getNewsId()) {
                newsSimple.setCommentCount(newsSimple.getCommentCount() + 1);
                this.getRcView().getAdapter().notifyDataSetChanged();
                return;
            }
            j++;
        }
    }

    private void updateNewsItem(NewsDetailResult newsDetailResult) {
        Object[] objArr = {newsDetailResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        List list = null;
        if (this.getRcView().getAdapter() != null) {
            list = ((com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter)this.getRcView().getAdapter()).getData();
        }
        if (list == null || newsDetailResult == null) {
        	return;
        }
        int j=0;
        while (true) {
            if (j >= list.size()) {
                return;
            }
            NewsSimple newsSimple = (NewsSimple)list.get(j);
            if (newsSimple.getId() == newsDetailResult.getId()) {
                newsSimple.setUpCount(newsDetailResult.getUpCount());
                newsSimple.setCommentCount(newsDetailResult.getCommentCount());
                this.getRcView().getAdapter().notifyDataSetChanged();
                return;
            }
            j++;
        }
    }

    public final int getStartPage() {
        return 1;
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
