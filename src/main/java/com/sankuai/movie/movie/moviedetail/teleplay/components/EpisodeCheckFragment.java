/*
 * Shows a bottom-anchored dialog with a six-column grid of a TV series' episodes, where tapping a
 * cell highlights it and posts a sticky EpisodeCheckEvent on the default EventBus. onCreate reads
 * the movie id and starting episode from the arguments and starts loading the episode list through
 * MovieDetailApi. Either that load's callback or onViewCreated binds the grid, whichever finds
 * both the list and the RecyclerView present. The fragment field index holds the selected
 * zero-based position and is shared by the binder and the click handler. onDestroy unsubscribes
 * from the pending load.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.rest.model.TvPlayVo;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.Episodes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.EpisodeCheckEvent;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Dialog fragment for picking an episode; the listing shows no other way to pass the movie id and
 * episode than the argument Bundle built by the newInstance factories.
 */
public class EpisodeCheckFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys; the factories and onCreate write and read the same literal strings, so a
     * renamed key must change in all three places.
     */
    public static final String ARG_MOVIE_ID = "movieId";
    public static final String ARG_EPISODE = "episode";

    /**
     * One-based episode number from the arguments, or -1 when none was given.
     */
    public int episode;
    /**
     * Zero-based grid position of the selected cell; it starts at episode minus one, and the click
     * handler overwrites it.
     */
    public int index;
    public long movieId;
    /**
     * Set from the network result and handed unchanged to CheckAdapter, so fragment and adapter
     * share one list.
     */
    public List<Episodes> episodeList;
    public RecyclerView recyclerView;
    public CheckAdapter checkAdapter;
    public View tvClose;

    public MovieDetailApi movieDetailService;
    public Subscription subscription;

    /**
     * Builds the dialog with a preselected episode; for example, episode 3 becomes index 2, the
     * third cell in the first row of six.
     */
    public static EpisodeCheckFragment newInstance(int episode, long movieId) {
        Object[] objArr = {Integer.valueOf(episode), Long.valueOf(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; every method and constructor in
        // this file opens with the same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "72bbdb0d52886a836a5d965edfd8858a", 4611686018427387904L)) {
            return (EpisodeCheckFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "72bbdb0d52886a836a5d965edfd8858a");
        }
        EpisodeCheckFragment fragment = new EpisodeCheckFragment();
        Bundle args = new Bundle();
        args.putInt("episode", episode);
        args.putLong("movieId", movieId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog without a preselected episode; onCreate then reads -1, so index is -2 and
     * no cell starts highlighted, because positions are never negative.
     */
    public static EpisodeCheckFragment newInstance(long movieId) {
        Object[] objArr = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "eedc466a7b04283adccbd610c6d152e6", 4611686018427387904L)) {
            return (EpisodeCheckFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "eedc466a7b04283adccbd610c6d152e6");
        }
        EpisodeCheckFragment fragment = new EpisodeCheckFragment();
        Bundle args = new Bundle();
        args.putLong("movieId", movieId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f08d8f96b67669aa2b27f082a8cbfba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f08d8f96b67669aa2b27f082a8cbfba");
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to come from one of the
        // newInstance factories.
        this.episode = getArguments().getInt("episode", -1);
        this.index = this.episode - 1;
        this.movieId = getArguments().getLong("movieId", -1);
        this.movieDetailService = new MovieDetailApi(getContext());
        // The load starts before any view exists, so its result may arrive before or after
        // onViewCreated; both paths call bindRecyclerView.
        getEpisodeList();
    }

    /**
     * Feature 1 is the no-title window feature. The dialog closes on an outside touch, sits at the
     * screen bottom and has a transparent window background, so only the inflated layout shows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5532547757d2a0f28a379ca02bf9f9e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5532547757d2a0f28a379ca02bf9f9e");
        }
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.episode_check_header, container, false);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b8e4697d023f75ca4a7573a5d9acddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b8e4697d023f75ca4a7573a5d9acddf");
            return;
        }
        // Runs before super.onResume so the window is already full width and as tall as its
        // content when the dialog appears; getAttributes returns WindowManager.LayoutParams, which
        // makes the cast back hold.
        ViewGroup.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) attributes);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d134251b653acd572ed5cf81ac21d6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d134251b653acd572ed5cf81ac21d6b");
            return;
        }
        // Must run before onActivityCreated, which attaches the close listener to the tvClose view
        // found here.
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        // Six columns, so position p is at row p / 6 and column p % 6; position 7 is row 1, column
        // 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        this.recyclerView.setLayoutManager(layoutManager);
        // Binds now in case the episode list came back before the view was created; if the list is
        // still empty this does nothing and the load callback binds later.
        bindRecyclerView();
        this.tvClose = view.findViewById(R.id.tv_close);
    }

    /**
     * Attaches the adapter, spacing and initial scroll only when episodeList holds data. Callers
     * must make sure recyclerView is set and no adapter was attached before, or the item
     * decoration would be added twice.
     */
    private void bindRecyclerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6c92a8ae39c0f89716ab0386ec9761f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6c92a8ae39c0f89716ab0386ec9761f");
        } else if (!CollectionUtils.isEmpty(this.episodeList)) {
            this.checkAdapter = new CheckAdapter(this.episodeList);
            this.recyclerView.setAdapter(this.checkAdapter);
            this.recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.episode_item_space_rl), getResources().getDimensionPixelSize(R.dimen.episode_item_space_tb)));
            // Brings the preselected cell into view when the list is long enough to scroll.
            this.recyclerView.getLayoutManager().scrollToPosition(this.index);
        }
    }

    /**
     * Requests the series' episodes for movieId and keeps the Subscription so onDestroy can cancel
     * it.
     */
    private void getEpisodeList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1bfb68b39449849e8ba2cba4b1aa24d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1bfb68b39449849e8ba2cba4b1aa24d2");
            return;
        }
        this.subscription = this.movieDetailService.loadTvPlay(this.movieId, true, "1800").compose(RxUtils.applySchedulers()).subscribe(SubscriberWrapper.wrap(new Action1<TvPlayVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(TvPlayVo tvPlayVo) {
                Object[] objArr = {tvPlayVo};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "046d99aaa263e8b686c064849d6f3019", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "046d99aaa263e8b686c064849d6f3019");
                } else if (EpisodeCheckFragment.this.isAdded() && tvPlayVo != null) {
                    EpisodeCheckFragment.this.episodeList = tvPlayVo.getData();
                    // Binds only if the view already exists (otherwise onViewCreated will) and no
                    // adapter was attached yet, which keeps the grid from being bound twice.
                    if (EpisodeCheckFragment.this.recyclerView != null && EpisodeCheckFragment.this.checkAdapter == null) {
                        EpisodeCheckFragment.this.bindRecyclerView();
                    }
                }
            }
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69c2ef02cf244ef0bc5fcae7136a2dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69c2ef02cf244ef0bc5fcae7136a2dbb");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The close view only dismisses the dialog; no selection or event is sent from here.
        this.tvClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2bea8311b3fd7d4ca0a0d96206ceb45f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2bea8311b3fd7d4ca0a0d96206ceb45f");
                    return;
                }
                EpisodeCheckFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b9fa66c351884419ed188390c6724d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b9fa66c351884419ed188390c6724d5");
            return;
        }
        super.onDestroy();
        // Stops a load still in flight, so its callback cannot run against a destroyed fragment.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        Object[] objArr = {fragmentManager, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c292aaa5f2b210ee48c3248f23398be1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c292aaa5f2b210ee48c3248f23398be1");
            return;
        }
        // Any exception from the transaction or from super.show is caught and printed, so a failed
        // show leaves no dialog and the caller is not told.
        try {
            // Drop any earlier instance of this fragment before showing it again
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the single TextView of an episode cell, looked up once per inflated item.
     */
    class CheckHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView textItem;

        public CheckHolder(View itemView) {
            super(itemView);
            Object[] objArr = {EpisodeCheckFragment.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "172d24887ebd118eb581922826880e08", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "172d24887ebd118eb581922826880e08");
                return;
            }
            this.textItem = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Binds one cell per Episodes entry and handles selection, using the fragment's index as the
     * one record of the selected position.
     */
    class CheckAdapter extends RecyclerView.Adapter<CheckHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Episodes> data;

        public CheckAdapter(List<Episodes> data) {
            Object[] objArr = {EpisodeCheckFragment.this, data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13a90c5d7d2a02fca181c27a07cea73d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13a90c5d7d2a02fca181c27a07cea73d");
                return;
            }
            this.data = data;
        }

        @Override
        public CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b9b2104939b4dcc2eaa28664f8090ac", 4611686018427387904L)) {
                return (CheckHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2b9b2104939b4dcc2eaa28664f8090ac");
            }
            return new CheckHolder(LayoutInflater.from(EpisodeCheckFragment.this.getActivity()).inflate(R.layout.episode_check_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CheckHolder checkHolder, final int i) {
            Object[] objArr = {checkHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2a815ad541bd621e0b783f98f0adcf0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2a815ad541bd621e0b783f98f0adcf0");
                return;
            }
            // The cell shows the episode number from the data, not position plus one, so gaps or
            // odd numbering in the list appear as given.
            checkHolder.textItem.setText(String.valueOf(this.data.get(i).episode));
            // Exactly one cell, the one at index, is drawn selected; on rebind every other cell is
            // cleared.
            checkHolder.textItem.setSelected(EpisodeCheckFragment.this.index == i);
            checkHolder.textItem.setTag(Integer.valueOf(i));
            checkHolder.textItem.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] objArr = {v};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0bebdd286d004d23ce5c406cbf362de", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0bebdd286d004d23ce5c406cbf362de");
                        return;
                    }
                    // Asks for a rebind of the previously selected cell; that rebind happens after
                    // index is updated below, so the old cell redraws unselected. Example: index
                    // 2, tap position 5 → cell 2 redraws cleared, cell 5 is marked selected and
                    // index becomes 5.
                    CheckAdapter.this.notifyItemChanged(EpisodeCheckFragment.this.index);
                    // Marks the tapped cell at once instead of waiting for a rebind of position i.
                    v.setSelected(true);
                    EpisodeCheckFragment.this.index = i;
                    // Sticky posting keeps the latest event on the bus, so a subscriber registered
                    // later still receives the choice: position, episode id and episode number.
                    // The dialog stays open after the tap.
                    EventBus.getDefault().postSticky(new EpisodeCheckEvent(i, CheckAdapter.this.data.get(i).id, CheckAdapter.this.data.get(i).episode));
                }
            });
        }

        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea5c433199cf66742550d0ab65c8c449", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea5c433199cf66742550d0ab65c8c449")).intValue();
            }
            // Reads the list shared with the fragment; the adapter is only created when that list
            // is non-empty.
            return this.data.size();
        }
    }

    /**
     * Adds vertical spacing between grid rows from a dimension resource.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int spaceRL;
        public int spaceTB;

        public SpacesItemDecoration(int spaceRL, int spaceTB) {
            Object[] objArr = {EpisodeCheckFragment.this, Integer.valueOf(spaceRL), Integer.valueOf(spaceTB)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e32f3aa73937e502eef91271b168cba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e32f3aa73937e502eef91271b168cba");
                return;
            }
            this.spaceRL = spaceRL;
            this.spaceTB = spaceTB;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, to spaceTB per cell; the left, right and top offsets
            // stay at zero, so spaceRL has no effect on layout.
            outRect.bottom = this.spaceTB;
        }
    }
}
