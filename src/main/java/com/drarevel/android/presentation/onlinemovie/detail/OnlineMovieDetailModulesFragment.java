/*
 * Shows an online movie's detail screen as a vertical list whose headers, footer and comment rows
 * are filled by a chained series of network loads. Once the view exists, the combination from the
 * view model is bound to the play-info, buy and ultimate modules and handed to the host activity.
 * Exclusive videos are fetched next and, whether that succeeds or fails, up to three comments.
 * That chain fixes the header order: play info, buy, exclusive videos when any exist, then the
 * comment title. movieId is shared state that starts from the arguments, may be replaced by each
 * bound combination, and feeds every later request, while purchase, reload and comment likes bind
 * again or refresh the adapter.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.usecase.onlinemovie.CombinationUseCase;
import com.drarevel.android.domain.usecase.onlinemovie.CommentListUseCase;
import com.drarevel.android.domain.usecase.onlinemovie.LikeCommentUseCase;
import com.drarevel.android.domain.usecase.onlinemovie.OnlineMovieUseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentModel;
import com.drarevel.android.domain.repository.onlinemovie.model.ExclusiveVideo;
import com.drarevel.android.domain.repository.onlinemovie.model.PostCommentModel;
import com.drarevel.android.domain.repository.onlinemovie.params.DetailParams;
import com.drarevel.android.domain.repository.onlinemovie.params.LikeParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.onlinemovie.OnlineMovieServiceProvider;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public final class OnlineMovieDetailModulesFragment extends QuickFragment<DetailParams, CombinationModel> implements OnlineMovieDetailAdapter.CommentListener {
    /**
     * Shared by every method's opening check on this class: PatchProxy.isSupport decides from this
     * field whether a call is redirected, and when it is, accessDispatch runs instead and the
     * method returns without executing its own body.
     */
    public static ChangeQuickRedirect quickRedirect; // patch修改

    /**
     * Contract the host activity must meet; onAttach rejects any other context, and
     * bindCombination and hideProgress call through this interface without a null check.
     */
    public interface OnlineMovieDetailCallback {

        void hideLoading();

        /**
         * Receives every combination that is bound, whether it comes from the initial load, a
         * reload or a purchase.
         */
        void onCombinationLoaded(CombinationModel combination);

    }

    /**
     * Starts as the "movieId" argument and is overwritten in bindCombination from the
     * combination's playInfo, so the exclusive-video, comment and like requests made after a bind
     * use the id the server returned.
     */
    public long movieId;

    /**
     * Only read by initParams; reloadCombination and the other requests do not send it.
     */
    public long orderId;

    @SuppressWarnings("FieldCanBeLocal")
    public HeaderFooterRcview recyclerView;

    @SuppressWarnings("FieldCanBeLocal")
    public OnlineMovieDetailAdapter adapter;

    @SuppressWarnings("FieldCanBeLocal")
    public PlayInfoModule playInfoModule;

    @SuppressWarnings("FieldCanBeLocal")
    public UltimateModule ultimateModule;

    @SuppressWarnings("FieldCanBeLocal")
    public BuyModule buyModule;

    @SuppressWarnings("FieldCanBeLocal")
    public ExclusiveVideoModule exclusiveVideoModule;

    @SuppressWarnings("FieldCanBeLocal")
    public CommentTitleModule commentTitleModule;

    /**
     * Set in onAttach, which the framework runs before onCreate, so it is present before any load
     * starts.
     */
    public OnlineMovieDetailCallback callback;

    /**
     * Assigned in createViewModel; loadCombination dereferences it, so createViewModel must have
     * run before onViewCreated.
     */
    public OnlineMovieDetailViewModel viewModel;

    /**
     * Loaded in onCreate and used by likeComment to check login state, read the user id and start
     * a login.
     */
    public ILoginSession loginSession;

    public static OnlineMovieDetailModulesFragment newInstance(long movieId, long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(orderId)}, null, quickRedirect, true, "235212d49dc8c3ceaf383e8e78e2a8a1", 4611686018427387904L)) {
            return (OnlineMovieDetailModulesFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(orderId)}, null, quickRedirect, true, "235212d49dc8c3ceaf383e8e78e2a8a1");
        }
        // Ids travel in the argument bundle rather than a constructor, so they come back through
        // initArguments when the framework recreates the fragment.
        OnlineMovieDetailModulesFragment fragment = new OnlineMovieDetailModulesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", movieId);
        bundle.putLong("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "b7f38952e27fdee7a0032cd9848b51b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "b7f38952e27fdee7a0032cd9848b51b2");
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are read before the view exists, so movieId and orderId are set before
        // initParams and the loads that use them.
        initArguments();
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "bf50b494c71f434587ad51e7fa21c599", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "bf50b494c71f434587ad51e7fa21c599");
            return;
        }
        super.onAttach(context);
        // Any context that does not implement OnlineMovieDetailCallback fails fast here with a
        // RuntimeException instead of failing later at the first callback call.
        if (context instanceof OnlineMovieDetailCallback) {
            callback = (OnlineMovieDetailCallback) context;
        } else {
            throw new RuntimeException("Activity 需要实现 Callback 接口.");
        }
    }

    public long getMovieId() {
        return this.movieId;
    }

    private void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4c9283c6261ecc53e7999240737b7cc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4c9283c6261ecc53e7999240737b7cc6");
            return;
        }
        // Without arguments both ids keep their default of 0, and every request is then sent with
        // 0.
        if (getArguments() != null) {
            movieId = getArguments().getLong("movieId");
            orderId = getArguments().getLong("orderId");
        }
    }

    @Override
    public BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "302d4a3db3c0516b8b17f025a60793c1", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "302d4a3db3c0516b8b17f025a60793c1");
        }
        // Kept in a field as well as returned, because loadCombination subscribes to this same
        // instance.
        viewModel = new OnlineMovieDetailViewModel(getContext());
        return viewModel;
    }

    @Override
    public PageRequest<DetailParams> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "62b756ac170382d8abf8071f90d20bd1", 4611686018427387904L)) {
            return (PageRequest<DetailParams>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "62b756ac170382d8abf8071f90d20bd1");
        }
        DetailParams params = new DetailParams();
        // Unlike reloadCombination, this request carries orderId as well as movieId.
        params.movieId = movieId;
        params.orderId = orderId;
        // ForceNetWork asks for a network fetch for the initial combination rather than a cached
        // one.
        return new PageRequest<>(params).setCachePolicy(CachePolicy2.ForceNetWork);
    }

    @Override
    public ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "75c0099641e7e7166014ea208350d8c6", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "75c0099641e7e7166014ea208350d8c6");
        }
        return new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup container) {
                return inflater.inflate(R.layout.drarevel_online_movie_detail_modules_fragment, container, false);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "5b492f9186823d800bb17f2b0cd788ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "5b492f9186823d800bb17f2b0cd788ad");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before loadCombination, because its callbacks write into the modules
        // and adapter created in initViews.
        initViews(view);
        loadCombination();
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "333890f436c5924ca5f3210e2bd8c1b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "333890f436c5924ca5f3210e2bd8c1b4");
            return;
        }
        recyclerView = (HeaderFooterRcview) view.findViewById(R.id.header_footer_rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter holds only comment rows; the modules are added around them as headers and a
        // footer of the same recycler view.
        adapter = new OnlineMovieDetailAdapter(getContext(), true);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // Headers show in the order they are added, so play info comes first and buy second.
        playInfoModule = new PlayInfoModule(getContext());
        recyclerView.addHeader(playInfoModule);
        buyModule = new BuyModule(getContext());
        recyclerView.addHeader(buyModule);
        // Created now but added as headers later, the exclusive videos only if some arrive and the
        // comment title when comments load, so they land after the buy module.
        exclusiveVideoModule = new ExclusiveVideoModule(getContext());
        commentTitleModule = new CommentTitleModule(getContext());
        ultimateModule = new UltimateModule(getContext());
        // The ultimate module is the only footer and is placed below every comment row.
        recyclerView.addFooter(ultimateModule);
    }

    private void loadCombination() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "554164b59f413ded52267511311c22b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "554164b59f413ded52267511311c22b2");
            return;
        }
        // The subscription is tied to the fragment lifecycle through bindToLifecycle, so callbacks
        // stop once it ends.
        viewModel.observeCombination().compose(bindToLifecycle()).subscribe(SubscriberUtils.create(new Action1<CombinationModel>() {
            // Each anonymous class has its own redirect field, so its checks are independent of
            // the fragment's.
            public static ChangeQuickRedirect quickRedirect; // patch修改

            public void call(CombinationModel combinationModel) {
                onCombinationLoaded(combinationModel);
            }

            void onCombinationLoaded(CombinationModel combination) {
                if (PatchProxy.isSupport(new Object[]{combination}, this, quickRedirect, false, "ef37f26e12695f41dfb669c92cf73de1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{combination}, this, quickRedirect, false, "ef37f26e12695f41dfb669c92cf73de1");
                    return;
                }
                new StringBuilder().append(combination);
                // A null combination throws NullPointerException before anything is bound, and the
                // chain does not go on to videos or comments.
                if (combination == null) {
                    throw new NullPointerException();
                }
                bindCombination(combination);
                // Exclusive videos are requested only after the first bind, so they use the
                // movieId taken from the combination's playInfo when it has one.
                loadExclusiveVideos();
            }
        }, new Action1<Throwable>() {

            public static ChangeQuickRedirect quickRedirect; // patch修改

            @Override
            public void call(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "eded91914ac78aa14aa590f3b28cc2f0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "eded91914ac78aa14aa590f3b28cc2f0");
                    return;
                }
                // On error nothing is bound and no further loads start, so neither the
                // exclusive-video nor the comment header appears.
                new StringBuilder().append(throwable);
            }
        }));
    }

    private void loadExclusiveVideos() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "11ef44b205183d767e2f76cf2754f010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "11ef44b205183d767e2f76cf2754f010");
            return;
        }
        // The use case is built for each call and receives movieId directly as the page parameter,
        // with a fresh PageCursor and a forced network fetch.
        new OnlineMovieUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext()))
                .execute2(new PageParams<>(CachePolicy2.ForceNetWork, movieId, new PageCursor()))
                .compose(bindToLifecycle())
                .subscribe(SubscriberUtils.create(new Action1<List<ExclusiveVideo>>() {
                    public static ChangeQuickRedirect quickRedirect; // patch修改

                    public void call(List<ExclusiveVideo> exclusiveVideos) {
                        onExclusiveVideos(exclusiveVideos);
                    }

                    void onExclusiveVideos(List<ExclusiveVideo> exclusiveVideos) {
                        if (PatchProxy.isSupport(new Object[]{exclusiveVideos}, this, quickRedirect, false, "74ed78d06ce9fb50092dd190c253744d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{exclusiveVideos}, this, quickRedirect, false, "74ed78d06ce9fb50092dd190c253744d");
                            return;
                        }
                        new StringBuilder().append(exclusiveVideos);
                        // A null or empty list adds no header, so the exclusive-video module never
                        // takes space without content.
                        if (exclusiveVideos != null && !exclusiveVideos.isEmpty()) {
                            // Adding the header before the comment title is loaded keeps exclusive
                            // videos above the comments.
                            recyclerView.addHeader(exclusiveVideoModule);
                            exclusiveVideoModule.bindVideos(getMovieId(), exclusiveVideos);
                        }
                        // Comments load only after this step has finished, both here and in the
                        // error branch, which keeps the header order stable.
                        loadComments();
                    }

                }, new Action1<Throwable>() {

                    public static ChangeQuickRedirect quickRedirect; // patch修改

                    public void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "e22b1516639a6736266c99190eaa411e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "e22b1516639a6736266c99190eaa411e");
                            return;
                        }
                        new StringBuilder().append(throwable);
                        // A failed video request still moves on to comments, so comments do not
                        // depend on the videos succeeding.
                        loadComments();
                    }
                }));
    }

    /**
     * Fetches the combination again without the view model and rebinds it; it does not load videos
     * or comments again.
     */
    public void reloadCombination() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2c2f1e2487b582327b2b2f528a23a945", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2c2f1e2487b582327b2b2f528a23a945");
            return;
        }
        DetailParams params = new DetailParams();
        params.movieId = movieId;
        // Only movieId is put in these params. Completion is ignored here, so hideProgress runs
        // when a combination arrives or the request fails.
        PageParams<DetailParams> request = new PageParams<>(CachePolicy2.ForceNetWork, params, new PageCursor());
        // bindUntilEvent(DESTROY) keeps this request alive until the fragment is destroyed rather
        // than until the default lifecycle point used by the loads.
        CombinationUseCase useCase = new CombinationUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext()));
        useCase.execute2(request)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<CombinationModel>() {

                    public static ChangeQuickRedirect quickRedirect; // patch修改

                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        // Loading is hidden on failure too, so the host's indicator does not stay
                        // up when the request errors.
                        hideProgress();
                    }

                    public void onNext(CombinationModel combination) {
                        onCombinationReloaded(combination);
                    }

                    void onCombinationReloaded(CombinationModel combination) {
                        if (PatchProxy.isSupport(new Object[]{combination}, this, quickRedirect, false, "90bc14ab20c4c6623ebaab4ef008ab24", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{combination}, this, quickRedirect, false, "90bc14ab20c4c6623ebaab4ef008ab24");
                            return;
                        }
                        // Loading is hidden before the bind, so the host hides its indicator
                        // before its onCombinationLoaded runs.
                        hideProgress();
                        bindCombination(combination);
                    }
                });
    }

    private void loadComments() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5ec3a6196fbc907a13dd97aad10148e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5ec3a6196fbc907a13dd97aad10148e2");
            return;
        }
        // Declared final because the success callback reads getLimit from this same use case for
        // the title count.
        final CommentListUseCase useCase = new CommentListUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext()));
        PageParams<Long> request = new PageParams<>(CachePolicy2.ForceNetWork, movieId, new PageCursor());
        useCase.execute2(request)
                .compose(bindToLifecycle()).subscribe(SubscriberUtils.create(
                new Action1<PageBase<CommentModel>>() {

                    public static ChangeQuickRedirect quickRedirect; // patch修改

                    public void call(PageBase<CommentModel> commentTimeSlice) {
                        onCommentsLoaded(commentTimeSlice);
                    }

                    void onCommentsLoaded(PageBase<CommentModel> commentTimeSlice) {
                        if (PatchProxy.isSupport(new Object[]{commentTimeSlice}, this, quickRedirect, false, "f8a91d4ab902f9f17d4901533b482cff", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{commentTimeSlice}, this, quickRedirect, false, "f8a91d4ab902f9f17d4901533b482cff");
                            return;
                        }
                        new StringBuilder().append(commentTimeSlice);
                        // A null page leaves the list and title untouched, while a page with no
                        // data still goes on to show a placeholder row.
                        if (commentTimeSlice == null) {
                            return;
                        }
                        // Adding the title header only when the adapter's item list lacks it keeps
                        // a repeated comment load from adding a second title.
                        if (!adapter.getItems().contains(commentTitleModule)) {
                            recyclerView.addHeader(commentTitleModule);
                        }
                        // Comments are copied into a new list so the page's own data list is not
                        // handed to the adapter.
                        List<CommentModel> adapterComments = new ArrayList<>();
                        if (!CollectionUtils2.isEmpty(commentTimeSlice.getData())) {
                            adapterComments.addAll(commentTimeSlice.getData());
                        }
                        // With no comments a single placeholder is shown, whose id is 0 and whose
                        // movieId is the current one, so the list always has one row.
                        if (adapterComments.isEmpty()) {
                            CommentModel comment = new CommentModel();
                            comment.id = 0L;
                            comment.movieId = getMovieId();
                            adapterComments.add(comment);
                        } else {
                            // Only the first three comments are kept: a page of five shows three,
                            // a page of two shows both.
                            adapterComments = adapterComments.subList(0, Math.min(3, adapterComments.size()));
                        }
                        adapter.setData(adapterComments);
                        // The count shown in the title is the use case's limit after this load,
                        // paired with the current movieId.
                        commentTitleModule.updateCount(useCase.getLimit(), getMovieId());
                    }
                }, new Action1<Throwable>() {

                    public static ChangeQuickRedirect quickRedirect; // patch修改

                    public void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "1cf032c8dfd67eb0208b0c6214a0efd5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "1cf032c8dfd67eb0208b0c6214a0efd5");
                            return;
                        }
                        new StringBuilder().append(throwable);
                    }
                }));
    }

    /**
     * Buys the movie, shows the outcome and binds the returned combination.
     */
    public void purchase() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "246ae2bd2a4783df3d13b128db7a4fff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "246ae2bd2a4783df3d13b128db7a4fff");
            return;
        }
        // The buy request is bound until destroy, like reloadCombination, so the result can still
        // be shown and bound when it arrives.
        PurchaseHelper.buy(getContext(), getMovieId()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Subscriber<CombinationModel>() {

            public static ChangeQuickRedirect quickRedirect; // patch修改

            public void onCompleted() {

            }

            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "76a210d987519e235b4081c60198807b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "76a210d987519e235b4081c60198807b");
                    return;
                }
                // A failed request shows a failure message and hides the loading indicator, but
                // nothing is rebound.
                ToastUtils.show(getContext(), "购买失败");
                hideProgress();
            }

            public void onNext(CombinationModel combination) {
                onPurchased(combination);
            }

            void onPurchased(CombinationModel combination) {
                if (PatchProxy.isSupport(new Object[]{combination}, this, quickRedirect, false, "6c322f5f6ae8b309abc71e9773a152dc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{combination}, this, quickRedirect, false, "6c322f5f6ae8b309abc71e9773a152dc");
                    return;
                }
                // A reply that arrives still counts as failed when combination.available is false,
                // and it is bound in either case so the modules reflect the server's state.
                ToastUtils.show(getContext(), combination.available ? "购买成功" : "购买失败");
                hideProgress();
                bindCombination(combination);
            }
        });
    }

    /**
     * The one place where the modules and the host receive a combination; the initial load, reload
     * and purchase all pass through here.
     */
    private void bindCombination(CombinationModel combination) {
        if (PatchProxy.isSupport(new Object[]{combination}, this, quickRedirect, false, "87a4e95217321a73ec3cf231ecb5a659", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{combination}, this, quickRedirect, false, "87a4e95217321a73ec3cf231ecb5a659");
            return;
        }
        // Without playInfo the play-info module and movieId keep their previous values, while buy,
        // ultimate and the host are still updated.
        if (combination.playInfo != null) {
            movieId = combination.playInfo.movieId;
            playInfoModule.bindData(combination.playInfo, combination.desc);
        }
        buyModule.setData(combination);
        ultimateModule.setData(combination);

        // The host is told last, after all modules hold the new data.
        callback.onCombinationLoaded(combination);
    }

    /**
     * Delegates to the host, which owns the loading indicator.
     */
    private void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ccb4c92fd73769412e50f0236bb0a334", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ccb4c92fd73769412e50f0236bb0a334");
            return;
        }
        callback.hideLoading();
    }

    @Override
    public void likeComment(final CommentModel comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, quickRedirect, false, "e227901ae62981d2c564e94644acd292", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, quickRedirect, false, "e227901ae62981d2c564e94644acd292");
            return;
        }
        // When logged out, the user is asked to log in and, after a successful login, this method
        // runs again with the same comment.
        if (loginSession.isLogin()) {
            LikeCommentUseCase useCase = new LikeCommentUseCase(SchedulerProvider.INSTANCE, OnlineMovieServiceProvider.create(getContext()));
            LikeParams params = new LikeParams();
            params.commentId = comment.id;
            // The request type depends on whether the comment is a hot one, and the two values are
            // passed to the server unchanged.
            params.type = comment.isHotComment ? 61 : 51;
            // The flag carries the current state, 1 for already liked, and the server request is
            // read as a toggle of that state.
            params.likeFlag = comment.likedByCurrentUser ? 1 : 0;
            params.userId = loginSession.getUserId();
            useCase.execute2(new PageParams<>(CachePolicy2.ForceNetWork, params, new PageCursor()))
                    .compose(bindToLifecycle())
                    .subscribe(SubscriberUtils.create(new Action1<PostCommentModel>() {

                        public static ChangeQuickRedirect quickRedirect; // patch修改

                        public void call(PostCommentModel postCommentModel) {
                            onLikeSaved(postCommentModel);
                        }

                        // The local count and flag change only after the server answers, so a
                        // failed request leaves the row as it was.
                        void onLikeSaved(PostCommentModel answer) {
                            if (PatchProxy.isSupport(new Object[]{answer}, this, quickRedirect, false, "180596e29326080f8549810762b998c8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{answer}, this, quickRedirect, false, "180596e29326080f8549810762b998c8");
                                return;
                            }
                            new StringBuilder().append(answer);
                            if (comment.likedByCurrentUser) {
                                // Unliking floors the count at 0: a liked comment showing 0 stays
                                // at 0 instead of going to -1.
                                comment.upCount = Math.max(0, comment.upCount - 1);
                                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_w8u4j3pm");
                            } else {
                                // Liking adds one: a count of 4 becomes 5.
                                comment.upCount += 1;
                                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_jiruxujb");
                            }
                            // The flag is flipped after the count, since both branches above
                            // depend on its old value.
                            comment.likedByCurrentUser = !comment.likedByCurrentUser;
                            // The whole adapter is refreshed because only the comment object was
                            // changed, not its position.
                            adapter.notifyDataSetChanged();
                        }
                    }, new Action1<Throwable>() {

                        public static ChangeQuickRedirect quickRedirect; // patch修改

                        public void call(Throwable throwable) {
                            if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "f4a69a1a339ca8d42a9f01bd2e4da951", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "f4a69a1a339ca8d42a9f01bd2e4da951");
                                return;
                            }
                            // A failed like leaves the comment unchanged and shows nothing to the
                            // user.
                            new StringBuilder().append(throwable);
                        }
                    }));
        } else {
            ToastUtils.show(getContext(), "使用点赞功能请先进行登录");
            // The login callback keeps the comment captured, so the like is retried against the
            // same object after login.
            loginSession.login(getActivity(), new ILoginSession.LoginCallback() {

                public static ChangeQuickRedirect quickRedirect; // patch修改

                public void onLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5f83be463269d67aba1a7b188e78e122", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5f83be463269d67aba1a7b188e78e122");
                        return;
                    }
                    // Retrying runs the login check again, so if the session still reports logged
                    // out the prompt repeats.
                    likeComment(comment);
                }

                public void onLoginFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ea01e4d810500c1cff646d3f66db1136", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ea01e4d810500c1cff646d3f66db1136");
                        return;
                    }
                    // A failed login shows a message and does not retry the like.
                    ToastUtils.show(getContext(), "登录失败");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "427b4b245bf34e3d9db4857bbde1c638", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "427b4b245bf34e3d9db4857bbde1c638");
            return;
        }
        super.onDestroy();
        // buyModule is created in initViews and is still null when no view was ever created, hence
        // the check before reset.
        if (buyModule != null) {
            buyModule.reset();
        }
    }

}
