package com.sankuai.movie.movie.still;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.SharedElementCallback;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.PhotoTypeList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieDataRepository;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class StillGridActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorInfo actorInfo;
    public Subscription actorSubscription;
    public String actionBarTitle;

    public String entrance;
    public long movieId;
    public int selectedIndex;
    public Subscription subscription;
    public List<TabItem> tabItems;
    public PagerSlidingTabStrip tabStrip;
    public LinearLayout typesStillLayout;
    public ViewPager viewPager;
    public String url;
    public int subjectType;

    public StillGridActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15607431)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15607431);
            return;
        }
        this.actionBarTitle = "";
        this.entrance = "";
        this.url = "";
    }

    public static int setSelectedIndex(StillGridActivity activity, int selectedIndex) {
        activity.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static ActorInfo actorInfoOf(StillGridActivity activity) {
        return activity.actorInfo;
    }

    public static ActorInfo setActorInfo(StillGridActivity activity, ActorInfo actorInfo) {
        activity.actorInfo = actorInfo;
        return actorInfo;
    }

    public static String setActionBarTitle(StillGridActivity activity, String actionBarTitle) {
        activity.actionBarTitle = actionBarTitle;
        return actionBarTitle;
    }

    public static void trackTabClick(StillGridActivity activity, String pageId, String eventName, PhotoTypeList.TypeInfo typeInfo) {
        activity.logTabEvent(pageId, eventName, typeInfo);
    }

    public static void rebindSharedElementCallback(StillGridActivity activity, List list, int index) {
        activity.bindSharedElementCallback(list, index);
    }

    public static String getActionBarTitle(StillGridActivity activity) {
        return activity.actionBarTitle;
    }

    public static List getTabItems(StillGridActivity activity) {
        return activity.tabItems;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3211618)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3211618);
            return;
        }
        super.onCreate(bundle);
        try {
            onActionButtonClick();
        } catch (Exception e) {
            finish();
        }
        setContentView(R.layout.activity_still_type_layout);
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.view_pager_indicator);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.typesStillLayout = (LinearLayout) findViewById(R.id.types_still_layout);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle((CharSequence) this.actionBarTitle);
        }
        MovieDataRepository movieDataRepository = new MovieDataRepository(getApplicationContext());
        Observable observable;
        Observable observable2;
        if (TextUtils.equals(this.entrance, "movie")) {
            observable2 = movieDataRepository.loadMoviePhotoTypes(this.movieId, this.subjectType);
            observable = null;
        } else {
            observable = movieDataRepository.loadActorInfo(this.movieId, 0);
            observable2 = movieDataRepository.loadCelebrityPhotoTypes(this.movieId);
        }
        this.subscription = observable2.compose(RxUtils.applySchedulers()).subscribe(new StillGridLoadAction(this), StillGridErrorAction.INSTANCE);
        if (observable != null) {
            this.actorSubscription = observable.compose(RxUtils.applySchedulers()).subscribe(new Action1() {

                private void onActorLoaded(ActorInfo info) {
                    StillGridActivity.this.actorInfo = info;
                    StillGridActivity.this.actionBarTitle = StillGridActivity.this.actorInfo != null ? StillGridActivity.this.actorInfo.getCnm() : "";
                    if (supportActionBar != null) {
                        supportActionBar.setTitle((CharSequence) ((TextUtils.isEmpty(StillGridActivity.this.actionBarTitle) ? "" : StillGridActivity.this.actionBarTitle)));
                    }
                }

                @Override
                public final void call(Object obj) {
                    onActorLoaded((ActorInfo) obj);
                }
            }, StillGridFailAction.INSTANCE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 727804)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 727804);
        }
        if (TextUtils.isEmpty(this.url)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.ugc_action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, 15042327)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, 15042327);
        } else if (menuItem.getItemId() != R.id.ugc_access) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            if (this.accountService.isLoggedIn()) {
                MovieIntents.startIntentWithCallback(this, MovieIntents.buildViewIntent(this.url), null);
                return true;
            }
            SnackbarUtils.show(this, getResources().getString(R.string.need_login_for_still));
            startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
            return super.onOptionsItemSelected(menuItem);
        }
    }

    private void onActionButtonClick() throws Exception {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16113434)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16113434);
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            this.movieId = MovieIntents.getLongParam(data, "", new StillGridBackCallback(this));
            this.actionBarTitle = URLDecoder.decode(MovieIntents.getStringParam(data, "", new StillGridBackCallback(this)), "UTF-8");
            this.entrance = URLDecoder.decode(MovieIntents.getStringParam(data, "entrance", new StillGridBackCallback(this)), "UTF-8");
            this.url = getIntent().getStringExtra("url");
            this.subjectType = getIntent().getIntExtra("subjectType", 0);
        }
    }

    void onPhotoTypesLoaded(PhotoTypeList photoTypeList) {
        if (PatchProxy.isSupport(new Object[]{photoTypeList}, this, changeQuickRedirect, 284600)) {
            PatchProxy.accessDispatch(new Object[]{photoTypeList}, this, changeQuickRedirect, 284600);
        } else if (photoTypeList != null && !CollectionUtils2.isEmpty(photoTypeList.types)) {
            logTabEvent("", "view", null);
            setupTabs(photoTypeList);
        }
    }

    private void logTabEvent(String pageId, String eventName, PhotoTypeList.TypeInfo typeInfo) {
        if (PatchProxy.isSupport(new Object[]{pageId, eventName, typeInfo}, this, changeQuickRedirect, 10511960)) {
            PatchProxy.accessDispatch(new Object[]{pageId, eventName, typeInfo}, this, changeQuickRedirect, 10511960);
            return;
        }
        Map<String, Object> pageParams = new HashMap<>();
        if (typeInfo != null) {
            pageParams.put("tab_id", typeInfo.type);
            pageParams.put("tab", typeInfo.desc);
        }
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class)
                .advancedLogMge(new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName(getPageName())
                        .setPageId(pageId)
                        .setParams(pageParams)
                        .setLegacyEventName(eventName)
                        .build());
    }

    private void setupTabs(PhotoTypeList photoTypeList) {
        if (PatchProxy.isSupport(new Object[]{photoTypeList}, this, changeQuickRedirect, 6053466)) {
            PatchProxy.accessDispatch(new Object[]{photoTypeList}, this, changeQuickRedirect, 6053466);
            return;
        }
        this.typesStillLayout.setVisibility(View.VISIBLE);
        this.tabItems = new ArrayList();
        final List<PhotoTypeList.TypeInfo> types = photoTypeList.types;
        for (PhotoTypeList.TypeInfo typeInfo : types) {
            this.tabItems.add(new TabItem(typeInfo.desc, StillPhotoFragment.newInstance(this.movieId, this.entrance, typeInfo.type, typeInfo.desc, this.subjectType)));
        }
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this.tabItems));
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                if (position < types.size()) {
                    PhotoTypeList.TypeInfo typeInfo = types.get(position);
                    trackTabClick(StillGridActivity.this, "", "click", typeInfo);
                }
                bindSharedElementCallback(StillGridActivity.this.tabItems, position);
                StillGridActivity.this.selectedIndex = position;
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        bindSharedElementCallback(this.tabItems, 0);
    }

    private void bindSharedElementCallback(final List<TabItem> list, final int index) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(index)}, this, changeQuickRedirect, 13677489)) {
            PatchProxy.accessDispatch(new Object[]{list, new Integer(index)}, this, changeQuickRedirect, 13677489);
            return;
        }
        setExitSharedElementCallback(new SharedElementCallback() {

            @Override
            public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                View decorView = ((StillPhotoFragment) list.get(index).getFragment()).getCurrentItemView();
                sharedElements.put(StillGridActivity.this.getString(R.string.transitionname_image), decorView);
            }
        });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, 15613803)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, 15613803);
            return;
        }
        super.onActivityReenter(resultCode, data);
        if (this.tabItems != null) {
            final StillPhotoFragment fragment = (StillPhotoFragment) this.tabItems.get(this.selectedIndex).getFragment();
            final View sharedView = fragment.getItemViewByIndex(new Bundle(data.getExtras()).getInt(getString(R.string.share_element_index), 0));
            if (fragment.getGridView() != null) {
                fragment.getGridView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        fragment.getGridView().getViewTreeObserver().removeOnPreDrawListener(this);
                        if (sharedView != null) {
                            sharedView.setAlpha(1.0f);
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7884346)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7884346);
        }
        return "";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10113750)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10113750);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        return hashMap;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9801568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9801568);
            return;
        }
        super.onDestroy();
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        if (this.actorSubscription != null) {
            this.actorSubscription.unsubscribe();
        }
    }

    public final ActorInfo getActorInfo() {
        return this.actorInfo;
    }

    public static void dispatchPhotoTypesLoaded(StillGridActivity activity, PhotoTypeList photoTypeList) {
        activity.onPhotoTypesLoaded(photoTypeList);
    }

    public static void onError(Throwable th) {
        handleLoadError(th);
    }

    public static void onFailure(Throwable th) {
        handleFailure(th);
    }

    // Errors are otherwise ignored; only a patch may handle them.
    private static void handleFailure(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, 6152894)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, 6152894);
        }
    }

    private static void handleLoadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, 16656855)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, 16656855);
        }
    }
}
