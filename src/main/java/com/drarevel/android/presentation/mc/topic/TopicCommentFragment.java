/*
 * Shows one topic's comment list for a movie. The arguments packed by newInstance are read in
 * onCreate into movieId, topicId and pageType. createDataSource combines them with the logged-in
 * user id into a page query, and each page the ListViewModel emits goes through updateList into
 * TopicCommentAdapter. A row click stores selectedPosition, and the bus and sync observers
 * registered in onViewCreated edit only that stored row, each after hasSelectedItem confirms it
 * still exists. onCreate must run before onViewCreated and refresh, because the query and the
 * adapter read the fields it sets.
 */
package com.drarevel.android.presentation.mc.topic;

import com.drarevel.android.presentation.comment.CommentOrTopicSyncData;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.TopicCommentListUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.adapter.model.MovieShortCommentApproveModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Typed with the topic query as the request for each page and MovieTopicList as each loaded page.
 */
public class TopicCommentFragment extends BaseViewModelFragment<ShortCommentRepository.TopicQueryParams, MovieTopicList> {

    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check succeeds,
     * accessDispatch supplies the result and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long topicId;
    public int pageType;
    public HeaderFooterRcview recyclerView;
    public TopicCommentAdapter adapter;

    /**
     * Holds -1 until the adapter reports a click, so hasSelectedItem rejects every event that
     * arrives before the user has picked a row.
     */
    public int selectedPosition; //当前item的位置
    /**
     * Hot and new comments copied from a page with offset 0, kept across later pages so updateList
     * can rebuild the combined list on top of them.
     */
    public ArrayList<Comment> hotComments;
    public ArrayList<Comment> newComments;
    /**
     * Reused list handed to adapter.setData in the hot-plus-new mode; cleared and refilled for
     * each page.
     */
    public List<Comment> comments;
    public ILoginSession loginSession;

    public TopicCommentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3374128)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3374128);
            return;
        }
        selectedPosition = -1;
        hotComments = new ArrayList<>();
        newComments = new ArrayList<>();
        comments = new ArrayList<>();
    }

    /**
     * The bundle keys must match the ones onCreate reads; a pageType of 1 makes updateList show
     * only each page's new comments.
     */
    public static TopicCommentFragment newInstance(long id, long topicId, int pageType) {
        if (PatchProxy.isSupport(new Object[]{id, topicId, pageType}, null, changeQuickRedirect, 1382440)) {
            return (TopicCommentFragment) PatchProxy.accessDispatch(new Object[]{id, topicId, pageType}, null, changeQuickRedirect, 1382440);
        } else {
            TopicCommentFragment topicCommentFragment = new TopicCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("movie_id", id);
            bundle.putLong("topic_id", topicId);
            bundle.putInt("page_type", pageType);
            topicCommentFragment.setArguments(bundle);
            return topicCommentFragment;
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11415535)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11415535);
        }
        // The inflated layout must contain R.id.rc_view, since onViewCreated looks up the recycler
        // by that id.
        return new ResourceViewFactory(R.layout.drarevel_mc_header_footer_rcview);
    }

    @Override
    public final StateLayout.StateLayoutBuilder getStateFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14133440)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14133440);
        }
        // Keeps the base state builder but swaps its empty-state view for a stub inflated from the
        // low empty layout.
        return super.getStateFactory().setEmptyFactory(new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                return CompactViewUtils.inflateStub(inflater, container,
                        R.layout.drarevel_mc_empty_layout_low);
            }
        });
    }


    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12854658)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12854658);
        }
        // The use case reads pages from a repository built for this fragment's context;
        // onViewCreated later casts the resulting ListViewModel to PageViewModel for load-more.
        TopicCommentListUseCase listUseCase = new TopicCommentListUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider
                .createRepository(this.getContext()));
        return new ListViewModel<>(listUseCase);
    }

    @Override
    public final PageParams<ShortCommentRepository.TopicQueryParams> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15637429)) {
            return (PageParams<ShortCommentRepository.TopicQueryParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15637429);
        }
        ShortCommentRepository.TopicQueryParams data = new ShortCommentRepository.TopicQueryParams();
        data.movieId = this.movieId;
        // The user id is looked up again on each call, so every refresh sends the id of whoever is
        // logged in at that moment.
        data.userId = ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId();
        data.topicId = topicId;
        data.type = pageType;
        PageParams<ShortCommentRepository.TopicQueryParams> dataSource = new PageParams<>(data);
        dataSource.setSchedulers(CachePolicy2.ForceNetWork);
        return dataSource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11038272)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11038272);
        } else {
            super.onCreate(savedInstanceState);
            // Without arguments, both ids and pageType keep their default of 0, and updateList
            // then uses the hot-plus-new mode.
            if (getArguments() != null) {
                Bundle bundle = this.getArguments();
                movieId = bundle.getLong("movie_id", 0);
                topicId = bundle.getLong("topic_id", 0);
                pageType = bundle.getInt("page_type", 0);
            }
            // Kept so the approve sync handler can compare approver avatars with the current
            // user's avatar URL.
            loginSession = ServiceLoaderFacade.load(this.getContext(), ILoginSession.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 11469359)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 11469359);
        } else {
            super.onViewCreated(view, savedInstanceState);
            recyclerView = view.findViewById(R.id.rc_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new TopicCommentAdapter(getContext(), movieId, topicId, new ApproveTransformerProvider.FragmentLifecycle(this));
            adapter.setListener(new TopicCommentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only the most recently clicked row is remembered, and every observer below
                    // edits adapter.getItem(selectedPosition), so events about any other row fail
                    // their id checks.
                    selectedPosition = position;
                }
            });
            recyclerView.setAdapter(adapter);
            // Attaches a load-more scroll listener on the recycler to the view model, so further
            // pages are requested while scrolling.
            GuideBindings.bindSubscriptions(new LoadMoreScrollListener(recyclerView),
                    (PageViewModel) viewModel);
            // Each emitted page goes to updateList; an error is only printed, so the current list
            // stays on screen. bindToLifecycle ties the subscription to the fragment's lifecycle.
            this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNextAndError(new Action1<MovieTopicList>() {
                @Override
                public void call(MovieTopicList movieTopicList) {
                    updateList(movieTopicList);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            }));

            BusApiFactory
                    .createProxy(EventStreams.class)
                    .observeMasterFounder()
                    .observe(this, new Observer<MasterFounderModel>() {
                        @Override
                        public void onChanged(MasterFounderModel t) {
                            // Both ids must be positive and equal. For example, a selected comment
                            // by user 42 takes follow = isFollow from an event whose masterUserId
                            // is 42, and any other user id leaves the row untouched.
                            if (null != t && t.masterUserId > 0
                                    && hasSelectedItem()) {
                                Comment c = adapter.getItem(selectedPosition);
                                if (c != null && c.userId > 0
                                        && c.userId == t.masterUserId) {
                                    adapter.getItem(selectedPosition).follow = t.isFollow;
                                    adapter.notifyItemChanged(selectedPosition);
                                }
                            }
                        }
                    });

            BusApiFactory
                    .createProxy(EventStreams.class)
                    .observeMovieShortCommentApprove()
                    .observe(this, new Observer<MovieShortCommentApproveModel>() {
                        @Override
                        public void onChanged(MovieShortCommentApproveModel input) {
                            if (input == null) {
                                return;
                            }

                            if (!hasSelectedItem()) {
                                return;
                            }

                            // Acts only when the selected row's hot reply matches the event in
                            // both id and ugcType. The approve count then moves by one: 5 becomes
                            // 6 on approve, or 4 on unapprove.
                            if (adapter.getData().get(selectedPosition).hotReply != null &&
                                    adapter.getData().get(selectedPosition).hotReply.id == input.replyId &&
                                    adapter.getData().get(selectedPosition).hotReply.ugcType == input.ugcType) {
                                int approveCount = adapter.getData().get(selectedPosition).hotReply.getApproveCount();
                                if (input.isApproved) {
                                    adapter.getData().get(selectedPosition).hotReply.setApproveCount(++approveCount);
                                } else {
                                    adapter.getData().get(selectedPosition).hotReply.setApproveCount(--approveCount);
                                }
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                    });

            // Events are moved to the main scheduler before the filter, because the filter reads
            // adapter data that the UI also uses.
            SyncManager.getInstance(getContext())
                    .observe(CommentReplySyncData.class)
                    .compose(bindToLifecycle())
                    .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                    .filter(new Func1<CommentReplySyncData, Boolean>() {
                        @Override
                        public Boolean call(CommentReplySyncData commentReplySyncData) {
                            return hasSelectedItem() && adapter.getData().get(selectedPosition).hotReply != null
                                    && adapter.getData().get(selectedPosition).hotReply.id == commentReplySyncData.commentId
                                    && adapter.getData().get(selectedPosition).hotReply.ugcType == commentReplySyncData.ugcType;
                        }
                    })
                    .subscribe(RxObservers.ofNext(new Action1<CommentReplySyncData>() {
                        @Override
                        public void call(CommentReplySyncData commentReplySyncData) {
                            // A matching event that removes the selected row's hot reply clears
                            // that reply; an add event passes the filter but changes nothing.
                            if (!commentReplySyncData.isAdd) {
                                adapter.getData().get(selectedPosition).hotReply = null;
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                    }));

            SyncManager.getInstance(getContext())
                    .observe(CommentOrTopicSyncData.class)
                    .compose(bindToLifecycle())
                    .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                    .filter(new Func1<CommentOrTopicSyncData, Boolean>() {
                        @Override
                        public Boolean call(CommentOrTopicSyncData commentOrTopicSyncData) {
                            // Action 1 is dropped here. A match needs both the comment id and the
                            // ugcType of the selected row.
                            return hasSelectedItem() && commentOrTopicSyncData.action != 1
                                    && commentOrTopicSyncData.commentId == adapter.getItem(selectedPosition).id
                                    && commentOrTopicSyncData.ugcType == adapter.getItem(selectedPosition).ugcType;
                        }
                    })
                    .subscribe(RxObservers.ofNext(new Action1<CommentOrTopicSyncData>() {
                        @Override
                        public void call(CommentOrTopicSyncData commentOrTopicSyncData) {
                            // Action 2 replaces the row's text with newContent. Action 3 removes
                            // the row from the adapter's list, which shifts every later row up by
                            // one.
                            if (commentOrTopicSyncData.action == 2) {
                                adapter.getItem(selectedPosition).content = commentOrTopicSyncData.newContent;
                                adapter.notifyItemChanged(selectedPosition);
                            } else if (commentOrTopicSyncData.action == 3) {
                                adapter.getData().remove(selectedPosition);
                                adapter.notifyItemRemoved(selectedPosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }));

            SyncManager.getInstance(getContext())
                    .observe(ShortCommentApproveSyncData.class)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<ShortCommentApproveSyncData, Boolean>() {
                        @Override
                        public Boolean call(ShortCommentApproveSyncData shortCommentApproveSyncData) {
                            // Matches on comment id alone, unlike the reply and edit handlers,
                            // which also compare ugcType.
                            return hasSelectedItem() && shortCommentApproveSyncData.commentId == adapter.getItem(selectedPosition).id;
                        }
                    })
                    .subscribe(RxObservers.ofNext(new Action1<ShortCommentApproveSyncData>() {
                        @Override
                        public void call(ShortCommentApproveSyncData shortCommentApproveSyncData) {
                            // Keeps the head of the approver avatar list in step with the current
                            // user's own like. On approve, the user's avatar is put first unless
                            // it is already first; on unapprove, it is removed only when it is
                            // first.
                            if (shortCommentApproveSyncData.isApprove && (adapter.getItem(selectedPosition).approveUserAvatarUrls.isEmpty() || !TextUtils.equals(adapter.getItem(selectedPosition).approveUserAvatarUrls.get(0), loginSession.getAvatarUrl()))) {
                                adapter.getItem(selectedPosition).approveUserAvatarUrls.add(0, loginSession.getAvatarUrl());
                            } else if (!shortCommentApproveSyncData.isApprove && !adapter.getItem(selectedPosition).approveUserAvatarUrls.isEmpty() && TextUtils.equals(adapter.getItem(selectedPosition).approveUserAvatarUrls.get(0), loginSession.getAvatarUrl())) {
                                adapter.getItem(selectedPosition).approveUserAvatarUrls.remove(0);
                            }
                            // The row is redrawn even when neither branch changed the list.
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    }));
        }
    }

    /**
     * With pageType 1, each page's new comments are shown as delivered. Otherwise, a page with
     * offset 0 resets the stored hot and new lists from that page. Every page is then shown as the
     * stored hot comments followed by the page's new comments.
     */
    private void updateList(MovieTopicList movieTopicList) {
        if (this.pageType == 1) {
            adapter.setData(movieTopicList.newComments);
        } else {
            comments.clear();
            if (movieTopicList.getPagingOffest() == 0) {
                hotComments.clear();
                newComments.clear();
                if (!CollectionUtils2.isEmpty(movieTopicList.hotComments)) {
                    hotComments.addAll(movieTopicList.hotComments);
                }
                newComments.addAll(movieTopicList.newComments);
            }
            if (!CollectionUtils2.isEmpty(hotComments)) {
                comments.addAll(hotComments);
            }
            if (!CollectionUtils2.isEmpty(movieTopicList.newComments)) {
                // When the incoming new comments contain every stored new comment, those stored
                // ones are removed from the incoming list itself before it is appended. This
                // changes movieTopicList.newComments in place.
                if (movieTopicList.newComments.containsAll(newComments)) {
                    movieTopicList.newComments.removeAll(newComments);
                }
            }
            comments.addAll(movieTopicList.newComments);
            adapter.setData(comments);
        }
    }

    /**
     * Builds a fresh query, with the user id read again, and reloads it through the view model; it
     * does nothing while viewModel is still null.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2540256)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2540256);
        } else {
            if (this.viewModel != null) {
                this.viewModel.load(createDataSource());
            }
        }
    }

    /**
     * Needs onViewCreated to have run first, because recyclerView is only assigned there.
     */
    public final void scrollToTop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6272444)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6272444);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns true only when the adapter exists, its list is non-empty, selectedPosition lies
     * inside that list and the item there is non-null. For example, selectedPosition 3 fails with
     * 3 rows, since their indices run from 0 to 2.
     */
    private boolean hasSelectedItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14534867)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14534867);
        }
        return adapter != null && selectedPosition >= 0 && !CollectionUtils2.isEmpty(adapter.getData())
                && selectedPosition < adapter.getData().size()
                && adapter.getData().get(selectedPosition) != null;
    }
}
