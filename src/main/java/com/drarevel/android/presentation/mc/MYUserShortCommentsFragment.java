/*
 * Shows the current user's short comments in a vertical pull-to-refresh list, fed by a paged list
 * view model, and reports the total count to the host activity. The base fragment's hooks create
 * the parts: createViewFactory supplies the refresh layout, createViewModel supplies a list model
 * backed by GetUserShortComments, and initParams supplies a request with no payload. onViewCreated
 * then wires the adapter, binds paging to the view model and subscribes to data. Clicking a
 * comment, or any short-comment or viewed sync event, reloads the list through the network cache
 * policy with the current params.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.base.page.PageableView;

import com.drarevel.android.presentation.base.guide.PageGuideHelper;

import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.data.sync.data.ViewedSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.mc.bean.UserShortComment;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.HasCommentCountUseCase;
import com.drarevel.android.domain.mc.usecase.GetUserShortComments;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

public class MYUserShortCommentsFragment extends QuickFragment<Void, PageBase<UserShortComment>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = MYUserShortCommentsFragment.class.getName();
    public UserShortCommentAdapter adapter;
    /**
     * Created in onCreate; handed to the adapter and used to tie the sync subscription to this
     * fragment's lifecycle.
     */
    public ApproveTransformerProvider viewInjector;
    public ListViewModel<Void, UserShortComment> viewModel;
    public PullToRefreshViewFactory<HeaderFooterRcview> refreshGuide;
    /**
     * Taken from the host activity in onAttach and called with the paging total on each data
     * emission.
     */
    public OnCountChangedListener callback;

    /**
     * Builds the fragment with no arguments; its data comes from the repository provider and its
     * count goes to the host activity.
     */
    public static MYUserShortCommentsFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "429144dcb8bf07f31cb1975df8f6555f", 4611686018427387904L)) {
            return (MYUserShortCommentsFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "429144dcb8bf07f31cb1975df8f6555f");
        }
        return new MYUserShortCommentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "47ee0ce510463de22b7edec0da264f17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "47ee0ce510463de22b7edec0da264f17");
        } else {
            super.onCreate(savedInstanceState);
            // Created here so it already exists when onViewCreated passes it to the adapter and to
            // the sync stream.
            viewInjector = new ApproveTransformerProvider.FragmentLifecycle(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "18cbadad594494cccef6ea4ed7102cc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "18cbadad594494cccef6ea4ed7102cc7");
        } else {
            super.onAttach(context);
            // The host activity must implement OnCountChangedListener; any other host makes
            // attaching throw.
            if (getActivity() instanceof OnCountChangedListener) {
                callback = (OnCountChangedListener) getActivity();
            } else {
                throw new RuntimeException("Must implement Callback.");
            }
        }
    }

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9be7e72eb356679f7aa3a9936a21d2f0", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9be7e72eb356679f7aa3a9936a21d2f0");
        } else {
            // 布局格式返回
            refreshGuide = new PullToRefreshViewFactory<>(com.drarevel.android.presentation.mc.R.layout.drarevel_component_pull_to_refresh_rc);
            // Kept in a field because onViewCreated takes the RecyclerView from it without a null
            // check, so this factory must exist before the view is created.
            return refreshGuide;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "36c7d3da689a0134e5e622980eccea1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "36c7d3da689a0134e5e622980eccea1d");
        } else {
            super.onViewCreated(view, savedInstanceState);
            // The list view comes from the pull-to-refresh layout chosen in createViewFactory.
            HeaderFooterRcview recyclerView = refreshGuide.getView();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new UserShortCommentAdapter(getContext(), viewInjector);
            // A click first checks through HasCommentCountUseCase, and only a true result leads to
            // the navigator update and the reload.
            adapter.onCommentClickListener = new UserShortCommentAdapter.OnCommentClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCommentClick(final UserShortComment userShortComment) {
                    if (PatchProxy.isSupport(new Object[]{userShortComment}, this, changeQuickRedirect, false, "8dcda31458aa270109f78aab806fb42c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{userShortComment}, this, changeQuickRedirect, false, "8dcda31458aa270109f78aab806fb42c");
                        return;
                    }
                    ShortCommentRepository.CommentActionParams commentKey = new ShortCommentRepository.CommentActionParams();
                    // The key carries the comment's id as userId and its movieId as id, as the
                    // repository params expect here.
                    commentKey.userId = userShortComment.id;
                    commentKey.id = userShortComment.movieId;
                    new HasCommentCountUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(getContext()))
                            .execute2(new PageParams<ShortCommentRepository.CommentActionParams>(commentKey)).filter(new Func1<Boolean, Boolean>() {
                        @Override
                        public final Boolean call(Boolean aBoolean) {
                            return aBoolean;
                        }
                    }).subscribe(SubscriberUtils.create(new Action1<Boolean>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(Boolean aBoolean) {
                            if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "fb283c419ef777dace14c09659037942", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "fb283c419ef777dace14c09659037942");
                                return;
                            }
                            MovieNavigator.getInstance(getContext()).update(userShortComment.movieId);
                            // Forces a network load with the current request data and paging so
                            // the list shows the change at once.
                            mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
                        }
                    }));
                }
            };
            recyclerView.setAdapter(adapter);
            // Binds paging UI on the RecyclerView to the ListViewModel made in createViewModel.
            PageGuideHelper.bind(new PageableView(recyclerView), viewModel);
            // Each page emission is bound to the fragment lifecycle; the count goes to the host
            // before the adapter gets the items.
            mBaseViewModel.observeData().compose(this.<PageBase<UserShortComment>>bindToLifecycle()).subscribe(SubscriberUtils.create(new Action1<PageBase<UserShortComment>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(PageBase<UserShortComment> base) {
                    if (PatchProxy.isSupport(new Object[]{base}, this, changeQuickRedirect, false, "f095d71bec6f62d6b42e22859b76a552", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{base}, this, changeQuickRedirect, false, "f095d71bec6f62d6b42e22859b76a552");
                        return;
                    }
                    // Reports the paging total, not the number of items loaded so far.
                    callback.onCountChanged(base.getPagingTotal());
                    adapter.setData(base.getData());
                }
            }));
            // Sync
            DataSyncManager.getInstance(getContext()).observe(ShortCommentSyncData.class).map(new Func1<ShortCommentSyncData, Void>() {
                @Override
                public final Void call(ShortCommentSyncData shortCommentSyncData) {
                    return null;
                }
            }).mergeWith(DataSyncManager.getInstance(getContext()).observe(ViewedSyncData.class).map(new Func1<ViewedSyncData, Void>() {
                @Override
                public final Void call(ViewedSyncData viewedSyncData) {
                    return null;
                }
            })).compose(viewInjector.<Void>bindToLifecycle()).subscribe(SubscriberUtils.create(new Action1<Void>() {
                // The merged stream is bound to viewInjector's lifecycle rather than the
                // fragment's own bindToLifecycle.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Void aVoid) {
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "83bbebdecbc4bfe66b366b5b0501de06", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "83bbebdecbc4bfe66b366b5b0501de06");
                    } else {
                        // Same forced-network reload as after a comment click, reusing the current
                        // params.
                        mBaseViewModel.load(new PageParams<>(CachePolicy2.ForceNetWork, mParams.data, mParams.paging));
                    }
                }
            }));
        }
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        // view的viewModel结合
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c75f6c04379982f753a5af36e4e83cd2", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c75f6c04379982f753a5af36e4e83cd2");
        } else {
            // Stored in viewModel so onViewCreated can bind paging to it; the use case gets a
            // repository built for this context.
            viewModel = new ListViewModel<>(new GetUserShortComments(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(getContext())));
            return viewModel;
        }
    }

    @Override
    public final PageRequest<Void> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "592fe5502760b8011d9d3d51d097e054", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "592fe5502760b8011d9d3d51d097e054");
        } else {
            // The request type is Void, so the payload is null and only paging and cache policy
            // matter.
            return new PageRequest<>(null);
        }
    }

    /**
     * Implemented by the host activity, which receives the total comment count after each load.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}
