/*
 * Drives a cinema's movie row that switches between an anchor view and a flow layout of movie
 * chips. A switch view, inflated into the anchor's parent when setChecked(true) first needs it,
 * routes its clicks through RxViews, SwitchClickFunc and toggleSwitch, which flips the switch's
 * selected state, shows one of the two views and pushes the new state into switchSubject. The flow
 * layout, also inflated on first use, is bound by bindMovies to a ShowMovieAdapter that reads the
 * shared ListSelector; tapping a chip selects it and publishes the selector on selectionSubject.
 * Toggles, views and clicks each record MovieStatistics events keyed by cinemaId.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.selection.ListSelector;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.view.MovieSingleViewTypeFlowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

/**
 * movieSelector is shared with the adapter, which reads names and the current position from it on
 * every bind.
 */
public final class MovieShowView implements ShowCellHost<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cinemaId;
    public Context context;
    public ShowMovieAdapter adapter;
    public View anchorView;
    public View switchView;
    public ListSelector<Movie> movieSelector;
    public MovieSingleViewTypeFlowLayout flowLayout;
    /**
     * Last value passed to setChecked; isVisibleNow reports it.
     */
    public boolean switchOn;
    /**
     * selectionSubject carries the selector after each chip tap and switchSubject the switch state
     * after each toggle; as PublishSubjects they do not replay earlier values to late subscribers.
     */
    public PublishSubject<ListSelector<Movie>> selectionSubject;
    public PublishSubject<Boolean> switchSubject;

    /**
     * The switch and the flow layout are wired only when passed in; otherwise they stay null until
     * setChecked and the first toggle inflate them.
     */
    private MovieShowView(Context context, View view, View view2, MovieSingleViewTypeFlowLayout movieSingleViewTypeFlowLayout, long j) {
        Object[] objArr = {context, view, view2, movieSingleViewTypeFlowLayout, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3273125)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3273125);
            return;
        }
        this.context = context;
        this.anchorView = view;
        this.switchView = view2;
        this.flowLayout = movieSingleViewTypeFlowLayout;
        this.cinemaId = j;
        if (view2 != null) {
            setupSwitchView();
        }
        if (this.flowLayout != null) {
            bindMovies();
        }
        this.selectionSubject = PublishSubject.create();
        this.switchSubject = PublishSubject.create();
    }

    /**
     * No switch or flow layout is passed, so both are created later on demand; the patch check
     * here runs only after the whole delegated constructor has finished.
     */
    public MovieShowView(Context context, View view, long j) {
        this(context, view, null, null, j);
        Object[] objArr = {context, view, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13289284)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13289284);
        }
    }

    /**
     * Each toggle state runs trackSwitch as a side effect as it reaches a subscriber, so every
     * subscriber causes its own log entries.
     */
    @Override // com.meituan.android.movie.tradebase.show.view.ShowCellHost
    public final Observable<Boolean> observeSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7657892)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7657892);
        }
        return this.switchSubject.doOnNext(new SwitchChangeAction(this));
    }

    /**
     * Logs a click event and a view event for one toggle: true, with the flow layout showing, is
     * click type 1 and view type 2; false is click type 2 and view type 1.
     */
    private void trackSwitch(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2030032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2030032);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("cinemaid", Long.valueOf(this.cinemaId));
        hashMap.put("type", bool.booleanValue() ? 1 : 2);
        Context context = this.context;
        MovieStatistics.logClick(context, context.getString(R.string.movie_show_click_flow_layout_switch), hashMap, this.context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        HashMap hashMap2 = new HashMap();
        hashMap2.put("cinemaid", Long.valueOf(this.cinemaId));
        int i = 1;
        if (bool.booleanValue()) {
            i = 2;
        }
        hashMap2.put("type", Integer.valueOf(i));
        Context context2 = this.context;
        MovieStatistics.logView(context2, context2.getString(R.string.movie_show_view_flow_layout), hashMap2, this.context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    @Override
    // com.meituan.android.movie.tradebase.show.view.ShowCellHost
    public final Observable<ListSelector<Movie>> observeData() {
        // Emits only from chip taps; setData and setCount change the selection without emitting.
        return this.selectionSubject;
    }

    @Override
    // com.meituan.android.movie.tradebase.show.view.ShowCellHost
    public final void setData(ListSelector<Movie> listSelector) {
        Object[] objArr = {listSelector};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3556299)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3556299);
            return;
        }
        this.movieSelector = listSelector;
        notifyAdapterChanged();
    }

    @Override
    public final void setCount(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11423267)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11423267);
            return;
        }
        ListSelector<Movie> listSelector = this.movieSelector;
        if (listSelector == null) {
            return;
        }
        listSelector.select(i);
        notifyAdapterChanged();
    }

    @Override
    public final void setChecked(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2686013)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2686013);
            return;
        }
        this.switchOn = z;
        if (!this.switchOn) {
            View view = this.switchView;
            if (view != null) {
                // switch back to the normal list before hiding the switch
                if (isReady()) {
                    this.switchView.callOnClick();
                }
                this.switchView.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (this.switchView == null) {
            inflateSwitchView();
        }
        this.switchView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7978174)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7978174)).booleanValue();
        }
        View view = this.switchView;
        return view != null && view.isSelected();
    }

    @Override
    public final boolean isVisibleNow() {
        return this.switchOn;
    }

    @Override
    public final View getContentView() {
        return this.switchView;
    }

    @Override
    public final void setRatio(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14177588)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14177588);
        } else if (this.switchView != null && !(Math.abs(f) < 1.0E-4d)) {
            // shift the switch horizontally, clamped between fully shown and fully hidden to the left
            float translationX = this.switchView.getTranslationX() + f;
            int right = this.switchView.getRight();
            // Example: translation -20 and right 200; f = -250 gives -270, clamped to -200, while
            // f = 50 gives 30, clamped to 0.
            if (translationX > 0.0f) {
                translationX = 0.0f;
            } else if (translationX < (-right)) {
                translationX = -right;
            }
            this.switchView.setTranslationX(translationX);
        }
    }

    /**
     * Does nothing until bindMovies has created the adapter.
     */
    private void notifyAdapterChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5631040)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5631040);
            return;
        }
        ShowMovieAdapter showMovieAdapter = this.adapter;
        if (showMovieAdapter != null) {
            showMovieAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached only from the switch's own click stream, so switchView is set. Selected means the
     * flow layout is shown; the returned new state is what SwitchClickFunc emits.
     */
    private boolean toggleSwitch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7167819)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7167819)).booleanValue();
        }
        View view = this.switchView;
        view.setSelected(!view.isSelected());
        if (this.switchView.isSelected()) {
            showFlowLayout();
        } else {
            showAnchor();
        }
        return this.switchView.isSelected();
    }

    /**
     * GONE takes the flow layout out of layout entirely, so the anchor view gets the row back.
     */
    private void showAnchor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3783253)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3783253);
            return;
        }
        this.anchorView.setVisibility(View.VISIBLE);
        MovieSingleViewTypeFlowLayout movieSingleViewTypeFlowLayout = this.flowLayout;
        if (movieSingleViewTypeFlowLayout != null) {
            movieSingleViewTypeFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The anchor goes INVISIBLE and keeps its space; when no flow layout exists yet, it is
     * inflated and bound instead of an existing one being shown.
     */
    private void showFlowLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11986647)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11986647);
            return;
        }
        this.anchorView.setVisibility(View.INVISIBLE);
        MovieSingleViewTypeFlowLayout movieSingleViewTypeFlowLayout = this.flowLayout;
        if (movieSingleViewTypeFlowLayout != null) {
            movieSingleViewTypeFlowLayout.setVisibility(View.VISIBLE);
        } else {
            inflateFlowLayout();
        }
    }

    /**
     * attachToRoot is true, so inflate returns the anchor's parent and the id lookup searches that
     * whole parent; setupSwitchView then resets and wires the found view.
     */
    private void inflateSwitchView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9146291)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9146291);
            return;
        }
        this.switchView = LayoutInflater.from(this.context).inflate(R.layout.movie_view_flowlayout_movielist_switch, (ViewGroup) this.anchorView.getParent(), true).findViewById(R.id.iv_movieListLayoutSwitch);
        setupSwitchView();
    }

    /**
     * Resets the switch to unselected, logs one view event with type 1, and subscribes to its
     * clicks so each click toggles and its resulting state goes to switchSubject. The error
     * handler is Actions.empty(), so stream errors are dropped.
     */
    private void setupSwitchView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6533869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6533869);
            return;
        }
        this.switchView.setSelected(false);
        HashMap hashMap = new HashMap();
        hashMap.put("cinemaid", Long.valueOf(this.cinemaId));
        hashMap.put("type", 1);
        Context context = this.context;
        MovieStatistics.logView(context, context.getString(R.string.movie_show_view_flow_layout), hashMap, this.context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        RxViews.clicks(this.switchView).map(new SwitchClickFunc(this)).subscribe(new SubjectForwardAction(this.switchSubject), Actions.empty());
    }

    private Boolean onSwitchClicked(Void ignore) {
        Object[] objArr = {ignore};
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4664643)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4664643);
        }
        return toggleSwitch();
    }

    /**
     * Same pattern as inflateSwitchView: inflated into the anchor's parent, found by id, then
     * bound.
     */
    private void inflateFlowLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15288070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15288070);
            return;
        }
        this.flowLayout = (MovieSingleViewTypeFlowLayout) LayoutInflater.from(this.context).inflate(R.layout.movie_view_flowlayout_movielist, (ViewGroup) this.anchorView.getParent(), true).findViewById(R.id.movieListFlowLayout);
        bindMovies();
    }

    /**
     * Builds a new adapter over the selector's current list and attaches it, then logs one view
     * event per movie with its index, using id -1 for a null item. A null or empty list logs
     * nothing; movieSelector must already be set.
     */
    private void bindMovies() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieShowView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1633784)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1633784);
            return;
        }
        this.adapter = new ShowMovieAdapter(this.movieSelector.getValue(), R.layout.movie_view_flowlayout_item_textview);
        this.flowLayout.setAdapter(this.adapter);
        if (this.movieSelector.getValue() == null || this.movieSelector.getValue().size() <= 0) {
            return;
        }
        for (int i = 0; i < this.movieSelector.getValue().size(); i++) {
            HashMap hashMap = new HashMap();
            hashMap.put("movie_id", this.movieSelector.getItem(i) != null ? this.movieSelector.getItem(i).getId() : -1L);
            hashMap.put("index", Integer.valueOf(i));
            Context context = this.context;
            MovieStatistics.logView(context, "b_movie_446d6x3e_mv", hashMap, context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
    }

    // entry points for the listener classes, which cannot reach the private methods
    public static Boolean onSwitchClickedOf(MovieShowView view, Void ignore) {
        // Called by SwitchClickFunc for each switch click.
        return view.onSwitchClicked(ignore);
    }

    /**
     * Called by SwitchChangeAction for each emitted switch state.
     */
    public static void trackSwitchOf(MovieShowView view, Boolean bool) {
        view.trackSwitch(bool);
    }

    /**
     * Inner class, so each bind reads the outer movieSelector for names and the selected position.
     */
    final class ShowMovieAdapter extends MovieSingleViewTypeFlowLayout.FlowAdapter<Movie> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShowMovieAdapter(List<Movie> list, int i) {
            super(list, i);
            Object[] objArr = {MovieShowView.this, list, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11228070)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11228070);
            }
        }

        @Override
        public final void bindViewHolder(MovieSingleViewTypeFlowLayout.ViewHolder viewHolder, int i) {
            Object[] objArr = {viewHolder, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5401574)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5401574);
                return;
            }
            TextView textView = (TextView) viewHolder.getView(R.id.tv_fillet_bg);
            if (MovieShowView.this.movieSelector.getItem(i) != null) {
                textView.setText(MovieShowView.this.movieSelector.getItem(i).getName());
            }
            if (i == MovieShowView.this.movieSelector.getPosition()) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            textView.setOnClickListener(new MovieItemClickListener(this, i));
        }

        /**
         * The selector is updated before it is emitted, so subscribers read the new position, and
         * before the redraw, so the tapped chip shows as selected. The click log uses id -1 for a
         * null item.
         */
        private void onItemClicked(int i, View view) {
            Object[] objArr = {new Integer(i), view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9062595)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9062595);
                return;
            }
            MovieShowView.this.movieSelector.select(i);
            MovieShowView.this.selectionSubject.onNext(MovieShowView.this.movieSelector);
            MovieShowView.this.notifyAdapterChanged();
            HashMap hashMap = new HashMap();
            hashMap.put("movie_id", MovieShowView.this.movieSelector.getItem(i) != null ? MovieShowView.this.movieSelector.getItem(i).getId() : -1L);
            hashMap.put("index", Integer.valueOf(i));
            MovieStatistics.logClick(MovieShowView.this.context, "b_movie_446d6x3e_mc", hashMap, MovieShowView.this.context.getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }

        /**
         * Static bridge that lets MovieItemClickListener reach the private click handler.
         */
        public static void handleItemClick(ShowMovieAdapter adapter, int i, View view) {
            adapter.onItemClicked(i, view);
        }
    }
}
