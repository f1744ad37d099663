/*
 * Shows a user's topic comments as a paged pull-to-refresh list and keeps the row the user last
 * tapped in step with changes made on other screens. getViewFactory, createViewModel and
 * createDataSource supply the view, a list view model that pages through
 * repository.fetchUserTopicList, and a request keyed by topicId. onViewCreated wires the recycler
 * view, load-more scrolling and the data stream into the adapter. commentPosition records the
 * tapped row, and reply-sync, comment/topic-sync and approve events are applied only to that row
 * after hasValidComment has checked the index. onCreate must run before the first load so that
 * topicId, movieId and repository are set.
 */
package com.drarevel.android.presentation.mc.topic.mytopic;

import com.drarevel.android.presentation.comment.CommentOrTopicSyncData;

import com.drarevel.android.presentation.comment.CommentReplySyncData;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.UserTopicList;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.topic.TopicCommentAdapter;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieShortCommentApproveModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class UserTopicFragment extends BaseViewModelFragment<Long, UserTopicList> {
    /**
     * Static hook checked at the top of each method: when PatchProxy.isSupport reports a match for
     * the arguments, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShortCommentRepository repository;
    public long topicId;
    public PullToRefreshViewFactory<HeaderFooterRcview> pullToRefreshHolder;
    public TopicCommentAdapter adapter;
    public long movieId;

    /**
     * Index into the adapter's data of the last tapped row. The -1 set in the constructor keeps
     * hasValidComment false, so no sync event touches the list until a row has been tapped.
     */
    public int commentPosition;

    public UserTopicFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UserTopicFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9529577)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9529577);
            return;
        }
        commentPosition = -1;
    }

    /**
     * The ids travel in the argument Bundle so that onCreate can read them back.
     */
    public static UserTopicFragment newInstance(long topicId,long movieId) {
        Object[] objArr = {new Long(topicId),new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect = UserTopicFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,(Object) null,changeQuickRedirect,10263486)) {
            return (UserTopicFragment)PatchProxy.accessDispatch(objArr,null,changeQuickRedirect,10263486);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id",topicId);
        bundle.putLong("movie_id",movieId);
        UserTopicFragment fragment = new UserTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = UserTopicFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6575857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6575857);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, topicId and movieId stay 0, and createDataSource then asks for topic
        // 0.
        if (bundle != null) {
            topicId = bundle.getLong("topic_id");
            movieId = bundle.getLong("movie_id");
        }
        // The page use case in createViewModel reads this field only when a page is requested, so
        // it must be set before the first load.
        repository = ShortCommentRepositoryProvider.createRepository(getContext());

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = UserTopicFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14443019)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14443019);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // This relies on getViewFactory having already run, because it is the only place that
        // assigns pullToRefreshHolder.
        HeaderFooterRcview rcview = pullToRefreshHolder.getView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcview.setLayoutManager(manager);


        adapter = new TopicCommentAdapter(getContext(), movieId,topicId, new ApproveTransformerProvider.FragmentLifecycle(this),"c_movie_9so95v61");
        adapter.listener = new TopicCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Remember the clicked comment so sync events can update it later
                commentPosition = position;
            }
        };
        rcview.setAdapter(adapter);
        // The cast assumes that the ListViewModel built in createViewModel is a PageViewModel.
        GuideBindings.bindSubscriptions(new LoadMoreScrollListener(rcview), (PageViewModel) viewModel);
        // Each emitted UserTopicList replaces the adapter's data through onTopicList. Errors are
        // only printed, and bindToLifecycle ends the subscription along with the fragment.
        viewModel.observeData()
                .compose(this.<UserTopicList>bindToLifecycle())
                .subscribe(RxObservers.ofNextAndError(this::onTopicList, Throwable::printStackTrace));
        // Sync events are moved to the main scheduler because the handlers change adapter data and
        // notify the view. hasValidComment comes first, and the && operator short-circuits, so
        // get(commentPosition) runs only on an index that is in range.
        SyncManager.getInstance(getContext()).observe(CommentReplySyncData.class)
                .compose(bindToLifecycle())
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .filter(replyData->hasValidComment()
                        && adapter.getData().get(commentPosition).hotReply!=null
                        && adapter.getData().get(commentPosition).hotReply.id == replyData.commentId
                        && adapter.getData().get(commentPosition).hotReply.ugcType == replyData.ugcType)
                .subscribe(RxObservers.ofNext(this::clearHotReply));
        // The event passes only if its commentId and ugcType both match the tapped item's id and
        // ugcType. This matches on the comment itself, while the filter above matches on the
        // comment's hot reply.
        SyncManager.getInstance(getContext()).observe(CommentOrTopicSyncData.class)
                .compose(bindToLifecycle())
                .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                .filter(commentOrTopicSyncData -> hasValidComment()
                        && commentOrTopicSyncData.commentId == adapter.getItem(commentPosition).id
                        && commentOrTopicSyncData.ugcType == adapter.getItem(commentPosition).ugcType)
                .subscribe(RxObservers.ofNext(this::onCommentOrTopicSync));
        // Observed with the fragment as lifecycle owner, so approve-count events stop when the
        // fragment's lifecycle ends.
        BusApiFactory.createProxy(EventStreams.class).observeMovieShortCommentApprove().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                MovieShortCommentApproveModel movieShortCommentApproveModel = (MovieShortCommentApproveModel) o;
                if(movieShortCommentApproveModel == null){
                    return;
                }
                if(!hasValidComment()){
                    return;
                }
                // The count changes only if the tapped row's hot reply matches the event's replyId
                // and ugcType. The count is then replaced with approveNum and only that row is
                // redrawn.
                if ( adapter.getData().get(commentPosition).hotReply != null
                        && adapter.getData().get(commentPosition).hotReply.id == movieShortCommentApproveModel.replyId
                        && adapter.getData().get(commentPosition).hotReply.ugcType == movieShortCommentApproveModel.ugcType) {
                    adapter.getData().get(commentPosition).hotReply.getApproveCount();
                    adapter.getData().get(commentPosition).hotReply.setApproveCount(movieShortCommentApproveModel.approveNum);
                    adapter.notifyItemChanged(commentPosition);
                }
            }
        });

    }

    /**
     * Action 2 reloads the list from a fresh request, and action 3 deletes the tapped row; any
     * other action is ignored. For example, with row 4 tapped, action 3 removes item 4 and the
     * later rows move up one place.
     */
    private void onCommentOrTopicSync(CommentOrTopicSyncData commentOrTopicSyncData) {
        if (commentOrTopicSyncData.action == 2) {
            viewModel.load(createDataSource());
        } else if (commentOrTopicSyncData.action == 3) {
            adapter.getData().remove(commentPosition);
            adapter.notifyItemRemoved(commentPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a removal (isAdd false) drops the hot reply; an added reply leaves the row unchanged.
     */
    private void clearHotReply(CommentReplySyncData replySyncData) {
        if (!replySyncData.isAdd) {
            adapter.getData().get(commentPosition).hotReply = null;
            adapter.notifyItemChanged(commentPosition);
        }
    }

    /**
     * Replaces the adapter's whole list with the emitted page data.
     */
    private void onTopicList(UserTopicList data) {
        adapter.setData(data.getData());

    }


    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12282298)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12282298);
        }
        pullToRefreshHolder = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return pullToRefreshHolder;
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 184866)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 184866);
        }
        // Each page request is passed unchanged to repository.fetchUserTopicList.
        return new ListViewModel<>(new PageUseCase<Long, Comment>() {
            @Override
            public final Observable<? extends PageBase<Comment>> createObservable(PageParams<Long> pageParams) {
                return repository.fetchUserTopicList(pageParams);
            }
        });
    }

    @Override
    public final PageParams<Long> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5792025)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5792025);
        }
        // The request carries only topicId; movieId is used by the adapter but not for paging.
        return new PageParams<>(topicId);
    }

    /**
     * Returns true only when the adapter exists and commentPosition lies in [0, size) with a
     * non-null item there. For example, with 3 items and commentPosition 3, it returns false and
     * the event is dropped.
     */
    private boolean hasValidComment() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10232544)){
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10232544);
        }
        if(adapter == null){
            return false;
        }
        if (commentPosition < 0 || CollectionUtils2.isEmpty(adapter.getData()) || commentPosition >= adapter.getData().size() || adapter.getData().get(commentPosition) == null) {
            return false;
        }
        return true;
    }
}
