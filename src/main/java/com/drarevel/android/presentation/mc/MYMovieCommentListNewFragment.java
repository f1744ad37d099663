/*
 * Shows a paged list of short comments for one movie inside a pull-to-refresh recycler, filtered
 * by a tag chosen from two tag strips in a header that also shows a comment count. newInstance
 * packs the arguments into a Bundle, onCreateView copies them into fields, onViewCreated builds
 * the adapter and header and subscribes to the view model, and onActivityCreated issues the first
 * network load. Each delivered page passes through setNormalCommentsViewType, setList and the
 * header and footer helpers, which rebuild the adapter's whole list from the page plus lists kept
 * from the last first page. Clicks in either tag strip rewrite mCurrentTag, mCurrentTagName and
 * mCurrentTagType and then reload, so those three fields are the query state every other method
 * reads.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.utils.rx.RxUtils;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.FlexBoxLayoutMaxLines;
import com.drarevel.android.presentation.comment.HotCommentViewModel;
import com.drarevel.android.presentation.comment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.mc.impl.HotCommentTagBinder;
import com.drarevel.android.presentation.mc.impl.SearchHotTagsView;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.utils.ActorFollowBus;
import com.drarevel.android.presentation.mc.utils.FollowActorModel;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.PreferenceStore;
import com.drarevel.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as its own click listener for the footer and supplies page analytics values through
 * getValLab and getCid.
 */
public class MYMovieCommentListNewFragment extends QuickFragment<ShortCommentRepository.MovieCommentParams, MovieCommentList> implements View.OnClickListener, PageAnalyseInfo {

    public static final String ID = "id";
    public static final String TAG = "tag";
    public static final String IS_FROM_HOT = "is_from_hot_tag";
    public static final String TAG_TYPE = "tag_type";
    public static final String TAG_NAME = "tag_name";
    public HotCommentViewModel mItemBasePageViewModel;
    public MYMovieCommentListNewAdapter mAdapter;
    public PullToRefreshViewFactory<HeaderFooterRcview> mPullTofreshRcViewFactory;
    public ProgressDialog mProgressDialog;
    public HotCommentTagBinder hotKeyComponent;
    public SearchHotTagsView hotKeyFixComponent;
    public ILoginSession mILoginSession;
    public static final String KEY_COMMENT_TIPS_STATUS = "key_comment_tips_status";
    public PreferenceStore sharedPreferences;
    public View moreView;
    public MoreViewOnclickListener mMoreViewOnclickListener;
    /**
     * Tag 0 together with the name "全部" marks the unfiltered view; setList, loadCurrentTagData and
     * the view model's load override all test this pair.
     */
    public int mCurrentTag = 0;
    public int mCurrentTagType = 0;
    public int shareCardType;
    public String mCurrentTagName = "";
    /**
     * Sent as the request type in initParams.
     */
    public int mLevel = 1;
    /**
     * Last item the adapter reported as clicked; notifyFollow updates only this item when a follow
     * event arrives.
     */
    public ShortCommentHolder.ShortCommentModel currentModel;
    public View headerView;
    public TextView headerCount;
    public long movieId;
    public boolean isFromHotTag;
    /**
     * Kept in a field because, unlike the other subscriptions, it is not bound to the fragment
     * lifecycle and onDestroy must unsubscribe it.
     */
    public Subscription operMyComment;
    public View vTip;
    /**
     * Copied onto every comment in setList before the list reaches the adapter.
     */
    public boolean isReadyShow;

    /**
     * The listener is set on the instance rather than stored in the Bundle, so a fragment the
     * system recreates from its arguments has none; onClick null-checks it for that reason.
     */
    public static Fragment newInstance(boolean isReadyShow, long id, int productionType, int currentTag, String currentTagName, boolean isFromHotTag, int currentTagType, MoreViewOnclickListener moreViewOnclickListener) {
        Bundle args = new Bundle();
        args.putBoolean("ready_show", isReadyShow);
        args.putLong(ID, id);
        args.putInt(TAG, currentTag);
        args.putInt(TAG_TYPE, currentTagType);
        args.putString(TAG_NAME, currentTagName);
        args.putBoolean(IS_FROM_HOT, isFromHotTag);
        args.putInt("production_type", productionType);
        MYMovieCommentListNewFragment fragment = new MYMovieCommentListNewFragment();
        fragment.setArguments(args);
        if (moreViewOnclickListener != null) {
            fragment.setMoreViewOnclickListener(moreViewOnclickListener);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, before any view or argument field is read.
        CommentUtils.queryShortComment(getContext(), 10);
    }

    @Override
    public ViewFactory createViewFactory() {
        // Kept in a field because onViewCreated and the header and footer helpers reach the
        // recycler through its getView().
        mPullTofreshRcViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return mPullTofreshRcViewFactory;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and these reads throw. A missing production type falls back to 1.
        isReadyShow = getArguments().getBoolean("ready_show");
        movieId = getArguments().getLong(ID, 0);
        mCurrentTag = getArguments().getInt(TAG, 0);
        mCurrentTagType = getArguments().getInt(TAG_TYPE, 0);
        mCurrentTagName = getArguments().getString(TAG_NAME, "");
        isFromHotTag = getArguments().getBoolean(IS_FROM_HOT, false);
        shareCardType = getArguments().getInt("production_type", 1);
        // Inflated once without attaching; handleMoreViewSpecialCase adds and removes this same
        // view as the list footer.
        moreView = inflater.inflate(R.layout.drarevel_mc_commentlist_more, container, false);
        sharedPreferences = PrefsUtils.getInstance(getContext(), KEY_COMMENT_TIPS_STATUS, Context.MODE_PRIVATE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "全部" tag sends its name with type 0 and the flag true, any other tag sends an empty
        // name with its own type; loadCurrentTagData repeats this split after a tag click.
        if (mCurrentTagName.equals("全部")) {
            mItemBasePageViewModel.setQueryParams(mCurrentTag, mCurrentTagName, 0, true);
        } else {
            mItemBasePageViewModel.setQueryParams(mCurrentTag, "", mCurrentTagType, false);
        }

        HeaderFooterRcview refreshRecyclerView = mPullTofreshRcViewFactory.getView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MYMovieCommentListNewAdapter(getActivity(), new ApproveTransformerProvider.FragmentLifecycle(this), movieId);
        mAdapter.setClickItemListener(new MYMovieCommentListNewAdapter.ClickItemListener() {
            @Override
            public final void onItemClick(ShortCommentHolder.ShortCommentModel item) {
                currentModel = item;
            }
        });
        mAdapter.setCurrentTagName(mCurrentTagName);
        mAdapter.setCid("c_ydur5h73");
        mAdapter.setShareCardType(shareCardType);
        // Tag type 2 marks a selected topic for the adapter.
        mAdapter.setIsSelectedTopic(mCurrentTagType == 2);
        refreshRecyclerView.setAdapter(mAdapter);
        PageableView pageableView = new PageableView(refreshRecyclerView);
        // Inflated against the fragment root only for layout parameters; it is attached as an
        // adapter header a few lines below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.drarevel_mc_fragment_movie_comment_header_new, (ViewGroup) view, false);
        headerCount = (TextView) headerView.findViewById(R.id.tv_comment_count);
        FlexBoxLayoutMaxLines hotContentView = headerView.findViewById(R.id.hot_content);
        View mIconArrow = headerView.findViewById(R.id.iv_arrow_down);
        hotKeyComponent = new HotCommentTagBinder(hotContentView, mIconArrow);
        FlexboxLayout fixContentView = (FlexboxLayout) headerView.findViewById(R.id.fix_content);
        hotKeyFixComponent = new SearchHotTagsView(fixContentView);
        hotKeyFixComponent.enableSortTabs(true);
        // The fixed strip is deferred only while the "全部" tag is current; the tag click handler
        // re-applies this on every change.
        hotKeyFixComponent.setDeferred(mCurrentTagName.equals("全部"));
        vTip = headerView.findViewById(R.id.v_tip);
        vTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showScoreCommentTip();
            }
        });
        mAdapter.addHeader(headerView);
        // Records that the header is attached, so handleHeadViewSpecialCase neither adds it twice
        // nor removes it when absent.
        headViewAdd = true;
        PageGuideHelper.bind(pageableView, mItemBasePageViewModel);
        // Subscriptions start only after mAdapter, headerCount and both tag components exist,
        // because their callbacks write to all of them.
        observeDataChange();
    }


    @Override
    public String getCid() {
        return "c_ydur5h73";
    }

    @Override
    public boolean autoLoad() {
        // Returning false leaves the first load to onActivityCreated, which always forces the
        // network.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses the request data and paging held in mParams but overrides the cache policy with
        // ForceNetWork.
        mItemBasePageViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
    }

    private void observeDataChange() {
        // The hot tag stream lives until DESTROY; on error it only dismisses a pending progress
        // dialog.
        mItemBasePageViewModel.observeHotComments()
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
                .subscribe(new Action1<HotCommentKeyWrap>() {
                    @Override
                    public final void call(HotCommentKeyWrap hotCommentKeyWrap) {
                        refreshHotLayout(hotCommentKeyWrap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable throwable) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
        // Every outcome of the page stream, success or failure, dismisses the progress dialog that
        // a tag click may have shown.
        mBaseViewModel.observeData().compose(bindToLifecycle())
                .subscribe(new Action1<MovieCommentList>() {
                    @Override
                    public final void call(MovieCommentList movieComment) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Offset 0 marks a first page: only then is header visibility re-evaluated
                        // and the hosting activity, when it is a MYMovieCommentListActivity, given
                        // the user's own comment.
                        if (movieComment.getPagingOffest() == 0) {
                            handleHeadViewSpecialCase(movieComment);
                            if (getActivity() instanceof MYMovieCommentListActivity) {
                                ((MYMovieCommentListActivity) getActivity()).setComment(movieComment.myComment);
                            }
                        }
                        // Row types are stamped before setList so the list handed to the adapter
                        // already carries them.
                        setNormalCommentsViewType(movieComment);
                        setList(movieComment);
                        handleMoreViewSpecialCase(movieComment);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public final void call(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
        // Only ERROR states pass the filter, so a failed load still closes the progress dialog.
        mBaseViewModel.observeStates()
                .compose(bindToLifecycle())
                .filter(new Func1<LoadState, Boolean>() {
                    @Override
                    public Boolean call(LoadState viewState) {
                        return viewState == LoadState.ERROR;
                    }
                })
                .subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
                    @Override
                    public void call(LoadState viewState) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                }));
        // Skipped when the fragment has no context; otherwise every ShortCommentSyncData event
        // re-runs this fragment's onResume on the schedulers RxUtils applies.
        if (getContext() != null) {
            operMyComment = SyncManager.getInstance(getContext()).observe(ShortCommentSyncData.class).compose(RxUtils.applySchedulers()).subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentSyncData>() {
                @Override
                public final void call(ShortCommentSyncData shortCommentSyncData) {
                    onResume();
                }
            }));
        }
        notifyFollow();
    }

    /**
     * Stamps every non-null hot comment, page comment and the own comment with typeId -3; setList
     * uses -2 for its empty placeholder, so the two values tell these row kinds apart.
     */
    private void setNormalCommentsViewType(MovieCommentList movieComment) {
        if (movieComment.hotComments != null) {
            for (int i = 0; i < movieComment.hotComments.size(); i++) {
                if (movieComment.hotComments.get(i) != null)
                    movieComment.hotComments.get(i).typeId = -3;
            }
        }
        if (movieComment.comments != null) {
            for (int i = 0; i < movieComment.comments.size(); i++) {
                if (movieComment.comments.get(i) != null)
                    movieComment.comments.get(i).typeId = -3;
            }
        }
        if (movieComment.myComment != null) {
            movieComment.myComment.typeId = -3;
        }

    }

    /**
     * Track whether the footer and the header are currently attached, so the helpers toggle each
     * view at most once per state change.
     */
    public boolean moreViewAdd = false;
    public boolean headViewAdd = false;

    /**
     * Formats the footer text with the count, for example 5 gives the more-comments string with 5,
     * and registers this fragment so onClick can match the footer view.
     */
    private void setMoreView(int commentCount) {
        if (moreView == null) return;
        MoreView showMoreView = moreView.findViewById(R.id.short_comment_more);
        showMoreView.setText(getString(R.string.drarevel_mc_more_second_comments, commentCount));
        moreView.setOnClickListener(this);
    }

    /**
     * Rebuilds the full list each time. On a first page it stores the own comment (if it has
     * content), the hot comments (only in the "全部" view) and the page comments in mCommentsTemp.
     * Example in the "全部" view: first page [A, B] shows mine, hot, A, B; a later page [A, B, C, D]
     * contains all of mCommentsTemp, so A and B are removed and the list becomes mine, hot, C, D.
     */
    private void setList(MovieCommentList movieComment) {
        // Cleared on every delivery, so the adapter receives a complete replacement list rather
        // than appended rows.
        movieComments.clear();
        if (hotKeyFixComponent != null && mCurrentTagName.equals("全部")) {
            hotKeyFixComponent.setComments(movieComment != null ? movieComment.comments : new ArrayList<Comment>());
        }
        if (movieComment.getPagingOffest() == 0) {
            mMyAndHotMovieComments.clear();
            mCommentsTemp.clear();
            // An own comment with empty content is left out and not marked as mine.
            if (movieComment.myComment != null && !TextUtils.isEmpty(movieComment.myComment.content)) {
                movieComment.myComment.isMineComment = true;
                mMyAndHotMovieComments.add(movieComment.myComment);
            }
            if (mCurrentTag == 0 && mCurrentTagName.equals("全部") && !CollectionUtils2.isEmpty(movieComment.hotComments)) {
                mMyAndHotMovieComments.addAll(movieComment.hotComments);
            }
            if (movieComment.comments != null) {
                mCommentsTemp.addAll(movieComment.comments);
            }
        }
        if (!CollectionUtils2.isEmpty(mMyAndHotMovieComments)) {
            movieComments.addAll(mMyAndHotMovieComments);
        }
        if (mCurrentTag == 0 && mCurrentTagName.equals("全部")) {
            // Removal happens only when the page holds every stored first-page comment, and it
            // mutates the page's own list through Comment equality.
            if (!CollectionUtils2.isEmpty(movieComment.comments) && movieComment.comments.containsAll(mCommentsTemp)) {
                movieComment.comments.removeAll(mCommentsTemp);
            }
            if (movieComment.comments != null) {
                movieComments.addAll(movieComment.comments);
            }
        }
        // Any filtered view shows the page comments as they arrive, with no deduplication against
        // the first page.
        if (mCurrentTag != 0 || !mCurrentTagName.equals("全部")) {
            if (!CollectionUtils2.isEmpty(movieComment.comments)) {
                movieComments.addAll(movieComment.comments);
            }
        }
        // An empty result still yields one row, a placeholder with typeId -2, so the adapter never
        // gets an empty list.
        if (CollectionUtils2.isEmpty(movieComments)) {
            Comment empty = new Comment();
            empty.typeId = -2;
            movieComments.add(empty);
        }
        for (Comment model : movieComments) {
            model.isReadyShow = isReadyShow;
        }
        mAdapter.setData(movieComments);
        // Tag 0 shows the list's total and other tags the paging total, formatted like "12条" for
        // 12.
        if (mCurrentTag == 0) {
            headerCount.setText(String.format("%s条", movieComment.total));
        } else {
            headerCount.setText(String.format("%s条", movieComment.mPaging.total));
        }
    }

    /**
     * The header is removed only when both comment lists are empty and an own comment exists with
     * empty content; with a null own comment and empty lists the else branch keeps or re-adds it.
     */
    private void handleHeadViewSpecialCase(MovieCommentList movieComment) {
        if (CollectionUtils2.isEmpty(movieComment.comments)
                && CollectionUtils2.isEmpty(movieComment.hotComments)
                && movieComment.myComment != null && TextUtils.isEmpty(movieComment.myComment.content)) {
            if (headViewAdd) {
                headViewAdd = false;
                mPullTofreshRcViewFactory.getView().removeHeader(headerView);
            }
        } else {
            if (!headViewAdd) {
                headViewAdd = true;
                mPullTofreshRcViewFactory.getView().addHeader(headerView);
            }
        }
    }

    /**
     * The footer is shown only when no further pages exist and t2total is positive. Example:
     * hasMore false and t2total 5 attaches it; hasMore true or t2total 0 detaches it.
     */
    private void handleMoreViewSpecialCase(MovieCommentList movieComment) {
        if (movieComment.mPaging.hasMore || movieComment.t2total <= 0) {
            if (moreViewAdd) {
                moreViewAdd = false;
                mPullTofreshRcViewFactory.getView().removeFooter(moreView);
            }

        } else {
            if (!moreViewAdd) {
                moreViewAdd = true;
                mPullTofreshRcViewFactory.getView().addFooter(moreView);
            }
        }
        // The footer text is refreshed only from a first page.
        if (movieComment.mPaging.offset == 0) {
            setMoreView(movieComment.t2total);
        }
    }

    /**
     * Re-attaches both strip listeners on every hot tag emission, binds the tags, then marks the
     * starting tag: in the hot strip when the fragment was opened from a hot tag, otherwise in the
     * fixed strip.
     */
    private void refreshHotLayout(HotCommentKeyWrap bean) {

        hotKeyComponent.setListener(new HotCommentTagBinder.TagActionListener() {
            @Override
            public final void onTagClick2(final View v, final HotCommentKey item) {
                // A click on the tag already shown is ignored, so no reload or analytics event is
                // sent.
                if (mCurrentTag == item.tag) {
                    return;
                }
                tagClickPoint(item);
                mCurrentTag = item.tag;
                mCurrentTagName = item.tagName;
                mCurrentTagType = item.type;
                if (mAdapter != null) {
                    mAdapter.setIsSelectedTopic(mCurrentTagType == 2);
                }
                if (mAdapter != null)
                    mAdapter.setCurrentTagName(mCurrentTagName);
                // Selecting in one strip also updates the other, keeping both strips on the same
                // tag.
                hotKeyComponent.setSelectedTag(item.tag);
                if (hotKeyFixComponent != null)
                    hotKeyFixComponent.selectTag(item.tag, "");
                loadCurrentTagData();
            }

            // Fires once the hot strip reports its tags rendered, logging a view event with the
            // movie id.
            @Override
            public void onTagsRendered() {

                Map<String, Object> map = new HashMap<>();
                map.put("movie_id", movieId);

                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_ydur5h73").setPageId("b_movie_5evipzn8_mv").setEventName("view").setParams(map).build());

            }
        });
        hotKeyComponent.bindHotTags(bean);
        hotKeyFixComponent.setListener(new SearchHotTagsView.OnTagClickListener() {
            @Override
            public final void onTagClick(View v, HotCommentKey item) {
                // For tag 0 the name decides whether the click is a change, so two tag-0 entries
                // with different names both trigger a reload; other entries compare by tag number.
                if (item.tag == 0) {
                    if (mCurrentTagName.equals(item.tagName)) {
                        return;
                    }
                } else {
                    if (mCurrentTag == item.tag) {
                        return;
                    }
                }
                tagClickPoint(item);
                mCurrentTag = item.tag;
                mCurrentTagName = item.tagName;
                mCurrentTagType = item.type;
                if (mAdapter != null)
                    mAdapter.setCurrentTagName(mCurrentTagName);
                // The render count is reset before the deferred flag and selection change,
                // matching the reset done in the view model's load override.
                hotKeyFixComponent.resetRenderCount();
                hotKeyFixComponent.setDeferred(mCurrentTagName.equals("全部"));
                hotKeyFixComponent.selectTag(item.tag, mCurrentTagName);
                if (hotKeyComponent != null)
                    hotKeyComponent.setSelectedTag(item.tag);
                loadCurrentTagData();
            }
        });

        hotKeyFixComponent.bindHotTags(bean);
        if (isFromHotTag) {
            hotKeyComponent.setSelectedTag(mCurrentTag);
        } else {
            hotKeyFixComponent.selectTag(mCurrentTag, mCurrentTagName);
        }

    }

    private void loadCurrentTagData() {
        // A new dialog is shown per tag switch; the data, error and ERROR-state callbacks in
        // observeDataChange are what dismiss it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("正在加载…");
        mProgressDialog.show();
        if (mCurrentTagName.equals("全部")) {
            mItemBasePageViewModel.setQueryParams(mCurrentTag, mCurrentTagName, 0, true);
        } else {
            mItemBasePageViewModel.setQueryParams(mCurrentTag, "", mCurrentTagType, false);
        }
        mItemBasePageViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
    }

    /**
     * Logs the tag click; the style value is tagStyle plus one, so tagStyle 0 is logged as 1.
     */
    private void tagClickPoint(HotCommentKey item) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", item.tagName);
        map.put("tg_id", item.tag);
        map.put("movie_id", item.movieId);
        map.put("style", item.tagStyle + 1);
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_movie_ymyyukyu_mc", map);
    }

    @Override
    public void onClick(View view) {

        // Only the footer view is routed here; nothing happens when no listener was supplied.
        if (view == moreView) {
            if (mMoreViewOnclickListener != null) {
                mMoreViewOnclickListener.onMoreViewClick(this);
            }
        }
    }

    // 初次弹出评分提示
    private void showOnceScoreCommentTip() {
        // The flag is written after showing, so the tip appears once for as long as this
        // preference store keeps the flag.
        if (!sharedPreferences.getBoolean(KEY_COMMENT_TIPS_STATUS, false)) {
            showScoreCommentTip();
            sharedPreferences.putBoolean(KEY_COMMENT_TIPS_STATUS, true);
        }
    }

    // 显示评分提示
    private void showScoreCommentTip() {
        // Logs the tip event with the movie id, then shows the dialog through the child fragment
        // manager under a fixed tag.
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movieId);
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_8rl66ne5", map);
        CommentListDialogFragment fragment = CommentListDialogFragment.newInstance();
        FragmentUtils.showDialogFragment(getChildFragmentManager(), fragment, "comment_list_tip");
    }

    @Override
    public BaseViewModel2 createViewModel() {
        // Overrides load so that every load in the unfiltered view, including refreshes and later
        // pages, first resets the fixed strip's render count and re-applies the query with the
        // current tag type before the base load runs.
        mItemBasePageViewModel = new HotCommentViewModel(ShortCommentRepositoryProvider.createRepository(getContext())) {
            @Override
            public void load(PageParams<ShortCommentRepository.MovieCommentParams> pageRequest) {
                if (mCurrentTag == 0 && !TextUtils.isEmpty(mCurrentTagName) && mCurrentTagName.equals("全部")) {
                    if (hotKeyFixComponent != null)
                        hotKeyFixComponent.resetRenderCount();
                    mItemBasePageViewModel.setQueryParams(mCurrentTag, mCurrentTagName, mCurrentTagType, true);
                }
                super.load(pageRequest);
            }
        };
        return mItemBasePageViewModel;
    }

    @Override
    public PageRequest<ShortCommentRepository.MovieCommentParams> initParams() {
        // Copies movieId, mCurrentTag, mLevel and the session's user id at call time; hot is
        // always true and the request always forces the network.
        mILoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        ShortCommentRepository.MovieCommentParams params = new ShortCommentRepository.MovieCommentParams();
        params.movieId = movieId;
        params.pageSize = mCurrentTag;
        params.userId = mILoginSession.getUserId();
        params.pageNum = 3;
        params.type = mLevel;
        params.hot = true;
        return new PageRequest<>(params).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public Map<String, Object> getValLab() {
        Map<String, Object> params = new HashMap<>();
        params.put("movieId", movieId);
        return params;
    }

    public void setMoreViewOnclickListener(MoreViewOnclickListener moreViewOnclickListener) {

        mMoreViewOnclickListener = moreViewOnclickListener;
    }

    /**
     * movieComments is rebuilt for every page and handed to the adapter; mMyAndHotMovieComments
     * and mCommentsTemp persist from the last first page so later pages can reuse and deduplicate
     * against them.
     */
    public List<Comment> movieComments = new ArrayList<>();
    public ArrayList<Comment> mMyAndHotMovieComments = new ArrayList<>();
    public ArrayList<Comment> mCommentsTemp = new ArrayList<>();

    /**
     * Follow events from the comment T1/T2 and movie detail sources are ignored; any other event
     * updates the last clicked comment only when both user ids are positive and equal.
     */
    private void notifyFollow() {
        ActorFollowBus.getInstance().observe()
                .compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<FollowActorModel>() {
            @Override
            public void call(FollowActorModel followActorModel) {
                if (followActorModel == null) return;
                if (followActorModel.followFrom == CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTT1ORT2 ||
                        followActorModel.followFrom == CommentActorWatchView.FollowFromType.FOLLOWFROM_MOVIEDETAIL) {
                    return;
                }
                if (mAdapter != null && followActorModel.userId > 0 && currentModel != null) {
                    int headerCount = mAdapter.getHeaderCount();
                    Comment comment = currentModel.comment;
                    if (comment != null && comment.userId > 0 && comment.userId == followActorModel.userId) {
                        comment.follow = followActorModel.follow;
                        currentModel.comment = comment;
                        // The adapter position adds the header count, so with one header a model
                        // at position 4 refreshes item 5.
                        mAdapter.notifyItemChanged(currentModel.position + headerCount);
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when the subscription is still active.
        if (operMyComment != null && !operMyComment.isUnsubscribed()) {
            operMyComment.unsubscribe();
        }
    }

    /**
     * Called from onClick with this fragment as the argument when the footer is tapped.
     */
    public interface MoreViewOnclickListener {
        void onMoreViewClick(Fragment fragment);
    }
}
