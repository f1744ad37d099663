/*
 * Bottom-sheet dialog that lists coupons for one cinema and deal. onCreate inflates the layout,
 * creates the service and binds views, and binding starts a zipped fetch of claimable and owned
 * coupons. The results are rendered as two lists of CouponItemView rows, and view events are
 * logged as they appear. claimCoupon draws a coupon through the service; on success the row is
 * updated, the batch id goes out on claimedSubject and the sheet closes; on failure the claimable
 * list is reloaded. Load errors push a display message to errorSubject and dismiss. Requests
 * registered in the shared composite are cancelled in onStop.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealMyCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class MovieDealCouponDialog extends BottomSheetDialog {
    /**
     * Nearly every method first asks PatchProxy whether this static hook supplies a replacement
     * for the method's numeric id. If it does, the arguments are forwarded there, that result is
     * returned, and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cinemaId;
    public LinearLayout myCouponList;
    public TextView myCouponTitle;
    /**
     * Shared by every row built in the two render methods and filled once in the constructor.
     */
    public Map<Integer, String> couponColors;
    public View contentView;
    public String dealId;
    public LinearLayout unclaimedCouponContainer;
    public LinearLayout unclaimedCouponList;
    /**
     * Created on the first showProgress and reused after that. hideProgress allows it to still be
     * null.
     */
    public ProgressDialog progressDialog;
    /**
     * Claim and reload requests are registered here through addSubscription, so onStop can cancel
     * them together.
     */
    public CompositeSubscription subscriptions;
    /**
     * Receives the display message of a MovieResponseFailureException taken from a load error.
     * Outside code reaches it through getErrorSubject.
     */
    public PublishSubject<String> errorSubject;
    /**
     * Emits the batchId of each coupon drawn successfully, just before the dialog dismisses.
     */
    public PublishSubject<Long> claimedSubject;
    /**
     * Passed to every statistics call and to each CouponItemView.
     */
    public String pageSource;
    public ImageView closeIcon;
    /**
     * Null until onCreate. The fetch, reload and claim methods all read it.
     */
    public MovieDealService movieDealService;
    public TextView unclaimedTitle;
    public ProgressBar progressBar;

    public MovieDealCouponDialog(Context context, String pageSource, long cinemaId, String dealId) {
        super(context);
        Object[] args = {context, pageSource, new Long(cinemaId), dealId};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        // When PatchProxy takes the constructor, it returns before any field below is set, so
        // subscriptions, both subjects and the colour map stay null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12329649)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12329649);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.couponColors = new HashMap<>();
        this.errorSubject = PublishSubject.create();
        this.claimedSubject = PublishSubject.create();
        this.pageSource = pageSource;
        this.cinemaId = cinemaId;
        this.dealId = dealId;
        // Colours handed to the coupon item views, keyed by item type
        this.couponColors.put(1, "#FF6B46");
        this.couponColors.put(2, "#F03D37");
    }

    /**
     * Combiner for the zip in loadCoupons, reached through CouponCombiner with the claimable
     * result first and the owned result second. The render methods treat a null part as an empty
     * section.
     */
    public static MovieDealCouponInfo buildCouponInfo(MovieDealUnclaimedCoupon movieDealUnclaimedCoupon, MovieDealMyCoupon movieDealMyCoupon) {
        Object[] args = {movieDealUnclaimedCoupon, movieDealMyCoupon};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11306022)) {
            return (MovieDealCouponInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11306022);
        }
        return new MovieDealCouponInfo(movieDealUnclaimedCoupon, movieDealMyCoupon);
    }

    /**
     * Must run after setContentView, because the lookups search the dialog's content. It must also
     * run after movieDealService is set, because it ends by calling loadCoupons.
     */
    private void bindViews(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4552601)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4552601);
            return;
        }
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.unclaimedTitle = (TextView) findViewById(R.id.unclaimed_title);
        this.myCouponTitle = (TextView) findViewById(R.id.my_coupon_title);
        this.closeIcon = (ImageView) findViewById(R.id.iv_cancle_icon);
        this.unclaimedCouponContainer = (LinearLayout) view.findViewById(R.id.unclaimed_list);
        this.unclaimedCouponList = (LinearLayout) view.findViewById(R.id.unclaimed_list);
        this.myCouponList = (LinearLayout) view.findViewById(R.id.my_coupon_list);
        this.closeIcon.setOnClickListener(new CloseClickListener(this));
        loadCoupons();
    }

    /**
     * Converts dp to pixels as dp times display density, with the fraction cut off by the int
     * cast. For example, 467 dp at density 2.75 gives 1284.25, which is returned as 1284.
     */
    private int dpToPx(float f) {
        Object[] args = {467.0f};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3805167)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3805167);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Closes only the modal dialog used while a claim runs. The inline progressBar of the initial
     * load is hidden separately.
     */
    private void hideProgress() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3374366)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3374366);
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the inline spinner, then requests claimable and owned coupons together. Zip emits
     * once, when both have answered, so onCouponsLoaded gets both halves in one call. An error
     * from either request alone goes to onMyCouponLoadError.
     */
    private void loadCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12563167)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12563167);
            return;
        }
        // Hidden again by onCouponsLoaded or by onMyCouponLoadError.
        this.progressBar.setVisibility(View.VISIBLE);
        Observable.zip(fetchUnclaimedCoupons(), fetchMyCoupons(), CouponCombiner.INSTANCE).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new CouponInfoAction(this), new LoadErrorAction(this)));
    }

    /**
     * Renders only the claimable section and leaves the owned list as it is.
     */
    public final void onUnclaimedLoaded(MovieDealUnclaimedCoupon movieDealUnclaimedCoupon) {
        Object[] args = {movieDealUnclaimedCoupon};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3729505)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3729505);
        } else {
            renderUnclaimedCoupons(movieDealUnclaimedCoupon);
        }
    }

    /**
     * Starts from one null item and flatMaps it through CouponMapFunc, so the inner request is
     * built when this chain is subscribed. Results go to UnclaimedCouponAction and errors to
     * UnclaimedErrorAction. The subscription is kept in subscriptions, so onStop cancels it.
     */
    private void reloadCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10043742)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10043742);
            return;
        }
        addSubscription(Observable.just(null).flatMap(new CouponMapFunc(this)).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new UnclaimedCouponAction(this), new UnclaimedErrorAction(this))));
    }

    /**
     * A null result, a null list or an empty list hides both the owned list and its title and logs
     * nothing. Otherwise it logs one section view event, then builds one row and logs one item
     * view event per coupon.
     */
    private void renderMyCoupons(MovieDealMyCoupon movieDealMyCoupon) {
        Object[] args = {movieDealMyCoupon};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13201457)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13201457);
            return;
        }
        if (movieDealMyCoupon == null || movieDealMyCoupon.list == null || movieDealMyCoupon.list.size() == 0) {
            this.myCouponList.setVisibility(View.GONE);
            this.myCouponTitle.setVisibility(View.GONE);
            return;
        }
        this.myCouponList.setVisibility(View.VISIBLE);
        this.myCouponTitle.setVisibility(View.VISIBLE);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cinemaid", String.valueOf(this.cinemaId));
        MovieStatistics.logView(getContext(), "b_movie_nmlirgls_mv", hashMap, this.pageSource);
        // The title text means "My coupons".
        this.myCouponTitle.setText("我的优惠券");
        // Old rows are cleared first, so a second render does not stack rows on top of the first.
        this.myCouponList.removeAllViews();
        for (int i = 0; i < movieDealMyCoupon.list.size(); i++) {
            CouponItemView couponItemView = new CouponItemView(getContext(), this.pageSource);
            CouponItemInfo couponItemInfo = movieDealMyCoupon.list.get(i);
            // The item objects come from the response and are changed in place. Each one gets this
            // dialog's cinemaId and status 1, one of the two statuses for which claimCoupon
            // dismisses instead of drawing.
            couponItemInfo.cinemaId = this.cinemaId;
            couponItemInfo.status = 1;
            // Owned rows pass type 2 here, while claimable rows pass 1.
            couponItemView.bindCoupon(couponItemInfo, this.couponColors, 2);
            couponItemView.setOnClickListener(new CouponClickListener(this, couponItemInfo, i));
            this.myCouponList.addView(couponItemView);
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("coupon_id", String.valueOf(couponItemInfo.batchId));
            // The index is the zero-based row position, so the third row logs 2. Status "got"
            // marks an owned row, while claimable rows log "get".
            itemMap.put("index", i);
            itemMap.put("status", "got");
            MovieStatistics.logView(getContext(), "b_movie_7jjt7o2a_mv", itemMap, this.pageSource);
        }
    }

    /**
     * Same shape as renderMyCoupons, except that each item's status is left as received. Each row
     * also gets a claim handler that knows the item, the row view and its index.
     */
    private void renderUnclaimedCoupons(MovieDealUnclaimedCoupon movieDealUnclaimedCoupon) {
        Object[] args = {movieDealUnclaimedCoupon};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6499646)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6499646);
            return;
        }
        if (movieDealUnclaimedCoupon == null || movieDealUnclaimedCoupon.list == null || movieDealUnclaimedCoupon.list.size() == 0) {
            this.unclaimedCouponContainer.setVisibility(View.GONE);
            this.unclaimedTitle.setVisibility(View.GONE);
            return;
        }
        this.unclaimedCouponContainer.setVisibility(View.VISIBLE);
        this.unclaimedTitle.setVisibility(View.VISIBLE);
        // The title text means "Coupons available to claim".
        this.unclaimedTitle.setText("可领取优惠券");
        this.unclaimedCouponList.removeAllViews();
        for (int i = 0; i < movieDealUnclaimedCoupon.list.size(); i++) {
            CouponItemView couponItemView = new CouponItemView(getContext(), this.pageSource);
            CouponItemInfo couponItemInfo = movieDealUnclaimedCoupon.list.get(i);
            couponItemInfo.cinemaId = this.cinemaId;
            couponItemView.bindCoupon(couponItemInfo, this.couponColors, 1);
            couponItemView.setOnClickListener(new ClaimCouponClickListener(this, couponItemInfo, couponItemView, i));
            this.unclaimedCouponList.addView(couponItemView);
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("coupon_id", String.valueOf(couponItemInfo.batchId));
            hashMap.put("index", i);
            hashMap.put("status", "get");
            MovieStatistics.logView(getContext(), "b_movie_7jjt7o2a_mv", hashMap, this.pageSource);
        }
    }

    /**
     * Returns the live subject itself. Since PublishSubject does not replay, a subscriber sees
     * only messages emitted after it subscribes.
     */
    public final PublishSubject<String> getErrorSubject() {
        return this.errorSubject;
    }

    /**
     * The order of steps matters here. The layout is set before bindViews looks up views, and the
     * service is created before bindViews starts the load. The height is applied only after
     * setContentView, when the bottom-sheet container and the content's layout params exist.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6328794)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6328794);
            return;
        }
        super.onCreate(bundle);
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.movie_deal_coupon_dialog_fragment, null);
        setContentView(this.contentView);
        this.movieDealService = MovieDealService.create(getContext());
        bindViews(this.contentView);
        // The same pixel height goes to the sheet's peek height, the content view and the window,
        // so all three agree.
        int dpToPx = dpToPx(467.0f);
        setSheetHeight(dpToPx);
        this.contentView.getLayoutParams().height = dpToPx;
        Window window = getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window spans the full width and is pinned to the bottom.
            window.setLayout(-1, dpToPx);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Adds only the PatchProxy check in front of the default dismissal. The close, claim and error
     * paths all end up here.
     */
    @Override
    public final void dismiss() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10896289)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10896289);
            return;
        }
        super.dismiss();
    }

    /**
     * Cancels pending claim and reload requests once the dialog stops. The composite stays
     * unsubscribed after this, and in RxJava 1 anything added to it later is unsubscribed
     * immediately.
     */
    @Override
    public final void onStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14916311)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14916311);
            return;
        }
        super.onStop();
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }

    /**
     * The null check covers the case where PatchProxy took over the constructor and subscriptions
     * was never created.
     */
    private void addSubscription(Subscription subscription) {
        Object[] args = {subscription};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9040369)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9040369);
            return;
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.add(subscription);
        }
    }

    /**
     * Does nothing for a non-positive height or when there is no window. design_bottom_sheet is
     * the Material library's sheet container, and BottomSheetBehavior.from needs that view to
     * carry the behaviour. Its background is made transparent and its peek height set, so the
     * collapsed sheet shows i pixels, for example 1284 for 467 dp at density 2.75.
     */
    private void setSheetHeight(int i) {
        Object[] args = {i};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7398950)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7398950);
            return;
        }
        if (i <= 0 || getWindow() == null) {
            return;
        }
        View view = findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            BottomSheetBehavior.from(view).setPeekHeight(i);
        }
    }

    /**
     * One ProgressDialog is created lazily and reused, so repeated calls only update its message
     * instead of stacking dialogs. Touches outside it do not close it.
     */
    private void showProgress(String message) {
        Object[] args = {message};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10631708)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10631708);
            return;
        }
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext());
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    /**
     * When offline, it only shows a network-error snackbar. When online, it logs the click and
     * then checks the row's own couponInfo. A null couponInfo, or a status other than 1 or 2,
     * starts a draw request behind a "Loading" dialog; status 1 or 2 just dismisses. For example,
     * status 0 draws and status 2 closes the sheet.
     */
    public final void claimCoupon(CouponItemInfo couponItemInfo, CouponItemView couponItemView, int i, View view) {
        Object[] args = {couponItemInfo, couponItemView, i, view};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12330799)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12330799);
        } else if (WindowInsetsUtils.isNetworkAvailable(getContext())) {
            Map hashMap = new HashMap<>();
            hashMap.put("coupon_id", String.valueOf(couponItemInfo.batchId));
            hashMap.put("cinemaid", String.valueOf(this.cinemaId));
            hashMap.put("status", couponItemInfo.status);
            MovieStatistics.logClick(getContext(), "b_movie_a96g4k4s_mc", hashMap, this.pageSource);
            if (couponItemView.couponInfo == null || !(couponItemView.couponInfo.status == 1 || couponItemView.couponInfo.status == 2)) {
                showProgress("加载中");
                // On success, ClaimSuccessAction receives the item, the click payload, the index
                // and the row. Errors reach onClaimError, which closes the progress dialog.
                addSubscription(this.movieDealService.drawCoupon(couponItemInfo.activityId, couponItemInfo.activityCode).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new ClaimSuccessAction(this, couponItemInfo, hashMap, i, couponItemView), new ClaimErrorAction(this))));
            } else {
                dismiss();
            }
        } else {
            MovieSnackbarUtils.showViewSnackbar(this.contentView, CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_prompt_error_network));
        }
    }

    /**
     * Closes the progress dialog, shows a "claim failed, please retry" snackbar and calls
     * reloadCoupons. The dialog stays open.
     */
    public final void onClaimError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12290352)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12290352);
            return;
        }
        hideProgress();
        MovieSnackbarUtils.showViewSnackbar(this.contentView, "领取失败，请重试");
        reloadCoupons();
    }

    /**
     * Closes the progress dialog and shows a "claimed" snackbar. It logs a success view with the
     * given map and an indexed "get" click, then switches the row to the drawn data. Finally it
     * emits batchId on claimedSubject before dismissing, so listeners hear of the claim while the
     * dialog is still open.
     */
    public final void onClaimSuccess(CouponItemInfo couponItemInfo, Map map, int i, CouponItemView couponItemView, MovieDealCouponDrawInfo movieDealCouponDrawInfo) {
        Object[] args = {couponItemInfo, map, i, couponItemView, movieDealCouponDrawInfo};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4084592)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4084592);
            return;
        }
        hideProgress();
        MovieSnackbarUtils.showViewSnackbar(this.contentView, "领取成功");
        Map hashMap = new HashMap<>();
        hashMap.put("cinemaid", this.cinemaId);
        hashMap.put("coupon_id", couponItemInfo.batchId);
        MovieStatistics.logView(getContext(), "b_movie_b5n2x7fq_mv", map, this.pageSource);
        hashMap = new HashMap<>();
        hashMap.put("coupon_id", String.valueOf(couponItemInfo.batchId));
        hashMap.put("index", i);
        hashMap.put("click_type", "get");
        MovieStatistics.logClick(getContext(), "b_movie_7jjt7o2a_mc", hashMap, this.pageSource);
        couponItemView.setMyCouponData(movieDealCouponDrawInfo);
        this.claimedSubject.onNext(couponItemInfo.batchId);
        dismiss();
    }

    public final void onCloseClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8880714)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8880714);
        } else {
            dismiss();
        }
    }

    /**
     * The claimable section is rendered before the owned section. One view event for the whole
     * dialog is logged after both.
     */
    public final void onCouponsLoaded(MovieDealCouponInfo movieDealCouponInfo) {
        Object[] args = {movieDealCouponInfo};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4166104)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4166104);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        renderUnclaimedCoupons(movieDealCouponInfo.unclaimedCoupon);
        renderMyCoupons(movieDealCouponInfo.myCoupon);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cinemaid", this.cinemaId);
        MovieStatistics.logView(getContext(), "b_movie_6trhbpoj_mv", hashMap, this.pageSource);
    }

    /**
     * Emits a display message only when MovieExceptionUtils.findCauseAfterHandling returns a
     * MovieResponseFailureException for the throwable; otherwise nothing is emitted. In both cases
     * the progress dialog closes and the sheet dismisses.
     */
    public final void onLoadError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3897884)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3897884);
            return;
        }
        MovieResponseFailureException movieResponseFailureException = MovieExceptionUtils.findCauseAfterHandling(throwable, MovieResponseFailureException.class);
        if (movieResponseFailureException != null) {
            this.errorSubject.onNext(movieResponseFailureException.getMessageForDisplay());
        }
        hideProgress();
        dismiss();
    }

    /**
     * Error path of the zipped load. It hides the inline spinner, emits a display message the same
     * way as onLoadError, and dismisses. It then logs the throwable under the trade scene with the
     * label "my coupon list", whichever of the two requests failed.
     */
    public final void onMyCouponLoadError(Throwable throwable) {
        Object[] args = {throwable};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4927228)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4927228);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        MovieResponseFailureException movieResponseFailureException = MovieExceptionUtils.findCauseAfterHandling(throwable, MovieResponseFailureException.class);
        if (movieResponseFailureException != null) {
            this.errorSubject.onNext(movieResponseFailureException.getMessageForDisplay());
        }
        dismiss();
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.TRADE, "我的优惠券列表", throwable);
    }

    /**
     * For an owned row, logs a status click and an indexed "got" click, then dismisses. It sends
     * no request.
     */
    public final void trackMyCouponClick(CouponItemInfo couponItemInfo, int i, View view) {
        Object[] args = {couponItemInfo, i, view};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6695665)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6695665);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", couponItemInfo.status);
        hashMap.put("coupon_id", String.valueOf(couponItemInfo.batchId));
        hashMap.put("cinemaid", String.valueOf(this.cinemaId));
        MovieStatistics.logClick(getContext(), "b_movie_a96g4k4s_mc", hashMap, this.pageSource);
        hashMap = new HashMap<>();
        hashMap.put("coupon_id", String.valueOf(couponItemInfo.batchId));
        hashMap.put("index", i);
        hashMap.put("click_type", "got");
        MovieStatistics.logClick(getContext(), "b_movie_7jjt7o2a_mc", hashMap, this.pageSource);
        dismiss();
    }

    /**
     * Called when loadCoupons builds its zip, so movieDealService must already be set by then.
     */
    private Observable<MovieDealUnclaimedCoupon> fetchUnclaimedCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15779490)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15779490);
        }
        return this.movieDealService.getUnclaimedCoupons(this.cinemaId, this.dealId, true);
    }

    private Observable<MovieDealMyCoupon> fetchMyCoupons() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7569309)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7569309);
        }
        return this.movieDealService.getMyCoupons(this.cinemaId, true);
    }

    /**
     * Sends the same request as fetchUnclaimedCoupons and ignores its argument, so it can serve as
     * the mapping step for a chain that emits a placeholder item.
     */
    public final Observable fetchUnclaimedForRetry(Object obj) {
        Object[] args = {obj};
        ChangeQuickRedirect changeQuickRedirect = MovieDealCouponDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6426610)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6426610);
        }
        return this.movieDealService.getUnclaimedCoupons(this.cinemaId, this.dealId, true);
    }
}
