/*
 * Paged list of recommended videos for one movie module, with a buy-ticket view as footer.
 * newInstance stores the launch values in arguments and onCreate copies them to fields.
 * getViewFactory and createViewModel must run before onViewCreated, since they assign the
 * pullRefreshPresenter and viewModel it uses; onViewCreated then wires the RecyclerView, footer,
 * adapter and load-more scrolling to that view model. Each page request goes through the anonymous
 * PageUseCase to MovieSnsRepository, and each emitted page reaches onDataLoaded through
 * PageDataSubscriber, which passes its data to RecommendFeedAdapter.
 */
package com.sankuai.movie.recommend.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.community.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.recommend.ui.BuyTicketView;

import rx.Observable;

//noinspection Convert2Lambda,Convert2Diamond
public class RecommendMoreListFragment extends BaseViewModelFragment<RecommendMoreListFragment.QueryParams, Feed> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Launch values copied from the arguments in onCreate; before that, or when arguments are
     * absent, they stay 0 or null.
     */
    public long movieId;
    public String movieName;
    public int moduleId;
    public String moduleName;
    public int offset;
    public int showStatus;

    /**
     * These three are assigned in onViewCreated, getViewFactory and createListViewModel
     * respectively, not at construction.
     */
    public RecommendFeedAdapter adapter;
    public PullToRefreshViewFactory<HeaderFooterRcview> pullRefreshPresenter;
    public ListViewModel<QueryParams, Feed> viewModel;

    /**
     * Static accessors that the anonymous PageUseCase uses to read this fragment's launch values
     * on each request.
     */
    public static long getMovieId(RecommendMoreListFragment fragment) {
        return fragment.movieId;
    }

    public static int getModuleId(RecommendMoreListFragment fragment) {
        return fragment.moduleId;
    }

    public static int getOffset(RecommendMoreListFragment fragment) {
        return fragment.offset;
    }

    /**
     * Values travel through the arguments Bundle so they come back with the fragment after
     * recreation; onCreate reads them under the same keys.
     */
    public static RecommendMoreListFragment newInstance(long movieId, String movieName, int moduleId, String moduleName, int offset, int showStatus) {
        if (PatchProxy.isSupport(new Object[]{movieId, movieName, moduleId, moduleName, offset, showStatus}, null, changeQuickRedirect, 3744656)) {
            return (RecommendMoreListFragment) PatchProxy.accessDispatch(new Object[]{movieId, movieName, Integer.valueOf(moduleId), moduleName, Integer.valueOf(offset), showStatus}, null, changeQuickRedirect, 3744656);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("movie_id", movieId);
            bundle.putString("movie_name", movieName);
            bundle.putInt("module_id", moduleId);
            bundle.putString("module_name", moduleName);
            bundle.putInt("offset", offset);
            bundle.putInt("show_status", showStatus);
            RecommendMoreListFragment fragment = new RecommendMoreListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11219013)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11219013);
        } else {
            super.onCreate(savedInstanceState);
            // Null arguments leave every launch field at its default.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.movieId = bundle.getLong("movie_id");
                this.movieName = bundle.getString("movie_name");
                this.moduleId = bundle.getInt("module_id");
                this.moduleName = bundle.getString("module_name");
                this.offset = bundle.getInt("offset");
                this.showStatus = bundle.getInt("show_status");
            }

        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3663982)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3663982);
        } else {
            // Keeps the factory so onViewCreated can reach the refresh view and RecyclerView it
            // creates.
            return this.pullRefreshPresenter = new PullToRefreshViewFactory<HeaderFooterRcview>(R.layout.drarevel_component_pull_to_refresh_rc);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 856933)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 856933);
        } else {
            super.onViewCreated(view, savedInstanceState);
            CompatPullToRefreshHeaderFooterRcView refreshView = (CompatPullToRefreshHeaderFooterRcView) this.pullRefreshPresenter.getRefreshView();
            // Pull-to-refresh is turned off, leaving the scroll listener bound below as the paging
            // trigger set up here.
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            HeaderFooterRcview rcView = this.pullRefreshPresenter.getView();
            rcView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            // The inflated footer is cast to BuyTicketView, so the layout root must be that view;
            // its two callbacks send the buy button's view and click events.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.recommend_footer_layout, rcView, false);
            ((BuyTicketView) viewGroup).bindTicket(this.movieId, this.movieName, this.showStatus, new BuyTicketView.BuyTicketListener() {
                @Override
                public final void onButtonUpdated() {
                    Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_gjwarqcf_mv"));
                }

                @Override
                public final void onBuyRequested() {
                    Analyse.sendMge(Analyse.obtainMge().setAction("click").setEventId("b_movie_gjwarqcf_mc"));
                }
            });
            // The module name serves as the adapter's analytics channel.
            adapter = new RecommendFeedAdapter(this.getContext(), this.moduleName);
            rcView.setAdapter(adapter);
            rcView.addFooter(viewGroup);
            rcView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            // Each value from the view model reaches onDataLoaded through PageDataSubscriber; the
            // stream is composed with this fragment's bindToLifecycle transformer.
            this.viewModel.observeData().compose(this.bindToLifecycle()).subscribe(RxObservers.ofNext(new PageDataSubscriber(this)));
            // Connects a LoadMoreScrollListener on the list to the view model through
            // GuideBindings.
            GuideBindings.bindSubscriptions(new LoadMoreScrollListener(rcView), this.viewModel);
        }
    }

    private void onDataLoaded(PageBase<Feed> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, 7696970)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, 7696970);
        } else {
            // Passes the emitted page's data list to the adapter's setData.
            adapter.setData(pageBase.getData());
        }
    }

    private ListViewModel<QueryParams, Feed> createListViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11818225)) {
            return (ListViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11818225);
        } else {
            // Called once per page request with the current cursor; the ids come from this
            // fragment's fields, not from the QueryParams inside params.
            PageUseCase<QueryParams, Feed> pageUseCase = new PageUseCase<QueryParams, Feed>() {
                @Override
                public final Observable<? extends PageBase<Feed>> createObservable(PageParams<QueryParams> params) {
                    // A new repository is built per request. With a launch offset of 5, a cursor
                    // offset of 0 sends 5 while a cursor offset of 20 sends 20; any request whose
                    // cursor offset is 0 gets the launch offset.
                    MovieSnsRepository sns = new MovieSnsRepository(MovieApplication.getInstance());
                    // the first page starts at the offset the list was opened with
                    return sns.getMovieRecommendVideoMoreList2(
                            RecommendMoreListFragment.getMovieId(RecommendMoreListFragment.this),
                            RecommendMoreListFragment.getModuleId(RecommendMoreListFragment.this),
                            params.cursor.getOffset() == 0 ? RecommendMoreListFragment.getOffset(RecommendMoreListFragment.this) : params.cursor.getOffset(),
                            params.cursor.getLimit(),
                            params.cursor.getTimestamp());
                }
            };
            // Also stores the model in viewModel, which onViewCreated subscribes to.
            return this.viewModel = new ListViewModel<>(pageUseCase);
        }
    }

    @Override
    public final ViewModel createViewModel() {
        return this.createListViewModel();
    }

    @Override
    public final PageParams<QueryParams> createDataSource() {
        // Wraps the movie and module ids in the starting PageParams for the view model's data
        // source.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6444833)
            ? (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6444833)
            : new PageParams<QueryParams>(new QueryParams(this.movieId, this.moduleId));
    }

    /**
     * Static bridge that lets PageDataSubscriber reach the private onDataLoaded.
     */
    public static void onPageLoaded(RecommendMoreListFragment fragment, PageBase pageBase) {
        fragment.onDataLoaded(pageBase);
    }

    /**
     * Holds the movie and module ids that createDataSource places in the page params.
     */
    static final class QueryParams {

        public static ChangeQuickRedirect changeQuickRedirect;
        public long movieId;
        public int moduleId;

        public QueryParams(long movieId, int moduleId) {
            if (PatchProxy.isSupport(new Object[]{movieId, Integer.valueOf(moduleId)}, this, changeQuickRedirect, 15224462)) {
                PatchProxy.accessDispatch(new Object[]{movieId, Integer.valueOf(moduleId)}, this, changeQuickRedirect, 15224462);
            } else {
                this.movieId = movieId;
                this.moduleId = moduleId;
            }
        }
    }
}
