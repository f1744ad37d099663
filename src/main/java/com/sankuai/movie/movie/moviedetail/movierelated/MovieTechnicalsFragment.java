/*
 * Shows one movie's technical details, and the order of the lifecycle calls matters. onCreate
 * copies movieId from the arguments, and createViewFactory builds the pull-to-refresh factory and
 * keeps it in pullRefreshGuide. onViewCreated then takes that factory's HeaderFooterRcview, gives
 * it a vertical layout and a TechnicalsAdapter, and subscribes to mBaseViewModel's data.
 * createViewModel wraps a use case that calls ActorDataApi.getTechnicals, and initParams packs
 * movieId into a PageRequest. Every list the view model emits is passed to the adapter until the
 * fragment's DESTROY event ends the subscription.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.QuickRcAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieTechnicals;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.request.ActorDataApi;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Shows a movie's technical details as a title/description list. The list is loaded through a
 * SimpleViewModel for movieId.
 */
public class MovieTechnicalsFragment extends QuickFragment<Long, List<MovieTechnicals>> {
    /**
     * Used by the PatchProxy guards of the outer class only; the adapter and the anonymous classes
     * each declare their own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until onCreate finds a "movieId" argument; it is read by initParams and, at request
     * time, by the use case through getMovieId.
     */
    public long movieId;
    /**
     * Holds the same factory instance that createViewFactory returns, so onViewCreated can reach
     * the recycler view that factory provides.
     */
    public PullToRefreshViewFactory<HeaderFooterRcview> pullRefreshGuide;

    /**
     * Static accessor the anonymous UseCase calls to read the outer fragment's field; it reads the
     * value at call time, so a later change to movieId affects the next request.
     */
    public static long getMovieId(MovieTechnicalsFragment fragment) {
        return fragment.movieId;
    }

    /**
     * Each row shows one MovieTechnicals entry as a title line and a description line; the data
     * arrives through setData from the view-model subscription.
     */
    static final class TechnicalsAdapter extends QuickRcAdapter<MovieTechnicals> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TechnicalsAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7f1e87f576397ac488ed18faa3e25ca1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7f1e87f576397ac488ed18faa3e25ca1");
            }
        }

        @Override
        public final View inflaterItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "82f03cf336645bc86bc5208d4b78d650", 4611686018427387904L)) {
                // When PatchProxy takes this call, the dispatched View is returned and no layout
                // is inflated.
                return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "82f03cf336645bc86bc5208d4b78d650");
            }
            // attachToRoot is false, so the parent only provides layout params and the
            // RecyclerView adds the row.
            return this.mInflater.inflate(R.layout.list_item_movie_technicals, parent, false);
        }

        @Override
        public final void bindData(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "b2e09f466d1f36c9e4c9df7aad27f14a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "b2e09f466d1f36c9e4c9df7aad27f14a");
                return;
            }
            // Both text fields are set on every bind, so a recycled holder never keeps the
            // previous row's title or description.
            MovieTechnicals item = getItem(position);
            holder.setText(R.id.technical_tv_title, item.getTitle());
            holder.setText(R.id.technical_tv_desc, item.getDesc());
        }
    }

    public static MovieTechnicalsFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, true, "6aa5c899d7a5520c3abbd32066e43e8c", 4611686018427387904L)) {
            return (MovieTechnicalsFragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, true, "6aa5c899d7a5520c3abbd32066e43e8c");
        }
        MovieTechnicalsFragment fragment = new MovieTechnicalsFragment();
        // The caller's Bundle becomes the fragment arguments, and onCreate reads the long
        // "movieId" from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6ba99aa829c9e41cb24d348d6151b507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "6ba99aa829c9e41cb24d348d6151b507");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields 0, and with null arguments the field also keeps its default 0.
            this.movieId = getArguments().getLong("movieId", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "82fcd7bc42df9f376d95916765b5991c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "82fcd7bc42df9f376d95916765b5991c");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // pullRefreshGuide is assigned only in createViewFactory, so that method must have run before
        // this point or this line throws.
        HeaderFooterRcview contentView = this.pullRefreshGuide.getView();
        // A vertical LinearLayoutManager lays the technicals out as a single top-to-bottom column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutManager(layoutManager);
        // The adapter is held only by this local and by the subscriber below, so that subscription
        // is the only path that fills it.
        final TechnicalsAdapter adapter = new TechnicalsAdapter(getContext());
        contentView.setAdapter(adapter);
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so later
        // emissions no longer reach the adapter.
        this.mBaseViewModel.observeData().compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY)).subscribe(SubscriberUtils.wrap(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                // Each emission is cast to a List without a type check and then handed to the
                // adapter's setData.
                setData((List) obj);
            }

            private void setData(List<MovieTechnicals> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "7fcf53fb3a8ea1ce8f619044e9820b94", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "7fcf53fb3a8ea1ce8f619044e9820b94");
                    return;
                }
                adapter.setData(list);
            }
        }));
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfc11a694d8b74d6a81241b4066c701c", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfc11a694d8b74d6a81241b4066c701c");
        }
        // Each call builds a new factory and overwrites pullRefreshGuide, so onViewCreated works
        // with the most recently created one.
        this.pullRefreshGuide = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return this.pullRefreshGuide;
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48d831db46ad2f8ebed6271a2bdb9cac", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48d831db46ad2f8ebed6271a2bdb9cac");
        }
        // The SimpleViewModel receives a use case whose createObservable builds a fresh
        // ActorDataApi from the fragment's context on every request.
        return new SimpleViewModel<>(new UseCase<Long, List<MovieTechnicals>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends List<MovieTechnicals>> createObservable(PageParams<Long> params) {
                if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "2c35456c0fc79782f3c9648b001d1972", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "2c35456c0fc79782f3c9648b001d1972");
                }
                // The request ignores params and uses the fragment's current movieId. Changing
                // only initParams would therefore not change what is fetched.
                return new ActorDataApi(MovieTechnicalsFragment.this.getContext()).getTechnicals(MovieTechnicalsFragment.getMovieId(MovieTechnicalsFragment.this));
            }
        });
    }

    @Override
    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61ac3228b764c4f21f8b80a7d41646eb", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61ac3228b764c4f21f8b80a7d41646eb");
        }
        // Long.valueOf boxes movieId as it stands when initParams runs, so if this runs before
        // onCreate has read the arguments, the request key is 0.
        return new PageRequest<>(Long.valueOf(this.movieId));
    }
}
