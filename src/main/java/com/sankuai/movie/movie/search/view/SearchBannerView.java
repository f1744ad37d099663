/*
 * Shows a tappable advertising banner image and reports its views and clicks to analytics.
 * initView sizes the image from the screen width and loads the image loader and environment
 * services. bindBanner must then be called before a click can open anything, because it stores the
 * banner, keyword and callback that onClick reads. bindBanner and onClick build the same extras
 * map: keyword, position, ad and material ids, plus the city id when available. Each sends that
 * map twice, once through Analyse.sendMge and once through trackEvent to a separate channel.
 */
package com.sankuai.movie.movie.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;

import rx.functions.Action0;

public final class SearchBannerView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback set by bindBanner and run on every click, before the jump URL is checked. When it
     * is null, nothing extra runs.
     */
    public Action0 clickAction;
    public MovieIntegratedSearchPageWrap.Banner banner;
    public int bannerWidth;
    public int bannerHeight;
    public ImageView bannerImage;
    public ImageLoader imageLoader;
    public String keyword;
    public IEnvironment environment;

    public SearchBannerView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method id, the call goes to
        // accessDispatch instead. The same guard opens every method in these files, and in a
        // constructor it runs after the delegated constructor has finished.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11284137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11284137);
        }
    }

    private SearchBannerView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15034224)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15034224);
        }
    }

    private SearchBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        Object[] objArr = {context, attrs, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A reported redirect skips initView, which leaves bannerImage, imageLoader and
        // environment null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4136388)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4136388);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4249122)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4249122);
            return;
        }
        this.imageLoader = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        // Example: a 1080 px screen at density 3 makes 12 dp equal 36 px per side, so the width is
        // 1080 - 72 = 1008 px.
        this.bannerWidth = DimensionUtils.getScreenWidth() - (DimensionUtils.dpToPx(12.0f) * 2);
        // The divisor gives the same aspect ratio as the 351 by 67 size requested in bindBanner.
        // For example, 1008 / 5.238806 truncates to 192 px.
        this.bannerHeight = (int) (this.bannerWidth / 5.238806f);
        // Inflation must come before findViewById. The computed size is then written back through
        // setLayoutParams so the image keeps this ratio.
        inflate(context, R.layout.search_banner_layout, this);
        this.bannerImage = (ImageView) findViewById(R.id.iv_banner);
        ViewGroup.LayoutParams params = this.bannerImage.getLayoutParams();
        params.width = this.bannerWidth;
        params.height = this.bannerHeight;
        this.bannerImage.setLayoutParams(params);
        // The whole frame receives clicks, not only the image.
        setOnClickListener(this);
        this.environment = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    public final void bindBanner(MovieIntegratedSearchPageWrap.Banner banner, String keyword, Action0 callback) {
        Object[] objArr = {banner, keyword, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12569158)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12569158);
            return;
        }
        // A banner without an image URL counts as no banner, so the view is hidden. The earlier
        // banner, keyword and callback stay in the fields.
        if (banner != null && !TextUtils.isEmpty(banner.imageUrl)) {
            this.banner = banner;
            this.keyword = keyword;
            this.clickAction = callback;
            setVisibility(View.VISIBLE);
            // The URL is resized to 351 by 67, and one placeholder drawable is used both while
            // loading and on error.
            this.imageLoader.loadWithPlaceHoderAndError(this.bannerImage, ImageUrlUtils.getResizedUrl(banner.imageUrl, 351, 67), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
            HashMap<String, Object> info = new HashMap<>();
            info.put("keyword", keyword);
            info.put("positionId", banner.positionId);
            info.put("ad_id", banner.adId);
            info.put("materialId", banner.materialId);
            // The city id is added only when the environment service loaded; otherwise the extras
            // have no ci key.
            if (this.environment != null) {
                info.put("ci", this.environment.getCityId());
            }
            // Every bind sends a view event, so binding the same banner again reports another
            // impression.
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_55veb6x2_mv").setExtras(info).setAction("view"));
            trackEvent("b_cy70t5em", "view", info, false);
            return;
        }
        setVisibility(View.GONE);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9238152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9238152);
            return;
        }
        // This runs even when no banner is bound or the banner has no jump URL.
        if (this.clickAction != null) {
            this.clickAction.call();
        }
        Context context = view.getContext();
        if (context != null && this.banner != null) {
            String jumpUrl = this.banner.jumpUrl;
            // Without a jump URL the click ends here: the callback has run, but there is no
            // navigation and no click analytics.
            if (TextUtils.isEmpty(jumpUrl)) {
                return;
            }
            // Navigation is started before either click event is sent.
            MovieIntents.openUri(context, jumpUrl);
            HashMap<String, Object> info = new HashMap<>();
            info.put("keyword", keyword);
            info.put("positionId", this.banner.positionId);
            info.put("ad_id", this.banner.adId);
            info.put("materialId", this.banner.materialId);
            if (this.environment != null) {
                info.put("ci", this.environment.getCityId());
            }
            Mge mge = Analyse.obtainMge().setEventId("b_movie_55veb6x2_mc").setExtras(info).setAction("click");
            // Only the click event calls setFlag. The view event in bindBanner does not.
            mge.setFlag(true);
            Analyse.sendMge(mge);
            // The last argument true matches the flag on the click Mge above. The view path passes
            // false.
            trackEvent("b_xmm5sgjk", "click", info, true);
        }
    }

    private void trackEvent(String biEventId, String action, HashMap<String, Object> value, boolean sendAllSource) {
        Object[] objArr = {biEventId, action, value, Byte.valueOf(sendAllSource ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15204408)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15204408);
            return;
        }
        // Builds a fresh Mge by writing its fields directly: the given extras, a fixed label, the
        // event id and the action. It then sends it to the named channel instead of through
        // sendMge. The extras map is the same instance the caller already sent.
        Mge refer = Analyse.obtainMge();
        refer.extras = value;
        refer.label = "c_hw1gt8n5";
        refer.eventId = biEventId;
        refer.action = action;
        refer.setFlag(sendAllSource);
        Analyse.sendEventToChannel("rediantong", refer);
    }
}
