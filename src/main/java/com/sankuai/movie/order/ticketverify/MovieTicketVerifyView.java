/*
 * Shows a white "scan to verify" banner that starts hidden and becomes visible only when the
 * server's reply says the verify button should show. loadData stores the cinema and order ids,
 * creates the order service on first use and subscribes to the verify query off the main thread;
 * success or failure then sets visibility and notifies the block's visibility listener. A click
 * opens MovieScanQrActivity for result with requestCode. handleActivityResult, given the matching
 * code and RESULT_OK, opens an in-app deep link carrying the scanned code, city, order and cinema
 * ids. The pending query is cancelled on detach.
 */
package com.sankuai.movie.order.ticketverify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.OrderDetailBlock;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.order.MovieOrderService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MovieTicketVerifyView extends FrameLayout implements View.OnClickListener, OrderDetailBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first loadData and reused afterwards.
     */
    public MovieOrderService orderService;
    /**
     * Stays 0 until loadData sets it to 2, so a click before then starts the scanner with code 0.
     */
    public int requestCode;
    public long cinemaId;
    public long orderId;
    public OrderDetailBlock.OnAutoVisibleChangeListener visibilityListener;
    /**
     * Holds the in-flight verify query so a reload or detach can cancel it.
     */
    public Subscription subscription;
    /**
     * Outside click listener, called after the scanner launch; setOnClickListener stores into this
     * field rather than replacing the view's own listener.
     */
    public OnClickListener clickListener;

    public MovieTicketVerifyView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14067890)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14067890);
        }
    }

    public MovieTicketVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2218209)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2218209);
        }
    }

    public MovieTicketVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16434796)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16434796);
            return;
        }
        // Starts hidden; only a verify reply with showButton true makes it visible.
        setVisibility(GONE);

        setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_verify_ticket_scan, 0, 0, 0);
        textView.setCompoundDrawablePadding(TradeViewUtils.dpToPx(getContext(), 6f));
        textView.setText("扫一扫，验证票纸真伪");
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#F03D37"));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, TradeViewUtils.dpToPx(context, 45f));
        layoutParams.gravity = Gravity.CENTER;
        addView(textView, layoutParams);
        // Calls the base method directly because this class's setOnClickListener override only
        // records the outside listener.
        super.setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15195896)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15195896);
            return;
        }
        super.onDetachedFromWindow();
        if (subscription != null) {
            // Cancels the pending query so its callbacks cannot touch a detached view.
            subscription.unsubscribe();
        }
    }

    public final void onTicketVerified(MovieVerifyTicket verifyTicket) {
        if (PatchProxy.isSupport(new Object[]{verifyTicket}, this, changeQuickRedirect, 11931499)) {
            PatchProxy.accessDispatch(new Object[]{verifyTicket}, this, changeQuickRedirect, 11931499);
            return;
        }
        // With showButton false the view's visibility is left unchanged and the listener is not
        // called.
        if (!verifyTicket.showButton) {
            return;
        }

        setVisibility(VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onAutoVisibleChange(this, true);
        }
    }

    public final void onVerifyFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 4342500)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 4342500);
            return;
        }
        // Any error from the query hides the block and reports false to the listener.
        setVisibility(GONE);
        if (visibilityListener != null) {
            visibilityListener.onAutoVisibleChange(this, false);
        }
    }

    @Override
    public final void loadData(int type, long cinemaId, long orderId) {
        if (PatchProxy.isSupport(new Object[]{2, new Long(cinemaId), new Long(orderId)}, this, changeQuickRedirect, 7283926)) {
            PatchProxy.accessDispatch(new Object[]{2, new Long(cinemaId), new Long(orderId)}, this, changeQuickRedirect, 7283926);
            return;
        }
        // The scan request code is always 2, whatever type is passed in
        requestCode = 2;
        // Kept for the deep link built in handleActivityResult.
        this.cinemaId = cinemaId;
        this.orderId = orderId;
        MovieOrderService orderService = this.orderService;
        if (orderService == null) {
            orderService = MovieOrderService.create(getContext());
            this.orderService = orderService;
        }

        // A repeat loadData cancels the earlier query so an older reply cannot override the newer
        // one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The network call runs on the io scheduler, and both callbacks are delivered on the main
        // thread, where view changes are allowed. Example: cinemaId 1001 is queried as
        // cinemaId=1001.
        subscription = orderService.queryVerifyTicket(String.valueOf(cinemaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber<MovieVerifyTicket>(new Action1<MovieVerifyTicket>() {
                    @Override
                    public void call(MovieVerifyTicket movieVerifyTicket) {
                        onTicketVerified(movieVerifyTicket);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onVerifyFailed(throwable);
                    }
                }));
    }

    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 8203305)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 8203305);
        }
        // A different request code returns false, telling the caller this block did not consume
        // the result.
        if (requestCode != this.requestCode) {
            return false;
        }

        // A cancelled scan is still consumed (the method returns true) but opens nothing.
        if (resultCode == Activity.RESULT_OK) {
            IEnvironment environment = ServiceLoaderFacade.load(getContext().getApplicationContext(), IEnvironment.class);
            // If the extra is missing, String.valueOf below turns the null into the text "null".
            String qrCode = data.getStringExtra("qrCode");
            Uri.Builder builder = Uri.parse(getContext().getString(R.string.schemehost) + "/mrn?mrn_biz=movie&mrn_entry=moviechannel-verifyticket&mrn_component=moviechannel-verifyticket").buildUpon();
            // Example: order 55 at cinema 1001 appends qrCode, cityId, orderId=55 and
            // cinemaId=1001 to the scheme host's mrn entry.
            Uri uri = builder
                    .appendQueryParameter("qrCode", String.valueOf(qrCode))
                    .appendQueryParameter("cityId", environment.getCityId())
                    .appendQueryParameter("orderId", String.valueOf(orderId))
                    .appendQueryParameter("cinemaId", String.valueOf(cinemaId))
                    .build();

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Setting the package keeps the view intent inside this app.
            intent.setPackage(getContext().getPackageName());
            getContext().startActivity(intent);
        }

        return true;
    }

    @Override
    public void setOnAutoVisibleChangeListener(OrderDetailBlock.OnAutoVisibleChangeListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Overrides the View method so outside listeners are stored, not installed, and the view
        // stays its own real listener.
        this.clickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1241709)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1241709);
            return;
        }
        Context context = getContext();
        // Only an Activity context can start the scanner for result; with any other context the
        // scan is skipped, but the outside listener still runs.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(getContext(), MovieScanQrActivity.class), requestCode);
        }
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
