package com.sankuai.movie.tv.popularity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.tv.model.TVPopularity;
import com.sankuai.movie.tv.repo.PopularityRepository;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TVPopularityAllPageFragment extends QuickFragment<Pair<Integer, Integer>, List<TVPopularity>> implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PopularityAdapter adapter;
    public int pageType;
    public CompatPullToRefreshHeaderFooterRcView refreshView;

    @Override
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View createView(LayoutInflater inflater, ViewGroup container) {
                if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "");
                }
                TVPopularityAllPageFragment.this.refreshView = new CompatPullToRefreshHeaderFooterRcView(inflater.getContext());
                TVPopularityAllPageFragment.this.refreshView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return TVPopularityAllPageFragment.this.refreshView;
            }
        };
    }

    @Override
    public final PageRequest<Pair<Integer, Integer>> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new PageRequest<>(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.pageType = args.getInt("type");
            this.adapter = new PopularityAdapter(view.getContext(), 30, this.pageType);
        }
        HeaderFooterRcview rcview = this.refreshView.getRefreshableView();
        rcview.setPadding(0, DimensionUtils.dpToPx(10.0f), 0, 0);
        rcview.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        rcview.setAdapter(this.adapter);
        mBaseViewModel.observeData().subscribe(SubscriberWrapper.wrap(this));
        registerWishReceiver();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (this.adapter != null) {
            if (isVisibleToUser) {
                this.adapter.onVisible();
            } else {
                this.adapter.onInvisible();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onPause();
        this.adapter.onInvisible();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        if (getUserVisibleHint()) {
            this.adapter.onVisible();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (this.adapter != null) {
            this.adapter.release();
        }
        super.onDestroy();
    }

    private void registerWishReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            getLifecycle().addObserver(new LifecycleObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Keeps the wish state of the listed items in sync with wish changes made elsewhere.
                public BroadcastReceiver wishReceiver = new BroadcastReceiver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        boolean isWish = intent.getBooleanExtra("isWish", false);
                        long movieId = intent.getLongExtra("movieId", -1);
                        if (movieId != -1) {
                            for (int i = 0; i < TVPopularityAllPageFragment.this.adapter.getItemCount(); i++) {
                                TVPopularity movie = TVPopularityAllPageFragment.this.adapter.getItem(i);
                                if (movie.movieId == movieId) {
                                    if (movie.wish != isWish) {
                                        movie.wish = isWish;
                                        TVPopularityAllPageFragment.this.adapter.notifyItemChanged(i, Integer.valueOf(i));
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                };

                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                public void onCreate() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    IntentFilter filter = new IntentFilter("WishNumViewShouldRefresh");
                    LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).registerReceiver(this.wishReceiver, filter);
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        LocalBroadcastManager.getInstance(MovieApplication.getAppContext()).unregisterReceiver(this.wishReceiver);
                    }
                }
            });
        }
    }

    @Override
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new SimpleViewModel<Pair<Integer, Integer>, List<TVPopularity>>(new UseCase<Pair<Integer, Integer>, List<TVPopularity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends List<TVPopularity>> createObservable(PageParams<Pair<Integer, Integer>> request) {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "");
                }
                return PopularityRepository.getInstance().getPopularities(30, TVPopularityAllPageFragment.this.pageType);
            }
        }) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ResultChecker<List<TVPopularity>> getResultChecker() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (ResultChecker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                }
                return new ResultChecker<List<TVPopularity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Throwable getError(List<TVPopularity> list) {
                        return null;
                    }

                    @Override
                    public final boolean isEmpty(List<TVPopularity> data) {
                        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "")).booleanValue();
                        }
                        if (data == null || data.isEmpty()) {
                            return true;
                        }
                        return false;
                    }
                };
            }
        };
    }

    @Override
    public void call(Object data) {
        showPopularities((List) data);
    }

    private void showPopularities(List<TVPopularity> popularities) {
        if (PatchProxy.isSupport(new Object[]{popularities}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{popularities}, this, changeQuickRedirect, false, "");
        } else {
            this.adapter.setData(popularities);
        }
    }
}
