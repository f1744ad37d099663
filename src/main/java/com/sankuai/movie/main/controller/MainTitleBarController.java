package com.sankuai.movie.main.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.home.scan.HomeScanQrActivity;
import com.sankuai.movie.movie.search.MovieSearchActivity;
import com.sankuai.movie.movie.search.MovieSearchFragment;
import com.sankuai.movie.movie.search.view.SearchHistoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Controller for the main page title bar.
 * <p>
 * Handles UI initialization &amp; states: city, scan entry, search flipper and license ad.
 */
public final class MainTitleBarController implements Action1<AdBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Views
    public View rootView;
    public TextView cityView;
    public ImageView iconView;
    public ImageView scanView;
    public View searchLine;
    public SearchViewFlipperOverseas searchViewFlipper;
    public ImageView licenseView;

    public Handler handler;
    public Activity activity;
    public ImageLoader imageLoader;
    public ImageAd lastAd;

    public Observer<OnSelectCityChangedModel> cityChangeObserver;

    @Override
    public void call(AdBean adBean) {
        onAdReceived(adBean);
    }

    public MainTitleBarController(Activity activity, View rootView) {
        if (PatchProxy.isSupport(new Object[]{activity, rootView}, this, changeQuickRedirect, 345743)) {
            PatchProxy.accessDispatch(new Object[]{activity, rootView}, this, changeQuickRedirect, 345743);
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        cityChangeObserver = new Observer<OnSelectCityChangedModel>() {
            @Override
            public void onChanged(OnSelectCityChangedModel onSelectCityChangedModel) {
                handleCityChanged(onSelectCityChangedModel);
            }

            private void handleCityChanged(OnSelectCityChangedModel model) {
                if (model == null) return;
                updateCityText();
            }
        };

        this.activity = activity;
        this.rootView = rootView;
        cityView = rootView.findViewById(R.id.tv_city);
        iconView = rootView.findViewById(R.id.iv_icon);
        scanView = rootView.findViewById(R.id.iv_scan);
        searchLine = rootView.findViewById(R.id.search_line);
        licenseView = rootView.findViewById(R.id.iv_license);
        imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);

        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setLabel(getPageTag()));

        // Bind click listener
        View.OnClickListener clickListener = v -> {
            if (v == cityView) {
                this.activity.startActivity(new Intent(v.getContext(), CityListActivity.class));
                Analyse.sendViewEvent(v, "");
            } else if (v == scanView) {
                openScanQr();
            }
            resetStatusBar();
        };

        cityView.setOnClickListener(clickListener);
        scanView.setOnClickListener(clickListener);
        updateScanEntry();
        // initial Data
        updateCityText();

        bindSearchView();

        registerCityObserver();
    }

    private void openScanQr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4885671)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4885671);
            return;
        }
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setFlag(true).setLabel(getPageTag()));
        Intent intent = new Intent(activity, HomeScanQrActivity.class);
        activity.startActivity(intent);
    }

    private void updateCityText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6973666)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6973666);
            return;
        }
        if (activity == null || cityView == null) {
            return;
        }
        City city = CityController.getInstance(activity).getCity();
        if (city != null) {
            String prefix = CityController.needsCityPrefix(city) ? "" : "";
            cityView.setText(prefix + city.getNm());
        }

    }

    private void updateScanEntry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9889241)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9889241);
            return;
        }
        String scanSwitch = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_home_scan_entry_switch);
        if (TextUtils.equals(scanSwitch, "open")) {
            scanView.setVisibility(View.VISIBLE);
            searchLine.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            scanView.setVisibility(View.GONE);
            searchLine.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }
    }


    private void bindSearchView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11724128)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11724128);
            return;
        }
        searchViewFlipper = rootView.findViewById(R.id.search_view_flipper);
        TextView tvSearch = rootView.findViewById(R.id.tv_search);
        if (tvSearch.getVisibility() == View.VISIBLE) {
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setLabel(""));
        }
        tvSearch.setOnClickListener(new SearchClickListener(this));
        searchViewFlipper.listener = new SearchItemBinder(this);

        searchViewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Object dataObj = searchViewFlipper.getCurrentView().getTag();
                if (dataObj instanceof SearchViewFlipperOverseas.DataOverseas) {
                    SearchViewFlipperOverseas.DataOverseas data = (SearchViewFlipperOverseas.DataOverseas) dataObj;
                    final Map<String, Object> val = new HashMap<>();
                    val.put("keyword", data.title);
                    val.put("tag_name", "");
                    if (data.isReDianTong) {
                        AdEventReporter.reportAdExposure(activity, 2516L, data.ad);
                        val.put("type", 0);
                        val.put("index", 1);
                    } else {
                        MovieHotSearchWords.MovieHotSearchWord hot = data.hot;
                        if (hot != null) {
                            val.put("type", hot.type);
                            val.put("index", hot.index);
                        }
                    }
                    Analyse.sendMge(Analyse.obtainMge().setAction("view").setExtras(val).setEventId("").setLabel(getPageTag()));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    void onSearchClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 5900669)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 5900669);
            return;
        }
        SearchViewFlipperOverseas.DataOverseas data = searchViewFlipper.getCurrentViewData();
        if (data != null) {
            if (data.hot != null || data.ad != null) {
                SearchHistoryView.saveKeyword(data.title, MovieSearchFragment.class.getSimpleName());
            }
            Analyse.sendMge(Analyse.obtainMge()
                    .setEventId("")

                    .setAction("click")
                    .setFlag(true)
                    .setExtras(AnalyseMapUtils.buildMap("keyword", data.title, "type", 1, "tag_name", ""))
                    .setLabel(""));
            MovieIntents.openUri(v.getContext(), data.jumpUrl);
        }
    }

    void onSearchItemBound(TextView cView, final SearchViewFlipperOverseas.DataOverseas data, int pos) {
        if (PatchProxy.isSupport(new Object[]{cView, data, new Integer(pos)}, this, changeQuickRedirect, 9894575)) {
            PatchProxy.accessDispatch(new Object[]{cView, data, new Integer(pos)}, this, changeQuickRedirect, 9894575);
            return;
        }

        String enableSearchMrn = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_enable_search_mrn);
        if (TextUtils.equals(enableSearchMrn, "0")) {
            android.content.Intent intent = new android.content.Intent(cView.getContext(), MovieSearchActivity.class);

            Bundle bundle = new Bundle();
            if (data.ad != null) {
                bundle.putSerializable("", data.ad);
            } else if (data.hot != null) {
                bundle.putSerializable("hot", data.hot);
            }
            intent.putExtras(bundle);

            String scanSwitch = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_home_scan_entry_switch);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(rootView.findViewById(R.id.ll_search), "search_share_layout"),
                    TextUtils.equals(scanSwitch, "open") ? Pair.create(rootView.findViewById(R.id.iv_scan), "search_share_icon") : Pair.create(rootView.findViewById(R.id.iv_icon), "search_share_icon"),
                    Pair.create(searchViewFlipper, "search_share_text"));
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            String adHotWord = "";
            String adHotWordUrl = "";
            String adHotWordTag = "";
            String adHotWordIndex = "";
            String regType = "";
            if (data.ad != null && !CollectionUtils2.isEmpty(data.ad.materialItems)) {
                for (CustomizeMaterialItemVO material : data.ad.materialItems) {
                    if (TextUtils.equals(material.code, "searchWord")) {
                        adHotWord = material.value;
                    } else if (TextUtils.equals(material.code, "icon_text")) {
                        adHotWordTag = material.value;
                    }
                }
                adHotWordUrl = data.ad.link;
                adHotWordIndex = String.valueOf(pos);
                regType = "0";
            } else if (data.hot != null) {
                adHotWord = data.hot.name;
                adHotWordUrl = data.hot.jumpUrl;
            }
            Uri.Builder uriBuilder = Uri.parse(activity.getString(R.string.movie_search_mrn)).buildUpon();
            uriBuilder.appendQueryParameter("adhotword", adHotWord);
            uriBuilder.appendQueryParameter("adhotwordurl", adHotWordUrl);
            uriBuilder.appendQueryParameter("adhotwordtag", adHotWordTag);
            uriBuilder.appendQueryParameter("searchPageType", "home");
            uriBuilder.appendQueryParameter("type", regType);
            uriBuilder.appendQueryParameter("index", adHotWordIndex);
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    uriBuilder.build());
            activity.startActivity(intent);
        }


        if (data.hot != null) {
            Analyse.sendViewEventWithParams(cView, "", true, new Object[]{});
        } else {
            Analyse.sendViewEventWithParams(cView, "", true, new Object[0]);
        }

        resetStatusBar();
    }

    public void setSearchData(List<SearchViewFlipperOverseas.DataOverseas> datas) {
        if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, 1475983)) {
            PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, 1475983);
            return;
        }
        if (CollectionUtils2.isEmpty(datas)) {
            searchViewFlipper.setData(null);
        } else {
            searchViewFlipper.setData(datas);
        }
    }

    private void resetStatusBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4587300)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4587300);
            return;
        }

        if (activity != null) {
            FeedAnalytics.reportPageViewWhenReady(activity, null);
        }
    }

    public void unregisterCityObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4529786)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4529786);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().removeObserver(cityChangeObserver);
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11356435)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11356435);
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
    }

    private void registerCityObserver()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3684209)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3684209);
            return;
        }
        if (activity instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe((LifecycleOwner) activity, cityChangeObserver);
        } else {
            DrarevelCodeLog.e(activity, CodeLogScene.Movie.MAIN, "", "MainPageTitleBarControllerOverseas 没有用在 LifecycleOwner 的 Fragment/Activity");
        }

    }

    private void bindLicenseAd(ImageAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, 15946665)) {
            PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, 15946665);
            return;
        }

        if ((ad == null) || (TextUtils.isEmpty(ad.image))) {
            licenseView.setVisibility(View.INVISIBLE);
            licenseView.setOnClickListener(null);
        } else {
            licenseView.setVisibility(View.VISIBLE);
            lastAd = ad;
            imageLoader.advanceLoad(licenseView,
                    ImageUrlUtils.getResizedUrl(ad.image, 20, 24),
                    new RequestOptions.Builder().disableMemoryCache().errorResId(R.drawable.ic_license).placeholderResId(R.drawable.ic_license).build());
            trackAdExposure();

            licenseView.setOnClickListener(view -> {
                Analyse.sendMge(Analyse.obtainMge().setEventId("").setLabel(getPageTag()).setAction("click"));
                AdEventReporter.reportAdClickSimple(view.getContext(), 1299L, ad);
                MovieIntents.openUri(activity, ad.link);
            });
        }
    }

    public void onAdReceived(AdBean adBean) {
        if (PatchProxy.isSupport(new Object[]{adBean}, this, changeQuickRedirect, 420735)) {
            PatchProxy.accessDispatch(new Object[]{adBean}, this, changeQuickRedirect, 420735);
            return;
        }
        if (adBean != null && adBean.positionId == 1299L && !CollectionUtils2.isEmpty(adBean.getAds()) && adBean.getAds().get(0) != null) {
            bindLicenseAd((ImageAd) adBean.getAds().get(0));
        }
    }

    private void trackAdExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2222481)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2222481);
            return;
        }
        if (lastAd != null && !TextUtils.isEmpty(lastAd.image)) {
            AdEventReporter.reportAdExposure(activity, 1299L, lastAd);
            Analyse.sendMge(Analyse.obtainMge().setLabel(getPageTag()).setEventId("").setAction("view"));
        }
    }

    private String getPageTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2627713)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2627713);
        }
        return "";
    }
}
