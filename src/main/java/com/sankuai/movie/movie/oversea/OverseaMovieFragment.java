/*
 * Shows a paged list of overseas movies, either the hot list or the coming list, for one area,
 * inside a pull-to-refresh recycler. The fragment reads the list type, area and city name from its
 * arguments, picks the matching use case in createViewModel, and builds the paging query from the
 * area in createDataSource. Each page from viewModel12 replaces the adapter data, and
 * MovieListAdapter binds every row through the fragment's bind helpers. Login and logout bus
 * events force a network reload, and each resume after the first rebinds the visible rows.
 */
package com.sankuai.movie.movie.oversea;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.holder.EmptyHolder;
import com.sankuai.movie.community.holder.FlagHolder;
import com.sankuai.movie.community.holder.StateMarker;
import com.sankuai.movie.movie.oversea.usecase.ComingMoviesUseCase;
import com.sankuai.movie.movie.oversea.usecase.HotMoviesUseCase;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OverseaMovieFragment extends BaseViewModelFragment<OverseaAreaHolder, Void> {

    /**
     * Bundle keys shared by newInstance and onCreate, so the two must stay in step.
     */
    private static final String CITY_NAME = "name";
    private static final String AREA_NAME = "area";
    private static final String SHOW_TYPE = "key";
    public CompatPullToRefreshHeaderFooterRcView pullToRefreshView;
    public ListViewModel<OverseaAreaHolder, Movie> viewModel12;
    /**
     * Only "HOT" and "COME" are recognised by createViewModel, onViewCreated and bindActionButton.
     * The value is replaced in onCreate whenever arguments exist.
     */
    public String showType = "HOT";
    public String area;
    public String cityName;
    /**
     * Lets onResume skip the first resume, when the list has not yet been filled.
     */
    public boolean firstResume = true;
    public MovieListAdapter adapter;

    public OverseaMovieFragment() {

    }


    /**
     * Stores the three values under the shared keys so that onCreate can restore them, including
     * when the system recreates the fragment from its arguments.
     */
    public static OverseaMovieFragment newInstance(String key, String area, String name) {
        Bundle args = new Bundle();
        args.putString(SHOW_TYPE, key);
        args.putString(AREA_NAME, area);
        args.putString(CITY_NAME, name);
        OverseaMovieFragment fragment = new OverseaMovieFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate because createViewModel and createDataSource
        // read showType and area. If a key is absent, Bundle.getString returns null, so a missing
        // list type overrides the "HOT" default with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showType = bundle.getString(SHOW_TYPE);
            area = bundle.getString(AREA_NAME);
            cityName = bundle.getString(CITY_NAME);
        }
        super.onCreate(savedInstanceState);
        observeEvents();
    }

    private void observeEvents() {
        // Both subscriptions are tied to this fragment as lifecycle owner. Login and logout each
        // lead to the same forced reload.
        BusApiFactory.createProxy(EventStreams.class)
                .observeLoginEvent()
                .observe(this, model -> onLoginEvent(model));
        BusApiFactory.createProxy(EventStreams.class)
                .observeLogoutEvent()
                .observe(this, model -> onLogoutEvent(model));
    }

    private void onLoginEvent(LoginEventModel model) {
        // Only an EmptyHolder payload triggers a reload; any other login payload is ignored.
        Object object = model.myLoginEvent;
        if (object instanceof EmptyHolder) {
            reloadData((EmptyHolder) object);
        }
    }

    private void onLogoutEvent(LogoutEventModel model) {
        // Only a FlagHolder payload triggers a reload; any other logout payload is ignored.
        Object object = model.myLogoutEvent;
        if (object instanceof FlagHolder) {
            reloadData((FlagHolder) object);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On later resumes the rows are rebound, so values read during binding, such as the local
        // wish count, show changes made elsewhere.
        if (!firstResume) {
            refreshAdapter();
        }
        if (firstResume) {
            firstResume = false;
        }
    }

    private void refreshAdapter() {
        // An empty adapter has nothing to rebind, so the notify is skipped.
        if (adapter != null && adapter.getItemCount() != 0) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title joins cityName with a fixed suffix chosen by list type. Any other type leaves
        // the title unchanged.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if ("HOT".equals(showType)) {
                actionBar.setTitle(cityName + "热映电影");
            } else if ("COME".equals(showType)) {
                actionBar.setTitle(cityName + "待映电影");
            }
        }

        // pullToRefreshView is assigned in createRefreshView by the view factory, so this assumes
        // the view has already been created through getViewFactory.
        final HeaderFooterRcview recyclerView = pullToRefreshView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MovieListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Binds the scroll listener's load-more requests to viewModel12, which is null if showType
        // matched neither list type.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView), viewModel12);
        viewModel12.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(
                (Action1<PageBase<Movie>>) p -> {
                    // The icon cache is keyed by position. It is cleared before new data is set so
                    // that a row does not keep the icon of the movie that used to sit at that
                    // index.
                    RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                    if (currentAdapter instanceof MovieListAdapter) {
                        ((MovieListAdapter) currentAdapter).drawableCache.clear();
                        ((MovieListAdapter) currentAdapter).setData(p.getData());
                    }
                }
        ));
    }

    private ActionBar getActionBar() {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast assumes the host is an AppCompatActivity. A detached fragment yields null,
            // and the caller then skips the title.
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    @Override
    public final ViewFactory getViewFactory() {
        return (inflater, root) -> createRefreshView(inflater, root);
    }

    View createRefreshView(LayoutInflater inflater, ViewGroup root) {
        // Stores the view in a field so that onViewCreated can reach its recycler.
        pullToRefreshView = new CompatPullToRefreshHeaderFooterRcView(root.getContext());
        pullToRefreshView.setBackgroundColor(getResources().getColor(R.color.hex_f5f5f5));
        return pullToRefreshView;
    }

    @Override
    public final ViewModel createViewModel() {
        // Chooses the data source by list type. Any other value leaves viewModel12 unassigned, and
        // that value is returned.
        if ("HOT".equals(showType)) {
            viewModel12 = new ListViewModel<>(new HotMoviesUseCase());
        } else if ("COME".equals(showType)) {
            viewModel12 = new ListViewModel<>(new ComingMoviesUseCase());
        }
        return viewModel12;
    }

    @Override
    public final PageParams<OverseaAreaHolder> createDataSource() {
        // The query carries only the area name. Paging details come from PageParams.
        OverseaAreaHolder overseaAreaHolder = new OverseaAreaHolder();
        overseaAreaHolder.name = area;
        return new PageParams<>(overseaAreaHolder);
    }

    /**
     * The marker is not read. Any login or logout match forces a network fetch and reloads the
     * current dataSource.
     */
    private void reloadData(StateMarker stateMarker) {
        dataSource.setSchedulers(CachePolicy2.ForceNetWork);
        viewModel12.load(dataSource);
    }

    final class MovieListAdapter extends RecyclerAdapter<Movie> {

        // Type icons are cached per list position.
        public SparseArray<Drawable> drawableCache = new SparseArray<>();
        public Resources resources;

        public MovieListAdapter(Context context) {
            super(context);
            // Kept so the 5dp padding can be converted on each bind.
            resources = this.mContext.getResources();
        }

        @Override
        public final View createItemView(ViewGroup parent, int viewType) {
            return mInflater.inflate(R.layout.movie_list_item_with_headline, parent, false);
        }

        @Override
        public final void bindItemView(ChainViewHolder holder, int position) {
            final Movie movie = getItem(position);
            // A null item leaves the recycled row exactly as it was last bound.
            if (movie == null) {
                return;
            }
            ImageView imageView = holder.findView(R.id.image);
            TextView title = holder.findView(R.id.title);
            TextView showings = holder.findView(R.id.showings);
            holder.findView(R.id.line_one_px_relative).setVisibility(View.GONE);
            // Both branches use the same gray placeholder: as the loading default when there is a
            // poster URL, and directly when there is none.
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class), imageView, movie.getImg(),
                        R.drawable.bg_default_cat_gray);
            } else {
                ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class).load(imageView, R.drawable.bg_default_cat_gray);
            }

            title.setText(movie.getNm());
            if (drawableCache.get(position) == null) {
                // res stays 0 unless the movie is a pre-show, and is passed on as the extra icon
                // for getTypeIconWithLimit.
                int res = 0;
                boolean isPreShow = movie.getPreShow();
                if (isPreShow) {
                    res = R.drawable.pre_show;
                }

                // Converts 5dp to pixels and truncates. At density 2.0 this gives 10 px; at 1.5 it
                // gives 7 px, from 7.5.
                int paddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, resources.getDisplayMetrics());
                Drawable drawable = MovieUtils.getTypeIconWithLimit(mContext, Integer.MAX_VALUE, true, movie.getMovieType(), paddingInPixels, Integer.MAX_VALUE, res);
                if (drawable != null) {
                    drawableCache.put(position, drawable);
                }
            }
            bindPubState(movie.getCivilPubSt(), holder);
            // This runs even when the cache holds nothing for the position. Passing null then
            // clears an icon left on the recycled view.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCache.get(position), null);

            DimensionUtils.setMargins(showings, -3, -3, -3, DimensionUtils.dpToPx(3));
            bindHeadlines(movie, holder, OverseaMovieFragment.this);
            bindActionButton(holder, movie, position);
            bindClickListener(holder, movie);

        }

        private void bindClickListener(ChainViewHolder holder, Movie movie) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to the application context when the fragment is no longer
                    // attached, so the detail screen still opens.
                    Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                    Context context = OverseaMovieFragment.this.getContext();
                    if (context == null) {
                        context = MovieApplication.getInstance();
                    }
                    MovieIntents.startIntentWithCallback(context, intent, null);
                }
            });
        }

        private void bindActionButton(ChainViewHolder holder, Movie movie, int position) {
            TextView score = holder.findView(R.id.comment);
            TextView actionText = holder.findView(R.id.action);


            // For the coming list, the text is the oversea time, then cityName, then a fixed
            // suffix, or blank if there is no time. Otherwise it is the category, or blank.
            if ("COME".equals(showType)) {
                score.setText(TextUtils.isEmpty(movie.getOverseaTime()) ? "" : movie.getOverseaTime().concat(cityName).concat("上映"));
            } else {
                score.setText(TextUtils.isEmpty(movie.getCat()) ? "" : movie.getCat());
            }

            // Show state 4 opens the schedule with "reserve" and show state 3 with "all". Every
            // other state turns the same view into a wish button.
            if (movie.getShowst() == 4) {
                actionText.setTextColor(0xffffffff);
                actionText.setBackgroundResource(R.drawable.action_movie_list_btn_presell);
                actionText.setText("预售");
                actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(
                                MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "reserve"));
                    }
                });
            } else if (movie.getShowst() == 3) {
                actionText.setText("购票");
                actionText.setTextColor(0xffffffff);
                actionText.setBackgroundResource(R.drawable.action_movie_list_btn_sell);
                actionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(
                                MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "all"));
                    }
                });
            } else {
                // The analytics page name comes from the context when it is a PageInfoProvider;
                // otherwise a fixed name is used.
                final String pageName = actionText.getContext() instanceof PageInfoProvider ? ((PageInfoProvider) actionText.getContext()).getPageName() : "c_movie_ut0b95s4";
                WishUiUtils.bindWishButtonWithCallback(movie.getId(), actionText, pageName, "b_movie_kitp7ay9_mc", new WishUiUtils.FragmentWishChecker(OverseaMovieFragment.this), new WishUiUtils.WishResultCallback() {
                    @Override
                    public void onWishResult(boolean success, boolean wanted) {

                    }

                    @Override
                    public void onWishError(Throwable e, boolean wanted) {

                    }
                }, new WishUiUtils.WishClickCallback.EmptyWishClickCallback() {
                    @Override
                    public void onWishUpdated(boolean wanted) {
                        // Logs a click with the movie id, its list position, and "cancel" when
                        // wanted is true or "wantsee" when it is false.
                        Analyse.sendMge(Analyse.obtainMge().setLabel(pageName).setEventId("b_movie_kitp7ay9_mc").setAction("click").setFlag(true).setExtras(AnalyseMapUtils.buildMap("movie_id", movie.getId(), "index", position, "click_type", wanted ? "cancel" : "wantsee")));
                    }
                });
            }

            // Runs for every show state, after the action button is bound.
            bindScoreLabel(mContext, movie, holder);
            bindTrailer(mContext, movie, holder);
        }
    }

    private void bindHeadlines(final Movie movie, ChainViewHolder holder, Fragment fragment) {
        // Rows are recycled, so every branch below resets the container and the showings line
        // instead of adding to them.
        LinearLayout headlineContainer = (LinearLayout) holder.findView(R.id.ll_movie_headline_container);
        final TextView showings = (TextView) holder.findView(R.id.showings);

        final Context context = fragment.getContext();

        // A "guide" headline goes to the showings line instead of the headline list.
        MovieHeadLine guide = null;
        if (!CollectionUtils2.isEmpty(movie.getHeadLinesVO())) {
            headlineContainer.setVisibility(View.VISIBLE);
            // Clears views added by an earlier bind of this holder before new headlines are
            // inflated.
            headlineContainer.removeAllViews();
            for (final MovieHeadLine headLine : movie.getHeadLinesVO()) {
                // If several headlines are of the "guide" type, the loop keeps overwriting guide,
                // so the last one wins. A list holding only guide headlines leaves the container
                // visible but empty.
                if ("guide".equals(headLine.getType())) {
                    guide = headLine;
                    continue;
                }
                View inflate =
                        fragment.getLayoutInflater().inflate(R.layout.movie_headline_item, headlineContainer, false);
                TextView tvTag = (TextView) inflate.findViewById(R.id.tv_headline_tag);
                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_headline_title);
                tvTag.setText(headLine.getType());
                tvTitle.setText(headLine.getTitle());

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A headline without a URL is shown but does nothing when tapped.
                        if (TextUtils.isEmpty(headLine.getUrl())) {
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(headLine.getUrl()));
                        MovieIntents.startIntentWithCallback(context, intent, null);
                    }
                });

                headlineContainer.addView(inflate);
            }
        } else {
            headlineContainer.setVisibility(View.GONE);
        }



        // Undoes every change the guide branch makes except the drawable padding, so a recycled
        // row does not keep a red, clickable guide line.
        if (guide == null) {
            showings.setText(movie.getDesc());
            showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showings.setTextColor(0xff666666);
            showings.setOnClickListener(null);
            showings.setClickable(false);
        } else {
            showings.setText(guide.getTitle());
            showings.setTextColor(0xffdd4038);
            // The 6dp padding spaces the red arrow from the guide title.
            showings.setCompoundDrawablePadding(DimensionUtils.dpToPx(6f));
            showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
            showings.setClickable(true);
            final MovieHeadLine finalLine = guide;
            showings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(finalLine.getUrl())) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(finalLine.getUrl()));
                    MovieIntents.startIntentWithCallback(context, intent, null);
                }
            });
        }

    }

    private void bindWishCount(Context context, ChainViewHolder holder, Movie movie) {
        final TextView firstSmall = holder.findView(R.id.first_small);
        final TextView smallStress = holder.findView(R.id.small_stress);
        TextView stress = holder.findView(R.id.stress);

        // Hides the prefix that bindScoreLabel shows for unreleased movies with a score.
        firstSmall.setVisibility(View.GONE);

        LocalWishProvider localWishProvider = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class);
        // The count comes from the local wish provider at bind time, which is why the rebinding in
        // onResume can update it.
        int count = localWishProvider.wishCount(movie.getId());
        // Below the threshold used by MovieUtils.isShowWishNumOver50, both texts are blanked
        // rather than left from a previous row.
        if (MovieUtils.isShowWishNumOver50(count)) {
            stress.setText(MovieUtils.getWishFormatNum(count));
            smallStress.setText(R.string.movie_wantsee_suffix);
        } else {
            stress.setText("");
            smallStress.setText("");
        }
    }

    private void bindScoreLabel(Context context, Movie movie, ChainViewHolder holder) {
        final TextView firstSmall = holder.findView(R.id.first_small);
        final TextView smallStress = holder.findView(R.id.small_stress);
        TextView stress = holder.findView(R.id.stress);


        // There are four cases. Unreleased with no score shows the wish count. Unreleased with a
        // score shows prefix, score and suffix. Released with no score shows the not-graded text.
        // Released with a score shows the score and suffix without the prefix.
        if (!movie.getGlobalReleased()) {
            if (movie.getScore() <= 0) {
                bindWishCount(context, holder, movie);
            } else {
                firstSmall.setVisibility(View.VISIBLE);
                firstSmall.setText(R.string.text_dianying);
                stress.setText(String.valueOf(movie.getScore()));
                smallStress.setText(R.string.text_goal);
            }
        } else {
            firstSmall.setVisibility(View.GONE);
            if (movie.getScore() <= 0) {
                stress.setText("");
                smallStress.setText(R.string.movie_search_not_grade);
            } else {
                stress.setText(String.valueOf(movie.getScore()));
                smallStress.setText(R.string.text_goal);
            }
        }

    }

    private void bindTrailer(Context context, Movie movie, ChainViewHolder holder) {
        final ImageView playButton = holder.findView(R.id.iv_trailer_play);
        final FrameLayout trailerLayout = holder.findView(R.id.fl_trailer_play);

        // With no video URL, the play icon is hidden and the click is removed so a recycled row
        // does not open another movie's trailer.
        if (TextUtils.isEmpty(movie.getVideourl())) {
            playButton.setVisibility(View.GONE);
            trailerLayout.setOnClickListener(null);
        } else {
            playButton.setVisibility(View.VISIBLE);
            // The movie is stored as the view's tag and read back on click, so the listener uses
            // whatever movie was last bound to this view.
            trailerLayout.setTag(movie);
            trailerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Movie tag = (Movie) v.getTag();
                    // Opens the trailer from position 0 and passes the score as an extra.
                    Intent intent = MovieIntents.openMovieVideo(tag.getNm(), tag.getId(), 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", tag.getScore());
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(context, intent, null);
                }
            });
        }

    }

    private void bindPubState(int pubState, ChainViewHolder holder) {

        ImageView pubStatus = holder.findView(R.id.pubImage);
        TextView scoreTextView = holder.findView(R.id.comment);
        LinearLayout showLayout = holder.findView(R.id.showlayout);

        int resId;
        // Publication states 3, 4 and 2 each map to a drawable. Any other value maps to -1, which
        // hides the icon.
        switch(pubState) {
            case 3:
                resId = R.drawable.mainland_come;
                break;
            case 4:
                resId = R.drawable.mainland_hot;
                break;
            case 2:
                resId = R.drawable.mainland_already;
                break;
            default:
                resId = -1;
        }

        // With no icon, the margins are 18dp and 10dp; with an icon, they are 23dp and 5dp. Either
        // way they add up to 28dp, so the row keeps the same overall spacing.
        if (resId == -1) {
            pubStatus.setVisibility(View.GONE);
            DimensionUtils.setMargins(scoreTextView, -3, DimensionUtils.dpToPx(18), -3, -3);
            DimensionUtils.setMargins(showLayout, -3, DimensionUtils.dpToPx(10), -3, -3);
        } else {
            pubStatus.setImageResource(resId);
            pubStatus.setVisibility(View.VISIBLE);
            DimensionUtils.setMargins(scoreTextView, -3, DimensionUtils.dpToPx(23), -3, -3);
            DimensionUtils.setMargins(showLayout, -3, DimensionUtils.dpToPx(5), -3, -3);
        }
    }
}
