/*
 * Loads a teleplay's episodes for one movie id through MovieDetailApi and shows them as
 * title-and-intro rows in a recycler list, with a synopsis row always placed first. newInstance
 * stores the id and synopsis text in the arguments, and onCreate copies them into fields. doLoad
 * supplies the request, formatData turns each TvPlayVo into the row list, and the inner adapter
 * binds those rows. Most methods first ask PatchProxy.isSupport and, when it agrees, hand the call
 * to PatchProxy.accessDispatch and skip the local body.
 */
package com.sankuai.movie.movie.moviedetail.teleplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.rest.model.TvPlayVo;
import com.meituan.movie.model.datarequest.movie.bean.Episodes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.ArrayList;
import java.util.List;

public class TeleplayEpisodeListFragment extends DrareVelRxRcFragment<TvPlayVo> {
    /**
     * Shared by every instance; the PatchProxy checks below pass it in to decide whether a call is
     * dispatched elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by createAdapter, so it stays null until the base class asks for an adapter.
     */
    public TeleplayEpisodeListAdapter adapter;
    /**
     * Synopsis text from the arguments, bound as the intro of the first row.
     */
    public String introduce;
    public long movieId;

    /**
     * Use this factory rather than the bare constructor: onCreate reads both values back from
     * getArguments(), which would be null otherwise.
     */
    public static TeleplayEpisodeListFragment newInstance(long movieId, String introduce) {
        Object[] objArr = {new Long(movieId), introduce};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c60bc22e34299359de3d1dba68e32a81", 4611686018427387904L)) {
            return (TeleplayEpisodeListFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c60bc22e34299359de3d1dba68e32a81");
        }
        TeleplayEpisodeListFragment teleplayEpisodeListFragment = new TeleplayEpisodeListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        bundle.putString("introduce", introduce);
        teleplayEpisodeListFragment.setArguments(bundle);
        return teleplayEpisodeListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "758909f3285a916e478aa921f77e9f69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "758909f3285a916e478aa921f77e9f69");
            return;
        }
        super.onCreate(bundle);
        // The keys must match those written in newInstance; a missing movieId reads back as 0.
        this.movieId = getArguments().getLong("movieId");
        this.introduce = getArguments().getString("introduce");
    }

    /**
     * Inner (non-static) class so createDataItemView can use the fragment's layoutInflater.
     */
    class TeleplayEpisodeListAdapter extends HeaderFooterAdapter<Episodes> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TeleplayEpisodeListAdapter(Context context) {
            super(context);
            Object[] objArr = {TeleplayEpisodeListFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f4fd9a3c5f81d3a4c043892badf8c16", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f4fd9a3c5f81d3a4c043892badf8c16");
            }
        }

        @Override
        public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
            Object[] objArr = {recyclerViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            boolean empty = true;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "83c62554325d27ca728ef48f9a56a1f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "83c62554325d27ca728ef48f9a56a1f0");
                return;
            }
            // A row is hidden only when both title and intro are empty; one non-empty field keeps
            // both views shown.
            Episodes episodes = getItem(i);
            if (!TextUtils.isEmpty(episodes.title) || !TextUtils.isEmpty(episodes.intro)) {
                empty = false;
            }
            if (empty) {
                recyclerViewHolder.setVisibility(R.id.episode_title, View.GONE);
                recyclerViewHolder.setVisibility(R.id.episode_content, View.GONE);
                return;
            }
            // Visibility is set again on every bind because RecyclerView reuses holders, and a
            // holder hidden for an empty row would otherwise stay hidden.
            recyclerViewHolder.setVisibility(R.id.episode_title, View.VISIBLE);
            recyclerViewHolder.setVisibility(R.id.episode_content, View.VISIBLE);
            recyclerViewHolder.setText(R.id.episode_title, episodes.title);
            recyclerViewHolder.setText(R.id.episode_content, episodes.intro);
        }

        @Override
        public View createDataItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // attachToRoot is false because RecyclerView attaches item views itself.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95e5c5518735bb9cba3a2e062c09323c", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95e5c5518735bb9cba3a2e062c09323c") : TeleplayEpisodeListFragment.this.layoutInflater.inflate(R.layout.episode_list_item, viewGroup, false);
        }
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "848d5fe50e871889d24b217876e53324", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "848d5fe50e871889d24b217876e53324");
        }
        // The activity is passed as the adapter's context, so the adapter shares the fragment's
        // host lifecycle.
        this.adapter = new TeleplayEpisodeListAdapter(getActivity());
        return this.adapter;
    }

    @Override
    public List formatData(TvPlayVo tvPlayVo) {
        Object[] objArr = {tvPlayVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39fae3e199b34fc69e1b744958f2f898", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39fae3e199b34fc69e1b744958f2f898");
        }
        // A null payload becomes an empty list, so the insert below always has a list to work on.
        List<Episodes> data = tvPlayVo.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        // Hides the activity's header only when there are no episodes and the host is a
        // TeleplayEpisodeListActivity; other hosts are left untouched.
        if (CollectionUtils.isEmpty(data) && getActivity() != null && (getActivity() instanceof TeleplayEpisodeListActivity)) {
            getActivity().findViewById(R.id.header_title).setVisibility(View.GONE);
        }
        // The synopsis is shown as the first entry of the list
        Episodes episodes = new Episodes();
        // Because this title is non-empty, bindDataItem never hides the synopsis row, even when
        // introduce is null.
        episodes.title = "本片简介";
        episodes.intro = this.introduce;
        // Inserting at index 0 shifts every episode down by one: 5 episodes become 6 rows, with
        // episode k at position k. An empty response still yields one row.
        data.add(0, episodes);
        return data;
    }

    public LinearLayoutManager getLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The cast assumes the base class's mRcView uses a LinearLayoutManager; any other manager
        // makes it throw ClassCastException.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d661fb45d748551000f7ce38912f1a09", 4611686018427387904L) ? (LinearLayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d661fb45d748551000f7ce38912f1a09") : (LinearLayoutManager) this.mRcView.getLayoutManager();
    }

    @Override
    public int getRefreshViewType() {
        return 3;
    }

    @Override
    public int getRequestCacheTime() {
        return 10800;
    }

    @Override
    public rx.Observable<? extends TvPlayVo> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b32ef1c6ac6f328ad31202768e89e326", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b32ef1c6ac6f328ad31202768e89e326") : new MovieDetailApi(getContext()).loadTvPlay(this.movieId, false, str);
    }
}
