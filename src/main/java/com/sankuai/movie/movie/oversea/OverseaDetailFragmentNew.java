/*
 * Shows a paged, vertically scrolling list of movies for one overseas area, either currently
 * showing or upcoming depending on the key passed to getInstance. onCreate reads the key, area and
 * name from the arguments and registers with EventBus. createViewModel then picks the matching use
 * case, initParams puts the area into the request, and onViewCreated sets the title, builds the
 * list with MovieListAdapter and pushes each emitted page into it. Reload events force a network
 * reload of the current params. The adapter binds each row through the fragment's helper methods
 * for tag image, headlines, score, trailer and action button; every method first asks
 * PatchProxy.isSupport and, when it reports support, hands the call to accessDispatch instead of
 * running its own body.
 */
package com.sankuai.movie.movie.oversea;

import android.graphics.Color;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.MovieIntents;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.ClearPendingResultEvent;
import com.sankuai.movie.eventbus.events.DataReloadEvent;
import com.sankuai.movie.eventbus.events.ListReloadEvent;
import com.sankuai.movie.eventbus.events.ReloadEvent;
import com.sankuai.movie.movie.oversea.usecase.ComingMoviesUseCase;
import com.sankuai.movie.movie.oversea.usecase.HotMoviesUseCase;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * mKey drives both the data source and the row text, so it has to hold "HOT" or "COME" before
 * createViewModel and onViewCreated read it.
 */
public class OverseaDetailFragmentNew extends QuickFragment<OverseaAreaHolder, Void> {
    /**
     * These constants hold the same values as the literals the methods store and compare. A caller
     * passing HOT_KEY or COME_KEY to getInstance therefore reaches the matching branch.
     */
    public static final String COME_KEY = "COME";
    public static final String HOT_KEY = "HOT";
    public static final String OVERSEA_AREA = "area";
    public static final String OVERSEA_KEY = "key";
    public static final String OVERSEA_NAME = "name";
    /**
     * Checked at the start of each method through PatchProxy.isSupport. The anonymous listeners
     * and the adapter declare their own field of this name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onViewCreated, so it is null before the view exists; notifyData checks for that.
     */
    public MovieListAdapter adapter;
    public String mArea;
    public String mKey;
    public String mName;
    public CompatPullToRefreshHeaderFooterRcView pullToRefreshHeaderFooterRcView;
    /**
     * Assigned in createViewModel. onViewCreated then uses it for page data and load-more, and
     * refreshEvent uses it for forced reloads.
     */
    public ListViewModel<OverseaAreaHolder, Movie> viewModel;
    /**
     * True from the constructor until the first onResume clears it, so only later resumes redraw
     * the rows.
     */
    public boolean isFirstDoResume;

    /**
     * Defaults mKey to "HOT", so a fragment created without arguments still takes the hot-movies
     * branch everywhere mKey is compared.
     */
    public OverseaDetailFragmentNew() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7ab0903e2ef5d08a3c4bd5fdcbefb83e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7ab0903e2ef5d08a3c4bd5fdcbefb83e");
            return;
        }
        this.mKey = "HOT";
        this.isFirstDoResume = true;
    }

    /**
     * Stores the three values under the "key", "area" and "name" entries that onCreate reads back.
     * Because they travel as fragment arguments, a fragment the system recreates receives the same
     * values.
     */
    public static OverseaDetailFragmentNew getInstance(String key, String area, String name) {
        Object[] args = {key, area, name};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "053fd0a97f7a496639cb1b51ce440a93", 4611686018427387904L)) {
            return (OverseaDetailFragmentNew) PatchProxy.accessDispatch(args, null, redirect, true, "053fd0a97f7a496639cb1b51ce440a93");
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("area", area);
        bundle.putString("name", name);
        OverseaDetailFragmentNew fragment = new OverseaDetailFragmentNew();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "42929188d96b02c8865e782b0c1da7c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "42929188d96b02c8865e782b0c1da7c0");
            return;
        }
        // The fields are filled before super.onCreate runs. When there are no arguments, mKey
        // keeps its "HOT" default and mArea and mName stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.mKey = arguments.getString("key");
            this.mArea = arguments.getString("area");
            this.mName = arguments.getString("name");
        }
        super.onCreate(bundle);
        // Paired with the unregister in onDestroy, so the onEventMainThread handlers below receive
        // events only between onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ea16f71f00f369f50c69e51fa805902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1ea16f71f00f369f50c69e51fa805902");
            return;
        }
        super.onResume();
        // Refresh the list on every resume except the first one
        if (!this.isFirstDoResume) {
            notifyData();
        }
        if (this.isFirstDoResume) {
            this.isFirstDoResume = false;
        }
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1469abe10811340f4c20222e11bc5904", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1469abe10811340f4c20222e11bc5904");
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void notifyData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "eb326503d8a0bf6e996f1ac1c6b2922c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "eb326503d8a0bf6e996f1ac1c6b2922c");
        } else if (this.adapter != null && this.adapter.getItemCount() != 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] args = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "80525c0dd9295adc5ee8f33f02291fa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "80525c0dd9295adc5ee8f33f02291fa3");
            return;
        }
        super.onViewCreated(view, bundle);
        // The title is the area name followed by a fixed Chinese suffix for the key. Any key other
        // than "HOT" or "COME" leaves the action bar title untouched.
        if (this.mKey.equals("HOT")) {
            getActionBar().setTitle(this.mName + "热映电影");
        } else if (this.mKey.equals("COME")) {
            getActionBar().setTitle(this.mName + "待映电影");
        }
        // The pull-to-refresh view was created and stored by the lambda from createViewFactory,
        // which has to have run before this point or this field is null.
        HeaderFooterRcview refreshableView = this.pullToRefreshHeaderFooterRcView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshableView.setLayoutManager(linearLayoutManager);
        this.adapter = new MovieListAdapter(getContext());
        refreshableView.setAdapter(this.adapter);
        // Hooks a LoadMoreScrollListener on the list up to the view model through GuideBindings,
        // so list scrolling and the view model's paging are connected here.
        com.drarevel.android.presentation.base.guide.GuideBindings.bindSubscriptions(new LoadMoreScrollListener(refreshableView), this.viewModel);
        // Pages are observed on the main thread and only while the fragment's lifecycle binding
        // allows. The subscriber is wrapped by SubscriberUtils before subscribing.
        this.viewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.wrap(new Action1<PageBase<Movie>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The adapter caches type icons by position, so the cache is emptied before the new
            // list replaces the old one. Otherwise row 0 of the new data would reuse the icon
            // computed for row 0 of the previous data.
            @Override
            public final void call(PageBase<Movie> pageBase) {
                Object[] callArgs = {pageBase};
                ChangeQuickRedirect callRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(callArgs, this, callRedirect, false, "d0f9b316fdf1bb51a5e7b4c47325991c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callArgs, this, callRedirect, false, "d0f9b316fdf1bb51a5e7b4c47325991c");
                    return;
                }
                ((MovieListAdapter) refreshableView.getAdapter()).drawables.clear();
                ((MovieListAdapter) refreshableView.getAdapter()).setData(pageBase.getData());
            }
        }));
    }

    /**
     * Assumes the host activity is an AppCompatActivity; with any other host the cast throws.
     */
    private ActionBar getActionBar() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "2fc6a70d3bc6d16189d484aacf178c8a", 4611686018427387904L) ? (ActionBar) PatchProxy.accessDispatch(args, this, redirect, false, "2fc6a70d3bc6d16189d484aacf178c8a") : ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public ViewFactory createViewFactory() {
        // The lambda builds the pull-to-refresh list with a fixed background color and keeps it in
        // a field, which is how onViewCreated later reaches its inner HeaderFooterRcview.
        return (inflater, group) -> {
            Object[] args = {inflater, group};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c768fb9f178b8eafc40b65598225e532", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "c768fb9f178b8eafc40b65598225e532");
            }
            this.pullToRefreshHeaderFooterRcView = new CompatPullToRefreshHeaderFooterRcView(group.getContext());
            this.pullToRefreshHeaderFooterRcView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
            return this.pullToRefreshHeaderFooterRcView;
        };
    }

    @Override
    public BaseViewModel2 createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "62d43dad542e89db720497b27de5fa49", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(args, this, redirect, false, "62d43dad542e89db720497b27de5fa49");
        }
        // The key chooses the use case: "HOT" loads HotMoviesUseCase and "COME" loads
        // ComingMoviesUseCase. For any other key no view model is assigned, and the field's
        // current value, null on a fresh instance, is returned.
        if (this.mKey.equals("HOT")) {
            this.viewModel = new ListViewModel<>(new HotMoviesUseCase());
        } else if (this.mKey.equals("COME")) {
            this.viewModel = new ListViewModel<>(new ComingMoviesUseCase());
        }
        return this.viewModel;
    }

    @Override
    public PageRequest<OverseaAreaHolder> initParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "99086958dc0bc6cbf22b24bd4b53a447", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(args, this, redirect, false, "99086958dc0bc6cbf22b24bd4b53a447");
        }
        // Only the area goes into the request (as the holder's name), because the key picks the
        // use case instead.
        OverseaAreaHolder params = new OverseaAreaHolder();
        params.name = this.mArea;
        return new PageRequest<>(params);
    }

    /**
     * Called by EventBus on the main thread, following the onEventMainThread naming convention of
     * the greenrobot library.
     */
    public void onEventMainThread(ListReloadEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c4d0c46c0f0cdbb07d882ea6f5637d9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c4d0c46c0f0cdbb07d882ea6f5637d9c");
            return;
        }
        refreshEvent(event);
    }

    public void onEventMainThread(DataReloadEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3428824d63de3285075bfe7febf27b23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3428824d63de3285075bfe7febf27b23");
            return;
        }
        refreshEvent(event);
    }

    /**
     * Removes this event from EventBus's sticky store, so subscribers that register later do not
     * receive it again.
     */
    public void onEventMainThread(ClearPendingResultEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8622fc78c04b3bc90a9d433bb2f06a97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8622fc78c04b3bc90a9d433bb2f06a97");
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void refreshEvent(ReloadEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c64a64f05f212c9521a5c017d055a823", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c64a64f05f212c9521a5c017d055a823");
            return;
        }
        // Both list and data reload events reload the current params with the ForceNetWork cache
        // policy.
        this.mParams.setCachePolicy(CachePolicy2.ForceNetWork);
        // The PageParams is assembled from mParams after the policy change. It therefore carries
        // ForceNetWork together with the current request data and paging state, which mParams
        // keeps on the base fragment.
        this.viewModel.load(new PageParams<>(this.mParams.cachePolicy, this.mParams.data, this.mParams.paging));
    }

    /**
     * Fills the headline rows and the showings line of one list row from the movie's headlines.
     * Headlines of type "guide" are not drawn as rows; instead the last such headline replaces the
     * movie description in the showings line and makes it a link. Every other headline becomes a
     * tag-and-title row that opens its URL when tapped.
     */
    private void bindMovieHeadLine(Movie movie, RecyclerViewHolder recyclerViewHolder, Fragment fragment) {
        MovieHeadLine movieHeadLine;
        Object[] args = {movie, recyclerViewHolder, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "32fa1707f6666b8cb24250c6dc43555b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "32fa1707f6666b8cb24250c6dc43555b");
            return;
        }
        LinearLayout linearLayout = (LinearLayout) recyclerViewHolder.getView(R.id.ll_movie_headline_container);
        TextView showingsView = (TextView) recyclerViewHolder.getView(R.id.showings);
        // An empty or missing headline list hides the container and leaves no guide, so the
        // description branch below runs.
        if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
            linearLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so old rows are removed first. Without this, a reused holder
            // would keep the previous movie's headlines and append the new ones after them.
            linearLayout.removeAllViews();
            movieHeadLine = null;
            // Example: headlines [news A, guide B, guide C] produce one row for A, and C becomes
            // the guide, because each later "guide" overwrites movieHeadLine.
            for (MovieHeadLine headLine : movie.getHeadLinesVO()) {
                if ("guide".equals(headLine.getType())) {
                    movieHeadLine = headLine;
                } else {
                    View itemView = fragment.getLayoutInflater().inflate(R.layout.movie_headline_item, linearLayout, false);
                    TextView tagView = (TextView) itemView.findViewById(R.id.tv_headline_tag);
                    TextView titleView = (TextView) itemView.findViewById(R.id.tv_headline_title);
                    tagView.setText(headLine.getType());
                    titleView.setText(headLine.getTitle());
                    // A row whose headline URL is empty does nothing on tap. Otherwise the URL is
                    // parsed into a VIEW intent and started through MovieIntents with no callback.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] clickArgs = {view};
                            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "ec2c1c6e32979584277fce5750e6b117", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "ec2c1c6e32979584277fce5750e6b117");
                            } else if (!TextUtils.isEmpty(headLine.getUrl())) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(headLine.getUrl()));
                                MovieIntents.startIntentWithCallback(fragment.getContext(), intent, null);
                            }
                        }
                    });
                    linearLayout.addView(itemView);
                }
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            movieHeadLine = null;
        }
        // Without a guide, the showings line falls back to the movie description. Its drawable,
        // color, listener and clickable flag are all reset, which a recycled holder that earlier
        // showed a guide needs.
        if (movieHeadLine == null) {
            showingsView.setText(movie.getDesc());
            showingsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showingsView.setTextColor(-10066330);
            showingsView.setOnClickListener(null);
            showingsView.setClickable(false);
            return;
        }
        // With a guide, the line shows the guide title in a different color, with a right arrow
        // drawn 6dp after the text, and becomes clickable.
        showingsView.setText(movieHeadLine.getTitle());
        showingsView.setTextColor(-2277320);
        showingsView.setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
        showingsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
        showingsView.setClickable(true);
        // Copied into a new local so the anonymous listener can capture it; movieHeadLine is
        // assigned more than once above, so Java does not let the listener capture it directly.
        MovieHeadLine guideHeadLine = movieHeadLine;
        showingsView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] clickArgs = {view};
                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "5b9fbd2330d9730555b444e9b2c8c4cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "5b9fbd2330d9730555b444e9b2c8c4cf");
                } else if (!TextUtils.isEmpty(guideHeadLine.getUrl())) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(guideHeadLine.getUrl()));
                    MovieIntents.startIntentWithCallback(fragment.getContext(), intent, null);
                }
            }
        });
    }

    /**
     * Shows the status image for the movie and adjusts the spacing of the neighbouring views to
     * match. Status 2, 3 and 4 each pick their own drawable. Any other value hides the image and
     * uses different padding instead.
     */
    private void appendOverseaTag(int status, RecyclerViewHolder recyclerViewHolder) {
        Object[] args = {Integer.valueOf(status), recyclerViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2c0f6816180ae86bc33e270c2a2f13bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2c0f6816180ae86bc33e270c2a2f13bf");
            return;
        }
        ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.pubImage);
        TextView commentView = (TextView) recyclerViewHolder.getView(R.id.comment);
        LinearLayout showLayout = (LinearLayout) recyclerViewHolder.getView(R.id.showlayout);
        int tagRes = -1;
        switch (status) {
            case 2:
                tagRes = R.drawable.mainland_already;
                break;
            case 3:
                tagRes = R.drawable.mainland_come;
                break;
            case 4:
                tagRes = R.drawable.mainland_hot;
                break;
        }
        // Only the second padding argument differs between the two cases. Without a tag, comment
        // gets 18dp and showlayout gets 10dp; with a tag they get 23dp and 5dp, in pixels from
        // DimensionUtils.dpToPx.
        if (tagRes == -1) {
            imageView.setVisibility(View.GONE);
            DimensionUtils.setPadding(commentView, -3, DimensionUtils.dpToPx(18.0f), -3, -3);
            DimensionUtils.setPadding(showLayout, -3, DimensionUtils.dpToPx(10.0f), -3, -3);
            return;
        }
        imageView.setImageResource(tagRes);
        imageView.setVisibility(View.VISIBLE);
        DimensionUtils.setPadding(commentView, -3, DimensionUtils.dpToPx(23.0f), -3, -3);
        DimensionUtils.setPadding(showLayout, -3, DimensionUtils.dpToPx(5.0f), -3, -3);
    }

    /**
     * Used by bindScore for unreleased movies without a score: instead of a score it shows how
     * many people want to see the movie, or nothing when that count does not pass
     * MovieUtils.isShowWishNumOver50.
     */
    private void dealWish(Context context, RecyclerViewHolder recyclerViewHolder, Movie movie) {
        Object[] args = {context, recyclerViewHolder, movie};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7bbe4ed85f9630f6471af808b0a6a652", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7bbe4ed85f9630f6471af808b0a6a652");
            return;
        }
        TextView firstSmallView = (TextView) recyclerViewHolder.getView(R.id.first_small);
        TextView smallStressView = (TextView) recyclerViewHolder.getView(R.id.small_stress);
        TextView stressView = (TextView) recyclerViewHolder.getView(R.id.stress);
        firstSmallView.setVisibility(8);
        // The count is read through the LocalWishProvider service, loaded by ServiceLoaderFacade
        // from the application context and keyed by the movie id.
        int wishCount = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
        if (MovieUtils.isShowWishNumOver50(wishCount)) {
            stressView.setText(MovieUtils.getWishFormatNum(wishCount));
            smallStressView.setText(R.string.movie_wantsee_suffix);
            return;
        }
        // Clearing both texts matters because the holder may still show the score or wish count of
        // the movie it was last bound to.
        stressView.setText("");
        smallStressView.setText("");
    }

    /**
     * Picks the score area's content from two facts, getGlobalReleased and whether the score is
     * above zero. Unreleased without a score shows the wish count through dealWish. Unreleased
     * with a score shows first_small with text_dianying before the score. Released without a score
     * shows the not-graded text. Released with a score shows just the score.
     */
    private void bindScore(Context context, Movie movie, RecyclerViewHolder recyclerViewHolder) {
        Object[] args = {context, movie, recyclerViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1995425338a3a2965d1eed09bd604f80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1995425338a3a2965d1eed09bd604f80");
            return;
        }
        TextView firstSmallView = (TextView) recyclerViewHolder.getView(R.id.first_small);
        TextView smallStressView = (TextView) recyclerViewHolder.getView(R.id.small_stress);
        TextView stressView = (TextView) recyclerViewHolder.getView(R.id.stress);
        if (!movie.getGlobalReleased()) {
            // A score of exactly 0.0, or anything below, counts as no score in both branches.
            if (movie.getScore() <= 0.0d) {
                dealWish(context, recyclerViewHolder, movie);
                return;
            }
            firstSmallView.setVisibility(View.VISIBLE);
            firstSmallView.setText(R.string.text_dianying);
        } else {
            firstSmallView.setVisibility(View.GONE);
            if (movie.getScore() <= 0.0d) {
                stressView.setText("");
                smallStressView.setText(R.string.movie_search_not_grade);
                return;
            }
        }
        // Reached only with a positive score. A score of 8.5 shows "8.5" in stress and the
        // text_goal string in small_stress beside it.
        stressView.setText(String.valueOf(movie.getScore()));
        smallStressView.setText(R.string.text_goal);
    }

    /**
     * Shows a play icon and makes the poster frame open the trailer when the movie has a video
     * URL. Otherwise it hides the icon and removes any click handler left by a previous binding.
     */
    private void bindVideo(Context context, Movie movie, RecyclerViewHolder recyclerViewHolder) {
        Object[] args = {context, movie, recyclerViewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1be73e1eba75907d520a9335157716a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1be73e1eba75907d520a9335157716a6");
            return;
        }
        ImageView playIcon = (ImageView) recyclerViewHolder.getView(R.id.iv_trailer_play);
        FrameLayout playLayout = (FrameLayout) recyclerViewHolder.getView(R.id.fl_trailer_play);
        if (TextUtils.isEmpty(movie.getVideourl())) {
            playIcon.setVisibility(View.GONE);
            playLayout.setOnClickListener(null);
            return;
        }
        playIcon.setVisibility(View.VISIBLE);
        // The movie is stored as the view's tag, and the listener reads the movie back from the
        // tapped view rather than from this method's parameter.
        playLayout.setTag(movie);
        playLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] clickArgs = {view};
                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "c9c034a9d15b72dae65e077f35f206b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "c9c034a9d15b72dae65e077f35f206b0");
                    return;
                }
                Movie taggedMovie = (Movie) view.getTag();
                // The trailer intent comes from MovieIntents.openMovieVideo with the movie's name
                // and id and a 0L third argument.
                Intent intent = MovieIntents.openMovieVideo(taggedMovie.getNm(), taggedMovie.getId(), 0L);
                Bundle bundle = new Bundle();
                // The score is added as a "score" double extra alongside whatever openMovieVideo
                // already put into the intent.
                bundle.putDouble("score", taggedMovie.getScore());
                intent.putExtras(bundle);
                MovieIntents.startIntentWithCallback(context, intent, null);
            }
        });
    }

    /**
     * Inner adapter that turns Movie items into rows. It binds image, title and type icon itself
     * and delegates tag image, headlines, score and trailer to the enclosing fragment's helpers.
     * Because the class is inner, it can read mKey and mName directly, which lets the row text
     * depend on the fragment's key.
     */
    class MovieListAdapter extends HeaderFooterAdapter<Movie> {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Type icons cached by position
        public SparseArray<Drawable> drawables;
        public Resources resources;

        public MovieListAdapter(Context context) {
            super(context);
            Object[] args = {OverseaDetailFragmentNew.this, context};
            ChangeQuickRedirect redirect = MovieListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "82d7e8b0e1f465a67fd8f7d3c68a7bba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "82d7e8b0e1f465a67fd8f7d3c68a7bba");
                return;
            }
            this.drawables = new SparseArray<>();
            // Resources are taken from the adapter's context once, when the adapter is built.
            this.resources = this.mContext.getResources();
        }

        /**
         * Each data row is inflated from movie_list_item_with_headline, the layout whose view ids
         * the bind helpers look up.
         */
        @Override
        public View createDataItemView(ViewGroup viewGroup, int i) {
            Object[] args = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            return PatchProxy.isSupport(args, this, redirect, false, "bf6ec21d94e97b94990abe3eb5ecadff", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(args, this, redirect, false, "bf6ec21d94e97b94990abe3eb5ecadff") : this.mInflater.inflate(R.layout.movie_list_item_with_headline, viewGroup, false);
        }

        /**
         * Binds one row by resetting or setting each view it touches, since holders are reused
         * across positions. Order: poster, title and cached type icon, status tag, bottom padding,
         * headlines, release or category text with action button, score, trailer, and the row
         * click. A null item leaves the holder exactly as it was.
         */
        @Override
        public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
            Object[] args = {recyclerViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "1b85f17aba4916098363f34689fdc471", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "1b85f17aba4916098363f34689fdc471");
                return;
            }
            Movie movie = getItem(i);
            if (movie != null) {
                ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.image);
                TextView titleView = (TextView) recyclerViewHolder.getView(R.id.title);
                TextView showingsView = (TextView) recyclerViewHolder.getView(R.id.showings);
                recyclerViewHolder.getView(R.id.line_one_px_relative).setVisibility(View.GONE);
                // A movie with an image URL loads the resized URL with the gray placeholder as
                // default. A movie without one gets only the placeholder, so a recycled ImageView
                // does not keep another movie's poster.
                if (!TextUtils.isEmpty(movie.getImg())) {
                    ImageHelper.loadWithDefault(ServiceLoaderFacade.load(this.mContext.getApplicationContext(), ImageLoader.class), imageView, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
                } else {
                    ServiceLoaderFacade.load(this.mContext.getApplicationContext(), ImageLoader.class).load(imageView, R.drawable.bg_default_cat_gray);
                }
                titleView.setText(movie.getNm());
                // The icon is computed only while the position has no cache entry. If
                // getTypeIconWithLimit returns null, nothing is stored, so the same position is
                // computed again on its next bind.
                if (this.drawables.get(i) == null) {
                    // The 5dp spacing is converted to pixels with the display density, for example
                    // 10 px at density 2.0. A pre-show movie adds the pre_show drawable to the
                    // icon's extra resources; otherwise 0 is passed in its place.
                    Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.mContext, Integer.MAX_VALUE, true, movie.getMovieType(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, this.mContext.getResources().getDisplayMetrics()), Integer.MAX_VALUE, new int[]{movie.getPreShow() ? R.drawable.pre_show : 0});
                    if (typeIcon != null) {
                        this.drawables.put(i, typeIcon);
                    }
                }
                OverseaDetailFragmentNew.this.appendOverseaTag(movie.getCivilPubSt(), recyclerViewHolder);
                // The end drawable is read back from the cache, so a position whose icon came back
                // null shows no icon at all rather than a stale one.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawables.get(i), null);
                DimensionUtils.setPadding(showingsView, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
                OverseaDetailFragmentNew.this.bindMovieHeadLine(movie, recyclerViewHolder, OverseaDetailFragmentNew.this);
                bindUpcomingData(recyclerViewHolder, movie, i);
                bindItemClick(recyclerViewHolder, movie);
            }
        }

        /**
         * Replaces the row's click listener on each bind, so a tap always opens the details of the
         * movie currently bound, using its id, name and English name.
         */
        private void bindItemClick(RecyclerViewHolder recyclerViewHolder, Movie movie) {
            Object[] args = {recyclerViewHolder, movie};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "8ee12f46fe564faf589c4d07efb94564", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "8ee12f46fe564faf589c4d07efb94564");
            } else {
                recyclerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "474c4e02108937941be1cf1675a2d5a6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "474c4e02108937941be1cf1675a2d5a6");
                            return;
                        }
                        Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                        MovieIntents.startIntentWithCallback(OverseaDetailFragmentNew.this.getContext(), intent, null);
                    }
                });
            }
        }

        /**
         * Sets the comment line and the action button, then binds score and trailer. With key
         * "COME" the comment is the oversea release time followed by the area name and a fixed
         * Chinese suffix, or empty when there is no time. For any other key it is the category, or
         * empty when that is missing.
         */
        private void bindUpcomingData(RecyclerViewHolder recyclerViewHolder, Movie movie, int position) {
            String releaseText;
            Object[] args = {recyclerViewHolder, movie, Integer.valueOf(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "5ddfd2acc0c986300cd6ea9b93570646", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "5ddfd2acc0c986300cd6ea9b93570646");
                return;
            }
            TextView commentView = (TextView) recyclerViewHolder.getView(R.id.comment);
            TextView actionView = (TextView) recyclerViewHolder.getView(R.id.action);
            boolean equals = OverseaDetailFragmentNew.this.mKey.equals("COME");
            String text = "";
            if (equals) {
                if (!TextUtils.isEmpty(movie.getOverseaTime())) {
                    // Example: an overseaTime of "X" and an mName of "Y" produce "XY" followed by
                    // the suffix; mName comes from the fragment arguments.
                    releaseText = movie.getOverseaTime().concat(OverseaDetailFragmentNew.this.mName).concat("上映");
                } else {
                    releaseText = text;
                }
                commentView.setText(releaseText);
            } else {
                if (!TextUtils.isEmpty(movie.getCat())) {
                    text = movie.getCat();
                }
                commentView.setText(text);
            }
            // Showst 4 shows a presell button that opens the schedule with "reserve". Showst 3
            // shows a buy button that opens it with "all". Any other value turns the button into a
            // wish button through WishUiUtils.
            if (movie.getShowst() == 4) {
                actionView.setTextColor(Color.WHITE);
                actionView.setBackgroundResource(R.drawable.action_movie_list_btn_presell);
                actionView.setText("预售");
                actionView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "991f93e8aee54f26ae6f8421b361ab3c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "991f93e8aee54f26ae6f8421b361ab3c");
                            return;
                        }
                        MovieListAdapter.this.mContext.startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "reserve"));
                    }
                });
            } else if (movie.getShowst() == 3) {
                actionView.setText("购票");
                actionView.setTextColor(Color.WHITE);
                actionView.setBackgroundResource(R.drawable.action_movie_list_btn_sell);
                actionView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "2696dceeb12999a4f356c9dd6878aba5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "2696dceeb12999a4f356c9dd6878aba5");
                            return;
                        }
                        MovieListAdapter.this.mContext.startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "all"));
                    }
                });
            } else {
                // The analytics page id comes from the context when it implements CidProvider.
                // Otherwise a fixed default id is used, and the same value is used both for
                // binding and for the report below.
                String cid = actionView.getContext() instanceof com.drarevel.android.presentation.base.CidProvider
                        ? ((com.drarevel.android.presentation.base.CidProvider) actionView.getContext()).getCid() : "c_movie_ut0b95s4";
                // The wish result and error callbacks are empty, so success and failure produce no
                // extra handling here. Only the update callback below reports a click.
                WishUiUtils.bindWishButtonWithCallback(movie.getId(), actionView, cid, "b_movie_kitp7ay9_mc", new WishUiUtils.FragmentWishChecker(OverseaDetailFragmentNew.this), new WishUiUtils.WishResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onWishResult(boolean success, boolean wished) {
                    }

                    @Override
                    public final void onWishError(Throwable throwable, boolean wished) {
                    }
                }, new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onWishUpdated(boolean wished) {
                        Object[] clickArgs = {Byte.valueOf(wished ? (byte) 1 : 0)};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "ab6ae0adf4a2483ad10ec21e00eb0006", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "ab6ae0adf4a2483ad10ec21e00eb0006");
                            return;
                        }
                        // Reports a click event with the movie id, the row position as "index",
                        // and a click_type of "cancel" when wished is true or "wantsee" when it is
                        // false.
                        AnalyseManager.report(AnalyseManager.newEvent().setCid(cid).setBid("b_movie_kitp7ay9_mc").setEventType("click").setEnabled(true).setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "index", Integer.valueOf(position), "click_type", wished ? "cancel" : "wantsee")));
                    }
                });
            }
            // Score and trailer are bound for every non-null row, whichever action branch ran
            // above.
            OverseaDetailFragmentNew.this.bindScore(this.mContext, movie, recyclerViewHolder);
            OverseaDetailFragmentNew.this.bindVideo(this.mContext, movie, recyclerViewHolder);
        }
    }
}
