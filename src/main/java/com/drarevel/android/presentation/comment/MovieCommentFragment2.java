/*
 * Fragment that lists a movie's short comments in a pull-to-refresh RecyclerView with a header, a
 * pinned section header and load-more paging, all backed by CommentViewModel. onCreateView reads
 * the arguments from newInstance, onViewCreated wires the list and subscriptions, and
 * onActivityCreated issues the first network-only load built by createDataSource. Tapping a
 * hot-word chip in onClick reloads with the new tag behind a progress dialog, and each result page
 * reaches the adapter through bindComments. A master-founder event stream updates the follow flag
 * of the last clicked comment. Most methods first ask PatchProxy whether changeQuickRedirect
 * redirects them, and if so they return its result instead of running their own body.
 */
package com.drarevel.android.presentation.comment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

public class MovieCommentFragment2 extends BaseViewModelFragment<ShortCommentRepository.MovieCommentParams, MovieCommentList>
        implements View.OnClickListener, PageInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PullToRefreshViewFactory<HeaderFooterRcview> pullToRefresh;
    public ShortCommentAdapter adapter;
    public long movieId;
    public FlexboxLayout hotTagsLayout;
    /**
     * Copied onto every bound comment as isReadyShow by bindComments.
     */
    public boolean readyShow;
    /**
     * Created only in onClick, so it stays null until the first hot-word tap; the data, error and
     * state callbacks dismiss it.
     */
    public ProgressDialog loadingDialog;
    /**
     * Set in createViewModel; onViewCreated, onActivityCreated and onClick all call it, so
     * createViewModel must have run before them.
     */
    public CommentViewModel viewModel;
    public TextView commentCountView;
    public View tipView;
    /**
     * The comment the adapter last reported as clicked; the master-founder observer does nothing
     * while this is null.
     */
    public CommentItemBuilder.CommentInfo selectedItem;
    /**
     * Fixed at 2 by the constructor and sent as the request's type; no code shown here changes it.
     */
    public int sortType;
    /**
     * Holds the "tag" argument and later the tag of the chosen hot word; it is sent as the
     * request's pageSize and as the view model's sortType.
     */
    public int hotTag;
    public int tagType;
    public ILoginSession loginSession;

    public MovieCommentFragment2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8409215)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8409215);
            return;
        }
        hotTag = 0;
        sortType = 2;
    }

    /**
     * The sortType parameter is stored under "tag" and read back into hotTag, not into the
     * sortType field. For example, newInstance(true, 42, 1, 0) ends with movieId 42, hotTag 1,
     * tagType 0 and sortType still 2.
     */
    public static MovieCommentFragment2 newInstance(boolean readyShow, long id, int sortType, int tagType) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(readyShow ? (byte) 1 : (byte) 0), Long.valueOf(id), Integer.valueOf(sortType), Integer.valueOf(tagType)}, null, changeQuickRedirect, 3891597)) {
            return (MovieCommentFragment2) PatchProxy
                    .accessDispatch(new Object[]{Byte.valueOf(readyShow ? (byte) 1 : (byte) 0), Long.valueOf(id), Integer.valueOf(sortType), Integer.valueOf(tagType)}, null, changeQuickRedirect, 3891597);
        }
        Bundle args = new Bundle();
        args.putBoolean("ready_show", readyShow);
        args.putLong("id", id);
        args.putInt("tag", sortType);
        args.putInt("TAG_TYPE", tagType);
        MovieCommentFragment2 fragment = new MovieCommentFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9039726)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9039726);
            return;
        }
        super.onCreate(savedInstanceState);
        CommentUtils.queryShortComment(getContext(), 11);
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14877246)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14877246);
        }
        // Kept in a field so onViewCreated can reach the HeaderFooterRcview, which means this
        // method must run before onViewCreated.
        pullToRefresh = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return pullToRefresh;
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5398940)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5398940);
        }
        viewModel = new CommentViewModel(ShortCommentRepositoryProvider.createRepository(getContext()));
        return viewModel;
    }

    @Override
    public final PageParams<ShortCommentRepository.MovieCommentParams> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8919554)) {
            return (PageParams<ShortCommentRepository.MovieCommentParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8919554);
        }
        // The login session is looked up on every call, so each request carries the current user's
        // id.
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        ShortCommentRepository.MovieCommentParams movieCommentParams = new ShortCommentRepository.MovieCommentParams();
        movieCommentParams.movieId = movieId;
        // hotTag goes into pageSize, tagType into limit and sortType into type, with pageNum 3 and
        // hot set. The view model's load later rewrites pageSize with its own sortType, which
        // onViewCreated and onClick keep equal to hotTag.
        movieCommentParams.pageSize = hotTag;
        movieCommentParams.limit = tagType;
        movieCommentParams.userId = loginSession.getUserId();
        movieCommentParams.type = sortType;
        movieCommentParams.pageNum = 3;
        movieCommentParams.hot = true;
        // Callers set ForceNetWork again on the returned params, so the request policy is the same
        // either way.
        return new PageParams<>(movieCommentParams).setSchedulers(CachePolicy2.ForceNetWork);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 6541605)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 6541605);
        }
        // Arguments are read here rather than in onCreate, and getArguments must be non-null, so
        // the fragment should be created through newInstance; a missing id, tag or type becomes 0.
        readyShow = getArguments().getBoolean("ready_show");
        movieId = getArguments().getLong("id", 0L);
        hotTag = getArguments().getInt("tag", 0);
        tagType = getArguments().getInt("TAG_TYPE", 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5135080)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5135080);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The first load. It runs after onViewCreated has set the view model's sortType and
        // subscribed to its streams, so the first page reaches bindComments.
        viewModel.load(createDataSource().setSchedulers(CachePolicy2.ForceNetWork));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7050213)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7050213);
            return;
        }
        super.onResume();
        Analyse.trackPageView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 2646527)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 2646527);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // This must happen before the first load so the view model writes hotTag into the request
        // rather than its default of 0.
        viewModel.setSortType(hotTag);
        HeaderFooterRcview summaryRecyclerView = pullToRefresh.getView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        summaryRecyclerView.setLayoutManager(layoutManager);
        adapter = new ShortCommentAdapter(getActivity(), new ApproveTransformerProvider.FragmentLifecycle(this), movieId);
        // The same identifier that getPageName returns.
        adapter.setSortKey("c_dhv43z71");
        // Only records the clicked item, for use by subscribeMasterFounder.
        adapter.setClickListener(commentInfo -> selectedItem = commentInfo);
        summaryRecyclerView.setAdapter(adapter);
        LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(summaryRecyclerView);

        // Inflated without attaching to the parent. The comment entry, count and tip views are
        // hidden, and only the hot-word flexbox is kept, for onClick to reset selection.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.drarevel_mc_fragment_movie_comment_header, (ViewGroup) view, false);
        hotTagsLayout = (FlexboxLayout) headView.findViewById(R.id.hot_content);

        commentCountView = (TextView) headView.findViewById(R.id.tv_comment_count);
        View commentView = headView.findViewById(R.id.comment);
        commentView.setVisibility(View.GONE);
        commentCountView.setVisibility(View.GONE);
        tipView = headView.findViewById(R.id.v_tip);
        tipView.setVisibility(View.GONE);
        adapter.addHeader(headView);

        // Uses the adapter's header entries to pin section headers while scrolling.
        PinnedHeaderDecoration.attach(summaryRecyclerView, adapter);
        // Ties scrolling near the end of the list to the view model so further pages load.
        GuideBindings.bindSubscriptions(loadMoreScrollListener, viewModel);
        // Called last because the data callback uses the adapter created above.
        subscribeData();
    }


    private void subscribeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 92122)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 92122);
            return;
        }
        // bindToLifecycle ends this subscription with the fragment. For the first page (paging
        // offset 0), the user's own comment goes to the host activity if it is a
        // MYMovieCommentListActivity. On either data or error, an open loading dialog is
        // dismissed.
        super.viewModel.observeData()
                .compose(bindToLifecycle())
                .subscribe(commentList -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (commentList.getPagingOffest() == 0 && getActivity() instanceof MYMovieCommentListActivity) {
                        ((MYMovieCommentListActivity) getActivity()).setComment(commentList.myComment);
                    }
                    bindComments(commentList);
                }, throwable -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                });

        // Also dismisses the dialog when the state becomes ERROR, which covers failures reported
        // as a state rather than on the data stream.
        super.viewModel.observeStates()
                .subscribe(RxObservers.ofNext((loadState) -> {
                    if (loadState == LoadState.ERROR) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }));
        subscribeMasterFounder();
    }

    /**
     * Builds the list given to the adapter: a synthetic header Comment with typeId -1, followed by
     * the page's comments. For example, 3 comments give 4 items, all marked with readyShow, while
     * an empty page passes an empty list and adds no header.
     */
    private void bindComments(MovieCommentList movieCommentList) {
        if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, 6070142)) {
            PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, 6070142);
            return;
        }
        ArrayList<Comment> comments = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(movieCommentList.comments)) {
            // Section header item placed above the comment list
            Comment head = new Comment();
            head.content = "最新";
            head.typeId = -1;
            comments.add(head);
            comments.addAll(movieCommentList.comments);
        }
        // The synthetic header entry gets the flag too.
        for (Comment comment : comments) {
            comment.isReadyShow = readyShow;
        }
        adapter.setData(comments);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12256469)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12256469);
            return;
        }
        // Other views and re-taps of the current tag are ignored, and the tapped view's tag must
        // be a HotCommentKey. Otherwise only the tapped chip stays selected, a dialog is shown,
        // and the new tag is sent both to the view model and, through createDataSource, into the
        // request.
        if (view.getId() == R.id.hot_word) {
            int hot = ((HotCommentKey) view.getTag()).tag;
            if (hotTag == hot)
                return;
            hotTag = hot;
            int childCount = hotTagsLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                hotTagsLayout.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            // A new dialog each time; the field then refers only to the latest one.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("正在加载…");
            loadingDialog.show();
            viewModel.setSortType(hotTag);
            viewModel.load(createDataSource().setSchedulers(CachePolicy2.ForceNetWork));
        }
    }

    private void subscribeMasterFounder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 197940)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 197940);
            return;
        }
        EventStreams eventStreams = BusApiFactory.createProxy(EventStreams.class);
        LiveData<MasterFounderModel> observe = eventStreams.observeMasterFounder();

        // The observer is bound to this fragment's lifecycle. It ignores events with no positive
        // master user id, and any that arrive before the adapter exists or before an item was
        // clicked. adapter.onMasterFounderChanged runs for every accepted event, but the follow
        // flag is copied and the whole list redrawn only when the clicked comment's user matches.
        observe.observe(this, masterFounderModel -> {
            if (masterFounderModel == null
                    || adapter == null
                    || masterFounderModel.masterUserId <= 0
                    || selectedItem == null)
                return;
            adapter.onMasterFounderChanged();
            Comment item = selectedItem.comment;
            if (item != null && item.userId > 0 && item.userId == masterFounderModel.masterUserId) {
                item.follow = masterFounderModel.isFollow;
                selectedItem.comment = item;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The adapter is created in onViewCreated, so this must not be called before that.
     */
    public final void setMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 6062522)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 6062522);
            return;
        }
        adapter.setMovie(movie);
    }

    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4983263)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4983263);
        }
        return "c_dhv43z71";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        // No extra page parameters are reported alongside the page name.
        return null;
    }
}
