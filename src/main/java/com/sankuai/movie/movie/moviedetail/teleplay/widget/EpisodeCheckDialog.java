/*
 * Shows a dialog anchored to the bottom edge that lists episodes in a six-column grid, loaded for
 * the movieId passed to newInstance, and broadcasts the episode the user taps. onCreate starts the
 * load. setupRecyclerView fills the grid either in onViewCreated, when the data has already
 * arrived, or in onEpisodesLoaded, when it arrives after the view exists. The adapter field tells
 * the second path whether the first already ran. selectedIndex is shared with the adapter: it
 * marks the highlighted cell and changes on each tap, which also posts an EpisodeCheckModel on the
 * observeEpisodeCheck stream. onDestroy unsubscribes from the load if it is still subscribed.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.widget;

import android.app.Dialog;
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

import com.drarevel.events.adapter.model.EpisodeCheckModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.rest.model.TvPlayVo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.Episodes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class EpisodeCheckDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EpisodeAdapter adapter;
    public View closeView;
    public MovieDetailApi dataRequest;
    public List<Episodes> episodes;
    public long movieId;
    public RecyclerView recyclerView;
    /**
     * Adapter position of the highlighted episode: the episode number from the arguments minus
     * one. When it is negative or past the end it matches no position, so no cell starts
     * highlighted.
     */
    public int selectedIndex;
    /**
     * Handle of the episode load started in onCreate, kept so onDestroy can unsubscribe from it.
     */
    public Subscription subscription;

    /**
     * Only movieId goes into the arguments; with no "episode" entry, onCreate reads -1 and
     * selectedIndex becomes -2.
     */
    public static EpisodeCheckDialog newInstance(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, null, changeQuickRedirect, 3282832)) {
            return (EpisodeCheckDialog) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, null, changeQuickRedirect, 3282832);
        }
        EpisodeCheckDialog episodeCheckDialog = new EpisodeCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        episodeCheckDialog.setArguments(bundle);
        return episodeCheckDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 15579815)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 15579815);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Episode numbers count from 1 and adapter positions from 0, so episode 3 selects
            // position 2.
            int episode = arguments.getInt("episode", -1);
            this.movieId = arguments.getLong("movieId", -1L);
            this.selectedIndex = episode - 1;
        }
        // The request starts here, before any view exists, so its result may arrive before or
        // after onViewCreated; both orders are handled.
        this.dataRequest = new MovieDetailApi(MovieApplication.getInstance());
        requestEpisodes();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 13496412)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 13496412);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before the window's
            // content is set, so it runs here before the inflated view is returned.
            dialog.requestWindowFeature(1);
            dialog.setCanceledOnTouchOutside(true);
            // Bottom gravity plus the full width set in onResume places the dialog as a strip
            // along the bottom; the transparent drawable replaces the default window background,
            // so only the inflated layout is drawn.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return layoutInflater.inflate(R.layout.episode_check_header, viewGroup, false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3090705)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3090705);
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied on each resume, before super.onResume, so the window spans the full width
            // and takes only the height its content needs.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 1048094)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 1048094);
            return;
        }
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        // Six columns: 14 episodes lay out as rows of 6, 6 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Fills the grid now if the episodes already arrived; otherwise it returns early and
        // onEpisodesLoaded fills it later.
        setupRecyclerView();
        // closeView gets its listener in onActivityCreated, which runs after onViewCreated, so it
        // is already set there.
        this.closeView = view.findViewById(R.id.tv_close);
    }

    /**
     * With a non-empty list, builds the adapter, adds the spacing decoration and scrolls to
     * selectedIndex so the chosen episode is in view. With no episodes it leaves adapter null, so
     * a later onEpisodesLoaded can still fill the grid.
     */
    private void setupRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8889242)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8889242);
        } else if (CollectionUtils2.isEmpty(this.episodes)) {
        } else {
            this.adapter = new EpisodeAdapter(this.episodes);
            this.recyclerView.setAdapter(this.adapter);
            // A second run would add a second decoration, and RecyclerView sums the offsets of all
            // decorations, doubling the spacing; the adapter check in onEpisodesLoaded keeps this
            // from running twice.
            this.recyclerView.addItemDecoration(new EpisodeSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.episode_item_space_rl), getResources().getDimensionPixelSize(R.dimen.episode_item_space_tb)));
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(this.selectedIndex);
            }
        }
    }

    private void requestEpisodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9460131)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9460131);
        } else {
            // The subscriber passes each emitted value to onEpisodesLoaded, cast to TvPlayVo.
            this.subscription = this.dataRequest.loadTvPlay(this.movieId, true, "1800").compose(RxUtils.applySchedulers()).subscribe(RxObservers.ofNext(new Action1() {
                @Override
                public final void call(Object o) {
                    onEpisodesLoaded((TvPlayVo) o);
                }
            }));
        }
    }

    /**
     * Ignores a null result or one that arrives after the fragment was removed. It stores the list
     * even before the view exists, so onViewCreated can build the grid from it.
     */
    private void onEpisodesLoaded(TvPlayVo tvPlayVo) {
        if (!isAdded() || tvPlayVo == null) {
            return;
        }
        this.episodes = tvPlayVo.getData();
        // The list is only built here when the view exists but was not filled yet
        if (this.recyclerView == null || this.adapter != null) {
            return;
        }
        setupRecyclerView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 13999397)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 13999397);
            return;
        }
        super.onActivityCreated(bundle);
        // Closing only dismisses the dialog; no event is posted, so the last tapped episode
        // remains the last one reported.
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EpisodeCheckDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 347694)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 347694);
            return;
        }
        super.onDestroy();
        // Unsubscribing here means onEpisodesLoaded is no longer called for this fragment once it
        // is destroyed.
        Subscription subscription = this.subscription;
        if (subscription == null || subscription.isUnsubscribed()) {
            return;
        }
        this.subscription.unsubscribe();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, 9064846)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, 9064846);
            return;
        }
        // Commits a removal of this instance before showing it, and prints rather than rethrows
        // any exception from either step, so the caller never sees one and the dialog may simply
        // not appear.
        try {
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner rather than static, so it can read and write the dialog's selectedIndex.
     */
    final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Episodes> episodes;

        @Override
        public final void onBindViewHolder(EpisodeViewHolder episodeViewHolder, int position) {
            bindEpisodeViewHolder(episodeViewHolder, position);
        }

        @Override
        public final EpisodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createEpisodeViewHolder(viewGroup, viewType);
        }

        public EpisodeAdapter(List<Episodes> list) {
            if (PatchProxy.isSupport(new Object[]{EpisodeCheckDialog.this, list}, this, changeQuickRedirect, 11675854)) {
                PatchProxy.accessDispatch(new Object[]{EpisodeCheckDialog.this, list}, this, changeQuickRedirect, 11675854);
            } else {
                this.episodes = list;
            }
        }

        private EpisodeViewHolder createEpisodeViewHolder(ViewGroup viewGroup, int viewType) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, 340233)) {
                return (EpisodeViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, 340233);
            }
            return new EpisodeViewHolder(LayoutInflater.from(EpisodeCheckDialog.this.getActivity()).inflate(R.layout.episode_check_item, viewGroup, false));
        }

        private void bindEpisodeViewHolder(EpisodeViewHolder episodeViewHolder, final int position) {
            if (PatchProxy.isSupport(new Object[]{episodeViewHolder, new Integer(position)}, this, changeQuickRedirect, 2236310)) {
                PatchProxy.accessDispatch(new Object[]{episodeViewHolder, new Integer(position)}, this, changeQuickRedirect, 2236310);
                return;
            }
            // Cells show each item's episode field, not its position, so the labels come from the
            // data.
            episodeViewHolder.episodeText.setText(String.valueOf(this.episodes.get(position).episode));
            // Recomputed on every bind, so a recycled cell loses an old highlight unless its
            // position equals selectedIndex.
            episodeViewHolder.episodeText.setSelected(EpisodeCheckDialog.this.selectedIndex == position);
            episodeViewHolder.episodeText.setTag(Integer.valueOf(position));
            // position is captured at bind time; the adapter's list is not changed after
            // construction, so the captured position still indexes the same item.
            episodeViewHolder.episodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The old cell is only marked for rebinding. The rebind runs in a later layout
                    // pass, after selectedIndex holds the new position, so that cell is drawn
                    // unhighlighted. Example: with 2 selected, tapping 5 rebinds 2 as unselected
                    // while 5 is highlighted directly.
                    EpisodeAdapter.this.notifyItemChanged(EpisodeCheckDialog.this.selectedIndex);
                    view.setSelected(true);
                    EpisodeCheckDialog.this.selectedIndex = position;
                    // Posts the tapped position with that item's id and episode number; the dialog
                    // stays open after a tap.
                    BusApiFactory.createProxy(EventStreams.class).observeEpisodeCheck().post(new EpisodeCheckModel(position, EpisodeAdapter.this.episodes.get(position).id, EpisodeAdapter.this.episodes.get(position).episode));
                }
            });
        }

        @Override
        public final int getItemCount() {
            // setupRecyclerView creates this adapter only when CollectionUtils2.isEmpty reports
            // the list as not empty.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13569171) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13569171)).intValue() : this.episodes.size();
        }
    }

    /**
     * Holds the text view of one episode_check_item cell, which shows the number and carries the
     * selected state.
     */
    static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView episodeText;

        public EpisodeViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5658004)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5658004);
            } else {
                this.episodeText = (TextView) view.findViewById(R.id.text);
            }
        }
    }

    public static final class EpisodeSpaceDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int horizontalSpace;
        public int verticalSpace;

        public EpisodeSpaceDecoration(int horizontalSpace, int verticalSpace) {
            if (PatchProxy.isSupport(new Object[]{new Integer(horizontalSpace), new Integer(verticalSpace)}, this, changeQuickRedirect, 11563328)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(horizontalSpace), new Integer(verticalSpace)}, this, changeQuickRedirect, 11563328);
                return;
            }
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        /**
         * Adds verticalSpace below each cell; RecyclerView starts the rect at zero, so the left,
         * right and top offsets stay zero.
         */
        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            rect.bottom = this.verticalSpace;
        }
    }
}
