/*
 * Shows a cancelable bottom sheet dialog that lists an order's available coupons below a
 * CouponActivityView header. Selections from the coupon adapter and from the header both flow into
 * one couponSubject, which fetchOrder exposes. fetchStatus, fetchSeats and observeDivineClicks
 * pass the header's own streams through unchanged. bindOrder pushes a MoviePayOrderBean into the
 * title, the header and the adapter, running from onCreate and again from setOrder. Subscriptions
 * kept in compositeSubscription are cleared when the dialog leaves the window.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.source.OrderSource;
import com.meituan.android.movie.tradebase.pay.source.SeatSource;
import com.meituan.android.movie.tradebase.pay.source.StatusSource;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.view2.CouponActivityView;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class OrderRepository extends BottomSheetBaseDialog implements SeatSource<Boolean>, OrderSource<List<MovieDrarevelCoupon>>, StatusSource<MoviePaySeatPriceParams2.BindCouponModel> {

    public HeaderFooterRcview couponListView;
    public LinearLayout headerContainer;

    public CouponActivityView activityView;
    public CouponListAdapter couponListAdapter;

    /**
     * Single outlet for both selection streams, so subscribers to fetchOrder cannot tell which
     * source a list came from.
     */
    public PublishSubject<List<MovieDrarevelCoupon>> couponSubject = PublishSubject.create();
    /**
     * Holds the forwarding subscriptions and the delayed message. It is cleared rather than
     * unsubscribed, which leaves it usable for later additions.
     */
    public CompositeSubscription compositeSubscription = new CompositeSubscription();

    public MoviePayOrderBean orderBean;
    public Activity activity;

    public String title;
    public boolean flag;



    /**
     * Only stores the arguments; the views are built in initContent, and bindOrder is first called
     * from onCreate.
     */
    public OrderRepository(Activity activity, MoviePayOrderBean orderBean, String title,boolean flag) {
        super(activity);
        this.activity = activity;
        this.orderBean = orderBean;
        this.flag = flag;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindOrder dereferences titleView, activityView, couponListView and the adapter, so all
        // of them must already exist when this runs, and a null orderBean is skipped.
        bindOrder(orderBean);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        MovieStatistics.logView(getContext(), "b_movie_qs5rbyb5_mv", getContext().getString(R.string.confirmOrder));
    }

    @Override
    public final View createContentView() {
        return View.inflate(context, R.layout.movie_layout_deal_coupon_list_dialog2, null);
    }

    @Override
    public final void initContent() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        couponListView = (HeaderFooterRcview)findViewById(R.id.coupon_list);
        couponListView.setLayoutManager(layoutManager);

        // bizType 3 selects the adapter's last branch, which means the discount-item event and
        // couponBiz 1 on emitted coupons. Reasons why a coupon can't be used come back here as
        // snackbar messages.
        couponListAdapter = new CouponListAdapter(getContext(), new Action1<String>() {
            @Override
            public final void call(String message) {
                showMessage(message);
            }
        }, 3);
        couponListView.setAdapter(couponListAdapter);

        // The header wrapper spans the full width, wraps its height and holds the activity view
        // above the coupon rows.
        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        activityView = new CouponActivityView(activity, new Action1<String>() {
            @Override
            public final void call(String message) {
                showMessage(message);
            }
        });
		headerContainer.addView(activityView);
        couponListView.addHeader(headerContainer);

        // Here rightButton closes the dialog: it logs a click and cancels.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MovieStatistics.logClick(getContext(), "b_movie_l1mln9nq_mc", getContext().getString(R.string.confirmOrder));
                cancel();
            }
        });

        // Both sources are forwarded unchanged into couponSubject, and each subscription is kept
        // so that detaching the dialog stops the forwarding.
        compositeSubscription.add(couponListAdapter.fetchOrder().subscribe(new Action1<List<MovieDrarevelCoupon>>() {
            @Override
            public final void call(List<MovieDrarevelCoupon> coupons) {
                emitCoupons(coupons);
            }
        }));
        compositeSubscription.add(activityView.fetchOrder().subscribe(new Action1<List<MovieDrarevelCoupon>>() {
            @Override
            public final void call(List<MovieDrarevelCoupon> coupon) {
                emitActivityCoupons(coupon);
            }
        }));

    }

    private void emitActivityCoupons(List<MovieDrarevelCoupon> coupon) {
        couponSubject.onNext(coupon);
    }

    private void emitCoupons(List<MovieDrarevelCoupon> coupons) {
        couponSubject.onNext(coupons);
    }

    /**
     * Rebinds the views with a new order. bindOrder assigns orderBean itself, so this assignment
     * only matters when the value is null and bindOrder returns early.
     */
    public void setOrder(MoviePayOrderBean orderBean) {
        this.orderBean = orderBean;
        bindOrder(orderBean);
    }

    private void bindOrder(MoviePayOrderBean value) {
        if (value == null) {
            return;
        }

        orderBean = value;

        titleView.setText(title);

        activityView.setData(value);

        //处理特殊 UI 情况
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) couponListView.getLayoutParams();
        // The cast requires couponList's parent to be a FrameLayout. An empty available list gets
        // an 80 dp bottom margin, and any other size gets 20 dp.
        if (value.getAvailableCouponList().size() == 0) {
            layoutParams.bottomMargin = DimensionUtils.dpToPx(80.0F);
        } else {
            layoutParams.bottomMargin = DimensionUtils.dpToPx(20.0F);
        }
        couponListView.setLayoutParams(layoutParams);

        // Chosen coupons are set before the available items so that selectedCodes is already
        // current when rows bind.
        couponListAdapter.setCoupons(value.getSeatChosenCouponList());
        couponListAdapter.setData(orderBean.getCinemaId(), orderBean.getMovieId(),value.getAvailableCouponList());
    }

    /**
     * Empty messages are ignored, and so is a call when no dialog_root view is found.
     */
    public final void showMessage(String message) {
        View rootView = findViewById(R.id.dialog_root);
        if(!TextUtils.isEmpty(message) && rootView != null) {
            MovieSnackbarUtils.showViewSnackbar(rootView, message);
        }
    }
	/**
	 * Unlike showMessage, sends the text to the activity view's own dialog, and does nothing
	 * before initContent has created that view.
	 */
	public void showActivityMessage(String message) {
		if (activityView != null) {
			activityView.showDialogMessage(message);
		}
	}

    @Override
    public Observable<MoviePaySeatPriceParams2.BindCouponModel> fetchStatus() {
        return activityView.fetchStatus();
    }

    @Override
    public Observable<Boolean> fetchSeats() {
        return activityView.fetchSeats();
    }

    @Override
    public Observable<List<MovieDrarevelCoupon>> fetchOrder() {
        return couponSubject;
    }


    @Override
    public void onDetachedFromWindow() {
        // Clearing drops the forwarding and any pending delayed message, so nothing reaches
        // couponSubject or shows a snackbar after the dialog is gone. activityView clears its own
        // subscriptions as well.
        super.onDetachedFromWindow();
        if (activityView != null) {
            activityView.clearSubscriptions();
        }
        compositeSubscription.clear();
    }

    public Observable<DivineCouponActivityDetailBean> observeDivineClicks() {
        return activityView.observeDivineClicks();
    }

	public void dismissAndNotify() {
		if (activityView != null) {
			activityView.dismissCouponDialog();
		}
		// Dismisses the activity view's coupon dialog first, then waits 200 ms on RxJava's default
		// delay scheduler and shows the success text on the main thread. The subscription is kept
		// in compositeSubscription so that detaching cancels it.
		compositeSubscription.add(rx.Observable.just(null).delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
			@Override
			public void call(Object o) {
				showMessage("兑换成功");
			}
		}));
	}
}
