/*
 * Shows a bottom sheet that loads a deal's coupon list when it is created and splits the list into
 * two sections: coupons that can still be claimed and coupons already available. onCreate inflates
 * and sizes the sheet, then initViews starts the request. The result comes back through
 * CouponListAction to showCouponList, and an error comes back through CouponErrorAction to
 * showError. Each row gets a click listener that logs statistics and dismisses the dialog. Tapping
 * a claimable row may first publish its activity code on activityCodeSubject, which callers read
 * through getActivityCodeSubject. The load subscription is collected and dropped in onStop.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.pay.model.model2.DealCouponListBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class CouponDialog extends BottomSheetDialog {
    /**
     * Static redirect slot read by every PatchProxy.isSupport check in this class; when a check
     * succeeds, PatchProxy.accessDispatch runs in place of the method body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every MovieStatistics call and to each MovieCouponItemView this dialog builds.
     */
    public String source;
    public long cinemaId;
    public long movieId;
    /**
     * Used only in requestCoupons, together with cinemaId, to fetch the coupon list.
     */
    public String dealId;
    /**
     * Inflated in onCreate, sized to the peek height, and used as the snackbar anchor when a claim
     * is tapped while offline.
     */
    public View contentView;
    public LinearLayout unclaimedList;
    public TextView unclaimedTitle;
    public LinearLayout myCouponList;
    public TextView myCouponTitle;
    /**
     * Visible from loadCoupons until showCouponList or showError hides it.
     */
    public ProgressBar progressBar;
    public MovieDealService dealService;
    /**
     * Holds the load subscription so onStop can cancel it; once unsubscribed, an RxJava
     * CompositeSubscription unsubscribes anything added afterwards at once.
     */
    public CompositeSubscription subscriptions;
    /**
     * Keys 1 and 2 map to the hex colors set in the constructor, and the map goes unchanged to
     * every bindCouponItem call.
     */
    public Map<Integer, String> levelColors;
    /**
     * Receives the display message of a MovieResponseFailureException found by showError.
     */
    public PublishSubject<String> errorSubject;
    /**
     * Emits an unclaimed coupon's activity code on click; as a PublishSubject it replays nothing,
     * so subscribers must attach before the click.
     */
    public PublishSubject<String> activityCodeSubject;

    public CouponDialog(Context context, String source, long cinemaId, long movieId, String dealId) {
        super(context);
        // If this check redirects, no field below is set, so subscriptions and both subjects stay
        // null; onStop's null check tolerates that.
        if (PatchProxy.isSupport(new Object[]{context, source, new Long(cinemaId), new Long(movieId), dealId}, this, changeQuickRedirect, 14895595)) {
            PatchProxy.accessDispatch(new Object[]{context, source, new Long(cinemaId), new Long(movieId), dealId}, this, changeQuickRedirect, 14895595);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.levelColors = new HashMap();
        this.errorSubject = PublishSubject.create();
        this.activityCodeSubject = PublishSubject.create();
        this.source = source;
        this.cinemaId = cinemaId;
        this.movieId = movieId;
        this.dealId = dealId;
        this.levelColors.put(1, "#FF6B46");
        this.levelColors.put(2, "#F03D37");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2748362)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2748362);
            return;
        }
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, which looks views up through the dialog's own
        // findViewById.
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.movie_deal_coupon_dialog_fragment, null);
        setContentView(this.contentView);
        // Created before initViews because initViews ends in loadCoupons, whose requestCoupons
        // reads dealService.
        this.dealService = MovieDealService.create(getContext());
        initViews(this.contentView);
        // dpToPx always converts 467dp: at a density of 2.75 that is 1284.25, truncated to 1284
        // px.
        int peekHeight = dpToPx(467f);
        // Runs after setContentView, which places the content inside the BottomSheetDialog's
        // design_bottom_sheet container that this method looks up.
        setPeekHeight(peekHeight);
        // The content view, the sheet's peek and the window below all use the same pixel height.
        this.contentView.getLayoutParams().height = peekHeight;

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, peekHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void setPeekHeight(int peekHeight) {
        if (PatchProxy.isSupport(new Object[]{peekHeight}, this, changeQuickRedirect, 5590562)) {
            PatchProxy.accessDispatch(new Object[]{peekHeight}, this, changeQuickRedirect, 5590562);
            return;
        }
        // Each of the three early returns leaves the sheet's default peek height and background in
        // place.
        if (peekHeight <= 0) {
            return;
        }

        Window window = getWindow();
        if (window == null) {
            return;
        }

        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        // Clears the container's background so that only the inflated layout's own background
        // shows.
        bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(peekHeight);
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14099331)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14099331);
            return;
        }
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.unclaimedTitle = (TextView) findViewById(R.id.unclaimed_title);
        this.myCouponTitle = (TextView) findViewById(R.id.my_coupon_title);
        ImageView iconImageView = (ImageView) findViewById(R.id.iv_cancle_icon);
        // The two lists are found through the passed view, while the other views use the dialog's
        // findViewById; both search the same content.
        this.unclaimedList = (LinearLayout) view.findViewById(R.id.unclaimed_list);
        this.myCouponList = (LinearLayout) view.findViewById(R.id.my_coupon_list);

        iconImageView.setOnClickListener(new CloseClickListener2(this));

        // Loading therefore starts from onCreate, once per creation of the dialog.
        loadCoupons();
    }

    private void closeDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15546097)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15546097);
            return;
        }
        dismiss();
    }

    private void loadCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12152060)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12152060);
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        // After the result passes RxSchedulers.ioToMainTransformer, success goes to
        // CouponListAction and then showCouponList, and errors go to CouponErrorAction and then
        // showError.
        Subscription subscription = requestCoupons()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ActionSubscriber(new CouponListAction(this), new CouponErrorAction(this)));
        // Tracked so that onStop can cancel an unfinished request before its callbacks touch the
        // views.
        this.subscriptions.add(subscription);
    }

    private void showCouponList(DealCouponListBean dealCouponListBean) {
        if (PatchProxy.isSupport(new Object[]{dealCouponListBean}, this, changeQuickRedirect, 14402575)) {
            PatchProxy.accessDispatch(new Object[]{dealCouponListBean}, this, changeQuickRedirect, 14402575);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        // Unclaimed coupons are rendered first; each section hides itself when its list is null or
        // empty.
        showUnclaimedCoupons(dealCouponListBean.unclaimedCouponList);
        showMyCoupons(dealCouponListBean.availableCouponList);
        Map<String, Object> map = new HashMap();
        map.put("cinemaid", this.cinemaId);
        MovieStatistics.logView(getContext(), "b_movie_6trhbpoj_mv", map, this.source);
    }

    private void showError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 12486898)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 12486898);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        // Searches the throwable's causes for a MovieResponseFailureException; other errors emit
        // nothing on errorSubject but are still dismissed and logged.
        MovieResponseFailureException movieResponseFailureException = MovieExceptionUtils
                .findCauseAfterHandling(th, MovieResponseFailureException.class);
        if (null != movieResponseFailureException) {
            this.errorSubject.onNext(movieResponseFailureException.getMessageForDisplay());
        }
        // Dismisses on every error, after any message has been published, so no empty sheet stays
        // open.
        dismiss();
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.TRADE, "我的优惠券列表", th);
    }

    private void showMyCoupons(List<MovieCouponItemBean> coupons) {
        if (PatchProxy.isSupport(new Object[]{coupons}, this, changeQuickRedirect, 15321167)) {
            PatchProxy.accessDispatch(new Object[]{coupons}, this, changeQuickRedirect, 15321167);
            return;
        }
        if (null == coupons || coupons.isEmpty()) {
            this.myCouponList.setVisibility(View.GONE);
            this.myCouponTitle.setVisibility(View.GONE);
            return;
        }
        this.myCouponList.setVisibility(View.VISIBLE);
        this.myCouponTitle.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap();
        map.put("cinemaid", String.valueOf(this.cinemaId));
        MovieStatistics.logView(getContext(), "b_movie_nmlirgls_mv", map, this.source);
        this.myCouponTitle.setText("我的优惠券");
        // Clears rows left by any earlier call so that a second load does not duplicate them.
        this.myCouponList.removeAllViews();
        int size = coupons.size();
        for (int i = 0; i < size; i++) {
            MovieCouponItemBean couponItemVo = coupons.get(i);
            MovieCouponItemView couponItemView = new MovieCouponItemView(getContext(), this.source);
            // Overwrites the bean's status with 1 before binding, so onMyCouponClick later logs
            // status 1 for these rows.
            couponItemVo.status = 1;
            // showUnclaimedCoupons passes the literal 1 where this passes 2; levelColors, cinemaId
            // and movieId are shared by both sections.
            couponItemView.bindCouponItem(couponItemVo, this.levelColors, 2, this.cinemaId, this.movieId);
            // i is the row's 0-based index: a list of three coupons gets listeners with 0, 1 and 2
            // and logs three view events.
            couponItemView.setOnClickListener(new AvailableCouponClickListener(this, couponItemVo, i));
            this.myCouponList.addView(couponItemView);
            Map<String, Object> map2 = new HashMap();
            map2.put("coupon_id", String.valueOf(couponItemVo.batchId));
            map2.put("index", i);
            map2.put("status", "got");
            MovieStatistics.logView(getContext(), "b_movie_7jjt7o2a_mv", map2, this.source);
        }
    }

    private void onMyCouponClick(MovieCouponItemBean couponItemVo, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItemVo, new Integer(position), view}, this, changeQuickRedirect, 9496277)) {
            PatchProxy.accessDispatch(new Object[]{couponItemVo, new Integer(position), view}, this, changeQuickRedirect, 9496277);
            return;
        }
        Map<String, Object> map = new HashMap();
        // Two click events are logged, each from a fresh map so the keys of the first do not carry
        // into the second; then the dialog is dismissed.
        map.put("status", couponItemVo.status);
        map.put("coupon_id", String.valueOf(couponItemVo.batchId));
        map.put("cinemaid", String.valueOf(this.cinemaId));
        map.put("movie_id", Long.valueOf(this.movieId));
        MovieStatistics.logClick(getContext(), "b_movie_a96g4k4s_mc", map, this.source);
        map = new HashMap();
        map.put("coupon_id", String.valueOf(couponItemVo.batchId));
        map.put("index", position);
        map.put("click_type", "got");
        MovieStatistics.logClick(getContext(), "b_movie_7jjt7o2a_mc", map, this.source);
        dismiss();
    }

    private void showUnclaimedCoupons(List<MovieCouponItemBean> coupons) {
        if (PatchProxy.isSupport(new Object[]{coupons}, this, changeQuickRedirect, 9559404)) {
            PatchProxy.accessDispatch(new Object[]{coupons}, this, changeQuickRedirect, 9559404);
            return;
        }
        if (null == coupons || coupons.isEmpty()) {
            this.unclaimedList.setVisibility(View.GONE);
            this.unclaimedTitle.setVisibility(View.GONE);
            return;
        }
        this.unclaimedList.setVisibility(View.VISIBLE);
        this.unclaimedTitle.setVisibility(View.VISIBLE);
        this.unclaimedTitle.setText("可领取优惠券");
        // Same rebuild as showMyCoupons, but the bean status is left as received, and each
        // listener gets the row view so the click can check the bound coupon.
        this.unclaimedList.removeAllViews();
        int size = coupons.size();
        for (int i = 0; i < size; i++) {
            MovieCouponItemBean couponItemVo = coupons.get(i);
            MovieCouponItemView couponItemView = new MovieCouponItemView(getContext(), this.source);
            couponItemView.bindCouponItem(couponItemVo, this.levelColors, 1, this.cinemaId, this.movieId);
            couponItemView.setOnClickListener(new UnclaimedCouponClickListener(this, couponItemVo, couponItemView));
            this.unclaimedList.addView(couponItemView);
            Map<String, Object> map = new HashMap();
            map.put("coupon_id", String.valueOf(couponItemVo.batchId));
            map.put("index", i);
            map.put("status", "get");
            MovieStatistics.logView(getContext(), "b_movie_7jjt7o2a_mv", map, this.source);
        }
    }

    private void onUnclaimedCouponClick(MovieCouponItemBean couponItemVo, MovieCouponItemView itemView, View view) {
        if (PatchProxy.isSupport(new Object[]{couponItemVo, itemView, view}, this, changeQuickRedirect, 3093904)) {
            PatchProxy.accessDispatch(new Object[]{couponItemVo, itemView, view}, this, changeQuickRedirect, 3093904);
            return;
        }
        // Offline taps only show a localized snackbar on contentView and return: nothing is
        // logged, no code is emitted and the dialog stays open.
        if (!WindowInsetsUtils.isNetworkAvailable(getContext())) {
            CopyWriterHelper helper = CopyWriterHelper.getInstance(getContext());
            MovieSnackbarUtils.showViewSnackbar(this.contentView,
                    helper.getLocalizedString(R.string.movie_prompt_error_network));
            return;
        }
        Map<String, Object> objectMap = new HashMap();
        objectMap.put("coupon_id", String.valueOf(couponItemVo.batchId));
        objectMap.put("cinemaid", String.valueOf(this.cinemaId));
        objectMap.put("status", couponItemVo.status);
        objectMap.put("movie_id", this.movieId);
        MovieStatistics.logClick(getContext(), "b_movie_a96g4k4s_mc", objectMap, this.source);
        // Items whose bound coupon has status 1 or 2 only close the dialog
        if (null == itemView.couponItem ||
                (itemView.couponItem.status != 1 && itemView.couponItem.status != 2)) {
            // A null bound coupon also takes this branch. The status is read from
            // itemView.couponItem, but the code comes from couponItemVo: status 0 emits the code
            // and then dismisses, while status 2 only dismisses.
            this.activityCodeSubject.onNext(couponItemVo.activityCode);
            dismiss();
        } else {
            dismiss();
        }
    }

    private Observable<DealCouponListBean> requestCoupons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8561070)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8561070);
        }
        // Needs dealService, which onCreate sets just before initViews triggers this call.
        return this.dealService.getCouponList(cinemaId, dealId, true);
    }

    /**
     * Returns the live subject itself, so callers can also push values into it.
     */
    public final PublishSubject<String> getActivityCodeSubject() {
        return this.activityCodeSubject;
    }

    @Override
    public final void dismiss() {
        // Every internal close path (icon, row clicks, errors) goes through this override.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7197001)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7197001);
        } else {
            super.dismiss();
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12267059)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12267059);
            return;
        }
        super.onStop();
        // subscriptions is left null when the constructor body is redirected.
        if (this.subscriptions != null) {
            // Stops a pending load so its callbacks cannot touch views or dismiss a stopped
            // dialog.
            this.subscriptions.unsubscribe();
        }
    }

    // Always converts 467dp, whatever value is passed in
    private int dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(467f)}, this, changeQuickRedirect, 11928228)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Float.valueOf(467f)}, this, changeQuickRedirect, 11928228)).intValue();
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 467f, getContext().getResources().getDisplayMetrics());
    }

    // Entry points used by the listener and action classes
    public static void callCloseDialog(CouponDialog dialog, View view) {
        dialog.closeDialog(view);
    }

    public static void callShowCouponList(CouponDialog dialog, DealCouponListBean dealCouponListBean) {
        dialog.showCouponList(dealCouponListBean);
    }

    public static void callOnMyCouponClick(CouponDialog dialog, MovieCouponItemBean couponItemVo, int position, View view) {
        dialog.onMyCouponClick(couponItemVo, position, view);
    }

    public static void callOnUnclaimedCouponClick(CouponDialog dialog, MovieCouponItemBean couponItemVo, MovieCouponItemView itemView, View view) {
        dialog.onUnclaimedCouponClick(couponItemVo, itemView, view);
    }

    public static void callShowError(CouponDialog dialog, Throwable th) {
        dialog.showError(th);
    }
}
