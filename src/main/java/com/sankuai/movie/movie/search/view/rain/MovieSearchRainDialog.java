/*
 * A dialog with a transparent window background that shows one of two contents. showRainInfo fills
 * the cover image and jump button from a drop's clickJump data. showQuanInfo shows a claimed
 * coupon's status title, amount, description, name, use condition and validity, or an empty image
 * when the status is 0. Both record the movie id, the keyword and which mode is active, send a
 * view analytics event, and load the cover and button images asynchronously. The jump button reads
 * that recorded state: it dismisses the dialog and, when a location URL is set, sends a click
 * event and opens the URL. Callers construct the dialog, call one show method, then call show().
 */
package com.sankuai.movie.movie.search.view.rain;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanCouponInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

public final class MovieSearchRainDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    /**
     * True for clickJump content and false for coupon content. The jump click reports it as
     * click_type 2 or 3, the same numbers sent with the view event.
     */
    public boolean isClickJump;
    public String keyword;
    /**
     * Starts empty, so a jump click before any show method only dismisses the dialog.
     */
    public String locationUrl;
    public ImageView jumpView;
    public LinearLayout redContentView;
    public TextView moneyView;
    public TextView moneyContentView;
    public TextView moneyDiscountView;
    public TextView moneyDescView;
    public TextView quanNameView;
    public TextView quanUseView;
    public TextView quanTimeView;
    public int movieId;
    public ImageView emptyView;
    public TextView redTitleView;
    public ImageView redCoverView;

    private MovieSearchRainDialog(Context context, int theme) {
        super(context, 0);
        Object[] objArr = {context, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2201857)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2201857);
            return;
        }
        // The defaults are set before initViews installs the jump listener. Until a show method
        // runs, the listener sees an empty URL and clickJump mode.
        this.locationUrl = "";
        this.isClickJump = true;
        // Loaded here because both show methods load their images through it.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews(context);
    }

    public MovieSearchRainDialog(Context context) {
        // Delegates to the private constructor, so views and defaults are ready before the patch
        // check below runs.
        this(context, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16724453)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16724453);
        }
    }

    /**
     * Inflates the layout and caches every view the show methods change. It must run before either
     * show method, which the constructor ensures.
     */
    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14271775)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14271775);
            return;
        }
        setContentView(R.layout.movie_search_rain_drops_dialog);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismisses only while showing, so a late tap after closing does nothing.
                if (MovieSearchRainDialog.this.isShowing()) {
                    MovieSearchRainDialog.this.dismiss();
                }
            }
        });
        this.redCoverView = (ImageView) findViewById(R.id.iv_red_cover);
        this.redTitleView = (TextView) findViewById(R.id.tv_red_title);
        this.redContentView = (LinearLayout) findViewById(R.id.ll_red_content);
        this.moneyView = (TextView) findViewById(R.id.tv_money);
        this.moneyContentView = (TextView) findViewById(R.id.tv_money_content);
        this.moneyDiscountView = (TextView) findViewById(R.id.tv_money_discount);
        this.moneyDescView = (TextView) findViewById(R.id.tv_money_desc);
        this.quanNameView = (TextView) findViewById(R.id.tv_quan_name);
        this.quanUseView = (TextView) findViewById(R.id.tv_quan_use);
        this.quanTimeView = (TextView) findViewById(R.id.tv_quan_time);
        this.emptyView = (ImageView) findViewById(R.id.iv_empty);
        this.jumpView = (ImageView) findViewById(R.id.iv_jump);
        this.jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissal comes first, so the dialog closes whatever the URL. With an empty URL,
                // no click event is sent and nothing opens.
                MovieSearchRainDialog.this.dismiss();
                if (!TextUtils.isEmpty(MovieSearchRainDialog.this.locationUrl)) {
                    MovieSearchRainDialog movieSearchRainDialog = MovieSearchRainDialog.this;
                    movieSearchRainDialog.sendAnalyse("b_movie_ofrqc5br_mc", "click", movieSearchRainDialog.movieId, MovieSearchRainDialog.this.isClickJump ? 2 : 3, MovieSearchRainDialog.this.keyword);
                    MovieIntents.openUri(MovieSearchRainDialog.this.getContext(), MovieSearchRainDialog.this.locationUrl);
                }
            }
        });
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and taps outside the content both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public final void showRainInfo(MovieSearchRedPackageRainInfo movieSearchRedPackageRainInfo, String keyword) {
        Object[] objArr = {movieSearchRedPackageRainInfo, keyword};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3658702)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3658702);
        } else if (movieSearchRedPackageRainInfo == null || movieSearchRedPackageRainInfo.clickJump == null) {
            dismiss();
        } else {
            this.isClickJump = true;
            this.movieId = movieSearchRedPackageRainInfo.movieId;
            this.keyword = keyword;
            sendAnalyse("b_movie_ofrqc5br_mv", "view", this.movieId, 2, this.keyword);
            // The title, the coupon content and the empty image are hidden, leaving only the cover
            // and the jump button for this mode.
            this.redTitleView.setVisibility(View.GONE);
            this.redContentView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.locationUrl = movieSearchRedPackageRainInfo.clickJump.locationUrl;
            // The image loads asynchronously. The dialog may already be on screen with an empty
            // view until the callback sets the bitmap. A failed load is only logged and leaves the
            // view blank.
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movieSearchRedPackageRainInfo.clickJump.backgroundImg, 300, 283), new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    MovieSearchRainDialog.this.redCoverView.setImageBitmap(bitmap);
                }

                @Override
                public final void onError(Exception exc) {
                    DrarevelCodeLog.e(MovieSearchRainDialog.this.getContext(), CodeLogScene.Movie.MAIN, "大搜非红包弹窗背景", exc);
                }
            });
            // The button image uses 260 and 53 as its resize arguments, against 300 and 283 for
            // the cover.
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movieSearchRedPackageRainInfo.clickJump.buttonImg, 260, 53), new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    MovieSearchRainDialog.this.jumpView.setImageBitmap(bitmap);
                }

                @Override
                public final void onError(Exception exc) {
                    DrarevelCodeLog.e(MovieSearchRainDialog.this.getContext(), CodeLogScene.Movie.MAIN, "大搜非红包弹窗按钮背景", exc);
                }
            });
        }
    }

    public final void showQuanInfo(MovieSearchRedPackageQuanInfo movieSearchRedPackageQuanInfo, String keyword) {
        Object[] objArr = {movieSearchRedPackageQuanInfo, keyword};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11671145)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11671145);
        } else if (movieSearchRedPackageQuanInfo == null || movieSearchRedPackageQuanInfo.coupon == null) {
            dismiss();
        } else {
            this.isClickJump = false;
            this.movieId = movieSearchRedPackageQuanInfo.movieId;
            this.keyword = keyword;
            sendAnalyse("b_movie_ofrqc5br_mv", "view", this.movieId, 3, this.keyword);
            this.redTitleView.setVisibility(View.VISIBLE);
            // The status title shows in every status. Status 0 swaps the coupon content for the
            // empty image; any other value shows the content.
            this.redTitleView.setText(movieSearchRedPackageQuanInfo.couponStatusDesc);
            int couponStatus = movieSearchRedPackageQuanInfo.couponStatus;
            MovieSearchRedPackageQuanCouponInfo movieSearchRedPackageQuanCouponInfo = movieSearchRedPackageQuanInfo.coupon;
            this.locationUrl = movieSearchRedPackageQuanCouponInfo.locationUrl;
            if (couponStatus == 0) {
                this.redContentView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
                this.redContentView.setVisibility(View.VISIBLE);
                // Coupon type 4 shows the discount view in place of the money view. The amount
                // text and description are filled either way.
                if (movieSearchRedPackageQuanCouponInfo.type == 4) {
                    this.moneyView.setVisibility(View.GONE);
                    this.moneyDiscountView.setVisibility(View.VISIBLE);
                } else {
                    this.moneyView.setVisibility(View.VISIBLE);
                    this.moneyDiscountView.setVisibility(View.GONE);
                }
                this.moneyContentView.setText(movieSearchRedPackageQuanCouponInfo.amount);
                this.moneyDescView.setText(movieSearchRedPackageQuanCouponInfo.typeDesc);
                try {
                    // Color.parseColor throws on a malformed or missing color string. The catch
                    // falls back to a fixed color, so a bad value in the reply doesn't crash the
                    // dialog.
                    this.moneyDescView.setTextColor(Color.parseColor(movieSearchRedPackageQuanCouponInfo.typeDescColor));
                } catch (Exception e) {
                    this.moneyDescView.setTextColor(Color.parseColor("#FF5C46"));
                }
                // Empty fields use INVISIBLE rather than GONE so each row keeps its space. The
                // text is cleared so nothing stale shows.
                if (TextUtils.isEmpty(movieSearchRedPackageQuanCouponInfo.name)) {
                    this.quanNameView.setText("");
                    this.quanNameView.setVisibility(View.INVISIBLE);
                } else {
                    this.quanNameView.setVisibility(View.VISIBLE);
                    this.quanNameView.setText(movieSearchRedPackageQuanCouponInfo.name);
                }
                if (TextUtils.isEmpty(movieSearchRedPackageQuanCouponInfo.useCondition)) {
                    this.quanUseView.setVisibility(View.INVISIBLE);
                    this.quanUseView.setText("");
                } else {
                    this.quanUseView.setVisibility(View.VISIBLE);
                    this.quanUseView.setText(movieSearchRedPackageQuanCouponInfo.useCondition);
                }
                if (TextUtils.isEmpty(movieSearchRedPackageQuanCouponInfo.effectiveTime)) {
                    this.quanTimeView.setVisibility(View.INVISIBLE);
                    this.quanTimeView.setText("");
                } else {
                    this.quanTimeView.setVisibility(View.VISIBLE);
                    this.quanTimeView.setText(movieSearchRedPackageQuanCouponInfo.effectiveTime);
                }
            }
            // The cover and button images come from the coupon whatever its status, so the empty
            // state still gets both images and a jump URL.
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movieSearchRedPackageQuanCouponInfo.backgroundImg, 300, 283), new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    MovieSearchRainDialog.this.redCoverView.setImageBitmap(bitmap);
                }

                @Override
                public final void onError(Exception exc) {
                    DrarevelCodeLog.e(MovieSearchRainDialog.this.getContext(), CodeLogScene.Movie.MAIN, "大搜红包弹窗背景", exc);
                }
            });
            this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movieSearchRedPackageQuanCouponInfo.buttonImg, 260, 53), new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    MovieSearchRainDialog.this.jumpView.setImageBitmap(bitmap);
                }

                @Override
                public final void onError(Exception exc) {
                    DrarevelCodeLog.e(MovieSearchRainDialog.this.getContext(), CodeLogScene.Movie.MAIN, "大搜红包弹窗按钮背景", exc);
                }
            });
        }
    }

    /**
     * Builds an analytics event for a fixed page name, carrying movie_id and keyword. A click
     * event puts type under click_type and asks for immediate sending. Any other eventType puts
     * type under a key named type. For example, a jump click on coupon content sends movie_id,
     * keyword and click_type 3.
     */
    private void sendAnalyse(String eventId, String eventType, int movieId, int type, String keyword) {
        Object[] objArr = {eventId, eventType, movieId, type, keyword};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9396996)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9396996);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Integer.valueOf(movieId));
        hashMap.put("keyword", keyword);
        IAnalyseClient.AnalyseEventBuilder analyseEventBuilder = new IAnalyseClient.AnalyseEventBuilder();
        if (TextUtils.equals(eventType, "click")) {
            hashMap.put("click_type", Integer.valueOf(type));
            analyseEventBuilder.setImmediate(true);
        } else {
            hashMap.put("type", Integer.valueOf(type));
        }
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEventBuilder.setPageName("c_j12hn5s3").setPageId(eventId).setParams(hashMap).setEventName(eventType).build());
    }
}
