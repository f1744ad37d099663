/*
 * Shows a movie's short comments in a pull-to-refresh list, with a header of hot and fixed tag
 * chips and an optional "more" footer. newInstance packs the arguments, onCreateView reads them
 * back, onViewCreated builds the adapter and header and sets the view model's query params, and
 * onActivityCreated starts the first network load. Each page then flows through bindData's data
 * observer into updateHeader, markComments, renderComments and updateFooter. A tag click rewrites
 * tag, tagName and tagType, and reloadWithDialog loads again; whichever data or error callback
 * comes back first dismisses the loading dialog. Most methods first hand the call to PatchProxy
 * and skip their own body when that dispatch takes it.
 */
package com.drarevel.android.presentation.comment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.impl.HotCommentTagBinder;
import com.drarevel.android.presentation.mc.impl.SearchHotTagsView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class MovieCommentFragment extends BaseViewModelFragment<ShortCommentRepository.MovieCommentParams, MovieCommentList> implements View.OnClickListener, PageInfoProvider {
    /**
     * Created only by reloadWithDialog and dismissed by each data or error callback in bindData;
     * it stays null until the first tag click, so every dismiss checks for null.
     */
    public ProgressDialog loadingDialog;

    /**
     * Redirect checked by every PatchProxy.isSupport call in this class; while it reports no
     * support, the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tracks whether moreView is attached as a footer, so updateFooter adds or removes it only
     * once per change of state.
     */
    public boolean footerAdded;
    /**
     * Set to true in onViewCreated once the header is added; updateHeader uses it to avoid a
     * second add or a remove of a header that is not attached.
     */
    public boolean headerAdded;
    public long movieId;
    /**
     * Current tag id; 0 together with tagName "全部" selects the unfiltered list, and tag clicks
     * overwrite it before a reload.
     */
    public int tag;
    /**
     * Held only in a field and not in the argument Bundle, so onClick checks it for null before
     * use.
     */
    public OnMoreListener moreListener;

    public CommentListAdapter commentAdapter;
    public PullToRefreshViewFactory<HeaderFooterRcview> recyclerWrapper;
    public View moreView;

    /**
     * Tag type of the current selection; the value 2 switches on the watch action in the adapter
     * and the pinned-comment and total-count branches in renderComments.
     */
    public int tagType;
    public String tagName;

    /**
     * Copied onto every displayed comment in renderComments as isReadyShow.
     */
    public boolean readyShow;
    public View headerView;
    public TextView commentCountView;
    public View tipView;
    public PreferenceStore tipsPreference;
    public HotCommentViewModel commentViewModel;
    public ILoginSession loginSession;
    /**
     * Rebuilt only on the first page (offset 0) and reused for later pages, so the user's own
     * comment and hot comments stay at the top while more pages load.
     */
    public ArrayList<Comment> pinnedComments;
    /**
     * Regular comments of the first page, kept so that renderComments can drop them when a later
     * page repeats all of them.
     */
    public ArrayList<Comment> firstPageComments;

    public SearchHotTagsView fixTagsView;
    public HotCommentTagBinder hotTagsView;
    public Subscription syncSubscription;

    /**
     * Sort type sent in createDataSource; only the constructor assigns it, so each request carries
     * 1.
     */
    public int sortType;
    public boolean fromHotTag;
    /**
     * Set by the adapter's click callback; observeMasterFounder uses its comment and index to
     * refresh that one row when a follow state changes.
     */
    public CommentItemBuilder.CommentInfo currentTag;

    public MovieCommentFragment() {
        // When the redirect supports this constructor, dispatch replaces the field setup below, so
        // the lists stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16080367)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16080367);
            return;
        }
        // Defaults match the argument defaults read in onCreateView: tag 0, type 0 and an empty
        // name. The three lists are created here because renderComments clears and fills them
        // without null checks.
        tag = 0;
        tagType = 0;
        tagName = "";
        sortType = 1;
        pinnedComments = new ArrayList<>();
        firstPageComments = new ArrayList<>();
        displayComments = new ArrayList<>();
        footerAdded = false;
        headerAdded = false;
    }

    public static Fragment newInstance(boolean readyShow, long movieId, int tag, String tagName, boolean fromHotTag, int tagType, OnMoreListener onMoreListener) {
        // Booleans travel to the dispatcher as bytes 1 or 0, next to the boxed numbers, in
        // parameter order.
        Object[] objArr = {Byte.valueOf(readyShow ? (byte) 1 : (byte) 0), Long.valueOf(movieId), Integer.valueOf(tag), tagName, Byte.valueOf(fromHotTag ? (byte) 1 : (byte) 0), Integer.valueOf(tagType), onMoreListener};
        ChangeQuickRedirect changeQuickRedirect = MovieCommentFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16123920)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16123920);
        }
        // These keys must match the ones read in onCreateView; a key missing there falls back to
        // 0, an empty name or false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("ready_show", readyShow);
        bundle.putLong("id", movieId);
        bundle.putInt("tag", tag);
        bundle.putInt("tag_type", tagType);
        bundle.putString("tag_name", tagName);
        bundle.putBoolean("is_from_hot_tag", fromHotTag);
        MovieCommentFragment fragment = new MovieCommentFragment();
        fragment.setArguments(bundle);
        // The listener cannot go in the Bundle, so it is set straight on the new instance.
        fragment.setMoreListener(onMoreListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 10267417)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 10267417);
            return;
        }
        super.onCreate(bundle);
        CommentUtils.queryShortComment(getContext(), 10);
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5085822)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5085822);
        }
        // The wrapper is kept because onViewCreated, updateHeader and updateFooter reach the list
        // through recyclerWrapper.getView(); it is only assigned here, so this factory must be
        // built before those run.
        PullToRefreshViewFactory<HeaderFooterRcview> pullToRefreshViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        this.recyclerWrapper = pullToRefreshViewFactory;
        return pullToRefreshViewFactory;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 11113915)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 11113915);
        }
        // The arguments are read here rather than in onCreate, so the fields are filled before
        // onViewCreated and the first load use them.
        this.readyShow = getArguments().getBoolean("ready_show");
        this.movieId = getArguments().getLong("id", 0L);
        this.tag = getArguments().getInt("tag", 0);
        this.tagType = getArguments().getInt("tag_type", 0);
        this.tagName = getArguments().getString("tag_name", "");
        this.fromHotTag = getArguments().getBoolean("is_from_hot_tag", false);
        // The "more" footer is inflated without attaching it; updateFooter adds or removes it
        // later as the paging state changes.
        this.moreView = layoutInflater.inflate(R.layout.drarevel_mc_commentlist_more, viewGroup, false);
        this.tipsPreference = PreferenceStore.newInstance(getContext(), "key_comment_tips_status", 0);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 747029)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 747029);
            return;
        }
        super.onViewCreated(view, bundle);
        // Query params are picked in three cases: "全部" sends the name with type 0 and the flag
        // true; type 2 sends an empty name, type 2 and true; any other type sends an empty name
        // and false. reloadWithDialog repeats the same choice, so a change here must be made in
        // both places. commentViewModel must already have been set by createViewModel.
        if (this.tagName.equals("全部")) {
            this.commentViewModel.setQueryParams(this.tag, this.tagName, 0, true);
        } else {
            int type = this.tagType;
            if (type == 2) {
                this.commentViewModel.setQueryParams(this.tag, "", type, true);
            } else {
                this.commentViewModel.setQueryParams(this.tag, "", type, false);
            }
        }
        HeaderFooterRcview recyclerView = this.recyclerWrapper.getView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is recreated with each view, so updateMovie and the click and follow
        // callbacks only work after this point.
        this.commentAdapter = new CommentListAdapter(getActivity(), new ApproveTransformerProvider.FragmentLifecycle(this), this.movieId);
        this.commentAdapter.setClickListener(new CommentListAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(CommentItemBuilder.CommentInfo commentInfo) {
                // Keeps the clicked item so that a later follow event can update that one row in
                // place.
                MovieCommentFragment.this.currentTag = commentInfo;
            }
        });
        this.commentAdapter.setSource(this.tagName);
        this.commentAdapter.setPageTag("c_ydur5h73");
        // The watch action is shown only for tag type 2; bindHotTags updates it again after a hot
        // tag click.
        this.commentAdapter.setShowWatchAction(this.tagType == 2);
        recyclerView.setAdapter(this.commentAdapter);
        LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(recyclerView);
        // The header is inflated against the fragment's root for layout params but not attached;
        // it is added to the adapter below and toggled later by updateHeader.
        this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.drarevel_mc_fragment_movie_comment_header_new, (ViewGroup) view, false);
        this.commentCountView = (TextView) this.headerView.findViewById(R.id.tv_comment_count);
        this.hotTagsView = new HotCommentTagBinder((FlexBoxLayoutMaxLines) this.headerView.findViewById(R.id.hot_content), this.headerView.findViewById(R.id.iv_arrow_down));
        this.fixTagsView = new SearchHotTagsView((FlexboxLayout) this.headerView.findViewById(R.id.fix_content));
        this.fixTagsView.enableSortTabs(true);
        // Deferred only for the "全部" tag; fixed-tag clicks reset this flag each time the name
        // changes.
        this.fixTagsView.setDeferred(this.tagName.equals("全部"));
        this.tipView = this.headerView.findViewById(R.id.v_tip);
        this.tipView.setOnClickListener(v -> showCommentTip());
        this.commentAdapter.addHeader(this.headerView);
        // Marks the header as attached so that updateHeader's first empty result removes it
        // instead of adding it twice.
        this.headerAdded = true;
        // Connects load-more scrolling to the view model before bindData subscribes, so pages
        // loaded by scrolling reach the same data observer.
        GuideBindings.bindSubscriptions(loadMoreScrollListener, this.commentViewModel);
        bindData();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 6235356)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 6235356);
            return;
        }
        super.onActivityCreated(bundle);
        // The first load always forces the network; the query params were already set in
        // onViewCreated.
        this.commentViewModel.load(createDataSource().setSchedulers(CachePolicy2.ForceNetWork));
    }

    private void bindData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13643460)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13643460);
            return;
        }
        // Hot tags arrive on their own stream and are bound until DESTROY; an error there only
        // dismisses a pending loading dialog.
        this.commentViewModel.observeHotComments().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(hotCommentKeyWrap -> bindHotTags(hotCommentKeyWrap), throwable -> {
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
        // Per page, the header and the host activity's own comment are updated only for offset 0,
        // while marking, rendering and the footer run for every page.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(movieCommentList -> {
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (movieCommentList.getPagingOffest() == 0) {
                updateHeader(movieCommentList);
                // Only this host activity receives the user's own comment; other hosts skip this
                // step.
                if (getActivity() instanceof MYMovieCommentListActivity) {
                    ((MYMovieCommentListActivity) getActivity()).setComment(movieCommentList.myComment);
                }
            }
            markComments(movieCommentList);
            renderComments(movieCommentList);
            updateFooter(movieCommentList);
        }, throwable -> {
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
        // Only ERROR states pass the filter, so a failed load still dismisses the dialog even when
        // the data stream emits nothing.
        this.viewModel.observeStates().filter(loadState -> loadState == LoadState.ERROR).subscribe(RxObservers.ofNext(loadState -> {
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }));
        if (getContext() != null) {
            // An earlier sync subscription is dropped before a new one is made, so a second
            // bindData call does not leave two listeners that both react to the same sync event.
            if (this.syncSubscription != null && !this.syncSubscription.isUnsubscribed()) {
                this.syncSubscription.unsubscribe();
            }
            // Each short-comment sync event re-runs onResume on the main scheduler; the
            // subscription is also dropped in onDestroy.
            this.syncSubscription = SyncManager.getInstance(getContext()).observe(ShortCommentSyncData.class).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(RxObservers.ofNext(shortCommentSyncData -> onResume()));
        }
        observeMasterFounder();
    }

    /**
     * Gives every non-null hot comment, regular comment and the user's own comment the same
     * typeId, -3. Null entries are skipped, not removed, and the empty-list placeholder in
     * renderComments uses -2, so it stays distinct.
     */
    private void markComments(MovieCommentList movieCommentList) {
        if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, 8131206)) {
            PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, 8131206);
            return;
        }
        if (movieCommentList.hotComments != null) {
            for (int i = 0; i < movieCommentList.hotComments.size(); i++) {
                if (movieCommentList.hotComments.get(i) != null) {
                    movieCommentList.hotComments.get(i).typeId = -3;
                }
            }
        }
        if (movieCommentList.comments != null) {
            for (int i = 0; i < movieCommentList.comments.size(); i++) {
                if (movieCommentList.comments.get(i) != null) {
                    movieCommentList.comments.get(i).typeId = -3;
                }
            }
        }
        if (movieCommentList.myComment != null) {
            movieCommentList.myComment.typeId = -3;
        }
    }

    /**
     * Fills the footer text with count through a formatted string and makes this fragment the
     * footer's click listener, so onClick can forward taps to moreListener.
     */
    private void setMoreCount(int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 12070055)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, 12070055);
            return;
        }
        View view = this.moreView;
        if (view != null) {
            ((MoreView) view.findViewById(R.id.short_comment_more)).setText(getString(R.string.drarevel_mc_more_second_comments, Integer.valueOf(count)));
            this.moreView.setOnClickListener(this);
        }
    }

    /**
     * Reused list handed to the adapter; it is cleared and refilled on every rendered page.
     */
    public List<Comment> displayComments;

    private void renderComments(MovieCommentList movieCommentList) {
        if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, 4024654)) {
            PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, 4024654);
            return;
        }
        // Only the current page is shown: pinned comments plus this page's regular comments.
        // Earlier pages are not kept in displayComments.
        this.displayComments.clear();
        // The fixed-tag view gets the page's comments only while the "全部" tag is selected.
        if (this.fixTagsView != null && this.tagName.equals("全部")) {
            this.fixTagsView.setComments(movieCommentList != null ? movieCommentList.comments : new ArrayList());
        }
        // On the first page, pinned comments are rebuilt: the user's own comment, when its content
        // is non-empty, is flagged as theirs and goes first. Hot comments follow only for tag 0
        // with "全部" or for tag type 2.
        if (movieCommentList.getPagingOffest() == 0) {
            this.pinnedComments.clear();
            this.firstPageComments.clear();
            if (movieCommentList.myComment != null && !TextUtils.isEmpty(movieCommentList.myComment.content)) {
                movieCommentList.myComment.isMineComment = true;
                this.pinnedComments.add(movieCommentList.myComment);
            }
            if (((this.tag == 0 && this.tagName.equals("全部")) || this.tagType == 2) && !CollectionUtils2.isEmpty(movieCommentList.hotComments)) {
                this.pinnedComments.addAll(movieCommentList.hotComments);
            }
            this.firstPageComments.addAll(movieCommentList.comments);
        }
        if (!CollectionUtils2.isEmpty(this.pinnedComments)) {
            this.displayComments.addAll(this.pinnedComments);
        }
        // For the unfiltered list or type 2, a page whose comments hold every first-page comment
        // has those removed before display. Example: first page A and B, a later page A, B and C
        // leaves only C appended.
        if ((this.tag == 0 && this.tagName.equals("全部")) || this.tagType == 2) {
            if (!CollectionUtils2.isEmpty(movieCommentList.comments) && movieCommentList.comments.containsAll(this.firstPageComments)) {
                movieCommentList.comments.removeAll(this.firstPageComments);
            }
            this.displayComments.addAll(movieCommentList.comments);
        }
        // The opposite case of the branch above: other tags append the page's comments directly,
        // with no first-page check.
        if ((this.tag != 0 || !this.tagName.equals("全部")) && this.tagType != 2 && !CollectionUtils2.isEmpty(movieCommentList.comments)) {
            this.displayComments.addAll(movieCommentList.comments);
        }
        // With nothing to show, a single empty Comment with typeId -2 is added, so the adapter
        // still gets one item.
        if (CollectionUtils2.isEmpty(this.displayComments)) {
            // Placeholder item for an empty list
            Comment comment = new Comment();
            comment.typeId = -2;
            this.displayComments.add(comment);
        }
        for (Comment comment : this.displayComments) {
            comment.isReadyShow = this.readyShow;
        }
        this.commentAdapter.setData(this.displayComments);
        // Tag 0 or type 2 shows the list's total; other tags show the paging total. Example: total
        // 120 and paging total 15 for a chosen tag shows "15条".
        if (this.tag == 0 || this.tagType == 2) {
            this.commentCountView.setText(String.format("%s条", Integer.valueOf(movieCommentList.total)));
        } else {
            this.commentCountView.setText(String.format("%s条", Integer.valueOf(movieCommentList.mPaging.total)));
        }
    }

    /**
     * Detaches the header only when regular and hot comments are both empty and the user's own
     * comment exists with empty content; a null own comment keeps the header. Any other result
     * re-attaches it if it was removed.
     */
    private void updateHeader(MovieCommentList movieCommentList) {
        if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, 4140702)) {
            PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, 4140702);
            return;
        }
        if (CollectionUtils2.isEmpty(movieCommentList.comments) && CollectionUtils2.isEmpty(movieCommentList.hotComments) && movieCommentList.myComment != null && TextUtils.isEmpty(movieCommentList.myComment.content)) {
            if (this.headerAdded) {
                this.headerAdded = false;
                this.recyclerWrapper.getView().removeHeader(this.headerView);
            }
        } else if (!this.headerAdded) {
            this.headerAdded = true;
            this.recyclerWrapper.getView().addHeader(this.headerView);
        }
    }

    /**
     * The footer is shown only on the last page and only when t2total is positive. Example:
     * hasMore false and t2total 8 adds the footer and, at offset 0, sets its text with 8; hasMore
     * true removes it again.
     */
    private void updateFooter(MovieCommentList movieCommentList) {
        if (PatchProxy.isSupport(new Object[]{movieCommentList}, this, changeQuickRedirect, 14392698)) {
            PatchProxy.accessDispatch(new Object[]{movieCommentList}, this, changeQuickRedirect, 14392698);
            return;
        }
        if (movieCommentList.mPaging.hasMore || movieCommentList.t2total <= 0) {
            if (this.footerAdded) {
                this.footerAdded = false;
                this.recyclerWrapper.getView().removeFooter(this.moreView);
            }
        } else if (!this.footerAdded) {
            this.footerAdded = true;
            this.recyclerWrapper.getView().addFooter(this.moreView);
        }
        // The count text is refreshed only on the first page, so later pages keep the first page's
        // number.
        if (movieCommentList.mPaging.offset == 0) {
            setMoreCount(movieCommentList.t2total);
        }
    }

    /**
     * Wires both tag views for the current data, binds them, then highlights the starting tag in
     * the hot row when it came from a hot tag, otherwise in the fixed row. Listeners are set again
     * on each emission.
     */
    private void bindHotTags(HotCommentKeyWrap hotCommentKeyWrap) {
        if (PatchProxy.isSupport(new Object[]{hotCommentKeyWrap}, this, changeQuickRedirect, 1011149)) {
            PatchProxy.accessDispatch(new Object[]{hotCommentKeyWrap}, this, changeQuickRedirect, 1011149);
            return;
        }
        this.hotTagsView.setListener(new HotCommentTagBinder.TagActionListener() {
            @Override
            public final void onTagClick2(View view, HotCommentKey hotCommentKey) {
                // A click on the already selected hot tag does nothing. Otherwise the click is
                // logged with the new tag, the selection fields are copied from the key, both tag
                // rows are synced and the list reloads.
                if (MovieCommentFragment.this.tag != hotCommentKey.tag) {
                    MovieCommentFragment.this.logHotTagSelection(hotCommentKey);
                    MovieCommentFragment.this.tag = hotCommentKey.tag;
                    MovieCommentFragment.this.tagName = hotCommentKey.tagName;
                    MovieCommentFragment.this.tagType = hotCommentKey.type;
                    if (MovieCommentFragment.this.commentAdapter != null) {
                        MovieCommentFragment.this.commentAdapter.setShowWatchAction(MovieCommentFragment.this.tagType == 2);
                    }
                    if (MovieCommentFragment.this.commentAdapter != null) {
                        MovieCommentFragment.this.commentAdapter.setSource(MovieCommentFragment.this.tagName);
                    }
                    MovieCommentFragment.this.hotTagsView.setSelectedTag(hotCommentKey.tag);
                    if (MovieCommentFragment.this.fixTagsView != null) {
                        // The fixed row is synced with an empty name, so no name-based fixed tag
                        // matches a hot tag choice.
                        MovieCommentFragment.this.fixTagsView.selectTag(hotCommentKey.tag, "");
                    }
                    MovieCommentFragment.this.reloadWithDialog();
                }
            }

            @Override
            public final void onTagsRendered() {
                // Logged once the hot tags have been drawn, with only the movie id as a parameter.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("movie_id", Long.valueOf(MovieCommentFragment.this.movieId));
                ServiceLoaderFacade.load(MovieCommentFragment.this.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_ydur5h73").setPageId("b_movie_5evipzn8_mv").setLegacyEventName("view").setParams(hashMap).build());
            }
        });
        this.hotTagsView.bindHotTags(hotCommentKeyWrap);
        this.fixTagsView.setListener(new SearchHotTagsView.OnTagClickListener() {
            @Override
            public final void onTagClick(View view, HotCommentKey hotCommentKey) {
                // Tag 0 is told apart by name, so two tag-0 chips with different names count as
                // different selections; any other tag is compared by id.
                if (hotCommentKey.tag == 0) {
                    if (MovieCommentFragment.this.tagName.equals(hotCommentKey.tagName)) {
                        return;
                    }
                } else if (MovieCommentFragment.this.tag == hotCommentKey.tag) {
                    return;
                }
                MovieCommentFragment.this.logHotTagSelection(hotCommentKey);
                MovieCommentFragment.this.tag = hotCommentKey.tag;
                MovieCommentFragment.this.tagName = hotCommentKey.tagName;
                MovieCommentFragment.this.tagType = hotCommentKey.type;
                if (MovieCommentFragment.this.commentAdapter != null) {
                    MovieCommentFragment.this.commentAdapter.setSource(MovieCommentFragment.this.tagName);
                }
                // The render count is reset and deferral re-evaluated before selecting, because a
                // change into or out of "全部" changes how the fixed row renders.
                MovieCommentFragment.this.fixTagsView.resetRenderCount();
                MovieCommentFragment.this.fixTagsView.setDeferred(MovieCommentFragment.this.tagName.equals("全部"));
                MovieCommentFragment.this.fixTagsView.selectTag(hotCommentKey.tag, MovieCommentFragment.this.tagName);
                if (MovieCommentFragment.this.hotTagsView != null) {
                    MovieCommentFragment.this.hotTagsView.setSelectedTag(hotCommentKey.tag);
                }
                MovieCommentFragment.this.reloadWithDialog();
            }
        });
        this.fixTagsView.bindHotTags(hotCommentKeyWrap);
        if (this.fromHotTag) {
            this.hotTagsView.setSelectedTag(this.tag);
        } else {
            this.fixTagsView.selectTag(this.tag, this.tagName);
        }
    }

    private void reloadWithDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6255377)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6255377);
            return;
        }
        // A new dialog is created on each reload and the field points at the latest one; it stays
        // up until a data, error or ERROR-state callback in bindData dismisses it.
        this.loadingDialog = new ProgressDialog(getActivity());
        this.loadingDialog.setMessage("正在加载…");
        this.loadingDialog.show();
        // Same three-way choice of query params as in onViewCreated, now using the tag fields that
        // the click handler has just changed.
        if (this.tagName.equals("全部")) {
            this.commentViewModel.setQueryParams(this.tag, this.tagName, 0, true);
        } else {
            int type = this.tagType;
            if (type == 2) {
                this.commentViewModel.setQueryParams(this.tag, "", type, true);
            } else {
                this.commentViewModel.setQueryParams(this.tag, "", type, false);
            }
        }
        this.commentViewModel.load(createDataSource().setSchedulers(CachePolicy2.ForceNetWork));
    }

    private void logHotTagSelection(HotCommentKey hotCommentKey) {
        if (PatchProxy.isSupport(new Object[]{hotCommentKey}, this, changeQuickRedirect, 12738853)) {
            PatchProxy.accessDispatch(new Object[]{hotCommentKey}, this, changeQuickRedirect, 12738853);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", hotCommentKey.tagName);
        hashMap.put("tg_id", Integer.valueOf(hotCommentKey.tag));
        hashMap.put("movie_id", Long.valueOf(hotCommentKey.movieId));
        // Style is logged one higher than tagStyle; for example, tagStyle 0 is sent as 1.
        hashMap.put("style", Integer.valueOf(hotCommentKey.tagStyle + 1));
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_ymyyukyu_mc", hashMap);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1833440)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1833440);
            return;
        }
        // Only taps on the footer view count, since setMoreCount sets this fragment as the
        // footer's click listener.
        if (view == this.moreView && this.moreListener != null) {
            this.moreListener.onMoreClick(this);
        }
    }

    private void showCommentTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6544454)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6544454);
            return;
        }
        // The tip tap is logged before the dialog opens; the dialog uses the child fragment
        // manager under the tag "comment_list_tip".
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_8rl66ne5", hashMap);
        FragmentUtils.showDialogFragment(getChildFragmentManager(), CommentTipDialogFragment.newInstance(), "comment_list_tip");
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3324199)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3324199);
        }
        // Each load is intercepted: for tag 0 named "全部", the fixed tags' render count is reset
        // and the query params are set again with the current tagType before the normal load runs.
        // Other tags load with the params already set.
        this.commentViewModel = new HotCommentViewModel(ShortCommentRepositoryProvider.createRepository(getContext())) {
            @Override
            public final void load(PageParams<ShortCommentRepository.MovieCommentParams> pageParams) {
                if (MovieCommentFragment.this.tag == 0 && !TextUtils.isEmpty(MovieCommentFragment.this.tagName) && MovieCommentFragment.this.tagName.equals("全部")) {
                    if (MovieCommentFragment.this.fixTagsView != null) {
                        MovieCommentFragment.this.fixTagsView.resetRenderCount();
                    }
                    MovieCommentFragment.this.commentViewModel.setQueryParams(MovieCommentFragment.this.tag, MovieCommentFragment.this.tagName, MovieCommentFragment.this.tagType, true);
                }
                super.load(pageParams);
            }
        };
        return this.commentViewModel;
    }

    @Override
    public final PageParams<ShortCommentRepository.MovieCommentParams> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10952651)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10952651);
        }
        // The login session is fetched on each call, so every request carries the user id that is
        // current at that moment.
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        ShortCommentRepository.MovieCommentParams movieCommentParams = new ShortCommentRepository.MovieCommentParams();
        movieCommentParams.movieId = this.movieId;
        movieCommentParams.pageSize = this.tag;
        movieCommentParams.userId = this.loginSession.getUserId();
        movieCommentParams.pageNum = 3;
        movieCommentParams.type = this.sortType;
        movieCommentParams.hot = true;
        // Every data source forces the network, matching shouldPreferCache returning false.
        return new PageParams<>(movieCommentParams).setSchedulers(CachePolicy2.ForceNetWork);
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12381858)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12381858);
        }
        // Same page name that onViewCreated gives the adapter and that onTagsRendered logs.
        return "c_ydur5h73";
    }

    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2532979)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2532979);
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Only the movie id is reported as a page parameter.
        hashMap.put("movieId", Long.valueOf(this.movieId));
        return hashMap;
    }

    private void setMoreListener(OnMoreListener onMoreListener) {
        this.moreListener = onMoreListener;
    }

    private void observeMasterFounder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14098910)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14098910);
        } else {
            // The observer is tied to the view's lifecycle and stops delivering after the view is
            // destroyed.
            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe(getViewLifecycleOwner(), new Observer<MasterFounderModel>() {
                @Override
                public final void onChanged(MasterFounderModel masterFounderModel) {
                    // Acts only with a real master user id, an adapter and a clicked comment whose
                    // author is that user; any other event is ignored.
                    if (masterFounderModel != null && MovieCommentFragment.this.commentAdapter != null && masterFounderModel.masterUserId > 0 && MovieCommentFragment.this.currentTag != null) {
                        int headerCount = MovieCommentFragment.this.commentAdapter.getHeaderCount();
                        Comment comment = MovieCommentFragment.this.currentTag.comment;
                        if (comment != null && comment.userId > 0 && comment.userId == masterFounderModel.masterUserId) {
                            comment.follow = masterFounderModel.isFollow;
                            MovieCommentFragment.this.currentTag.comment = comment;
                            // Adapter positions count header rows first, so the row sits at index
                            // plus header count. Example: one header and index 3 updates position
                            // 4.
                            MovieCommentFragment.this.commentAdapter.notifyItemChanged(MovieCommentFragment.this.currentTag.index + headerCount);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6998274)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6998274);
            return;
        }
        // The sync subscription is not tied to the view lifecycle, so it is dropped here to stop
        // further onResume calls after destruction.
        super.onDestroy();
        Subscription subscription = this.syncSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.syncSubscription.unsubscribe();
        }
    }

    /**
     * Implemented by the host to react when the "more" footer is tapped; it receives this
     * fragment.
     */
    public interface OnMoreListener {
        void onMoreClick(Fragment fragment);
    }

    public final void updateMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 10786637)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 10786637);
        } else {
            // commentAdapter is created in onViewCreated, so this may only be called after the
            // view exists.
            this.commentAdapter.setMovie(movie);
        }
    }
}
