package com.sankuai.movie.main.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.City;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.home.scan.HomeScanQrActivity;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.MovieSearchFragment;
import com.sankuai.movie.movie.search.data.SearchDataHelper;
import com.sankuai.movie.movie.search.view.SearchHistoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public final class MainPageTitleBarController implements Action1<AdBean> {

    private static final String SEARCH_SHARE_ELEMENT = "search_share_layout";
    private static final String SEARCH_SHARE_ICON = "search_share_icon";
    private static final String SEARCH_SHARE_TEXT = "search_share_text";

    public static ChangeQuickRedirect changeQuickRedirect; // 热修复变量
    public TextView cityTextView;
    public ImageView scanImageView;
    public ImageView iconImageView;
    public View searchLine;
    public ImageAd topAd;
    public ImageView licenseImageView;
    public Activity activity;
    public SearchViewFlipper searchViewFlipper;
    public View rootView;
    public ImageLoader imageLoader;
    public Mge pageTracker;
    public Mge scanTracker;

    public Observer<OnSelectCityChangedModel> cityChangeObserver;

    public MainPageTitleBarController(Activity activity, View rootView) {
        if (PatchProxy.isSupport(new Object[]{activity, rootView}, this, changeQuickRedirect, 2301698)) {
            PatchProxy.accessDispatch(new Object[]{activity, rootView}, this, changeQuickRedirect, 2301698);
            return;
        }
        this.cityChangeObserver = new Observer<OnSelectCityChangedModel>() {
            @Override
            public void onChanged(OnSelectCityChangedModel o) {
                handleCityChanged(o);
            }

            private void handleCityChanged(OnSelectCityChangedModel it) {
                if (it == null) {
                    return;
                }
                // 更新城市
                refreshCityName(MainPageTitleBarController.this);
            }
        };
        this.activity = activity;
        this.rootView = rootView;
        this.cityTextView = (TextView) rootView.findViewById(R.id.tv_city);
        this.scanImageView = (ImageView) rootView.findViewById(R.id.iv_scan);
        this.iconImageView = (ImageView) rootView.findViewById(R.id.iv_icon);
        this.searchLine = rootView.findViewById(R.id.search_line);
        this.licenseImageView = (ImageView) rootView.findViewById(R.id.iv_license);
        this.imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        this.pageTracker = Analyse.obtainMge()
                .setEventId("")
                .setAction("view")
                .setLabel("");
        Analyse.sendMge(this.pageTracker);


        View.OnClickListener innerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == getCityTextView(MainPageTitleBarController.this)) {
                    getActivity(MainPageTitleBarController.this).startActivity(new Intent(view.getContext(), CityListActivity.class));
                    Analyse.sendViewEvent(view, "");
                } else if (view == getScanImageView(MainPageTitleBarController.this)) {
                    onScanButtonClick(MainPageTitleBarController.this);
                }
                onTitleBarClicked(MainPageTitleBarController.this);
            }
        };

        this.cityTextView.setOnClickListener(innerClickListener);
        this.scanImageView.setOnClickListener(innerClickListener);
        updateScanVisibility();
        updateCityName();

        initSearchFlipper();
        registerCityChangeObserver();
    }

    @Override
    public void call(AdBean adBean) {
        handleAdBean(adBean);
    }

    // Accessors used by the listeners of this controller
    public static void refreshCityName(MainPageTitleBarController controller) {
        controller.updateCityName();
    }

    public static TextView getCityTextView(MainPageTitleBarController controller) {
        return controller.cityTextView;

    }

    public static Activity getActivity(MainPageTitleBarController controller) {
        return controller.activity;
    }

    public static ImageView getScanImageView(MainPageTitleBarController controller) {
        return controller.scanImageView;
    }

    public static void onScanButtonClick(MainPageTitleBarController controller) {
        controller.openScanActivity();
    }

    public static void onTitleBarClicked(MainPageTitleBarController controller) {
        controller.resetStatusBar();
    }

    public static SearchViewFlipper getSearchViewFlipper(MainPageTitleBarController controller) {
        return controller.searchViewFlipper;
    }

    private void openScanActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10482137)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10482137);
            return;
        }
        this.scanTracker = Analyse.obtainMge().setEventId("").setAction("click").setFlag(true).setLabel("");
        Analyse.sendMge(this.scanTracker);
        Intent intent = new Intent(this.activity, HomeScanQrActivity.class);
        Activity activity = this.activity;
        activity.startActivity(intent);
    }

    private void updateCityName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5737992)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5737992);
            return;
        }
        if (this.activity != null && this.cityTextView != null) {
            City currentCity = CityRepository.getInstance(this.activity).getCurrentCity();
            if (currentCity != null) {
                this.cityTextView.setText(currentCity.getNm());
            }
        }
    }

    private void updateScanVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14483118)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14483118);
        } else if (TextUtils.equals(
                CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_home_scan_entry_switch),
                "open")) {
            this.scanImageView.setVisibility(View.VISIBLE);
            this.searchLine.setVisibility(View.VISIBLE);
            this.iconImageView.setVisibility(View.GONE);
        } else {
            this.scanImageView.setVisibility(View.GONE);
            this.searchLine.setVisibility(View.GONE);
            this.iconImageView.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchFlipper() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14221243)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14221243);
            return;
        }
        TextView titleBar = this.rootView.findViewById(R.id.tv_search);
        if (titleBar.getVisibility() == View.VISIBLE) {
            // 曝光
            Analyse.sendMge(Analyse.obtainMge()
                    .setEventId("")
                    .setAction("view")
                    .setLabel(""));
        }

        this.searchViewFlipper = this.rootView.findViewById(R.id.search_view_flipper);
        this.searchViewFlipper.setTextStyle(Color.parseColor(""), 13.0F);

        titleBar.setOnClickListener(new TitleBarClickListener(this));
        this.searchViewFlipper.listener = new SearchFlipperItemListener(this);

        this.searchViewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                View currentView = getSearchViewFlipper(MainPageTitleBarController.this).getCurrentView();
                int currentViewPosition = getSearchViewFlipper(MainPageTitleBarController.this).getCurrentViewPosition();
                Object tag = currentView.getTag();
                if (tag instanceof SearchViewFlipper.Data) {
                    SearchViewFlipper.Data data = (SearchViewFlipper.Data) tag;
                    Map<String, Object> val = new HashMap<>();
                    val.put("keyword", data.title);
                    val.put("tag_name", TextUtils.isEmpty(data.iconTag) ? "" : data.iconTag);
                    if (data.isReDianTong) {
                        // 上报曝光
                        AdEventReporter.reportAdExposure(getActivity(MainPageTitleBarController.this), 2516L, data.ad);
                        val.put("type", 0);
                        val.put("index", currentViewPosition + 1);
                    } else if (data.hot != null) {
                        MovieHotSearchWords.MovieHotSearchWord hot = data.hot;
                        val.put("type", hot.type);
                        val.put("index", hot.index);
                    }
                    Analyse.sendMge(Analyse.obtainMge().setAction("view").setExtras(val).setEventId("").setLabel(""));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void onSearchItemClick(View textView) {
        if (PatchProxy.isSupport(new Object[]{textView}, this, changeQuickRedirect, 5035689)) {
            PatchProxy.accessDispatch(new Object[]{textView}, this, changeQuickRedirect, 5035689);
            return;
        }
        SearchViewFlipper.Data data = searchViewFlipper.getCurrentViewData();
        if (data != null) {
            SearchDataHelper.getInstance().markAdSeen(data.title);
            if (data.hot != null || data.ad != null) {
                SearchHistoryView.saveKeyword(data.title, MovieSearchFragment.class.getSimpleName());
            }
            Analyse.sendMge(Analyse.obtainMge()
                    .setEventId("")
                    .setAction("click")
                    .setFlag(true)
                    .setExtras(AnalyseMapUtils.buildMap(
                            "keyword", data.title,
                            "type", TextUtils.isEmpty(data.iconTag) ? 1 : 0,
                            "tag_name", TextUtils.isEmpty(data.iconTag) ? "" : data.iconTag))
                    .setLabel(""));
            MovieIntents.openUri(textView.getContext(), data.jumpUrl);

        }
    }

    private void openSearchFromItem(View textView, SearchViewFlipper.Data data, int i) {
        if (PatchProxy.isSupport(new Object[]{textView, data, Integer.valueOf(i)}, this, changeQuickRedirect, 8506858)) {
            PatchProxy.accessDispatch(new Object[]{textView, data, Integer.valueOf(i)}, this, changeQuickRedirect, 8506858);
            return;
        }
        // 打开搜索框
        if (TextUtils.equals(CopyWriterHelper.getInstance(MovieApplication.getInstance())
                .getLocalizedString(R.string.movie_keep_enable_search_mrn), "0")) {
            // 重定向至native开发
            Intent intent = new Intent(textView.getContext(), MovieSearchActivity.class);
            Bundle bundle = new Bundle();
            if (data.ad != null) {
                bundle.putSerializable("", data.ad);
            } else if (data.hot != null) {
                bundle.putSerializable("hot", data.hot);
            }
            intent.putExtras(bundle);

            Pair[] pairRet;
            if (TextUtils.equals(CopyWriterHelper.getInstance(MovieApplication.getInstance())
                    .getLocalizedString(R.string.movie_keep_home_scan_entry_switch), "open")) {
                pairRet = new Pair[]{
                        Pair.create(this.rootView.findViewById(R.id.ll_search), SEARCH_SHARE_ELEMENT),
                        Pair.create(this.rootView.findViewById(R.id.iv_scan), SEARCH_SHARE_ICON),
                        Pair.create(this.searchViewFlipper, SEARCH_SHARE_TEXT)
                };
            } else {
                pairRet = new Pair[]{
                        Pair.create(this.rootView.findViewById(R.id.ll_search), SEARCH_SHARE_ELEMENT),
                        Pair.create(this.rootView.findViewById(R.id.iv_icon), SEARCH_SHARE_ICON),
                        Pair.create(this.searchViewFlipper, SEARCH_SHARE_TEXT)
                };
            }
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this.activity, pairRet);
            ActivityCompat.startActivity(this.activity, intent, options.toBundle());
        } else {
            String title = "";
            String type = "0";
            String index = "";
            String jumpUrl = "";
            String tagName = "";
            if (data.ad != null && !CollectionUtils2.isEmpty(data.ad.materialItems)) {
                // 定向推广
                for (CustomizeMaterialItemVO item :
                        data.ad.materialItems) {
                    if (TextUtils.equals(item.code, "searchWord")) {
                        title = item.value;
                    } else if (TextUtils.equals(item.code, "icon_text")) {
                        tagName = item.value;
                    }
                }
                jumpUrl = data.ad.link;
                index = String.valueOf(i);
            } else if (data.hot != null) {
                title = data.hot.name;
                type = String.valueOf(data.hot.type);
                jumpUrl = data.hot.jumpUrl;
                index = String.valueOf(data.hot.index);
            } else {
                type = "";
            }
            Uri.Builder builder = Uri.parse(this.activity.getString(R.string.movie_search_mrn)).buildUpon();
            builder.appendQueryParameter("adhotword", title);
            builder.appendQueryParameter("adhotwordurl", jumpUrl);
            builder.appendQueryParameter("adhotwordtag", tagName);
            builder.appendQueryParameter("searchPageType", "home");
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("index", index);
            Intent intent = new Intent("android.intent.action.VIEW", builder.build());
            this.activity.startActivity(intent);
        }
        if (data.hot != null) {
            Analyse.sendViewEventWithParams(textView, "", true, new Object[]{});
        } else {
            Analyse.sendViewEventWithParams(textView, "", true, new Object[]{});
        }
        resetStatusBar();
    }

    public final void setSearchItems(List<SearchViewFlipper.Data> source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 9183851)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 9183851);
        } else if (CollectionUtils2.isEmpty(source)) {
            this.searchViewFlipper.setData(null);
        } else {
            this.searchViewFlipper.setData(source);
        }
    }

    private void resetStatusBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15727912)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15727912);
        } else if (this.activity != null) {
            FeedAnalytics.reportPageViewWhenReady(this.activity, null);
        }
    }

    public final void unsubscribeCityChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7203938)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7203938);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().removeObserver(cityChangeObserver);
    }

    private void registerCityChangeObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14555682)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14555682);
            return;
        }

        if (activity instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe((LifecycleOwner) this.activity, cityChangeObserver);
        } else {
            DrarevelCodeLog.e(activity,
                    CodeLogScene.Movie.MAIN,
                    "MainPageTitleBarController",
                    "MainPageTitleBarController 没有用在 LifecycleOwner 的 Fragment/Activity"
            );
        }
    }

    public final void hideLicenseAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11224957)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11224957);
            return;
        }
        this.licenseImageView.setVisibility(View.INVISIBLE);
        this.topAd = null;
    }

    private void showLicenseAd(final ImageAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, 3645130)) {
            PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, 3645130);
            return;
        }
        if (ad == null || TextUtils.isEmpty(ad.image)) {
            this.licenseImageView.setVisibility(View.INVISIBLE);
            this.licenseImageView.setOnClickListener(null);
            return;
        }
        this.licenseImageView.setVisibility(View.VISIBLE);
        this.topAd = ad;
        this.imageLoader.advanceLoad(this.licenseImageView,
                ImageUrlUtils.getResizedUrl(ad.image, 20, 24),
                new RequestOptions.Builder()
                        .disableMemoryCache()
                        .errorResId(R.drawable.ic_license)
                        .placeholderResId(R.drawable.ic_license)
                        .build());
        reportLicenseAdView();
        this.licenseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analyse.sendMge(Analyse.obtainMge()
                        .setEventId("b_movie_citymini_mc")
                        .setLabel("")
                        .setAction("click"));
                AdEventReporter.reportAdClickSimple(view.getContext(), 1299L, ad);
                MovieIntents.openUri(getActivity(MainPageTitleBarController.this), ad.link);
            }
        });
    }

    private void handleAdBean(AdBean adBean) {
        if (PatchProxy.isSupport(new Object[]{adBean}, this, changeQuickRedirect, 12168160)) {
            PatchProxy.accessDispatch(new Object[]{adBean}, this, changeQuickRedirect, 12168160);
        } else if (adBean != null
                && adBean.positionId == 1299 &&
                adBean.getAds() != null &&
                !adBean.getAds().isEmpty() &&
                adBean.getAds().get(0) != null &&
                adBean.positionId == 1299) {
            showLicenseAd((ImageAd) adBean.getAds().get(0));
        }
    }

    private void reportLicenseAdView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3264176)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3264176);
        } else if (this.topAd != null && !TextUtils.isEmpty(this.topAd.image)) {
            AdEventReporter.reportAdExposure(this.activity, 1299L, this.topAd);
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel("")
                    .setEventId("b_movie_citymini_mv")
                    .setAction("view"));
        }
    }

    public static void dispatchSearchItemClick(MainPageTitleBarController controller, View view) {
        controller.onSearchItemClick(view);
    }

    public static void dispatchSearchItemSelected(MainPageTitleBarController controller, View view,
                                                  SearchViewFlipper.Data data, int position) {
        controller.openSearchFromItem(view, data, position);
    }
}
