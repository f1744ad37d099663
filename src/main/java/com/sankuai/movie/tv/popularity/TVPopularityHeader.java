package com.sankuai.movie.tv.popularity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.tv.model.TVPopularity;
import com.sankuai.movie.tv.repo.PopularityRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class TVPopularityHeader extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PopularityPagerAdapter adapter;
    public int currentIndex;
    public boolean lifecycleBound;
    public HeaderViews views;
    public BroadcastReceiver wishReceiver;

    public static final class HeaderViews {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView allText;
        public View container;
        public PagerSlidingTabStrip tabStrip;
        public ViewPagerFixed viewPager;

        public HeaderViews(View view) {
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            this.container = view;
            this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.page_tab);
            this.viewPager = (ViewPagerFixed) view.findViewById(R.id.view_pager);
            this.allText = (TextView) view.findViewById(R.id.tv_popularity_all);
        }
    }

    public TVPopularityHeader(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    public TVPopularityHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    public TVPopularityHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
        Object[] args = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
    }

    public TVPopularityHeader(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] args = {context, attributeSet, new Integer(defStyleAttr), new Integer(defStyleRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.currentIndex = 0;
        setupViews();
    }

    private void loadData(FragmentLifecycleProvider provider) {
        Object[] args = {provider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        Observable.zip(PopularityRepository.getInstance().getPopularities(5, 0), PopularityRepository.getInstance().getPopularities(5, 1), new Func2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object first, Object second) {
                return combine((List) first, (List) second);
            }

            // Both lists are needed; otherwise an empty result is emitted
            private List<List<TVPopularity>> combine(List<TVPopularity> first, List<TVPopularity> second) {
                Object[] args = {first, second};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    return (List) PatchProxy.accessDispatch(args, this, redirect, false, "");
                }
                if (!first.isEmpty() && !second.isEmpty()) {
                    return Arrays.asList(new List[]{first, second});
                }
                return Collections.emptyList();
            }
        }).filter(new Func1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object call(Object obj) {
                return hasBothLists((List) obj);
            }

            private Boolean hasBothLists(List<List<TVPopularity>> list) {
                Object[] args = {list};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "");
                }
                return list.size() == 2;
            }
        }).doOnSubscribe(new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.views.viewPager.getCurrentItem()).onInvisible();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindToLifecycle()).subscribe(SubscriberUtils.fromAction(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                Object[] args = {obj};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                List list = (List) obj;
                try {
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.eventId = "";
                    event.eventType = "view";
                    AnalyseManager.report(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TVPopularityHeader.this.setVisibility(View.VISIBLE);
                TVPopularityHeader.this.adapter.setFirstData((List<TVPopularity>) (List) list.get(0));
                TVPopularityHeader.this.adapter.setSecondData((List<TVPopularity>) (List) list.get(1));
                TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.currentIndex).onVisible();
            }
        }));
    }

    private void setupViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        inflate(getContext(), R.layout.fragment_tv_popularity, this);
        this.views = new HeaderViews(this);
        this.views.allText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] args = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                } else {
                    Analyse.sendEvent("");
                    view.getContext().startActivity(new Intent(view.getContext(), TVPopularityActivity.class).putExtra("selected_index", TVPopularityHeader.this.views.viewPager.getCurrentItem()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.adapter = new PopularityPagerAdapter(getContext());
        this.views.viewPager.setAdapter(this.adapter);
        this.views.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int i) {
                Object[] args = {Integer.valueOf(i)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                if (i != TVPopularityHeader.this.currentIndex) {
                    TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.currentIndex).onInvisible();
                }
                TVPopularityHeader.this.currentIndex = TVPopularityHeader.this.views.viewPager.getCurrentItem();
                TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.currentIndex).onVisible();
                Analyse.sendEvent(i == 0 ? "" : "");
            }
        });
        this.views.tabStrip.setViewPager(this.views.viewPager);
        this.views.viewPager.setCurrentItem(this.currentIndex);
        this.views.viewPager.setPageMargin(DimensionUtils.dpToPx(20.0F));
        this.wishReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] args = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "");
                    return;
                }
                boolean booleanExtra = intent.getBooleanExtra("isWish", false);
                long longExtra = intent.getLongExtra("movieId", -1);
                if (longExtra != -1) {
                    PopularityAdapter pageAdapter = TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.views.viewPager.getCurrentItem());
                    for (int i = 0; i < pageAdapter.getItemCount(); i++) {
                        TVPopularity popularity = pageAdapter.getItem(i);
                        if (popularity.movieId == longExtra) {
                            popularity.wish = booleanExtra;
                            pageAdapter.notifyItemChanged(i, Integer.valueOf(i));
                            return;
                        }
                    }
                }
            }
        };
    }

    public final void bindLifecycle(final FragmentLifecycleProvider provider) {
        Object[] args = {provider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        if (!this.lifecycleBound) {
            this.lifecycleBound = true;
            provider.lifecycle().subscribe(SubscriberUtils.fromAction(new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                    FragmentEvent event = (FragmentEvent) obj;
                    Object[] args = {event};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "");
                    } else if (event == FragmentEvent.RESUME) {
                        TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.currentIndex).onVisible();
                    } else {
                        TVPopularityHeader.this.adapter.getPageAdapter(TVPopularityHeader.this.currentIndex).onInvisible();
                    }
                }
            }));
        }
        loadData(provider);
    }

    public final void refresh() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.adapter.getPageAdapter(0).notifyDataSetChanged();
        this.adapter.getPageAdapter(1).notifyDataSetChanged();
    }

    @Override
    public void onAttachedToWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.wishReceiver, new IntentFilter("WishNumViewShouldRefresh"));
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.wishReceiver);
    }
}
