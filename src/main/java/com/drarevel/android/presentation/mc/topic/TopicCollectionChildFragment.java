/*
 * Shows one paged list of comments for a movie topic and keeps its rows in step with changes made
 * elsewhere in the app. The movie, topic and page type come in through the arguments that
 * getInstance builds and onCreate reads. initParams turns them into a request, and onViewCreated
 * merges each list emitted by the view model and hands it to TopicCommentsAdapter. A row click
 * stores its index in currentItemIndex, and the reply-approve broadcast, the actor follow bus and
 * three SyncDataManager streams all patch only that row, after canGetAdapterItem confirms the
 * index still points at a loaded item.
 */
package com.drarevel.android.presentation.mc.topic;

import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import com.drarevel.android.presentation.comment.CommentOrTopicSyncData;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.LifeCycleProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.sync.SyncDataManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.shortcomment.TopicCommentListUseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.utils.ActorFollowBus;
import com.drarevel.android.presentation.mc.utils.FollowActorModel;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The type arguments fix what initParams must return (a request carrying TopicQueryParams) and
 * what observeData emits (MovieTopicList pages).
 */
public class TopicCollectionChildFragment extends QuickFragment<ShortCommentRepository.TopicQueryParams, MovieTopicList> {

    public static final String PAGE_TYPE = "page_type";

    /**
     * Every method and anonymous callback here begins with the same PatchProxy check. When
     * isSupport reports a redirect, the call goes to accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HeaderFooterRcview headerFooterRcview;
    public TopicCommentsAdapter mAdapter;
    public long movieId;
    public long topicId;
    public int pageType;
    /**
     * Index of the last clicked adapter row, or -1 before any click. Every live update below reads
     * or edits only this row, so a change to an item the user never tapped is not reflected.
     */
    public int currentItemIndex;
    public LocalBroadcastManager localBroadcastManager;
    public ILoginSession iLoginSession;
    /**
     * Hot comments from the most recent offset-0 page, kept so later pages can be shown under the
     * same hot block.
     */
    public ArrayList<Comment> mHotTopicComments;
    /**
     * The newComments of the most recent offset-0 page, used to strip those entries when a later
     * emission repeats them.
     */
    public ArrayList<Comment> mCommentsTemp;
    /**
     * Reused buffer for the merged hot-plus-new list. It is cleared and refilled on each emission
     * before being passed to the adapter.
     */
    public List<Comment> topicComments;
    /**
     * Created in onCreate and registered there, then unregistered in onDestroy with the same
     * instance. It therefore has to outlive the view.
     */
    public BroadcastReceiver updateHotReplyApproveReceiver;

    public TopicCollectionChildFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b55fbc4eb3ab62c186238c338ef95418", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b55fbc4eb3ab62c186238c338ef95418");
            return;
        }
        // Starting at -1 makes canGetAdapterItem return false, so no broadcast or sync event
        // touches the list until the user clicks a row.
        currentItemIndex = -1;
        mHotTopicComments = new ArrayList<>();
        mCommentsTemp = new ArrayList<>();
        topicComments = new ArrayList<>();
    }

    /**
     * The bundle keys written here must match the ones onCreate reads back. A missing key makes
     * that field fall back to 0.
     */
    public static TopicCollectionChildFragment getInstance(long movieId, long topicId, int pageType) {
        if (PatchProxy.isSupport(new Object[]{movieId, topicId, pageType}, null, changeQuickRedirect, true, "844daa6f32be3eab9155826a54118b5d", 4611686018427387904L)) {
            return (TopicCollectionChildFragment) PatchProxy.accessDispatch(new Object[]{movieId, topicId, pageType}, null, changeQuickRedirect, true, "844daa6f32be3eab9155826a54118b5d");
        }
        TopicCollectionChildFragment fragment = new TopicCollectionChildFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movie_id", movieId);
        bundle.putLong("topic_id", topicId);
        bundle.putInt(PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1357bcf8d564c6eebd7853970d89f4d0", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1357bcf8d564c6eebd7853970d89f4d0");
        }
        // This layout must contain the rc_view id that onViewCreated looks up and casts to
        // HeaderFooterRcview.
        return new ResourceViewFactory(R.layout.drarevel_mc_header_footer_rcview);
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec26bfcaa6dc076828033d9e62a9b912", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec26bfcaa6dc076828033d9e62a9b912");
        }
        // The view model wraps the topic comment use case, which is built on a repository created
        // from this fragment's context, so it needs getContext() to be non-null when it is
        // created.
        return new ListViewModel<>(new TopicCommentListUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(getContext())));
    }

    @Override
    public PageRequest<ShortCommentRepository.TopicQueryParams> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bce09c74e0650494527b29eca5ef5076", 4611686018427387904L)) {
            return (PageRequest<ShortCommentRepository.TopicQueryParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bce09c74e0650494527b29eca5ef5076");
        }
        ShortCommentRepository.TopicQueryParams params = new ShortCommentRepository.TopicQueryParams();
        params.movieId = movieId;
        // The user id is read from the login service at request time, so a refresh after logging
        // in or out sends the current user.
        params.userId = ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId();
        params.topicId = topicId;
        // pageType is sent to the server and also selects the merge path in the data observer
        // below. Type 1 skips the hot-comment merge.
        params.type = pageType;
        PageRequest req = new PageRequest<>(params);
        // ForceNetWork is set on every request this method builds, including those made by
        // refreshFragment.
        req.setCachePolicy(CachePolicy2.ForceNetWork);
        return req;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1e0743422dbc0a8ab66903910a854d0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1e0743422dbc0a8ab66903910a854d0c");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, movieId, topicId and pageType stay 0, and a request goes out with
        // those zeros.
        if (getArguments() != null) {
            Bundle args = getArguments();
            movieId = args.getLong("movie_id", 0);
            topicId = args.getLong("topic_id", 0);
            pageType = args.getInt(PAGE_TYPE, 0);
        }

        // Kept in a field so the approve-sync handler can compare avatar URLs with the current
        // user's without looking the service up again.
        iLoginSession = ServiceLoaderFacade.load(this.getContext(), ILoginSession.class);
        updateHotReplyApproveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "934f0e0ca6e66ac14f1099d4afb5a395", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "934f0e0ca6e66ac14f1099d4afb5a395");
                    return;
                }
                // The filter already limits the action, but the check is repeated so a null intent
                // or a stray action is ignored.
                if (intent != null && TextUtils.equals(intent.getAction(), "movie_comment_reply_approve")) {
                    if (!canGetAdapterItem()) {
                        return;
                    }
                    // A match needs both the reply id and ugcType extras to equal the clicked
                    // row's hotReply. A missing reply_id extra reads as 0, and a missing ugcType
                    // reads as 12.
                    if (mAdapter.getData().get(currentItemIndex).hotReply != null && mAdapter.getData().get(currentItemIndex).hotReply.id == intent.getLongExtra("reply_id", 0) && mAdapter.getData().get(currentItemIndex).hotReply.ugcType == intent.getLongExtra("ugcType", 12)) {
                        int approveCount = mAdapter.getData().get(currentItemIndex).hotReply.getApproveCount();
                        // A missing isApproved extra counts as approved. For example, a count of 5
                        // becomes 6 when approved and 4 when not, and the count is not clamped at
                        // zero.
                        if (intent.getBooleanExtra("isApproved", true)) {
                            mAdapter.getData().get(currentItemIndex).hotReply.setApproveCount(approveCount + 1);
                        } else {
                            mAdapter.getData().get(currentItemIndex).hotReply.setApproveCount(approveCount - 1);
                        }
                        mAdapter.notifyItemChanged(currentItemIndex);
                    }
                }
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // LocalBroadcastManager delivers only broadcasts sent inside this process with the same
        // action string.
        localBroadcastManager.registerReceiver(updateHotReplyApproveReceiver, new IntentFilter("movie_comment_reply_approve"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "41069ac11a7f049dee04b51df85894e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "41069ac11a7f049dee04b51df85894e3");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        headerFooterRcview = (HeaderFooterRcview) view.findViewById(R.id.rc_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headerFooterRcview.setLayoutManager(layoutManager);
        // The adapter is created only here, so mAdapter stays null before the view exists.
        // canGetAdapterItem checks for that null.
        mAdapter = new TopicCommentsAdapter(getContext(), movieId, topicId, new ApproveTransformerProvider.FragmentLifecycle(this));
        mAdapter.setItemClickListener(new TopicCommentsAdapter.ItemClickListener() {

            @Override
            public final void onItemClick(int ix) {
                if (PatchProxy.isSupport(new Object[]{ix}, this, changeQuickRedirect, false, "112cf99222a0db676fbcee6be68c3777", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ix}, this, changeQuickRedirect, false, "112cf99222a0db676fbcee6be68c3777");
                } else {
                    // Only records the position. Each listener below reads this index when its
                    // event arrives.
                    currentItemIndex = ix;
                }
            }
        });
        headerFooterRcview.setAdapter(mAdapter);
        // The cast requires the view model built in createViewModel to also be a PageViewModel.
        // Otherwise this line throws.
        PageGuideHelper.bind(new PageableView(headerFooterRcview), (PageViewModel) mBaseViewModel);
        mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<MovieTopicList>() {
            @Override
            public final void call(MovieTopicList movieTopicList) {
                if (PatchProxy.isSupport(new Object[]{movieTopicList}, this, changeQuickRedirect, false, "fa5fa40e617422894cc51d5567c3818d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{movieTopicList}, this, changeQuickRedirect, false, "fa5fa40e617422894cc51d5567c3818d");
                    return;
                }
                // For page type 1, each emission's newComments replace the adapter data directly,
                // and hot comments are never shown.
                if (pageType == 1) {
                    mAdapter.setData(movieTopicList.newComments);
                } else {
                    topicComments.clear();
                    // Offset 0 marks a fresh first page. Both caches are reset, the hot comments
                    // are stored if there are any, and the page's newComments are remembered in
                    // mCommentsTemp.
                    if (movieTopicList.getPagingOffest() == 0) {
                        mHotTopicComments.clear();
                        mCommentsTemp.clear();
                        if (!CollectionUtils2.isEmpty(movieTopicList.hotComments)) {
                            mHotTopicComments.addAll(movieTopicList.hotComments);
                        }
                        mCommentsTemp.addAll(movieTopicList.newComments);
                    }

                    if (!CollectionUtils2.isEmpty(mHotTopicComments)) {
                        topicComments.addAll(mHotTopicComments);
                    }
                    // If this emission's newComments contain every entry of mCommentsTemp
                    // (compared by equals), those entries are removed before appending. For
                    // example, with mCommentsTemp [a,b] and newComments [a,b,c], the adapter
                    // receives the hot comments followed by c. The removal edits the emitted list
                    // itself.
                    if (!CollectionUtils2.isEmpty(movieTopicList.newComments) && movieTopicList.newComments.containsAll(mCommentsTemp)) {
                        movieTopicList.newComments.removeAll(mCommentsTemp);
                    }
                    topicComments.addAll(movieTopicList.newComments);
                    // The same topicComments instance is passed on every emission, and its
                    // contents are rebuilt just above.
                    mAdapter.setData(topicComments);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "de198f7c2e27dd1e91591b5f5a65bfb6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "de198f7c2e27dd1e91591b5f5a65bfb6");
                    return;
                }
                // Load errors are only printed here. Any empty or error state comes from the page
                // binding set up above.
                throwable.printStackTrace();
            }
        }));
        ActorFollowBus.getInstance().observe().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<FollowActorModel>() {
            @Override
            public final void call(FollowActorModel followActorModel) {
                if (PatchProxy.isSupport(new Object[]{followActorModel}, this, changeQuickRedirect, false, "193b35d65b4c06ac27da528817603ec6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{followActorModel}, this, changeQuickRedirect, false, "193b35d65b4c06ac27da528817603ec6");
                    return;
                }
                // Follow changes raised from the hot-topic view are ignored, as are events with no
                // positive user id or before a valid row is clicked.
                if (followActorModel != null && followActorModel.followFrom != CommentActorWatchView.FollowFromType.FOLLOWFROM_HOTTOPIC
                        && followActorModel.userId > 0 && canGetAdapterItem()) {
                    Comment data = mAdapter.getItem(currentItemIndex);
                    // The follow flag is copied only when the clicked comment's author is the
                    // followed user. Other comments by the same author keep their old state.
                    if (data != null && data.userId > 0 && data.userId == followActorModel.userId) {
                        mAdapter.getItem(currentItemIndex).follow = followActorModel.follow;
                        mAdapter.notifyItemChanged(currentItemIndex);
                    }
                }
            }
        }));

        // Events are moved to the main thread before the filter runs, so the filter and the
        // handler read adapter data on the UI thread.
        SyncDataManager.getInstance(getContext()).observe(CommentReplySyncData.class).compose(bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new Func1<CommentReplySyncData, Boolean>() {
            @Override
            public final Boolean call(CommentReplySyncData commentReplySyncData) {
                if (PatchProxy.isSupport(new Object[]{commentReplySyncData}, this, changeQuickRedirect, false, "11ffeb7be4265f7a263c9924697efeab", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{commentReplySyncData}, this, changeQuickRedirect, false, "11ffeb7be4265f7a263c9924697efeab");
                }
                // Passes only events whose comment id and ugcType both match the clicked row's
                // hotReply.
                return canGetAdapterItem() && mAdapter.getData().get(currentItemIndex).hotReply != null && mAdapter.getData().get(currentItemIndex).hotReply.id == commentReplySyncData.commentId && mAdapter.getData().get(currentItemIndex).hotReply.ugcType == commentReplySyncData.ugcType;
            }
        }).subscribe(SubscriberWrapper.wrap(new Action1<CommentReplySyncData>() {
            @Override
            public final void call(CommentReplySyncData data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "769365953be7aec5c6f40e01b67772e6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "769365953be7aec5c6f40e01b67772e6");
                    return;
                }
                // When a reply is removed (isAdd false), the row's hotReply is dropped. An added
                // reply causes no change.
                if (!data.isAdd) {
                    mAdapter.getData().get(currentItemIndex).hotReply = null;
                    mAdapter.notifyItemChanged(currentItemIndex);
                }
            }
        }));

        //评论编辑或删除更新
        SyncDataManager.getInstance(getContext()).observe(CommentOrTopicSyncData.class).compose(bindToLifecycle()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new Func1<CommentOrTopicSyncData, Boolean>() {
            @Override
            public final Boolean call(CommentOrTopicSyncData commentSyncData) {
                if (PatchProxy.isSupport(new Object[]{commentSyncData}, this, changeQuickRedirect, false, "61bc8c876d43d7317cae8f583771ef1b", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{commentSyncData}, this, changeQuickRedirect, false, "61bc8c876d43d7317cae8f583771ef1b");
                }
                // Action 1 is filtered out, and the event's id and ugcType must both match the
                // clicked row. Only actions 2 and 3 are handled below.
                return canGetAdapterItem() && commentSyncData.action != 1 && commentSyncData.commentId == mAdapter.getItem(currentItemIndex).id && commentSyncData.ugcType == mAdapter.getItem(currentItemIndex).ugcType;
            }
        }).subscribe(SubscriberWrapper.wrap(new Action1<CommentOrTopicSyncData>() {
            @Override
            public final void call(CommentOrTopicSyncData commentSyncData) {
                if (PatchProxy.isSupport(new Object[]{commentSyncData}, this, changeQuickRedirect, false, "ef527fae701674f672b9e8f6d4aee568", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{commentSyncData}, this, changeQuickRedirect, false, "ef527fae701674f672b9e8f6d4aee568");
                    return;
                }
                // Action 2 replaces the row's text with newContent. Action 3 removes the row from
                // the adapter's list, and any other action passing the filter is ignored.
                if (commentSyncData.action == 2) {
                    mAdapter.getItem(currentItemIndex).content = commentSyncData.newContent;
                    mAdapter.notifyItemChanged(currentItemIndex);
                } else if (commentSyncData.action == 3) {
                    // This removes from the list that getData() returns, and notifyDataSetChanged
                    // then rebinds every row after the removal notice.
                    mAdapter.getData().remove(currentItemIndex);
                    mAdapter.notifyItemRemoved(currentItemIndex);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }));

        //短评点赞更新
        SyncDataManager.getInstance(getContext()).observe(ShortCommentApproveSyncData.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ShortCommentApproveSyncData, Boolean>() {
                    @Override
                    public final Boolean call(ShortCommentApproveSyncData shortCommentApproveSyncData) {
                        if (PatchProxy.isSupport(new Object[]{shortCommentApproveSyncData}, this, changeQuickRedirect, false, "5cb4dfde25f368d92d12d7d6d29be82c", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{shortCommentApproveSyncData}, this, changeQuickRedirect, false, "5cb4dfde25f368d92d12d7d6d29be82c");
                        }
                        // Matching is by comment id alone, without the ugcType check the
                        // edit/delete stream uses.
                        return canGetAdapterItem() && shortCommentApproveSyncData.commentId == mAdapter.getItem(currentItemIndex).id;
                    }
                }).subscribe(SubscriberWrapper.wrap(new Action1<ShortCommentApproveSyncData>() {
            @Override
            public final void call(ShortCommentApproveSyncData shortCommentApproveSyncData) {
                if (PatchProxy.isSupport(new Object[]{shortCommentApproveSyncData}, this, changeQuickRedirect, false, "5256634482e462a502f0a9437e6454ae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{shortCommentApproveSyncData}, this, changeQuickRedirect, false, "5256634482e462a502f0a9437e6454ae");
                    return;
                }
                // The avatar list is treated as newest-first with the current user in slot 0. For
                // example, approving with [x,y] gives [me,x,y], and approving again leaves it
                // unchanged because slot 0 already matches.
                if (shortCommentApproveSyncData.isApprove && (CollectionUtils2.isEmpty(mAdapter.getItem(currentItemIndex).approveUserAvatarUrls) || !TextUtils.equals(mAdapter.getItem(currentItemIndex).approveUserAvatarUrls.get(0), iLoginSession.getAvatarUrl()))) {
                    //点赞了，并且第一个不是我
                    mAdapter.getItem(currentItemIndex).approveUserAvatarUrls.add(0, iLoginSession.getAvatarUrl());
                } else if (!shortCommentApproveSyncData.isApprove && !CollectionUtils2.isEmpty(mAdapter.getItem(currentItemIndex).approveUserAvatarUrls) && TextUtils.equals(mAdapter.getItem(currentItemIndex).approveUserAvatarUrls.get(0), iLoginSession.getAvatarUrl())) {
                    //取消点赞，在第一个
                    mAdapter.getItem(currentItemIndex).approveUserAvatarUrls.remove(0);
                }
                // The row is redrawn even when neither branch changed the avatars.
                mAdapter.notifyItemChanged(currentItemIndex);
            }
        }));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73f4496d7a91cc849eef429e45971372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73f4496d7a91cc849eef429e45971372");
            return;
        }
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver can still fire between
        // onDestroyView and this point, and canGetAdapterItem then guards it.
        localBroadcastManager.unregisterReceiver(updateHotReplyApproveReceiver);
    }

    /**
     * Rebuilds the request from the current fields and reloads it. It does nothing before the base
     * class has set mBaseViewModel.
     */
    public void refreshFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bffa7e32c2c4e934d3d474257eb29a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bffa7e32c2c4e934d3d474257eb29a4");
            return;
        }
        if (mBaseViewModel != null) {
            PageRequest<ShortCommentRepository.TopicQueryParams> request = initParams();
            // The new request's cache policy, data and paging are copied into the PageParams
            // passed to load, so the reload uses ForceNetWork.
            mBaseViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
        }
    }

    /**
     * headerFooterRcview is assigned in onViewCreated, so this must not be called before the view
     * exists.
     */
    public void scrollToStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "551f2b424d4c61be0aaa970532a8891a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "551f2b424d4c61be0aaa970532a8891a");
            return;
        }
        headerFooterRcview.scrollToPosition(0);
    }

    /**
     * Returns true only when the adapter exists, currentItemIndex lies in [0, size) of non-empty
     * data, and that item is non-null. For example, an index of 3 with two loaded items returns
     * false, so the live updates skip the event instead of reading out of range.
     */
    private boolean canGetAdapterItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57b1b2c33f0f90628a7961368c3258a9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57b1b2c33f0f90628a7961368c3258a9");
        }
        return mAdapter != null && currentItemIndex >= 0 && !CollectionUtils2.isEmpty(mAdapter.getData()) && currentItemIndex < mAdapter.getData().size() && mAdapter.getData().get(currentItemIndex) != null;
    }

    @Override
    public StateLayout.StateLayoutBuilder createViewBuilder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c80e4dcf329aab911fa68d5e73075c2a", 4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c80e4dcf329aab911fa68d5e73075c2a");
        }
        // Keeps the base builder's other state views and swaps only the empty view, which is
        // inflated as a stub from drarevel_mc_empty_layout_low.
        return super.createViewBuilder().setEmptyFactory(new ViewFactory() {

            @Override
            public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
                if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "98b7a30042285f828ed7dcb9ec6bd263", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, "98b7a30042285f828ed7dcb9ec6bd263");
                }
                return CompactViewUtils.inflateStub(layoutInflater, viewGroup, R.layout.drarevel_mc_empty_layout_low);
            }
        });
    }
}
