/*
 * Builds an AdView banner from settings given through chained setters, then fills it from the
 * network in two stages. build creates the AdView from the stored layout, image and loop settings,
 * attaches click, display and close handlers, and calls loadAdvert. loadAdvert runs a ConfigLoader
 * first; only a non-null config starts an AdListLoader with the stored request fields, and that
 * result either fills the AdView or passes it to destroy. Fields given to the AdView constructor
 * are read once at build, while the handlers read closeMode, city, category and the listeners each
 * time they fire. Each method guarded by PatchProxy.isSupport hands the call to
 * PatchProxy.accessDispatch when that check is true and then skips its own body.
 */
package com.meituan.adview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.meituan.adview.bean.Advert;
import com.meituan.adview.bean.AdvertConfig;
import com.meituan.adview.loader.AdListLoader;
import com.meituan.adview.loader.AdvertLoadListener;
import com.meituan.adview.loader.ConfigLoader;
import com.meituan.adview.loader.ImageLoader;
import com.meituan.adview.loader.LoadExceptionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

import org.apache.http.client.HttpClient;

/**
 * Describe:AdView构建类
 */

public class Adverter {
    /**
     * Shared by every PatchProxy.isSupport and accessDispatch call in this class; the anonymous
     * listeners below declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int CLOSE_MODE_DEFAULT = 1; //关闭当前相关类别全部广告位
    public static final int CLOSE_MODE_ONE = 2; //关闭当前单个广告位
    public static final int CLOSE_MODE_ALL = 3; //关闭当前全部广告位到下一天
    /**
     * Height-to-width ratio used by the four-argument constructor, about 2/9, so a 1080-pixel-wide
     * screen gives a banner roughly 240 pixels tall.
     */
    private static final float DEFAULT_RATE = 0.22222222F;
    private HttpClient httpClient;
    private AdImageDownloader adImageDownloader;
    private LoadExceptionHandler exceptionHandler;
    private AdListLoader.AdListLoadResultListener adListLoadResultListener;
    private String baseUrl;
    private String category;
    private String city;
    private String version;
    private String appName;
    /**
     * Kept as 0 or 1 and sent through String.valueOf, so the ad list request receives "0" or "1".
     */
    private int isNewCustomer;
    private String client;
    private String userId;
    private String movieId;
    private String deviceId;
    private String uuid;
    private String partner;
    private String apptype;
    private String smId;
    /**
     * Computed in the constructor from the screen width and replaceable through setLayoutParams,
     * and handed to the AdView constructor in build.
     */
    private ViewGroup.LayoutParams layoutParams;
    private Context context;
    private View.OnClickListener onClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemDisplayListener onItemDisplayListener;
    /**
     * When this is a ListView, destroy removes the AdView from its header views.
     */
    private AbsListView absListView;
    private ImageLoader imageLoader;
    private int placeHolder;
    private int errorHolder;
    private OnAdvertCloseListener onAdvertCloseListener;
    private Drawable closeDrawable;
    private OnAdViewContentFillListener onAdViewContentFillListener;
    private boolean autoLoop;
    /**
     * Starts at -1 and is passed unchanged to AdView.setLoop together with autoLoop.
     */
    private long loopTime;
    private boolean dailyRefresh;
    private int changeStyle;
    private Indicator indicator;
    /**
     * Starts at -1 and is changed only by setPlayInterval with a non-negative value; it is passed
     * to ConfigLoader.
     */
    private int playInterval;
    /**
     * Picks the branch in the close handler and decides whether isInAllClosedState can ever return
     * true.
     */
    private int closeMode;
    private boolean needIndicator;
    private boolean isAutoScale;
    private boolean isAbTestAction;

    /**
     * The delegated constructor runs first, because Java requires this(...) as the first
     * statement, so the PatchProxy check here happens after the fields are already set.
     */
    public Adverter(Context context, HttpClient httpClient, AdImageDownloader adImageDownloader, String baseUrl) {
        this(context, httpClient, adImageDownloader, baseUrl, DEFAULT_RATE);
        if (PatchProxy.isSupport(new Object[]{context, httpClient, adImageDownloader, baseUrl}, this, changeQuickRedirect, false, "d78e2d9b81cf1622a7d8bf101d2698fd", 4611686018427387904L, new Class[]{Context.class, HttpClient.class, AdImageDownloader.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, httpClient, adImageDownloader, baseUrl}, this, changeQuickRedirect, false, "d78e2d9b81cf1622a7d8bf101d2698fd", new Class[]{Context.class, HttpClient.class, AdImageDownloader.class, String.class}, Void.TYPE);
        }
    }

    /**
     * Fills every request field with its default before storing the arguments, so strings that no
     * setter touches are still sent with these values. city and appName have no default and stay
     * null until set.
     */
    public Adverter(Context context, HttpClient httpClient, AdImageDownloader adImageDownloader, String baseUrl, float height2WidthRate) {
        if (PatchProxy.isSupport(new Object[]{context, httpClient, adImageDownloader, baseUrl, new Float(height2WidthRate)}, this, changeQuickRedirect, false, "61f71dbccb5ffc9fae361f4f69719f75", 4611686018427387904L, new Class[]{Context.class, HttpClient.class, AdImageDownloader.class, String.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, httpClient, adImageDownloader, baseUrl, new Float(height2WidthRate)}, this, changeQuickRedirect, false, "61f71dbccb5ffc9fae361f4f69719f75", new Class[]{Context.class, HttpClient.class, AdImageDownloader.class, String.class, Float.TYPE}, Void.TYPE);
            return;
        }
        this.category = "all";
        this.version = "all";
        this.userId = "";
        this.deviceId = "";
        this.uuid = "";
        this.partner = "0";
        this.apptype = "0";
        this.client = "android";
        this.autoLoop = true;
        this.loopTime = -1L;
        this.changeStyle = 0;
        this.closeMode = CLOSE_MODE_DEFAULT;
        this.playInterval = -1;
        this.indicator = null;
        this.needIndicator = true;
        this.isAutoScale = false;
        this.isAbTestAction = false;
        this.movieId = "";
        this.smId = "";
        this.context = context;
        this.httpClient = httpClient;
        this.adImageDownloader = adImageDownloader;
        this.baseUrl = baseUrl;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The banner spans the full width, and its height is screen width times the ratio,
        // truncated by the int cast.
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((float) dm.widthPixels * height2WidthRate));
    }

    public Adverter setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Adverter setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public Adverter setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    public Adverter setExceptionHandler(LoadExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }

    public Adverter setCity(String city) {
        this.city = city;
        return this;
    }

    public Adverter setVersion(String version) {
        this.version = version;
        return this;
    }

    public Adverter setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * Maps the flag to 1 or 0 so it can be sent as a number string with the other request
     * parameters.
     */
    public Adverter isNewCustomer(boolean isNewCustomer) {
        this.isNewCustomer = isNewCustomer ? 1 : 0;
        return this;
    }

    public Adverter setClient(String client) {
        this.client = client;
        return this;
    }

    /**
     * Only takes effect for AdViews built afterwards, because build passes the current value into
     * the AdView constructor.
     */
    public Adverter setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    /**
     * Used only when no OnItemClickListener is set; setAdviewClickListener gives that one
     * precedence.
     */
    public Adverter setAdviewOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Checked in build: when present, clicks are reported with the advert's index instead of going
     * to a plain click listener or the default intent launch.
     */
    public Adverter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public Adverter setOnItemDisplayListener(OnItemDisplayListener onItemDisplayListener) {
        this.onItemDisplayListener = onItemDisplayListener;
        return this;
    }

    /**
     * Called by the close handler after it has stored the close record, with the list taken from
     * the close view's tag.
     */
    public Adverter setCloseOnClickListener(OnAdvertCloseListener onAdvertCloseListener) {
        this.onAdvertCloseListener = onAdvertCloseListener;
        return this;
    }

    public Adverter setOnAdViewContentFillListener(OnAdViewContentFillListener onAdViewContentFillListener) {
        this.onAdViewContentFillListener = onAdViewContentFillListener;
        return this;
    }

    public Adverter setAdImageDownloader(AdImageDownloader adImageDownloader) {
        this.adImageDownloader = adImageDownloader;
        return this;
    }

    public Adverter setIndicator(Indicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public Adverter setIsAutoScale(boolean isAutoScale) {
        this.isAutoScale = isAutoScale;
        return this;
    }

    /**
     * Ignores a null AdView or one whose alive flag is false. Otherwise it stores the new city,
     * which later loads and close records also use, and reloads with fromNet false.
     */
    public void setCityChanged(String city, final AdView adView) {
        if (PatchProxy.isSupport(new Object[]{city, adView}, this, changeQuickRedirect, false, "53f550221085d033f63c14235f409db0", 4611686018427387904L, new Class[]{String.class, AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{city, adView}, this, changeQuickRedirect, false, "53f550221085d033f63c14235f409db0", new Class[]{String.class, AdView.class}, Void.TYPE);
        } else if (adView != null && adView.alive) {
            this.city = city;
            this.loadAdvert(adView);
        }
    }

    /**
     * Unlike setCityChanged, this does not check the alive flag and asks the list loader to fetch
     * with fromNet true.
     */
    public void reloadAdvert(final AdView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, changeQuickRedirect, false, "16eb33bc16e7344b40258e56299b7499", 4611686018427387904L, new Class[]{AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, changeQuickRedirect, false, "16eb33bc16e7344b40258e56299b7499", new Class[]{AdView.class}, Void.TYPE);
        } else {
            this.loadAdvert(adView, true);
        }
    }

    /**
     * Passed to AdListLoader, and when true the close handler adds today's date from
     * AdUtils.getTodayDate to the closed-advert records; otherwise that date argument is null.
     */
    public Adverter isDailyRefresh(boolean dailyRefresh) {
        this.dailyRefresh = dailyRefresh;
        return this;
    }

    /**
     * Negative values are ignored and the previous value stays, so the default of -1 can only be
     * replaced, not restored.
     */
    public Adverter setPlayInterval(int playInterval) {
        if (playInterval >= 0) {
            this.playInterval = playInterval;
        }

        return this;
    }

    public Adverter setUUID(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Adverter setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Adverter setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Adverter setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Read at build and passed to AdView.setLoop along with loopTime.
     */
    public Adverter setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        return this;
    }

    /**
     * Unlike the plain setters, this one goes through the PatchProxy check and returns the
     * dispatcher's result when it is redirected.
     */
    public Adverter setLoopTime(long loopTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(loopTime)}, this, changeQuickRedirect, false, "b0c1308e295c06f7d80177d652cdb4ef", 4611686018427387904L, new Class[]{Long.TYPE}, Adverter.class)) {
            return (Adverter) PatchProxy.accessDispatch(new Object[]{new Long(loopTime)}, this, changeQuickRedirect, false, "b0c1308e295c06f7d80177d652cdb4ef", new Class[]{Long.TYPE}, Adverter.class);
        } else {
            this.loopTime = loopTime;
            return this;
        }
    }

    public Adverter setPageChangeStyle(int changeStyle) {
        this.changeStyle = changeStyle;
        return this;
    }

    /**
     * Same effect as refreshAbsListView but returns this for chaining.
     */
    public Adverter setAbsListView(AbsListView absListView) {
        this.absListView = absListView;
        return this;
    }

    public Adverter setCloseDrawable(Drawable drawable) {
        this.closeDrawable = drawable;
        return this;
    }

    /**
     * Expects one of the CLOSE_MODE constants; any other value makes the close handler store
     * nothing, although the count check and onClosed still run.
     */
    public Adverter setCloseMode(int closeMode) {
        this.closeMode = closeMode;
        return this;
    }

    public Adverter setNeedIndicator(boolean needIndicator) {
        this.needIndicator = needIndicator;
        return this;
    }

    public Adverter setMovieId(String movieId) {
        this.movieId = movieId;
        return this;
    }

    public Adverter setPartner(String partner) {
        this.partner = partner;
        return this;
    }

    public Adverter setApptype(String apptype) {
        this.apptype = apptype;
        return this;
    }

    public Adverter setSmId(String smId) {
        this.smId = smId;
        return this;
    }

    /**
     * Turning the test action on resets changeStyle to 0. A later setPageChangeStyle call still
     * overrides it, because build reads changeStyle only when it runs.
     */
    public Adverter setAbTestAction(boolean abTestAction) {
        isAbTestAction = abTestAction;
        if (isAbTestAction) {
            changeStyle = 0;
        }
        return this;
    }

    /**
     * Same as build(false), so the list loader is not asked to fetch from the network.
     */
    public AdView build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8a9d084ba80444407512e5d27de7a7b", 4611686018427387904L, new Class[0], AdView.class)) {
            return (AdView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8a9d084ba80444407512e5d27de7a7b", new Class[0], AdView.class);
        } else {
            return this.build(false);
        }
    }

    /**
     * Sets the AdView's indicator, loop and page options, then installs the click, display and
     * close handlers before loadAdvert starts, so they are already in place when the loaders call
     * back. The indicator is attached after the load has been started.
     */
    public AdView build(final boolean fromNet) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d512ef181877ee9e245b5f6137aa5737", 4611686018427387904L, new Class[]{Boolean.TYPE}, AdView.class)) {
            return (AdView) PatchProxy.accessDispatch(new Object[]{new Byte(fromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d512ef181877ee9e245b5f6137aa5737", new Class[]{Boolean.TYPE}, AdView.class);
        } else {
            // The AdView keeps these values; calling the matching setters after build does not
            // change an existing view.
            final AdView adView = new AdView(this.context, this.layoutParams, this.closeDrawable, this.adImageDownloader,
                    this.imageLoader, this.placeHolder, this.errorHolder);
            adView.setNeedIndicator(needIndicator);
            adView.setLoop(this.autoLoop, this.loopTime);
            adView.setChangeStyle(this.changeStyle);
            adView.setTestAction(isAbTestAction);
            this.setAdviewClickListener(adView);
            this.setAdViewDisplayListener(adView);
            this.setAdviewCloseClickListener(adView);
            this.loadAdvert(adView, fromNet);
            adView.setIndicator(indicator);
            return adView;
        }

    }

    /**
     * Reload with fromNet false; setCityChanged is the caller.
     */
    private void loadAdvert(AdView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, changeQuickRedirect, false, "867c55fbbf4473b1a3b1607b47be7956", 4611686018427387904L, new Class[]{AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, changeQuickRedirect, false, "867c55fbbf4473b1a3b1607b47be7956", new Class[]{AdView.class}, Void.TYPE);
        } else {
            this.loadAdvert(adView, false);
        }
    }

    /**
     * Runs ConfigLoader with no arguments. When it reports success with a config, an AdListLoader
     * is started with a positional array in the fixed order city, category, version, new-customer
     * flag, appName, client, uuid, deviceId, userId, movieId, partner, apptype, smId; changing
     * that order changes what the loader receives. A null config ends the chain without filling or
     * destroying the view, while either loader's destroy callback removes it.
     */
    private void loadAdvert(final AdView adView, final boolean fromNet) {
        if (PatchProxy.isSupport(new Object[]{adView, new Byte(fromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6771e466628374ffbcbdeb79eb8f507b", 4611686018427387904L, new Class[]{AdView.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView, new Byte(fromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6771e466628374ffbcbdeb79eb8f507b", new Class[]{AdView.class, Boolean.TYPE}, Void.TYPE);
        } else {
            (new ConfigLoader(this.context, this.httpClient, this.baseUrl, this.playInterval, new AdvertLoadListener<AdvertConfig>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Failure path of the config stage; the AdView is removed the same way as when the
                // list comes back empty.
                public void destroy() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e8e7bb067fbb6b544b0f2dd750157e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e8e7bb067fbb6b544b0f2dd750157e0", new Class[0], Void.TYPE);
                    } else {
                        Adverter.this.destroy(adView);
                    }
                }

                public void success(AdvertConfig advertConfig) {
                    if (PatchProxy.isSupport(new Object[]{advertConfig}, this, changeQuickRedirect, false, "c2091d2fe8a1f9547cd3cf28e5524c63", 4611686018427387904L, new Class[]{AdvertConfig.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{advertConfig}, this, changeQuickRedirect, false, "c2091d2fe8a1f9547cd3cf28e5524c63", new Class[]{AdvertConfig.class}, Void.TYPE);
                    } else if (advertConfig == null) {
                    } else { // 广告关闭后删除该广告或者删除广告展示区域

                        // Computed once for each config response, before the list request, and
                        // used inside the list callback to decide whether closable adverts are
                        // filtered out.
                        final boolean allAdsShouldBeClosed =
                                Adverter.this.isInAllClosedState(advertConfig);

                        (new AdListLoader(Adverter.this.context, Adverter.this.httpClient, Adverter.this.baseUrl,
                                Adverter.this.category, Adverter.this.city,
                                Adverter.this.dailyRefresh, new AdvertLoadListener<List<Advert>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // With today's CLOSE_MODE_ALL record in place, closable adverts are
                            // dropped first. For example, three adverts with two marked closable
                            // leave one advert to show, while three closable ones leave an empty
                            // list and the view is destroyed. A non-empty list fills the view and
                            // then notifies the content-fill listener.
                            public void success(List<Advert> advertList) {
                                if (PatchProxy.isSupport(new Object[]{advertList}, this, changeQuickRedirect, false, "ba892b7478a07ce3bbccb76952e7904e", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{advertList}, this, changeQuickRedirect, false, "ba892b7478a07ce3bbccb76952e7904e", new Class[]{List.class}, Void.TYPE);
                                } else {
                                    if (allAdsShouldBeClosed) {
                                        advertList = Adverter.this.filterClosableAdverts(advertList);
                                    }
                                    // A null AdView gets neither filled nor destroyed, so neither
                                    // content-fill callback fires for it.
                                    if (adView != null) {
                                        if (advertList != null && !advertList.isEmpty()) {
                                            adView.success(advertList);
                                            if (Adverter.this.onAdViewContentFillListener != null) {
                                                Adverter.this.onAdViewContentFillListener.onContentFillSuccessed();
                                            }
                                        } else {
                                            Adverter.this.destroy(adView);
                                        }
                                    }
                                }
                            }

                            // Failure path of the list stage; destroy also reports
                            // onContentFillFailed.
                            public void destroy() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "491d9741c61a21ea735cb2c36818a819", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "491d9741c61a21ea735cb2c36818a819", new Class[0], Void.TYPE);
                                } else {
                                    Adverter.this.destroy(adView);
                                }
                            }
                        }, Adverter.this.adImageDownloader, fromNet, Adverter.this.adListLoadResultListener)).setExceptionHandler(Adverter.this.exceptionHandler).execute(new String[]{Adverter.this.city, Adverter.this.category, Adverter.this.version, String.valueOf(Adverter.this.isNewCustomer), Adverter.this.appName, Adverter.this.client, Adverter.this.uuid, Adverter.this.deviceId, Adverter.this.userId, Adverter.this.movieId, Adverter.this.partner, Adverter.this.apptype, Adverter.this.smId});
                    }
                }
            })).setExceptionHandler(this.exceptionHandler).execute(new String[0]);
        }
    }

    /**
     * Only CLOSE_MODE_ALL can return true: the last close time stored by AdvertCached must fall on
     * the current day according to DateUtils.isToday. From the next day on, this returns false and
     * closable adverts are shown again.
     */
    private boolean isInAllClosedState(AdvertConfig advertConfig) {
        if (PatchProxy.isSupport(new Object[]{advertConfig}, this, changeQuickRedirect, false, "871a2b270cc316439012b1790e92c3f6", 4611686018427387904L, new Class[]{AdvertConfig.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{advertConfig}, this, changeQuickRedirect, false, "871a2b270cc316439012b1790e92c3f6", new Class[]{AdvertConfig.class}, Boolean.TYPE);
        } else if (closeMode == CLOSE_MODE_ALL) {
            long lastCloseTime = AdvertCached.getInstance(this.context).getLastCloseTime();
            return DateUtils.isToday(lastCloseTime);
        }
        return false;
    }

    /**
     * Removes closable adverts from the given list in place through the iterator and returns that
     * same list, so the caller's list is changed. A null list comes back as null. For example,
     * closable values 1, 0, 1 leave only the middle advert.
     */
    private List<Advert> filterClosableAdverts(List<Advert> advertList) {
        if (PatchProxy.isSupport(new Object[]{advertList}, this, changeQuickRedirect, false, "e0de6f93a9104c421fcc9e90e452dc1c", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{advertList}, this, changeQuickRedirect, false, "e0de6f93a9104c421fcc9e90e452dc1c", new Class[]{List.class}, List.class);
        } else if (advertList == null) {
            return null;
        } else {
            Iterator it = advertList.iterator();

            while (it.hasNext()) {
                Advert advert = (Advert) it.next();
                // Only a closable value of exactly 1 is removed; every other value is kept.
                if (advert.getClosable() == 1) {
                    it.remove();
                }
            }

            return advertList;
        }
    }

    /**
     * The close button handler stores a close record according to closeMode, closes the matching
     * adverts on the AdView, destroys the view once none remain, and finally notifies
     * onAdvertCloseListener.
     */
    private void setAdviewCloseClickListener(AdView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, changeQuickRedirect, false, "80419d879d2f78289b44d1cf62d18801", 4611686018427387904L, new Class[]{AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, changeQuickRedirect, false, "80419d879d2f78289b44d1cf62d18801", new Class[]{AdView.class}, Void.TYPE);
        } else {
            adView.setOnCloseClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f83167cdc8845aa6feb8553ba1d9cadb", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f83167cdc8845aa6feb8553ba1d9cadb", new Class[]{View.class}, Void.TYPE);
                    } else {
                        List adverts = null;

                        String todayDate = null;

                        try {
                            // The close view's tag is expected to be the list of shown adverts.
                            // When the tag is null, no close record is written, but the count
                            // check and onClosed still run, with null.
                            Object tag = view.getTag();
                            if (tag != null) {
                                adverts = (List) tag;
                                if (Adverter.this.dailyRefresh) {
                                    todayDate = AdUtils.getTodayDate();
                                }

                                // CLOSE_MODE_ALL saves only the close time, which
                                // isInAllClosedState reads. CLOSE_MODE_DEFAULT saves the whole tag
                                // list under category, city and date. CLOSE_MODE_ONE adds just the
                                // current advert's id and closes only that advert.
                                switch (Adverter.this.closeMode) {
                                    case CLOSE_MODE_ALL:
                                        AdvertCached.getInstance(Adverter.this.context).setLastCloseTime();
                                        adView.closeAllAdvert();
                                        break;
                                    case CLOSE_MODE_DEFAULT:
                                        AdvertCached.getInstance(Adverter.this.context).setClosedAdvertIds(Adverter.this.category, Adverter.this.city, todayDate, adverts);
                                        adView.closeAllAdvert();
                                        break;
                                    case CLOSE_MODE_ONE:
                                        AdvertCached.getInstance(Adverter.this.context).addClosedAdvertId(Adverter.this.category, Adverter.this.city, todayDate, adView.getCurrentAdvertId());
                                        adView.closeCurrentAdvert();
                                        break;
                                }
                            }

                            // Once no advert is left, for example after a DEFAULT or ALL close or
                            // the last single close, the view is removed and onContentFillFailed
                            // is reported.
                            if (adView.getCurrentAdvertCount() == 0) {
                                Adverter.this.destroy(adView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Receives the tag list, or null when the tag was missing or the cast
                        // failed before assignment.
                        if (Adverter.this.onAdvertCloseListener != null) {
                            Adverter.this.onAdvertCloseListener.onClosed(adverts);
                        }

                    }
                }
            });
        }
    }

    /**
     * Chosen once per build, in this order: an OnItemClickListener first, then the plain
     * View.OnClickListener, then a default handler that opens the advert's intent.
     */
    private void setAdviewClickListener(AdView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, changeQuickRedirect, false, "85a1c74ed493f7306269893c20d6d2b6", 4611686018427387904L, new Class[]{AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, changeQuickRedirect, false, "85a1c74ed493f7306269893c20d6d2b6", new Class[]{AdView.class}, Void.TYPE);
        } else {
            if (this.onItemClickListener != null) {
                adView.setOnItemClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f7fa17d0c17a78330914892474556498", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f7fa17d0c17a78330914892474556498", new Class[]{View.class}, Void.TYPE);
                        } else {
                            // The clicked view's tag holds the Advert; its position comes from
                            // adView.getAdvertIndex. Views without a tag are ignored.
                            if (view.getTag() != null) {
                                Advert advert = (Advert) view.getTag();
                                int index = adView.getAdvertIndex(advert);
                                Adverter.this.onItemClickListener.onItemClick(index, advert, view);
                            }

                        }
                    }
                });
            } else if (this.onClickListener != null) {
                adView.setOnItemClickListener(this.onClickListener);
            } else {
                adView.setOnItemClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "01f2b7b048cd66a72e48abc23e7853e9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "01f2b7b048cd66a72e48abc23e7853e9", new Class[]{View.class}, Void.TYPE);
                        } else {
                            if (view.getTag() != null) {
                                Advert advert = (Advert) view.getTag();
                                // AdUtils.getIntent can return null, and in that case nothing is
                                // started.
                                Intent intent = AdUtils.getIntent(Adverter.this.context, advert);
                                if (intent != null) {
                                    Adverter.this.context.startActivity(intent);
                                }
                            }

                        }
                    }
                });
            }
        }
    }

    private void setAdViewDisplayListener(AdView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, changeQuickRedirect, false, "4bfc3a467fcbdb21363f2b91a0d37229", 4611686018427387904L, new Class[]{AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, changeQuickRedirect, false, "4bfc3a467fcbdb21363f2b91a0d37229", new Class[]{AdView.class}, Void.TYPE);
        } else {
            // The listener field is read each time an advert is shown, so setting
            // onItemDisplayListener after build still takes effect. The view passed on is the
            // AdView, not the item view.
            adView.setOnAdViewDisplayListener(new AdView.OnAdViewDisplayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAdViewDisplay(int position, Advert advert) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position), advert}, this, changeQuickRedirect, false, "76697fb3e8d4ffde1dfcdae8132f9bc3", 4611686018427387904L, new Class[]{Integer.TYPE, Advert.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(position), advert}, this, changeQuickRedirect, false, "76697fb3e8d4ffde1dfcdae8132f9bc3", new Class[]{Integer.TYPE, Advert.class}, Void.TYPE);
                    } else {
                        if (Adverter.this.onItemDisplayListener != null) {
                            Adverter.this.onItemDisplayListener.onItemDisplay(position, advert, adView);
                        }

                    }
                }
            });
        }
    }

    /**
     * Passed to every AdListLoader created by later loads.
     */
    public Adverter setAdListLoadResultListener(AdListLoader.AdListLoadResultListener adListLoadResultListener) {
        this.adListLoadResultListener = adListLoadResultListener;
        return this;
    }

    /**
     * Reads the AdView's alive field directly, with no null check on adView.
     */
    public boolean isAdviewAlive(AdView adView) {
        return adView.alive;
    }

    /**
     * Reports onContentFillFailed first, even when adView is null. It then removes the view as a
     * ListView header when one is set, hides it, and calls destroySelf; any exception along the
     * way is printed and swallowed.
     */
    public void destroy(AdView adView) {
        if (PatchProxy.isSupport(new Object[]{adView}, this, changeQuickRedirect, false, "77c4d5cecffcf4c426d818fce94fc038", 4611686018427387904L, new Class[]{AdView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adView}, this, changeQuickRedirect, false, "77c4d5cecffcf4c426d818fce94fc038", new Class[]{AdView.class}, Void.TYPE);
        } else {
            if (this.onAdViewContentFillListener != null) {
                this.onAdViewContentFillListener.onContentFillFailed();
            }

            try {
                if (adView != null) {
                    // Only a ListView supports removeHeaderView, so other AbsListView types skip
                    // straight to hiding the view.
                    if (this.absListView != null && this.absListView instanceof ListView) {
                        ((ListView) this.absListView).removeHeaderView(adView);
                    }

                    adView.setVisibility(View.GONE);
                    adView.destroySelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Updates the list used by destroy; it differs from setAbsListView only in not returning this.
     */
    public void refreshAbsListView(AbsListView absListView) {
        this.absListView = absListView;
    }

    /**
     * onContentFillSuccessed fires after a non-empty list fills the view; onContentFillFailed
     * fires on every call to destroy.
     */
    public interface OnAdViewContentFillListener {
        void onContentFillSuccessed();

        void onContentFillFailed();
    }

    /**
     * Called after every close click, with the list from the close view's tag, or null.
     */
    public interface OnAdvertCloseListener {
        void onClosed(List<Long> advertIds);
    }

    /**
     * position comes from AdView.getAdvertIndex for the Advert taken from the clicked view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Advert advert, View view);
    }

    /**
     * view is the AdView itself, and position and advert are passed on unchanged from the AdView's
     * display callback.
     */
    public interface OnItemDisplayListener {
        void onItemDisplay(int position, Advert advert, View view);
    }
}
