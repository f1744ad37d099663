/*
 * Ad card view that inflates a layout with a rounded poster and a text line, fills them from a
 * ReservationDiscountAdModel in bindData, and on a tap opens the model's link and reports the
 * click. bindData stores the model, list position and position id in fields that the click path
 * reads later. Until it runs, the model is null and taps do nothing. A click is reported twice: as
 * a statistics event carrying index, ad, position and material ids, and through AdEventReporter.
 * Every method with a body first lets PatchProxy take the call if a patch is registered.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.ReservationDiscountAdModel;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ReservationDiscountView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Null until bindData runs; the click listener checks it and its link before doing anything.
     */
    public ReservationDiscountAdModel model;
    public RoundImageView posterImage;
    /**
     * Set by bindData and sent as index in every click report; positionId below likewise goes to
     * both reports.
     */
    public int position;
    public long positionId;
    public TextView titleView;
    public RequestOptions imageOptions;
    public ImageLoader imageLoader;

    /**
     * Static pass-throughs used by the anonymous click listener; getModel and getViewContext read
     * fields directly, and reportClick reaches the private instance method.
     */
    public static ReservationDiscountAdModel getModel(ReservationDiscountView reservationDiscountView) {
        return reservationDiscountView.model;
    }

    public static void reportClick(ReservationDiscountView reservationDiscountView, long adId, long materialId) {
        reservationDiscountView.reportClick(adId, materialId);
    }

    public static Context getViewContext(ReservationDiscountView reservationDiscountView) {
        return reservationDiscountView.context;
    }

    public ReservationDiscountView(Context context) {
        // The chained constructors run first, so this check comes after all setup and has no
        // remaining body to skip.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3030216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3030216);
        }
    }

    private ReservationDiscountView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3114595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3114595);
        }
    }

    private ReservationDiscountView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12905170)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12905170);
            return;
        }
        // Error and placeholder share one color resource, and the memory cache is disabled for
        // every poster request made with these options.
        this.imageOptions = new RequestOptions.Builder().disableMemoryCache().errorResId(R.color.movie_color_f5f5f5).placeholderResId(R.color.movie_color_f5f5f5).build();
        this.context = context;
        // The loader is looked up once per view and reused by each bindData call.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10095825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10095825);
            return;
        }
        // Inflates with this view as parent, so the two views found next are children of this
        // FrameLayout.
        inflate(context, R.layout.movie_main_everyday_discount, this);
        this.posterImage = (RoundImageView) findViewById(R.id.iv_discount_cover);
        this.titleView = (TextView) findViewById(R.id.tv_discount_content);
        this.posterImage.setRadiusDp(4.0f);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both a bound model and a non-empty link are required; otherwise the tap neither
                // launches nor reports anything.
                if (ReservationDiscountView.getModel(ReservationDiscountView.this) != null && !TextUtils.isEmpty(ReservationDiscountView.getModel(ReservationDiscountView.this).link)) {
                    // The intent holds only the parsed link and this app's package name, so
                    // Android resolves it only to components inside this app.
                    ActivityLauncher.startActivitySafely(ReservationDiscountView.getViewContext(ReservationDiscountView.this), new Intent().setData(Uri.parse(ReservationDiscountView.getModel(ReservationDiscountView.this).link)).setPackage(ReservationDiscountView.getViewContext(ReservationDiscountView.this).getPackageName()));
                    ReservationDiscountView reservationDiscountView = ReservationDiscountView.this;
                    // The report comes after the launch call and uses the ad and material ids of
                    // whatever model is bound at the time of the tap.
                    ReservationDiscountView.reportClick(reservationDiscountView, ReservationDiscountView.getModel(reservationDiscountView).adId, ReservationDiscountView.getModel(ReservationDiscountView.this).materialId);
                }
            }
        });
    }

    private void reportClick(long adId, long materialId) {
        Object[] objArr = {new Long(adId), new Long(materialId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7171271)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7171271);
            return;
        }
        // Statistics parameters: index is the list position and positionId the value last passed
        // to bindData.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", Integer.valueOf(this.position));
        hashMap.put("ad_id", Long.valueOf(adId));
        hashMap.put("positionId", Long.valueOf(this.positionId));
        hashMap.put("materialId", Long.valueOf(materialId));
        MovieStatistics.logClick(this.context, "b_movie_i1gpr0jc_mc", hashMap, this.context.getString(R.string.show_list_cid));
        // A new config carries just the ad and material ids; positionId is passed to the reporter
        // alongside it.
        BaseAdConfig baseAdConfig = new BaseAdConfig();
        baseAdConfig.adId = adId;
        baseAdConfig.materialId = materialId;
        AdEventReporter.reportAdClickSimple(this.context, this.positionId, baseAdConfig);
    }

    public final void bindData(ReservationDiscountAdModel reservationDiscountAdModel, int position, long positionId) {
        String str;
        Object[] objArr = {reservationDiscountAdModel, Integer.valueOf(position), new Long(positionId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12810474)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12810474);
            return;
        }
        // Fields are stored before the image and text update, so a tap right after binding reports
        // the new model and position.
        this.model = reservationDiscountAdModel;
        this.position = position;
        this.positionId = positionId;
        ImageLoader imageLoader2 = this.imageLoader;
        RoundImageView roundImageView = this.posterImage;
        // A null model falls back to an empty url rather than dereferencing null.
        if (reservationDiscountAdModel != null) {
            str = reservationDiscountAdModel.imgUrl;
        } else {
            str = "";
        }
        imageLoader2.advanceLoad(roundImageView, ImageUrlUtils.getResizedUrl(str, 72, 38), this.imageOptions);
        String content = "";
        // The text hides when there is no model or its
        // content is empty, and it is reset to empty so earlier text is not kept.
        this.titleView.setVisibility((reservationDiscountAdModel == null || TextUtils.isEmpty(reservationDiscountAdModel.content)) ? View.GONE : View.VISIBLE);
        TextView textView = this.titleView;
        // Uses the same null-or-empty test as the visibility line, so visible text is never empty.
        if (reservationDiscountAdModel != null && !TextUtils.isEmpty(reservationDiscountAdModel.content)) {
            content = reservationDiscountAdModel.content;
        }
        textView.setText(content);
    }
}
