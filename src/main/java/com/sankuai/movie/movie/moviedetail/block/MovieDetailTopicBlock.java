/*
 * Loads and shows the "related" part of a title's detail page: a horizontal list of related titles
 * and a homologous-series strip. createObservable runs three requests (hot topics, related movies
 * and homologous-series tag views) and zips them into one MovieDetailTopicBlockVO, and bindData
 * then draws the related-movie list and the series view from it. Each request falls back to a
 * single null item, so one failing request leaves only its own part empty. onViewReady must run
 * before binding, because it looks up the views that the binding code writes to. A shared
 * CommentApproveHelper instance keeps a pending view that the replay and clear events click or
 * drop.
 */
package com.sankuai.movie.movie.moviedetail.block;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.rest.model.community.HotTopicResult;
import com.drarevel.rest.model.moviedetail.MovieDetailTopicBlockVO;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.community.TopicListActivity;
import com.sankuai.movie.community.TopicDetailActivity;
import com.sankuai.movie.eventbus.events.ClearClickEvent;
import com.sankuai.movie.eventbus.events.ReplayClickEvent;
import com.sankuai.movie.movie.MovieDetailActivity;
import com.sankuai.movie.movie.TelevisionDetailActivity;
import com.sankuai.movie.movie.VarietyDetailActivity;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.RelatedMovieAdapter;
import com.sankuai.movie.movie.moviedetail.teleplay.components.HomologousSeriesView;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.request.CertificationRequest;

import java.util.List;

import rx.Observable;
import rx.functions.Func3;

public class MovieDetailTopicBlock extends RxBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View emptyDescView;
    public View holderView;
    public HomologousSeriesView homologousSeriesView;
    public View.OnClickListener clickListener;
    /**
     * Never null once the constructor finishes, because a null argument is replaced by the default
     * provider.
     */
    public RelatedMovieProvider relatedMovieProvider;
    public LinearLayout relatedMovieList;
    public View relatedMovieContainer;
    /**
     * Process-wide instance fetched in onViewReady; its pendingView is shared with other code and
     * is read or cleared by the two event handlers.
     */
    public CommentApproveHelper movieDetailHolder;
    public String sourceTag;
    public long movieId;

    /**
     * The default provider builds a RelatedMovieAdapter and picks its heading from the type of the
     * hosting activity.
     */
    public RelatedMovieProvider getDefaultRelatedMovieProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "deae88c7fbaa127ddbe9f69e5acba2b4", 4611686018427387904L)) {
            return (RelatedMovieProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "deae88c7fbaa127ddbe9f69e5acba2b4");
        }
        return new RelatedMovieProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final RecyclerView.Adapter<?> createAdapter(Context context, TagView tagView, long j) {
                Object[] objArr2 = {context, tagView, Long.valueOf(j)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                return PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "facfe3db5cd6d3a40032961060dac68d", 4611686018427387904L) ? (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "facfe3db5cd6d3a40032961060dac68d") : new RelatedMovieAdapter(tagView, context, j);
            }

            @Override
            public final String getTitle() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "116c4c48dfd85c59a87c70adbc06f639", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "116c4c48dfd85c59a87c70adbc06f639");
                }
                // The heading is chosen in order: film detail, then TV-series detail, then variety
                // detail. Any other host gets an empty string, which leaves the title view blank.
                return MovieDetailTopicBlock.this.getContext() instanceof MovieDetailActivity ? "喜欢这部影片的人也喜欢" : MovieDetailTopicBlock.this.getContext() instanceof TelevisionDetailActivity ? "喜欢这部剧的人也喜欢" : MovieDetailTopicBlock.this.getContext() instanceof VarietyDetailActivity ? "喜欢这部综艺的人也喜欢" : "";
            }
        };
    }

    @Override
    public final int getBusMode() {
        // A constant mode of 1 is handed to RxBlock. The block defines onEventMainThread handlers
        // below.
        return 1;
    }

    @Override
    public View getContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflated with attachToRoot false, so the layout is not added here; RxBlock decides where
        // the returned view goes.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24b9cae37ca926cd0f1f34b21473b164", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24b9cae37ca926cd0f1f34b21473b164") : this.inflater.inflate(R.layout.block_movie_detail_topicrelate, this, false);
    }

    @Override
    public int getRequestCacheTime() {
        // A fixed value of 1800 is handed to RxBlock as the request cache time.
        return 1800;
    }

    @Override
    public final void onViewReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2f352e5f753c501b4f6c0e8f089d4a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2f352e5f753c501b4f6c0e8f089d4a0");
            return;
        }
        // Every view field is assigned here, so showRelatedMovies and bindHomologousSeries throw
        // NullPointerException if data arrives before onViewReady.
        this.movieDetailHolder = CommentApproveHelper.getInstance();
        this.relatedMovieList = (LinearLayout) findViewById(R.id.related_movie_list);
        this.emptyDescView = findViewById(R.id.tv_empty_desc);
        this.relatedMovieContainer = findViewById(R.id.related_movie_container);
        this.homologousSeriesView = (HomologousSeriesView) findViewById(R.id.homologousseries);
        this.holderView = findViewById(R.id.holder_view);
        // dispatchEvent is called only after all the lookups above, so anything it triggers
        // already sees the views.
        dispatchEvent();
    }

    @Override
    public final Observable<? extends MovieDetailTopicBlockVO> createObservable(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e117baeaa94ee7ad16bda03ebf76e109", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e117baeaa94ee7ad16bda03ebf76e109");
        }
        // A new repository is made on each call. The request tag str is passed to all three
        // requests, not the sourceTag field.
        MovieDataRepository movieDataRepository = new MovieDataRepository(getContext());
        // Each source falls back to a null item so one failing request does not fail the whole block
        return Observable.zip(new CertificationRequest(getContext()).getHotTopics(0, this.movieId, str).onErrorResumeNext(th -> hotTopicFallback(th)), movieDataRepository.loadRelatedMovies(this.movieId, str).onErrorResumeNext(th -> relatedMoviesFallback(th)), movieDataRepository.loadTagViews(this.movieId, "homologousSeries", str).onErrorResumeNext(th -> homologousSeriesFallback(th)), new Func3() {
            // zip emits once per triple of items. Because every source falls back to just(null),
            // any of the three arguments here can be null.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object first, Object second, Object third) {
                // Casting null is allowed in Java, so a failed source reaches combine as a null
                // part instead of throwing.
                return combine((HotTopicResult) first, (List) second, (List) third);
            }

            private MovieDetailTopicBlockVO combine(HotTopicResult hotTopicResult, List<TagView> list, List<TagView> list2) {
                Object[] objArr2 = {hotTopicResult, list, list2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a12ea081410904b3d0d78e10fb1ec020", 4611686018427387904L)) {
                    return (MovieDetailTopicBlockVO) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a12ea081410904b3d0d78e10fb1ec020");
                }
                // The VO is built with its parts in the same order as the zip sources: hot topics,
                // related movies, homologous series.
                return new MovieDetailTopicBlockVO(hotTopicResult, list, list2);
            }
        });
    }

    @Override
    public final void bindData(Object data) {
        // The data must be the MovieDetailTopicBlockVO emitted by createObservable; any other type
        // throws ClassCastException.
        bindTopicVo((MovieDetailTopicBlockVO) data);
    }

    public MovieDetailTopicBlock(Context context, long j, String str, RelatedMovieProvider relatedMovieProvider) {
        super(context);
        Object[] objArr = {context, Long.valueOf(j), str, relatedMovieProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8cf3c112e187e254e9fa8681657aa02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8cf3c112e187e254e9fa8681657aa02");
            // If a redirect handles construction, the method returns here, leaving clickListener,
            // movieId and relatedMovieProvider unset.
            return;
        }
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2c59149d4dc049e3273474eb5bf5cd68", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2c59149d4dc049e3273474eb5bf5cd68");
                    return;
                }
                // The action is chosen by the clicked view's id, and each case expects a
                // particular tag. tv_post_reply and topic_item must carry a Post, tv_text must
                // carry a Long topic id, and a tag of the wrong type throws ClassCastException.
                // Ids not listed do nothing.
                switch (view.getId()) {
                    case R.id.load_error:
                        // Retrying after a load error calls refresh, which reruns the whole
                        // three-request load.
                        MovieDetailTopicBlock.this.refresh();
                        return;
                    case R.id.tv_post_reply:
                        // The second argument is true here and false for topic_item, so a reply
                        // tap and an item tap open the same post with different flags.
                        MovieDetailTopicBlock.this.activity.startActivity(TopicDetailActivity.getPostDetailIntent(((Post) view.getTag()).getId(), true));
                        return;
                    case R.id.tv_text:
                        MovieDetailTopicBlock.this.activity.startActivity(TopicListActivity.createIntent(((Long) view.getTag()).longValue()));
                        return;
                    case R.id.topic_item:
                        Post post = (Post) view.getTag();
                        // Started with request code 101, so the host activity's onActivityResult
                        // gets the topic detail's result under that code.
                        MovieDetailTopicBlock.this.activity.startActivityForResult(TopicDetailActivity.getPostDetailIntent(post.getId(), false), 101);
                        return;
                    default:
                        return;
                }
            }
        };
        this.movieId = j;
        this.sourceTag = str;
        // A null provider is replaced by getDefaultRelatedMovieProvider, which lets the later
        // getTitle and createAdapter calls skip null checks.
        this.relatedMovieProvider = relatedMovieProvider == null ? getDefaultRelatedMovieProvider() : relatedMovieProvider;
    }

    public MovieDetailTopicBlock(Context context, long j, String str) {
        // Delegates with a null provider, so the default provider is used. The redirect check here
        // runs only after the full constructor above has finished.
        this(context, j, str, null);
        Object[] objArr = {context, Long.valueOf(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdb8faadc65420c1e6a743504d2335fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdb8faadc65420c1e6a743504d2335fe");
        }
    }

    /**
     * On error, a single null item is emitted so the zip still completes. The Throwable is
     * dropped, and the homologous-series part simply stays empty.
     */
    private static Observable homologousSeriesFallback(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0992b850915d7af332d4f757906497c5", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0992b850915d7af332d4f757906497c5") : Observable.just((Object) null);
    }

    /**
     * Replaces a failed hot-topic request with a single null item, so the other two results can
     * still be shown.
     */
    private static Observable hotTopicFallback(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "016b47c537674aa8b88ca3167697509f", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "016b47c537674aa8b88ca3167697509f") : Observable.just((Object) null);
    }

    /**
     * Replaces a failed related-movies request with a single null item, so showRelatedMovies takes
     * its empty branch.
     */
    private static Observable relatedMoviesFallback(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ff90456a11196225de32672b12ed9f53", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ff90456a11196225de32672b12ed9f53") : Observable.just((Object) null);
    }

    /**
     * Expects a View visibility constant. Before onViewReady, holderView is null and the call does
     * nothing.
     */
    public void setHolderViewVisible(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e382119477f374253af0cf45de17a4e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e382119477f374253af0cf45de17a4e0");
        } else if (this.holderView != null) {
            this.holderView.setVisibility(i);
        }
    }

    private void bindTopicVo(MovieDetailTopicBlockVO movieDetailTopicBlockVO) {
        Object[] objArr = {movieDetailTopicBlockVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "63de0bfedba8be11ece276e4dad770f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "63de0bfedba8be11ece276e4dad770f6");
        } else if (movieDetailTopicBlockVO != null) {
            showRelatedMovies(movieDetailTopicBlockVO.relatedMovies);
            bindHomologousSeries(movieDetailTopicBlockVO.homologousSeries);
        }
    }

    private void bindHomologousSeries(List<TagView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8abab74a4f2353a73396311991a58f6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8abab74a4f2353a73396311991a58f6e");
        } else if (CollectionUtils.isEmpty(list)) {
        } else {
            this.homologousSeriesView.setData(list);
            this.homologousSeriesView.setOnItemClickListener(new HomologousSeriesView.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(String str, String str2) {
                    Object[] objArr2 = {str, str2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d60b418a64f772e88780a6715d26110a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d60b418a64f772e88780a6715d26110a");
                        return;
                    }
                    // str must be a decimal number, or Long.parseLong throws
                    // NumberFormatException. str2 is passed along as the second openMovie
                    // argument.
                    Intent intent = MovieIntents.openMovie(Long.parseLong(str), str2, null);
                    // Marks the opened title with where it came from; for example, movieId 42
                    // gives the refer value "related;42".
                    intent.putExtra("refer", String.format("related;%s", Long.valueOf(MovieDetailTopicBlock.this.movieId)));
                    MovieIntents.startIntentWithCallback(MovieDetailTopicBlock.this.activity, intent, null);
                }
            });
        }
    }

    private void showRelatedMovies(List<TagView> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b14a19352eb69cdcefbc23d5e8203582", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b14a19352eb69cdcefbc23d5e8203582");
            return;
        }
        // The container is made visible on every call, even when the list is empty, so the heading
        // and the empty text can still show.
        this.relatedMovieContainer.setVisibility(View.VISIBLE);
        this.relatedMovieList.removeAllViews();
        ((TextView) this.relatedMovieContainer.findViewById(R.id.related_movie_title)).setText(this.relatedMovieProvider.getTitle());
        // Only the first TagView is used. The list is shown only if the list is non-empty and that
        // first entry has at least one item; otherwise the empty description is shown.
        if (!CollectionUtils.isEmpty(list) && !CollectionUtils.isEmpty(list.get(0).getItems())) {
            this.emptyDescView.setVisibility(View.GONE);
            this.relatedMovieList.setVisibility(View.VISIBLE);
            this.relatedMovieList.removeAllViews();
            RecyclerView recyclerView = new RecyclerView(this.activity);
            // The row is 190dp tall and full width, with a 15dp left margin and a 10dp bottom
            // margin, all converted to pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(190.0f));
            layoutParams.setMargins(DimensionUtils.dpToPx(15.0f), 0, 0, DimensionUtils.dpToPx(10.0f));
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The provider's adapter gets the activity, the first TagView and this block's
            // movieId, so a custom provider controls how the items look.
            recyclerView.setAdapter(this.relatedMovieProvider.createAdapter(this.activity, list.get(0), this.movieId));
            this.relatedMovieList.addView(recyclerView);
        } else {
            this.relatedMovieList.setVisibility(View.GONE);
            this.emptyDescView.setVisibility(View.VISIBLE);
        }
        // The container was made visible at the top of this method, so the view event is reported
        // on every call, including when the list is empty.
        if (this.relatedMovieContainer.getVisibility() == View.VISIBLE) {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_movie_6dda57h2_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
        }
    }

    public void onEventMainThread(ReplayClickEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3698840f183fcdc7edda474000d89ea2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3698840f183fcdc7edda474000d89ea2");
            return;
        }
        // Replays a click that was held back earlier by clicking the shared pending view again.
        // pendingView is not cleared here, so a second replay event clicks it once more.
        if (this.movieDetailHolder.pendingView != null) {
            this.movieDetailHolder.pendingView.performClick();
        }
    }

    public void onEventMainThread(ClearClickEvent event) {
        // Drops the pending view with no redirect check, so any later replay event does nothing
        // until another view is stored.
        this.movieDetailHolder.pendingView = null;
    }
}
