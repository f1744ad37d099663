package com.sankuai.movie.movie.moviedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.request.ActorDataApi;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class MovieMusicFragment extends DrareVelRxRcFragment {
    public static ChangeQuickRedirect patchRedirect;
    public View qqItemView;
    public boolean qqItemAdded;
    public MovieMusicAdapter musicAdapter;

    @Override
    public final List formatData(Object obj) {
        return filterMusicTags((TagView)obj);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        View header = layoutInflater.inflate(R.layout.movie_music_header, viewGroup, false);
        getRcView().addHeader(header);
        return view;
    }

    @Override
    public final com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        this.musicAdapter = new MovieMusicAdapter(this.getActivity());
        return this.musicAdapter;
    }
    
    private List filterMusicTags(TagView paramView) {
        Object[] objArr = {paramView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        List<TagItem> list = null;
        if (paramView == null) {
            return null;
        }
        if (!TextUtils.isEmpty(paramView.getTitle())) {
            list = paramView.getItems();
            Iterator<TagItem> iterator = list.iterator();
            // Adds the QQ music header once as soon as an item of music type 2 is found
            do {
                if (!iterator.hasNext()) {
                    return list;
                }
            } while (iterator.next().getMusicType() != 2);
            if (!this.qqItemAdded) {
                this.qqItemView = this.layoutInflater.inflate(R.layout.music_qq_item, getRcView(), false);
                getRcView().addHeader(this.qqItemView);
                this.qqItemAdded = true;
            }
        }
        return list;
    }

    @Override
    public final Observable<? extends TagView> doLoad(String paramString) {
        Object[] objArr = {paramString};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)?(Observable)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, ""):new ActorDataApi(this.getContext()).getMovieMusicList(MovieMusicActivity.musicId, paramString);
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.refresh();
        MovieMusicHeaderFragment musicHeaderFragment = (MovieMusicHeaderFragment)this.getChildFragmentManager().findFragmentById(R.id.movie_music_Header_fragment);
        if (musicHeaderFragment == null) {
            return;
        }
        musicHeaderFragment.refresh();
    }

    public final int getStartPage() {
        return 1;
    }

    @Override
    public final int getRequestCacheTime() {
        return 3 * 60 * 60;
    }
}
