package com.sankuai.movie.movie.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.ranking.TempNotificationModel;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.utils.AdLinkOpener;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.main.view.TempNotificationView;
import com.sankuai.movie.movie.search.api.SearchApi;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.click.TitleAreaHelper;
import com.sankuai.movie.movie.search.hotrank.HotRankViewHolder;
import com.sankuai.movie.movie.search.hotrank.SearchRankBinder;
import com.sankuai.movie.movie.search.model.SearchNewRankData;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;
import com.sankuai.movie.movie.search.model.TitleAreaData;
import com.sankuai.movie.movie.search.view.SearchAdBannerHelper;
import com.sankuai.movie.movie.search.view.rain.MovieSearchRainController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MovieSearchFragment extends SearchBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Keywords that open a fixed page when no ad is bound to them
    public static final Map<String, String> fallbackSchemes = new HashMap<>();

    static {
        fallbackSchemes.put("", "movieapp://movieapp.example/showhome");
    }

    public SearchInputHelper searchController;
    public MovieDataRepository searchRepository;
    public SearchTypeTabs searchTypeTabs;
    public Map<String, CustomizeMaterialAdVO> adMaterialMap;
    public SearchResultTabFragment integratedSearchFragment;
    public TempNotificationView notificationView;
    public MovieSearchRainController rainController;
    public HotRankViewHolder emptyViewBuilder;
    public boolean hasCitySelected;

    public MovieSearchFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4620695)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4620695);
            return;
        }
        this.adMaterialMap = new HashMap<>();
        this.searchTypeTabs = new SearchTypeTabs();
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        if (PatchProxy.isSupport(new Object[]{n, n2, intent}, this, MovieSearchFragment.changeQuickRedirect, 62755)) {
            PatchProxy.accessDispatch(new Object[]{n, n2, intent}, this, MovieSearchFragment.changeQuickRedirect, 62755);
            return;
        }
        super.onActivityResult(n, n2, intent);
        if (n == 512 && n2 == 768) {
            KeyboardUtils.showKeyboardAfter(this.searchInput, 200);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, MovieSearchFragment.changeQuickRedirect, 2146065)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, MovieSearchFragment.changeQuickRedirect, 2146065);
            return;
        }
        super.onCreate(bundle);
        this.searchController = new SearchInputHelper(this);
        this.emptyViewBuilder = new HotRankViewHolder(this.getContext());
        this.notificationView = new TempNotificationView(this.getContext());
        this.searchRepository = new MovieDataRepository(MovieApplication.getAppContext());
        this.hasCitySelected = CityRepository.getInstance(MovieApplication.getAppContext()).isCurrentOverseas();
        RxUtils.subscribe(AdDataRepository.getInstance(MovieApplication.getAppContext()).loadAdList(CustomizeMaterialAdVO.class, AdRequestBuilder.forPositionId(MovieApplication.getInstance(), 2525L)), new AdListAction(this), this);
    }

    private void cacheAds(final List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 1860129)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 1860129);
            return;
        }
        if (list != null && !list.isEmpty()) {
            final AdBean adBean = (AdBean) list.get(0);
            if (adBean != null) {
                final List ads = adBean.getAds();
                if (ads != null && !ads.isEmpty()) {
                    for (CustomizeMaterialAdVO obj : (List<CustomizeMaterialAdVO>) ads) {
                        if (obj.materialItems != null && !obj.materialItems.isEmpty()) {
                            this.adMaterialMap.put(obj.materialItems.get(0).value, obj);
                        }
                    }
                }
            }
        }
    }

    private void loadSearchData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13438705)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13438705);
            return;
        }
        final SearchApi instance = SearchRepositoryImpl.getInstance(MovieApplication.getInstance());
        RxUtils.subscribe(Observable.zip(this.searchRepository.loadTempNotification(2).subscribeOn(Schedulers.io()).onErrorResumeNext(AdErrorFallback.INSTANCE), instance.getSearchRanking2().subscribeOn(Schedulers.io()).onErrorResumeNext(SuggestErrorFallback.INSTANCE), SearchAdBannerHelper.loadBanner(this.searchLayout).subscribeOn(Schedulers.io()).onErrorResumeNext(TabErrorFallback.INSTANCE), instance.getSearchTabs2().subscribeOn(Schedulers.io()).onErrorResumeNext(TitleErrorFallback.INSTANCE), instance.getBoardSights().map(new Func1<TitleAreaData, TitleAreaData>() {
            // Keeps the tile area only when its template has enough entries to be shown
            public TitleAreaData call(final TitleAreaData titleAreaData) {
                if (titleAreaData == null || titleAreaData.tileAreaList == null || titleAreaData.tileAreaList.isEmpty()) {
                    return null;
                }
                if (titleAreaData.templateType == 3) {
                    final List<TitleAreaData.TileAreaList> list = titleAreaData.tileAreaList.get(0);
                    if (list == null) {
                        return null;
                    }
                    if (list.isEmpty()) {
                        return null;
                    }
                    final TitleAreaData.TileAreaList tileAreaList = list.get(0);
                    if (tileAreaList == null) {
                        return null;
                    }
                    if (tileAreaList.entPoiDealInfos != null && tileAreaList.entPoiDealInfos.size() >= 4) {
                        return titleAreaData;
                    }
                }
                else if (titleAreaData.templateType == 5) {
                    if (titleAreaData.tileAreaList.size() < 2) {
                        return null;
                    }
                    final List<TitleAreaData.TileAreaList> list2 = titleAreaData.tileAreaList.get(0);
                    if (list2 == null || list2.isEmpty()) {
                        return null;
                    }
                    final TitleAreaData.TileAreaList tileAreaList2 = list2.get(0);
                    if (tileAreaList2 == null || tileAreaList2.entPoiDealInfos == null || tileAreaList2.entPoiDealInfos.size() < 3) {
                        return null;
                    }
                    final List<TitleAreaData.TileAreaList> list3 = titleAreaData.tileAreaList.get(1);
                    if (list3 == null || list3.isEmpty()) {
                        return null;
                    }
                    final TitleAreaData.TileAreaList tileAreaList3 = list3.get(0);
                    if (tileAreaList3 == null || tileAreaList3.tileUrl == null || tileAreaList3.tileUrl.size() < 6) {
                        return null;
                    }
                    return titleAreaData;
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).onErrorResumeNext(RankErrorFallback.INSTANCE), SearchDataCombiner.INSTANCE), new SearchResultConsumer(this), new SearchErrorConsumer(this), this);
    }

    private static Object[] packResults(final TempNotificationModel tempNotificationModel, final SearchNewRankData searchNewRankData, final List list, final SearchTypeTabs searchTypeTabs, final TitleAreaData titleAreaData) {
        if (PatchProxy.isSupport(new Object[] { tempNotificationModel, searchNewRankData, list, searchTypeTabs, titleAreaData }, null, MovieSearchFragment.changeQuickRedirect, 4485309)) {
            return (Object[])PatchProxy.accessDispatch(new Object[] { tempNotificationModel, searchNewRankData, list, searchTypeTabs, titleAreaData }, null, MovieSearchFragment.changeQuickRedirect, 4485309);
        }
        return new Object[] { tempNotificationModel, searchNewRankData, list, searchTypeTabs, titleAreaData };
    }

    // array holds: notification, ranking, banner list, tabs, tile area
    private void applyResults(final Object[] array) {
        if (PatchProxy.isSupport(new Object[] { array }, this, MovieSearchFragment.changeQuickRedirect, 14630331)) {
            PatchProxy.accessDispatch(new Object[] { array }, this, MovieSearchFragment.changeQuickRedirect, 14630331);
            return;
        }
        final TempNotificationModel tempNotificationModel = (TempNotificationModel)array[0];
        if (tempNotificationModel != null && !TextUtils.isEmpty(tempNotificationModel.notification)) {
            if (this.searchLayout != null) {
                this.searchLayout.addView(this.notificationView);
            }
            this.notificationView.setData(tempNotificationModel);
            final TitleAreaData titleAreaData = (TitleAreaData)array[4];
            if (titleAreaData != null) {
                TitleAreaHelper.bindTitleArea(this.searchLayout, titleAreaData);
            }
        }
        else if (this.searchLayout != null) {
            final TitleAreaData titleAreaData2 = (TitleAreaData)array[4];
            SearchAdBannerHelper.showBanner(this.searchLayout, (List)array[2]);
            final SearchNewRankData searchNewRankData = (SearchNewRankData)array[1];
            if (searchNewRankData != null && (searchNewRankData.cityRanking != null || searchNewRankData.nationwideRanking != null || searchNewRankData.wishRanking != null)) {
                new SearchRankBinder().bindRankings(this.searchLayout, searchNewRankData, titleAreaData2 != null);
            }
            else {
                this.searchLayout.addView(this.emptyViewBuilder.inflate(this.searchLayout));
            }
            if (titleAreaData2 != null) {
                TitleAreaHelper.bindTitleArea(this.searchLayout, titleAreaData2);
            }
        }
        SearchTypeTabs searchTypeTabs;
        if (array[3] == null) {
            searchTypeTabs = new SearchTypeTabs();
        }
        else {
            searchTypeTabs = (SearchTypeTabs)array[3];
        }
        this.searchTypeTabs = searchTypeTabs;
    }

    private void showFallbackView(final Throwable t) {
        if (PatchProxy.isSupport(new Object[] { t }, this, MovieSearchFragment.changeQuickRedirect, 10848445)) {
            PatchProxy.accessDispatch(new Object[] { t }, this, MovieSearchFragment.changeQuickRedirect, 10848445);
            return;
        }
        if (this.searchLayout != null) {
            this.searchLayout.addView(this.emptyViewBuilder.inflate(this.searchLayout));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 5237039)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 5237039);
            return;
        }
        super.onResume();
        this.searchController.reportAdExposure();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        if (PatchProxy.isSupport(new Object[] { view, bundle }, this, MovieSearchFragment.changeQuickRedirect, 7485414)) {
            PatchProxy.accessDispatch(new Object[] { view, bundle }, this, MovieSearchFragment.changeQuickRedirect, 7485414);
            return;
        }
        super.onViewCreated(view, bundle);
        this.searchInput.setHint(this.searchController.getHintText());
        this.searchInput.setClearButtonOnClickListener(new SearchClearListener(this));
        this.searchInput.setTextViewListener(new ClearButtonListener(this));
        this.rainController = new MovieSearchRainController(this.rainDropsLayout);
        if (this.hasCitySelected) {
            this.searchLayout.addView(this.emptyViewBuilder.inflate(this.searchLayout));
        }
        else {
            this.loadSearchData();
        }
        KeyboardUtils.showKeyboardAfter(this.searchInput, 200);
        this.searchInput.postDelayed(new FocusRunnable(this), 600L);
    }

    private void resetSearch() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 14942955)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 14942955);
            return;
        }
        if (this.rainDropsLayout != null) {
            this.rainDropsLayout.cancelRain();
        }
        this.refresh();
    }

    private void stopRain() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 9105965)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 9105965);
            return;
        }
        if (this.rainDropsLayout != null) {
            this.rainDropsLayout.cancelRain();
        }
    }

    private void focusSearchInput() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 268394)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 268394);
            return;
        }
        if (this.isAdded() && this.searchInput != null) {
            this.searchInput.requestFocus();
            this.searchInput.setCursorVisible(true);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 5299565)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 5299565);
            return;
        }
        super.onPause();
        if (this.rainDropsLayout != null) {
            this.rainDropsLayout.cancelRain();
        }
        this.rainController.cancelRequests();
    }

    @Override
    public final void onSearchSubmit(final String s, final int n) {
        if (PatchProxy.isSupport(new Object[] { s, n }, this, MovieSearchFragment.changeQuickRedirect, 13224044)) {
            PatchProxy.accessDispatch(new Object[] { s, n }, this, MovieSearchFragment.changeQuickRedirect, 13224044);
            return;
        }
        this.rainController.searchKeyword(s, n, new SearchSubmitAction(this, s, n));
    }

    private void openAdOrLink(final String s, final int n, final Boolean b) {
        if (PatchProxy.isSupport(new Object[] { s, n, b }, this, MovieSearchFragment.changeQuickRedirect, 9905)) {
            PatchProxy.accessDispatch(new Object[] { s, n, b }, this, MovieSearchFragment.changeQuickRedirect, 9905);
            return;
        }
        if (!b && !this.searchController.submitSearch(s, n) && !this.hasCitySelected) {
            final CustomizeMaterialAdVO adVO = this.adMaterialMap.get(s);
            final FragmentActivity activity = this.getActivity();
            if (adVO != null && activity != null) {
                AdLinkOpener.openAdLink(adVO, activity, new AdLinkOpener.AdLinkCallback() {
                    @Override
                    public void onFallback() {
                        AdEventReporter.reportAdClickSimple(activity, 2525L, adVO);
                        MovieIntents.openUri(activity, adVO.link);
                    }

                    @Override
                    public void onIntentReady(final Intent intent) {
                        AdEventReporter.reportAdExposureWithTag(MovieSearchFragment.this.getActivity(), 2525L, adVO, adVO.extLink);
                        activity.startActivity(intent);
                    }
                });
            }
            else {
                final String s2 = MovieSearchFragment.fallbackSchemes.get(s);
                if (s2 != null) {
                    MovieIntents.openUri(activity, s2);
                }
            }
        }
        super.onSearchSubmit(s, n);
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 6862245)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 6862245);
            return;
        }
        if (CollectionUtils2.isEmpty(this.getChildFragmentManager().getFragments()) && this.hasIntegratedFragment()) {
            this.setScrollVisibility(View.VISIBLE);
        }
        if (this.integratedSearchFragment != null) {
            this.setScrollVisibility(View.VISIBLE);
            this.getChildFragmentManager().beginTransaction().remove(this.integratedSearchFragment).commit();
            this.integratedSearchFragment = null;
        }
    }

    @Override
    public final void loadSearchResults(final String s, final int n, final int n2) {
        if (PatchProxy.isSupport(new Object[] { s, n, n2 }, this, MovieSearchFragment.changeQuickRedirect, 10600043)) {
            PatchProxy.accessDispatch(new Object[] { s, n, n2 }, this, MovieSearchFragment.changeQuickRedirect, 10600043);
            return;
        }
        super.loadSearchResults(s, n, n2);
        if (this.hasIntegratedFragment()) {
            this.removeIntegratedFragment();
        }
        final Bundle bundle = new Bundle();
        bundle.putString("_extra_keyword", s);
        bundle.putInt("_extra_tp", 1);
        bundle.putSerializable("tab_types", this.searchTypeTabs);
        bundle.putInt("sourch_source", n2);
        final Bundle arguments = this.getArguments();
        int int1;
        if (arguments != null) {
            int1 = arguments.getInt("extra_selected_index", 0);
        }
        else {
            int1 = 0;
        }
        bundle.putInt("extra_selected_index", int1);
        if (this.getActivity() != null && this.isAdded()) {
            this.showIntegratedSearch(bundle);
        }
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[] { view }, this, MovieSearchFragment.changeQuickRedirect, 2750436)) {
            PatchProxy.accessDispatch(new Object[] { view }, this, MovieSearchFragment.changeQuickRedirect, 2750436);
            return;
        }
        super.onClick(view);
        if (view.getId() == R.id.search_cancel) {
            Analyse.sendEvent("");
        }
    }

    @Override
    public final void resetQuery() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 11927678)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 11927678);
            return;
        }
        this.query = "";
        this.bindViews();
    }

    private boolean hasIntegratedFragment() {
        return PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 2967418) ? ((boolean)PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 2967418)) : (this.isAdded() && this.getChildFragmentManager().findFragmentByTag("integratedSearch") != null);
    }

    private void removeIntegratedFragment() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 13197667)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 13197667);
            return;
        }
        final Fragment fragment = this.getChildFragmentManager().findFragmentByTag("integratedSearch");
        if (fragment != null) {
            this.getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void showIntegratedSearch(final Bundle arguments) {
        if (PatchProxy.isSupport(new Object[] { arguments }, this, MovieSearchFragment.changeQuickRedirect, 14133678)) {
            PatchProxy.accessDispatch(new Object[] { arguments }, this, MovieSearchFragment.changeQuickRedirect, 14133678);
            return;
        }
        (this.integratedSearchFragment = new SearchResultTabFragment()).setArguments(arguments);
        this.getChildFragmentManager().beginTransaction().add(R.id.search_content, this.integratedSearchFragment, "integratedSearch").commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 7795472)) {
            PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 7795472);
            return;
        }
        super.onDestroy();
        this.rainController.dismissDialog();
    }

    @Override
    public final String getHistoryType() {
        return PatchProxy.isSupport(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 6186434) ? ((String)PatchProxy.accessDispatch(new Object[0], this, MovieSearchFragment.changeQuickRedirect, 6186434)) : "";
    }

    private static Observable adNullObservable(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 4295443)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 4295443);
        }
        return Observable.just(null);
    }

    private static Observable suggestNullObservable(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 9531547)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 9531547);
        }
        return Observable.just(null);
    }

    private static Observable tabNullObservable(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 12281990)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 12281990);
        }
        return Observable.just(null);
    }

    private static Observable titleNullObservable(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 16272100)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 16272100);
        }
        return Observable.just(null);
    }

    private static Observable rankNullObservable(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 9183833)) {
            return (Observable)PatchProxy.accessDispatch(new Object[] { throwable }, null, MovieSearchFragment.changeQuickRedirect, 9183833);
        }
        return Observable.just(null);
    }

    public static Observable onLoadError(final Throwable throwable) {
        return adNullObservable(throwable);
    }

    public static Observable showError(final Throwable throwable) {
        return suggestNullObservable(throwable);
    }

    public static Observable tabErrorObservable(final Throwable throwable) {
        return tabNullObservable(throwable);
    }

    public static Observable titleErrorObservable(final Throwable throwable) {
        return titleNullObservable(throwable);
    }

    public static Observable rankErrorObservable(final Throwable throwable) {
        return rankNullObservable(throwable);
    }

    public static void resetSearchFor(final MovieSearchFragment fragment) {
        fragment.resetSearch();
    }

    public static void openAdOrLinkFor(final MovieSearchFragment fragment, final String s, final int n, final Boolean b) {
        fragment.openAdOrLink(s, n, b);
    }

    public static void showFallbackViewFor(final MovieSearchFragment fragment, final Throwable throwable) {
        fragment.showFallbackView(throwable);
    }

    public static void cacheAdsFor(final MovieSearchFragment fragment, final List list) {
        fragment.cacheAds(list);
    }

    public static void applyResultsFor(final MovieSearchFragment fragment, final Object[] array) {
        fragment.applyResults(array);
    }

    public static Object[] createResultArray(final TempNotificationModel tempNotificationModel, final SearchNewRankData searchNewRankData, final List list, final SearchTypeTabs searchTypeTabs, final TitleAreaData titleAreaData) {
        return packResults(tempNotificationModel, searchNewRankData, list, searchTypeTabs, titleAreaData);
    }

    public static void stopRainFor(final MovieSearchFragment fragment) {
        fragment.stopRain();
    }

    public static void focusSearchFor(final MovieSearchFragment fragment) {
        fragment.focusSearchInput();
    }
}
