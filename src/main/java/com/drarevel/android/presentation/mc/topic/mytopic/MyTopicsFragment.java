/*
 * Shows a paged list of the user's comments under one topic, fetched page by page through
 * repository.fetchUserTopicList with a PageRequest keyed by topicId. onCreate reads the ids from
 * the arguments and builds the repository. onViewCreated then wires the list, the adapter and the
 * data stream, and keeps rows current after edits made elsewhere, through two DataSyncManager
 * streams and one local broadcast receiver. These handlers share currentItemIndex, the last row
 * tapped, and act only on that row. canGetAdapterItem guards every access to that row, and the
 * receiver lives until onDestroy unregisters it.
 */
package com.drarevel.android.presentation.mc.topic.mytopic;

import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import com.drarevel.android.presentation.comment.CommentOrTopicSyncData;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.business.viewinject.LifeCycleProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.UserTopicList;
import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;

import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.topic.TopicCommentsAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

public class MyTopicsFragment extends QuickFragment<Long, UserTopicList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "topic_id" argument in onCreate and left at 0 when there are no arguments. It
     * is both the payload of every page request and an input to the adapter.
     */
    public long topicId;
    public long movieId;
    /**
     * Assigned in createViewFactory. onViewCreated dereferences it without a check, so that
     * factory call must have run before the view is created.
     */
    public PullToRefreshViewFactory<HeaderFooterRcview> mPullTofreshRcViewFactory;
    /**
     * Created in onViewCreated and null before then; canGetAdapterItem checks for that null before
     * any sync handler touches rows.
     */
    public TopicCommentsAdapter mAdapter;

    /**
     * 存储被点击的评论位置，方便下次更新点赞数
     */
    public int currentItemIndex;

    /**
     * Built in onCreate. The paging use case only dereferences it when a page is fetched, so
     * onCreate must run before the first load.
     */
    public ShortCommentRepository repository;
    /**
     * 评论列表更新热评点赞数广播接收器
     */
    public BroadcastReceiver updateHotReplyApproveReceiver;
    /**
     * Local Broadcast Manager(广播不可跨进程跨app)
     */
    public LocalBroadcastManager localBroadcastManager;

    public MyTopicsFragment() {
        // Every method here first asks PatchProxy whether a redirect is installed for it; when one
        // is, the call goes there and the rest of the body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aced3cdb6309533a3d85d5f4fe815d75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aced3cdb6309533a3d85d5f4fe815d75");
            return;
        }
        // -1 marks "no row tapped yet", which canGetAdapterItem rejects, so sync events and
        // broadcasts are ignored until the user taps a row.
        currentItemIndex = -1;
    }

    public static MyTopicsFragment getInstance(long topicId, long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(topicId), new Long(movieId)}, null, changeQuickRedirect, true, "cccdf30a85f8ad1250564df0170c3a96", 4611686018427387904L)) {
            return (MyTopicsFragment) PatchProxy.accessDispatch(new Object[]{new Long(topicId), new Long(movieId)}, null, changeQuickRedirect, true, "cccdf30a85f8ad1250564df0170c3a96");
        }
        // The keys "topic_id" and "movie_id" must match the ones onCreate reads back, or both ids
        // silently stay 0.
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id", topicId);
        bundle.putLong("movie_id", movieId);
        MyTopicsFragment fragment = new MyTopicsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a22fb9bdcd5e7181c679485ca1d7fafc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a22fb9bdcd5e7181c679485ca1d7fafc");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments, topicId and movieId keep their default of 0, and requests are then
        // made for id 0.
        if (data != null) {
            topicId = data.getLong("topic_id");
            movieId = data.getLong("movie_id");
        }
        repository = ShortCommentRepositoryProvider.createRepository(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "af731991d8c1b8357311120201e66872", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "af731991d8c1b8357311120201e66872");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        HeaderFooterRcview rcview = mPullTofreshRcViewFactory.getView();
        // A vertical linear layout gives a plain top-to-bottom list inside the pull-to-refresh
        // container.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcview.setLayoutManager(manager);
        // The adapter gets both ids and a lifecycle wrapper around this fragment, so work it
        // starts for approvals can be tied to this fragment's lifecycle.
        mAdapter = new TopicCommentsAdapter(getContext(), movieId, topicId, new ApproveTransformerProvider.FragmentLifecycle(this), "c_movie_9so95v61");
        mAdapter.setItemClickListener(new TopicCommentsAdapter.ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "7a6aff86a3c93861a51d3926f019298d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "7a6aff86a3c93861a51d3926f019298d");
                    return;
                }

                // Only records the tapped position, with no bounds check. Every reader later
                // validates it through canGetAdapterItem.
                currentItemIndex = position;
            }
        });
        rcview.setAdapter(mAdapter);
        // Connects the list's paging and refresh UI to the view model, so pull and load-more
        // requests go through the ListViewModel.
        PageGuideHelper.bind(new PageableView(rcview), (PageViewModel) mBaseViewModel);
        // Each emission replaces the adapter's whole list with the data of the new result. Errors
        // are only printed, and bindToLifecycle ends the subscription with the fragment's
        // lifecycle.
        mBaseViewModel.observeData().compose(this.bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<UserTopicList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(UserTopicList commentList) {
                if (PatchProxy.isSupport(new Object[]{commentList}, this, changeQuickRedirect, false, "dbc0165fd68c77c74cf026f20537737f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{commentList}, this, changeQuickRedirect, false, "dbc0165fd68c77c74cf026f20537737f");
                    return;
                }
                mAdapter.setData(commentList.getData());
            }
        }, new Action1<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "491ee23867e7567a4af7cd62251796bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "491ee23867e7567a4af7cd62251796bf");
                    return;
                }
                throwable.printStackTrace();
            }
        }));

        // Reply sync events are moved onto the main thread before the handler touches adapter
        // data, because RecyclerView updates must run there.
        DataSyncManager.getInstance(getContext()).observe(CommentReplySyncData.class)
                .compose(this.bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<CommentReplySyncData, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Boolean call(CommentReplySyncData syncData) {
                        if (PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "7cb330a9f45c55d36c13d37301b6bf37", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "7cb330a9f45c55d36c13d37301b6bf37");
                        }
                        // Passes an event only when the tapped row exists and has a hot reply
                        // whose id and ugcType both equal the event's. canGetAdapterItem is
                        // checked first so that get(currentItemIndex) cannot go out of range. For
                        // example, with row 2 holding hotReply id 50, an event with commentId 50
                        // and the same ugcType passes, while commentId 51 is dropped.
                        return !(!canGetAdapterItem()
                                || mAdapter.getData().get(currentItemIndex).hotReply == null
                                || mAdapter.getData().get(currentItemIndex).hotReply.id != syncData.commentId
                                || mAdapter.getData().get(currentItemIndex).hotReply.ugcType != syncData.ugcType);
                    }
                }).subscribe(SubscriberWrapper.wrap(new Action1<CommentReplySyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(CommentReplySyncData syncData) {
                if (PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "8a9f1a612ce8ca2ac29cfe659c4e3a7e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "8a9f1a612ce8ca2ac29cfe659c4e3a7e");
                    return;
                }
                // Only removals are acted on: the hot reply is cleared and that single row is
                // redrawn. Events with isAdd true pass the filter but change nothing.
                if (!syncData.isAdd) {
                    mAdapter.getData().get(currentItemIndex).hotReply = null;
                    mAdapter.notifyItemChanged(currentItemIndex);
                }
            }
        }));

        DataSyncManager.getInstance(getContext()).observe(CommentOrTopicSyncData.class)
                .compose(this.bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1<CommentOrTopicSyncData, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Boolean call(CommentOrTopicSyncData syncData) {
                        if (PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "1ef2712ac4cbd02d707123181a78428e", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "1ef2712ac4cbd02d707123181a78428e");
                        }
                        // Unlike the reply filter, this compares the event with the tapped comment
                        // itself, by both id and ugcType. A matching id with a different ugcType
                        // is dropped.
                        return !(!canGetAdapterItem() || syncData.commentId != mAdapter.getItem(currentItemIndex).id
                                || syncData.ugcType != mAdapter.getItem(currentItemIndex).ugcType);
                    }
                }).subscribe(SubscriberWrapper.wrap(new Action1<CommentOrTopicSyncData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(CommentOrTopicSyncData syncData) {
                if (PatchProxy.isSupport(new Object[]{syncData}, this, changeQuickRedirect, false, "8c20e80be0dfa82969b7d772980c1ff6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{syncData}, this, changeQuickRedirect, false, "8c20e80be0dfa82969b7d772980c1ff6");
                    return;
                }

                // Action 2 reloads the list from the first page, using the same request initParams
                // builds. Action 3 removes the tapped row from the adapter's list and notifies the
                // removal, then a full data change. Any other action value is ignored.
                if (syncData.action == 2) {
                    mBaseViewModel.load(new PageParams<>(initParams().data));
                    // 删除操作
                } else if (syncData.action == 3) {
                    mAdapter.getData().remove(currentItemIndex);
                    mAdapter.notifyItemRemoved(currentItemIndex);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }));

        // If the view is created again, the receiver from the previous pass is unregistered before
        // a new one replaces it. Otherwise both would stay registered, and the old one would keep
        // updating rows.
        if (localBroadcastManager != null && updateHotReplyApproveReceiver != null) {
            localBroadcastManager.unregisterReceiver(updateHotReplyApproveReceiver);
        }
        updateHotReplyApproveReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "9b6eab54a85ad77e32b86a2233bb5219", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "9b6eab54a85ad77e32b86a2233bb5219");
                    return;
                }
                // The action string is checked again even though the IntentFilter below already
                // limits delivery to it. The tapped row must also still be in range before
                // anything else runs.
                if (intent != null && TextUtils.equals(intent.getAction(), "movie_comment_reply_approve")) {
                    if (!canGetAdapterItem()) return;
                    // A missing "reply_id" extra reads as 0 and a missing "ugcType" reads as 12,
                    // so an intent without them can only match a hot reply having those values.
                    if (mAdapter.getData().get(currentItemIndex).hotReply != null
                            && mAdapter.getData().get(currentItemIndex).hotReply.id == intent.getLongExtra("reply_id", 0L)
                            && mAdapter.getData().get(currentItemIndex).hotReply.ugcType == intent.getLongExtra("ugcType", 12L)) {
                        int oldNum = mAdapter.getData().get(currentItemIndex).hotReply.getApproveCount();
                        // The local count is only a fallback. For example, with oldNum 7 and
                        // isApproved true, newNum is 8, but an intent carrying "approveNum" 10
                        // sets the count to 10.
                        int newNum = oldNum + (intent.getBooleanExtra("isApproved", false) ? 1 : -1);
                        mAdapter.getData().get(currentItemIndex).hotReply.setApproveCount(intent.getIntExtra("approveNum", newNum));
                        mAdapter.notifyItemChanged(currentItemIndex);
                    }
                }
            }
        };
        // The manager delivers only within this app's process, and registration here pairs with
        // the unregister in onDestroy and in the re-creation check above.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(updateHotReplyApproveReceiver, new IntentFilter("movie_comment_reply_approve"));

    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6bb76784c8c210a8d0dedd1a1263cd8f", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6bb76784c8c210a8d0dedd1a1263cd8f");
        }
        // The returned factory is also kept in a field, because onViewCreated needs its concrete
        // type to reach the list view.
        mPullTofreshRcViewFactory = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return mPullTofreshRcViewFactory;
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd378f4c26a659deffe5adf059cbb193", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd378f4c26a659deffe5adf059cbb193");
        }
        // The view model handles paging, and the use case only maps each page request to one
        // repository call.
        return new ListViewModel<>(new PageUseCase<Long, Comment>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final rx.Observable<? extends PageBase<Comment>> createObservable(PageParams<Long> request) {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "cef4da83455cf54daf56073270b25a71", 4611686018427387904L)) {
                    return (rx.Observable<? extends PageBase<Comment>>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "cef4da83455cf54daf56073270b25a71");
                }
                // Uses the repository field set in onCreate, and is evaluated only when a page is
                // requested.
                return repository.fetchUserTopicList(request);
            }
        });
    }

    @Override
    public PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54ae02327b5c829d0ccf1bd40df7bd42", 4611686018427387904L)) {
            return (PageRequest<Long>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54ae02327b5c829d0ccf1bd40df7bd42");
        }
        // Builds the first-page request for topicId. The action-2 reload reuses its data so that a
        // reload matches the initial load.
        return new PageRequest<>(topicId);
    }

    private boolean canGetAdapterItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcc2fca2497c712540e01c8b4fa03d46", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcc2fca2497c712540e01c8b4fa03d46");

        }

        // True only when the adapter exists, its list is non-empty, 0 <= currentItemIndex < size
        // and that element is non-null. For example, with 3 rows an index of 3 or -1 gives false,
        // so callers may then call get(currentItemIndex) without a range error.
        return !(mAdapter == null
                || currentItemIndex < 0
                || CollectionUtils2.isEmpty(mAdapter.getData())
                || currentItemIndex >= mAdapter.getData().size())
                && mAdapter.getData().get(currentItemIndex) != null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3cf7d5fd5e61e51f6d3116ba21d4d577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3cf7d5fd5e61e51f6d3116ba21d4d577");
            return;
        }
        super.onDestroy();
        // The receiver is registered in onViewCreated but released only here, so it outlives
        // individual views and is removed once the fragment is destroyed.
        localBroadcastManager.unregisterReceiver(updateHotReplyApproveReceiver);
    }
}
