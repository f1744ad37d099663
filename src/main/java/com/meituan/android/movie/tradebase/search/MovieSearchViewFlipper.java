/*
 * A ViewFlipper that rotates search hint rows every five seconds and opens a search URI when a row
 * is tapped. HotKeywordController.loadData builds the rows for a city. It keeps ad materials coded
 * as search words that were not searched today, and if none remain it falls back to hot words from
 * MovieSearchRepository. setData takes that list, logs a view event, and rebuilds one child view
 * per item, or shows a single default hint when the list is null or empty. Each row's click
 * handler checks the item's ad first, then its hot word, and otherwise opens the bare search URL.
 */
package com.meituan.android.movie.tradebase.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dianping.titans.utils.StorageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * 搜索 底部 滚动的 热搜词 容器
 *
 */
public class MovieSearchViewFlipper extends ViewFlipper {
    /**
     * Patch redirect shared by this class's methods; when it matches, the method's body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor and used for the page-name string in analytics events.
     */
    public Context context;
    /**
     * Mirrors the child views in the same order; setData clears and refills it, and startFlipping
     * reads its size.
     */
    public List<Data> items;
    /**
     * Built once in the constructor, with no ad and no hot word, so tapping it opens the plain
     * search URL.
     */
    public Data defaultItem;

    public MovieSearchViewFlipper(Context context) {
        // Delegates to the two-argument constructor, so all setup happens there before this patch
        // check runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10322497)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10322497);
            return;
        }
    }

    public MovieSearchViewFlipper(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Checked only after super, since the superclass constructor has to run first.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 11266005)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 11266005);
            return;
        }
        items = new ArrayList<>();
        //搜索 热搜词：一定有一个  做为导航语
        defaultItem = new Data(getContext().getString(R.string.movie_search_bank_search_hint), "", null, null, null, false);

        this.context = context;
        // Loaded here because setData and every click handler log through it without a null check.
        analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);

        // In milliseconds: each row stays for five seconds before the next one slides in.
        setFlipInterval(5000);
        //轮播 动画
        setInAnimation(context, R.anim.movie_search_bigevents_in);
        setOutAnimation(context, R.anim.movie_search_bigevents_out);
        // The first row appears without the in-animation; only later flips animate.
        setAnimateFirstView(false);
    }
    /**
     * Declared below the constructor but assigned inside it.
     */
    public IAnalyseClient analyseClient;
    /**
     * 热搜 容器的 内容——更新
     * @param data
     */
    public void setData(List<Data> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7193270)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7193270);
            return;
        }
        // Stops the rotation and clears any running animation before the children are removed, so
        // no transition runs on views that are being discarded.
        if (isFlipping()) {
            stopFlipping();
            clearAnimation();
        }
        // Clearing items together with the views keeps the two in step.
        items.clear();
        removeAllViews();
        //展示热搜词 or 导航语
        if (data != null && !data.isEmpty()) {
            // The view event is logged only when real data arrives, not when the default hint is
            // shown.
            IAnalyseClient.AnalyseEventBuilder ib=new IAnalyseClient.AnalyseEventBuilder();
            ib.setPageId("b_movie_c9q9ax0f_mv");

            ib.setPageName(context.getString(R.string.show_list_cid));
            ib.setImmediate(true);
            ib.setEventName("view");
            analyseClient.advancedLogMge(ib.build());
            // Keeps the caller's order, so the first element of data is the first row shown.
            items.addAll(data);
        } else {
            // Guarantees at least one row after every setData call.
            items.add(defaultItem);
        }
        // Rows are added in list order, so child index i shows items.get(i).
        for (Data item : items) {
            addFlipperItem(item);
        }

        // Goes through the override below, which decides whether rotation actually starts.
        startFlipping();
    }

    @Override
    public void startFlipping() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11984854)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11984854);
            return;
        }
        // A lone row, such as the default hint, would only flip to itself, so rotation runs only
        // with two or more items; one item calls stopFlipping instead.
        if (items.size() > 1) {
            super.startFlipping();
        } else {
            stopFlipping();
        }
    }

    private void addFlipperItem(final Data item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 116035)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 116035);
            return;
        }
        // Inflated with attachToRoot false so the flipper can add it with explicit sizes below.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_home_search_flipper_item, this, false);
        ((TextView) view.findViewById(R.id.search_word)).setHint(item.title);
        TextView iconView = ((TextView) view.findViewById(R.id.search_icon));
        //热搜词 没有 角标
        if (!TextUtils.isEmpty(item.iconTag)) {
            iconView.setText(item.iconTag);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String base = getContext().getString(R.string.movieUrlOfSearch);
                String down;
                String url;
                String adUrlParam = "";

                Map<String,Object> ma=new HashMap();
                // Ad branch: the first material's value is the keyword and the ad link is the URL.
                // A second material becomes the tag only when its code is icon_text. Type and
                // index are fixed at 0 and 1.
                if(item.ad!=null&&item.ad.materialItems!=null&&item.ad.materialItems.size()>0){
                    down = item.ad.materialItems.get(0).value;
                    url = item.ad.link;
                    CustomizeMaterialItemVO iconItem = null;
                    if(item.ad.materialItems.size()>1){
                        iconItem=item.ad.materialItems.get(1);
                    }
                    if (iconItem != null && "icon_text".equalsIgnoreCase(iconItem.code)) {
                        adUrlParam = iconItem.value;
                    }
                    ma.put("type", 0);
                    ma.put("index", 1);
                }else if(item.hot==null){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(base));
                    v.getContext().startActivity(intent);
                    return;

                }else{
                    // Hot word branch: keyword, URL, type and index all come from the server's hot
                    // word entry.
                    down =item.hot.name;
                    url =  item.hot.jumpUrl;
                    ma.put("type", item.hot.type);
                    ma.put("index", item.hot.index);
                }
                // Click event carrying the type and index chosen above.
                IAnalyseClient.AnalyseEventBuilder ib=new IAnalyseClient.AnalyseEventBuilder();
                ib.setPageId("b_movie_xvkyjgjq_mc");
                ib.setPageName(context.getString(R.string.show_list_cid));
                ib.setParams(ma);
                ib.setImmediate(true);
                ib.setEventName("click");
                analyseClient.advancedLogMge(ib.build());



                // Uri.Builder encodes each value. For example, hot word "A" with type 2 and index
                // 3 gives base?adhotword=A&adhotwordurl=<jumpUrl>&type=2&index=3&searchType=0.
                Uri.Builder u = Uri.parse(base).buildUpon()
                        .appendQueryParameter("adhotword", down)
                        .appendQueryParameter("adhotwordurl", url)
                        .appendQueryParameter("type", "" + ma.get("type"))
                        .appendQueryParameter("index", "" + ma.get("index"));
                // The tag parameter is added only for ads whose second material is icon_text with
                // a non-empty value.
                if (!TextUtils.isEmpty(adUrlParam)) {
                    u.appendQueryParameter("adhotwordtag", adUrlParam);
                }
                u.appendQueryParameter("searchType", "" + 0);
                Uri uri = u.build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                v.getContext().startActivity(intent);
            }
        });
        // Tags the view with its item so code holding only the view can find its data.
        view.setTag(item);
        // -1 is MATCH_PARENT, so each row fills the flipper in both width and height.
        addView(view, -1, -1);
    }

    public static class HotKeywordController {
        /**
         * Material code that marks an ad's first material as a search word; loadData compares it
         * case-insensitively.
         */
        public static final String HOT_SEARCH_WORD = "searchWord";
        /**
         * Shared storage key whose value is a JSON list of search history entries.
         */
        public static final String KNB_HISTORY_KEY = "MAYSearchHistoryFilter";
        /**
         * Material code that marks an ad's second material as tag text.
         */
        public static final String ICON_TEXT = "icon_text";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 读取时，区分、筛选出：天/自然周期内的记录
         * @param context 上下文
         * @return 搜索记录
         */
        public static Set<String> getFilteredKnbSavedHistorySet(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4112219)) {
                return (Set<String>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4112219);
            } else {
                // Parses the stored value into a list of SearchHistoryItem; the element type comes
                // from the anonymous TypeToken.
                Gson gson = new Gson();
                List<SearchHistoryItem> history = gson.fromJson(
                        StorageUtil.getSharedValue(context, KNB_HISTORY_KEY),
                        new TypeToken<List<SearchHistoryItem>>() {
                        }.getType()
                );
                // A history with no entries yields an empty immutable set, and storage is left
                // untouched.
                if (CollectionUtils2.isEmpty(history)) {
                    return Collections.emptySet();
                } else {
                    List<SearchHistoryItem> filtered = new ArrayList<>();
                    for (SearchHistoryItem t : history) {
                        // Null entries and entries with empty keywords are dropped and never
                        // written back.
                        if (t == null || TextUtils.isEmpty(t.keyword)) {
                            continue;
                        } else {
                            // Compares year, month and day of month in the device's default time
                            // zone. An entry made at 23:59 yesterday is dropped at 00:01 today.
                            Calendar createDate = Calendar.getInstance();
                            createDate.setTimeInMillis(t.time);
                            Calendar today = Calendar.getInstance();
                            boolean todayHistory = createDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                                    && createDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                                    && createDate.get(Calendar.DATE) == today.get(Calendar.DATE);
                            if (todayHistory) {
                                filtered.add(t);
                            }
                            continue;
                        }
                    }
                    // Rewrites storage with only today's entries, so older entries are removed for
                    // good as a side effect of this read.
                    String filteredHistoryParams = gson.toJson(filtered);
                    StorageUtil.putSharedValue(context, KNB_HISTORY_KEY, filteredHistoryParams,
                            1
                    );
                    // Duplicate keywords collapse into one, and only the keywords are returned.
                    Set<String> filteredHistorySet = new HashSet<>();
                    for (SearchHistoryItem t : filtered) {
                        filteredHistorySet.add(t.keyword);
                    }
                    return filteredHistorySet;
                }
            }
        }

        /**
         * 加载搜索栏配置广告，若为空，则替换为：热搜词
         * @param context 上下文
         * @param cityId 城市
         * @return 热搜词 or 广告
         */
        public static Observable<List<Data>> loadData(final Context context, final int cityId) {
            // Builds the pipeline: load ad beans for the city, turn them into rows, and fall back
            // to hot words when no rows remain.
            if (PatchProxy.isSupport(new Object[]{context, cityId}, null, changeQuickRedirect, 9378816)) {
                return (Observable<List<Data>>) PatchProxy.accessDispatch(new Object[]{context, cityId}, null, changeQuickRedirect, 9378816);
            } else {
                /**
                 * 配置广告
                 */
                return AdDataRepository.getInstance(context.getApplicationContext())
                        .loadAdBean(CustomizeMaterialAdVO.class, cityId)
                        .map(new Func1<AdBean<CustomizeMaterialAdVO>, List<CustomizeMaterialAdVO>>() {
                                 @Override
                                 public List<CustomizeMaterialAdVO> call(AdBean<CustomizeMaterialAdVO> materialResponseAdapter) {
                                     // A null bean or one with no ads emits null, and that null
                                     // reaches the fallback below.
                                     if (materialResponseAdapter == null || CollectionUtils2.isEmpty(materialResponseAdapter.getAds())) {
                                         return null;
                                     } else {
                                         return materialResponseAdapter.getAds();
                                     }
                                 }
                             }
                        )
                        .map(new Func1<List<CustomizeMaterialAdVO>, List<Data>>() {
                                 @Override
                                 public List<Data> call(List<CustomizeMaterialAdVO> list) {
                                     // A null or empty list passes through as null.
                                     if (CollectionUtils2.isEmpty(list)) {
                                         return null;
                                     } else {
                                         List<Data> result = new ArrayList<>();
                                         // Read once per emission; this also prunes stored history
                                         // to today's entries.
                                         Set<String> filteredSet = getFilteredKnbSavedHistorySet(context);
                                         for (CustomizeMaterialAdVO t : list) {
                                             if (t == null || CollectionUtils2.isEmpty(t.materialItems)) {
                                                 continue;
                                             } else {
                                                 // Only the first material is checked. It must have
                                                 // the searchWord code and a non-empty value, and the
                                                 // value must not have been searched today. For
                                                 // example, an ad whose word "A" was searched today
                                                 // is skipped.
                                                 CustomizeMaterialItemVO item = t.materialItems.get(0);
                                                 if (!HOT_SEARCH_WORD.equalsIgnoreCase(item.code) || TextUtils.isEmpty(item.value) || filteredSet.contains(item.value)) {
                                                     continue;
                                                 }
                                                 CustomizeMaterialItemVO iconItem = null;
                                                 // The second material is optional and supplies the
                                                 // tag only when its code is icon_text.
                                                 if(t.materialItems.size()>1){
                                                     iconItem=t.materialItems.get(1);
                                                 }
                                                 String iconTag = "";
                                                 //角标
                                                 if (iconItem != null && ICON_TEXT.equalsIgnoreCase(iconItem.code)) {
                                                     iconTag = iconItem.value;
                                                 }
                                                 // Keeping the ad on the Data makes the click handler
                                                 // take the ad branch; the flag is set to true for
                                                 // ads.
                                                 Data d = new Data(item.value, iconTag, t, null, null,true);
                                                 result.add(d);
                                                 continue;
                                             }
                                         }
                                         // Can be empty when every ad was filtered out, and the
                                         // next step treats that like null.
                                         return result;
                                     }
                                 }
                             }
                        )
                        .flatMap(new Func1<List<Data>, Observable<List<Data>>>() {
                                     /**
                                      * 内容为空——使用：热点词
                                      * @param dataItems 广告
                                      */
                                     @Override
                                     public Observable<List<Data>> call(List<Data> dataItems) {
                                         // Non-empty ad rows are emitted as they are; null or
                                         // empty falls back to hot words.
                                         if (dataItems != null && dataItems.size() > 0) {
                                             //广告
                                             return Observable.just(dataItems);
                                         } else {
                                             // 热搜词
                                             return MovieSearchRepository.getInstance(context.getApplicationContext())
                                                     .getHotSearchWords()
                                                     .onErrorResumeNext(new Func1<Throwable, Observable<? extends Data.MovieHotSearchWords>>() {
                                                         @Override
                                                         public Observable<? extends Data.MovieHotSearchWords> call(Throwable throwable) {
                                                             // A failed hot word request emits null instead of an
                                                             // error, so the stream ends with a null list and
                                                             // setData shows the default hint.
                                                             return Observable.just(null);
                                                         }
                                                     }).map(new Func1<Data.MovieHotSearchWords, List<Data>>() {
                                                         @Override
                                                         public List<Data> call(Data.MovieHotSearchWords movieHotSearchWords) {
                                                             // No response or no hot words also yields null.
                                                             if (movieHotSearchWords == null || CollectionUtils2.isEmpty(movieHotSearchWords.hotWords)) {
                                                                 return null;
                                                             } else {
                                                                 List<Data> hotWordDatas = new ArrayList();
                                                                 for (Data.MovieHotSearchWords.MovieHotSearchWord hot : movieHotSearchWords.hotWords) {
                                                                     // Hot word rows have no tag and keep the hot entry,
                                                                     // so a click takes the hot word branch.
                                                                     hotWordDatas.add(new Data(hot.name, "", null, null, hot,false));
                                                                 }
                                                                 return hotWordDatas;
                                                             }
                                                         }
                                                     });
                                         }
                                     }
                                 }
                        );
            }
        }
    }

    /**
     * One stored search history entry, parsed from JSON by Gson in getFilteredKnbSavedHistorySet.
     */
    public static class SearchHistoryItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Epoch milliseconds, compared by calendar day against today.
         */
        public long time;
        /**
         * 热搜词
         */
        public String keyword;

    }

    /**
     * 热搜 容器 的 装载内容——普通热搜词 or 广告 or 导航语
     */
    public static class Data implements Serializable {
        /**
         * Patch redirect for the constructor below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 热搜词
         */
        public String title;
        /**
         * 服务端下发广告：附属热搜词
         */
        public CustomizeMaterialAdVO ad;
        /**
         * 热门关注
         */
        public AppSearch.Concern concern;

        /**
         * 热搜词
         */
        public MovieHotSearchWords.MovieHotSearchWord hot;
        /**
         * 角标
         */
        public String iconTag;

        /**
         * true:广告 false:热搜词
         */
        public boolean isReDianTong;

        public Data(String title, String iconTag, CustomizeMaterialAdVO ad, AppSearch.Concern concern,
                    MovieHotSearchWords.MovieHotSearchWord hot,boolean isReDianTong) {
            // The boolean is passed as a byte of 1 or 0 in the patch arguments.
            if (PatchProxy.isSupport(new Object[]{title, iconTag, ad, concern, hot, isReDianTong ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10527206)) {
                PatchProxy.accessDispatch(new Object[]{title, iconTag, ad, concern, hot, isReDianTong ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10527206);
                return;
            }
            // Plain assignment of every field; null ad and hot make the row open the bare search
            // URL when tapped.
            this.title = title;
            this.ad = ad;
            this.concern = concern;
            this.hot = hot;
            // True for rows built from ads in loadData, false for hot words and the default hint.
            this.isReDianTong=isReDianTong;
            this.iconTag = iconTag;
        }

        /**
         * 热搜词
         */
        public static class MovieHotSearchWords implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Entries that loadData turns into rows; each becomes one Data with an empty tag.
             */
            public List<MovieHotSearchWord> hotWords;
            public int size;

            /**
             * 热搜词
             */
            public static class MovieHotSearchWord implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                public String jumpUrl;
                public String name;
                /**
                 * Sent as the type query parameter and as an analytics parameter when the row is
                 * clicked.
                 */
                public int type;
                /**
                 * Sent as the index query parameter and as an analytics parameter alongside type.
                 */
                public int index;
            }
        }

        /**
         * 热门关注、专题 信息
         */
        public static class AppSearch implements Serializable {
            /**
             * Patch redirect for this holder type, which has only public fields.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            public List<Concern> concernsList;
            public List<Special> specialsList;

            public static class Special implements Serializable {
                /**
                 * Patch redirect for this holder type, which has only public fields.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;
                public String title;
                public String url;
                public String img;
            }

            public static class Concern implements Serializable {
                /**
                 * Patch redirect for this holder type, which is what Data.concern refers to.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;
                public String title;
                public String imgUrl;
                public int toDetail;
                public int recommend;
                public long id;
            }

        }

    }

}
