package com.sankuai.movie.movie.moviedetail.teleplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.rest.model.TvPlayVo;
import com.meituan.movie.model.datarequest.movie.bean.Episodes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.RecyclerListFragment;
import com.sankuai.movie.data.MovieDetailApi;
import com.drarevel.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EpisodeListFragment extends RecyclerListFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public EpisodeAdapter adapter;
    public String introduction;

    public static EpisodeListFragment newInstance(long j, String str) {
        Object[] objArr = {new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1586911)) {
            return (EpisodeListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1586911);
        }
        EpisodeListFragment episodeListFragment = new EpisodeListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", j);
        bundle.putString("introduce", str);
        episodeListFragment.setArguments(bundle);
        return episodeListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3277728)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3277728);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.movieId = arguments.getLong("movieId");
            this.introduction = arguments.getString("introduce");
        }
    }

    @Override
    public final Observable<? extends TvPlayVo> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6307059)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6307059);
        }
        return new MovieDetailApi(MovieApplication.getInstance()).loadTvPlay(this.movieId, false, str);
    }

    @Override
    public final List toItems(Object obj) {
        return addIntroEpisode((TvPlayVo) obj);
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5686910)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5686910);
        }
        return this.adapter = new EpisodeAdapter(getActivity());
    }

    public final LinearLayoutManager createLayoutManager2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14063157)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14063157);
        }
        return (LinearLayoutManager) this.recyclerView.getLayoutManager();
    }

    @Override
    public final int getRequestCacheTime() {
        return 10800;
    }

    @Override
    public final int getRefreshViewType() {
        return 3;
    }

    private List addIntroEpisode(TvPlayVo tvPlayVo) {
        Object[] objArr = {tvPlayVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11002263)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11002263);
        }
        List<Episodes> data = tvPlayVo.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        FragmentActivity activity = getActivity();
        if (CollectionUtils2.isEmpty(data) && (activity instanceof TeleplayEpisodeListActivity)) {
            ((TeleplayEpisodeListActivity) activity).pinnedView.setVisibility(View.GONE);
        }
        // The introduction is shown as an untitled first item.
        Episodes episodes = new Episodes();
        episodes.title = "";
        episodes.intro = this.introduction;
        data.add(0, episodes);
        return data;
    }

    final class EpisodeAdapter extends RecyclerAdapter<Episodes> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EpisodeAdapter(Context context) {
            super(context);
            Object[] objArr = {EpisodeListFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect = EpisodeAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7556065)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7556065);
            }
        }

        @Override
        public final View createItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3137515)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3137515);
            }
            return EpisodeListFragment.this.layoutInflater.inflate(R.layout.episode_list_item, viewGroup, false);
        }

        @Override
        public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
            Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15812817)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15812817);
                return;
            }
            Episodes episodes = getItem(i);
            if (TextUtils.isEmpty(episodes.title) && TextUtils.isEmpty(episodes.intro)) {
                chainViewHolder.setVisibility(R.id.episode_title, View.GONE);
                chainViewHolder.setVisibility(R.id.episode_content, View.GONE);
                return;
            }
            // Recycled holders may have been hidden above.
            chainViewHolder.setVisibility(R.id.episode_title, View.VISIBLE);
            chainViewHolder.setVisibility(R.id.episode_content, View.VISIBLE);
            chainViewHolder.setContentText(R.id.episode_title, episodes.title);
            chainViewHolder.setContentText(R.id.episode_content, episodes.intro);
        }
    }
}
