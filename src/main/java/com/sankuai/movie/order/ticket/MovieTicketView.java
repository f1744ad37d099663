/*
 * Renders one movie ticket page from a MovieSeatOrderBean passed to setData: title, show time,
 * seats, exchange codes, QR code, pickup tip, a fetch-deal entry and a countdown to the show
 * start. setData stores the bean and then binds each section in a fixed order, and the stored bean
 * is read again when the deal entry is tapped. Clicks on close, the two remind buttons and the
 * deal entry reach private handlers through small listener classes and static dispatch methods,
 * and so does the countdown's finish. The remove callbacks go to a TicketPageListener, and this
 * view identifies itself to it by its Integer view tag. One countdown timer is kept per view; it
 * is replaced on each bind and cancelled when the view is detached.
 */
package com.sankuai.movie.order.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderCodeItemView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.SeatLabelFormatter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeCinema;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeShow;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MovieTicketView extends LinearLayout {
    /**
     * Shared by every method here: when PatchProxy.isSupport accepts a method's numeric key, the
     * call goes to PatchProxy.accessDispatch with the same arguments and the local body is
     * skipped. Methods that return a value return the dispatched result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView qrCodeImage;
    public TextView titleText;
    public TextView timeTypeText;
    public TextView hallSeatText;
    public TextView eggsText;
    public TextView distanceFromOpenText;
    public TextView detailTipText;
    public LinearLayout orderInfoContainer;
    public RelativeLayout fetchDealLayout;
    public TextView dealTipsText;
    /**
     * Receives all four remove callbacks and may stay null; in that case close, remind and
     * countdown-end events do nothing.
     */
    public TicketPageListener itemClickListener;
    /**
     * At most one live timer per view: startCountdown cancels the previous one before creating
     * another, and onDetachedFromWindow cancels it.
     */
    public TicketCountdownTimer countdownTimer;
    /**
     * Last bean passed to setData. openDealPage reads its deal URL at click time rather than at
     * bind time.
     */
    public MovieSeatOrderBean seatOrderBean;
    public SeatLabelFormatter seatLabelFormatter;
    public TextView dealText;

    /**
     * Only this Context constructor is declared, so the view is created in code; initView then
     * inflates the children and wires the listeners.
     */
    public MovieTicketView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11135796)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11135796);
        } else {
            initView();
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5612681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5612681);
            return;
        }
        // Inflates the page layout into this LinearLayout itself, with this as the root, so the
        // findViewById lookups below search the inflated children.
        inflate(getContext(), R.layout.movie_ticket_dialog_page, this);
        this.qrCodeImage = (ImageView) findViewById(R.id.seat_order_qrcode);
        this.titleText = (TextView) findViewById(R.id.tv_ticket_title);
        this.timeTypeText = (TextView) findViewById(R.id.tv_ticket_time_type);
        this.hallSeatText = (TextView) findViewById(R.id.tv_ticket_hall_seat);
        this.eggsText = (TextView) findViewById(R.id.tv_ticket_eggs);
        this.distanceFromOpenText = (TextView) findViewById(R.id.tv_ticket_distance_from_open);
        this.detailTipText = (TextView) findViewById(R.id.seat_order_detail_tip);
        this.orderInfoContainer = (LinearLayout) findViewById(R.id.movie_order_info_item);
        findViewById(R.id.fl_dialog_close).setOnClickListener(new CloseClickListener(this));
        this.fetchDealLayout = (RelativeLayout) findViewById(R.id.movie_ticket_fetch_deal);
        this.dealTipsText = (TextView) findViewById(R.id.get_deal_tips);
        this.dealText = (TextView) findViewById(R.id.get_deal_text);
        // The deal row starts hidden; bindFetchDeal shows it only when the bound order has both a
        // deal URL and fetch tips.
        this.fetchDealLayout.setVisibility(View.GONE);
        this.fetchDealLayout.setOnClickListener(new FetchDealClickListener(this));
        // The two remind buttons and the close control are wired here but not stored. Their
        // handlers differ only in which TicketPageListener remove method they call.
        findViewById(R.id.tv_ticket_no_remind).setOnClickListener(new NoRemindClickListener(this));
        findViewById(R.id.tv_ticket_after_remind).setOnClickListener(new AfterRemindClickListener(this));
        // Four colours are resolved once from resources. The same formatter is reused on every
        // bind through withSeats in bindTicketInfo.
        this.seatLabelFormatter = new SeatLabelFormatter(ContextCompat.getColor(getContext(), R.color.movie_color_666666), ContextCompat.getColor(getContext(), R.color.movie_color_ddb85f), ContextCompat.getColor(getContext(), R.color.movie_color_666666), ContextCompat.getColor(getContext(), R.color.movie_color_c5c5c5));
    }

    private void onCloseClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7564340)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7564340);
            return;
        }
        // The page identifies itself by its view tag, which must hold an Integer; a tag of any
        // other type fails the cast with ClassCastException.
        TicketPageListener ticketPageListener = this.itemClickListener;
        if (ticketPageListener != null) {
            ticketPageListener.removeTicketOnClose((Integer) getTag());
        }
    }

    private void openDealPage(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4383574)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4383574);
            return;
        }
        MovieSeatOrderBean movieSeatOrderBean = this.seatOrderBean;
        // Nothing happens without a bound bean or with a null or empty deal URL, so a tap before
        // setData is ignored.
        if (movieSeatOrderBean != null && !TextUtils.isEmpty(movieSeatOrderBean.getDealJumpUrl())) {
            // The router gets the application context, while the activity is started from the
            // view's own context; the intent carries the boolean extra from_order set to true.
            Intent discountCardIntent = MovieRouter.discountCardIntent(getContext().getApplicationContext(), this.seatOrderBean.getDealJumpUrl(), 4);
            discountCardIntent.putExtra("from_order", true);
            getContext().startActivity(discountCardIntent);
        }
    }

    private void notifyNoRemind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13881011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13881011);
            return;
        }
        TicketPageListener ticketPageListener = this.itemClickListener;
        if (ticketPageListener != null) {
            // Same tag rule as onCloseClicked; this path calls removeTicketByUser.
            ticketPageListener.removeTicketByUser((Integer) getTag());
        }
    }

    private void notifyAfterRemind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13370252)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13370252);
            return;
        }
        TicketPageListener ticketPageListener = this.itemClickListener;
        if (ticketPageListener != null) {
            // Same tag rule; this path calls removeTicketQuietly instead.
            ticketPageListener.removeTicketQuietly((Integer) getTag());
        }
    }

    public final MovieSeatOrderBean getSeatOrderBean() {
        return this.seatOrderBean;
    }

    public final void setData(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14335000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14335000);
            return;
        }
        // Precondition: the bean must be non-null, because bindTicketInfo runs first and reads it
        // without a check. Storing it before the binds lets openDealPage see it, and every call
        // also restarts the countdown.
        this.seatOrderBean = movieSeatOrderBean;
        bindTicketInfo(movieSeatOrderBean);
        bindExchangeCodes(movieSeatOrderBean);
        bindFetchDeal(movieSeatOrderBean);
        setQrCodeImage(movieSeatOrderBean);
    }

    private void bindFetchDeal(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11476967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11476967);
        } else if (movieSeatOrderBean != null && !TextUtils.isEmpty(movieSeatOrderBean.getDealJumpUrl())) {
            this.fetchDealLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(movieSeatOrderBean.getShowFetchDealTips())) {
                this.fetchDealLayout.setVisibility(View.VISIBLE);
                this.dealTipsText.setText(movieSeatOrderBean.getShowFetchDealTips());
                // Types 1, 2 and 3 each set a label; 1 and 2 also set a left drawable, while 3
                // clears it. Any other type leaves dealText as the layout or the previous bind
                // left it.
                if (movieSeatOrderBean.getRelationFetchType() == 1) {
                    this.dealText.setText("取小吃");
                    this.dealText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_order_deal_fetch, 0, 0, 0);
                } else if (movieSeatOrderBean.getRelationFetchType() == 2) {
                    this.dealText.setText("取周边");
                    this.dealText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_order_derivative_fetch, 0, 0, 0);
                } else if (movieSeatOrderBean.getRelationFetchType() == 3) {
                    this.dealText.setText("取小吃/周边");
                    this.dealText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                this.fetchDealLayout.setVisibility(View.GONE);
            }
        } else {
            this.fetchDealLayout.setVisibility(View.GONE);
        }
    }

    public final void setOnItemClickListener(TicketPageListener ticketPageListener) {
        this.itemClickListener = ticketPageListener;
    }

    private void bindTicketInfo(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3426065)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3426065);
            return;
        }
        TradeViewUtils.setTextOrGone(this.titleText, movieSeatOrderBean.getMovieName());
        // The shared formatter is given this order's section seats and then writes its result into
        // hallSeatText.
        this.seatLabelFormatter.withSeats(movieSeatOrderBean.getSectionSeatsList()).applyToView(this.hallSeatText);
        setSeatOrderTip(movieSeatOrderBean);
        // Formats the date and the time separately with the Beijing helpers, joins them with a
        // space, and passes the whole string to appendBeijingSuffix.
        String showTimeText = TimeFormatUtils.appendBeijingSuffix(TimeFormatUtils.formatFriendlyDate(TimeFormatUtils.formatDateBeijing(movieSeatOrderBean.getShowTime())) + " " + TimeFormatUtils.formatTimeBeijing(movieSeatOrderBean.getShowTime()));
        MovieNodeShow show = movieSeatOrderBean.getShow();
        // The suffix is added only when show exists and both fields are non-empty, and the two are
        // joined with no separator. For example, language "English" with dim "3D" appends "
        // (English3D)".
        if (!(show == null || TextUtils.isEmpty(show.language) || TextUtils.isEmpty(show.dim))) {
            showTimeText = showTimeText + " (" + show.language + show.dim + ")";
        }
        TradeViewUtils.setTextOrGone(this.timeTypeText, showTimeText);
        // getMovie() is dereferenced without a check, so the bean must carry a movie.
        TradeViewUtils.setTextOrGone(this.eggsText, movieSeatOrderBean.getMovie().eggsDesc);
        // Runs last, so every bind restarts the countdown against the new show time.
        startCountdown(movieSeatOrderBean, true);
    }

    private void bindExchangeCodes(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10557415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10557415);
            return;
        }
        // Clearing first keeps a second setData from stacking new code rows on top of the previous
        // ones.
        this.orderInfoContainer.removeAllViews();
        NodeExchange exchange = movieSeatOrderBean.getExchange();
        if (exchange != null) {
            // The container is shown whenever an exchange exists, even if its code list is null or
            // empty; in that case it stays visible with no rows.
            this.orderInfoContainer.setVisibility(View.VISIBLE);
            // A single LayoutParams instance (full width, wrap height, 2dp bottom margin) is
            // passed to every row view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = TradeViewUtils.dpToPx(getContext(), 2.0f);
            if (!(exchange.codeList == null || exchange.codeList.size() <= 0)) {
                for (int i2 = 0; i2 < exchange.codeList.size(); i2++) {
                    // Each row receives its code entry, true, a 15sp text size converted to
                    // pixels, and the shared params.
                    this.orderInfoContainer.addView(new MovieOrderCodeItemView(getContext(), exchange.codeList.get(i2), true, spToPx(15.0f), layoutParams));
                }
            }
        } else {
            this.orderInfoContainer.setVisibility(View.GONE);
        }
    }

    private int spToPx(float f2) {
        Object[] objArr = {Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7687)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7687)).intValue();
        }
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result scales with the font-size setting.
        // The cast truncates: 15sp at scaledDensity 2.75 gives 41.25 and then 41.
        return (int) toDimensionPixels(2, f2, getContext().getResources().getDisplayMetrics());
    }

    private void startCountdown(MovieSeatOrderBean movieSeatOrderBean, boolean z) {
        Object[] objArr = {movieSeatOrderBean, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8139080)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8139080);
            return;
        }
        // Cancelling first stops an old timer from writing into distanceFromOpenText after a
        // rebind, or from calling removeTicket for the previously bound order.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (movieSeatOrderBean.getShow() == null) {
            this.distanceFromOpenText.setVisibility(View.GONE);
            return;
        }
        // Milliseconds until the show starts, and negative once it has begun. show.startTime must
        // be in epoch milliseconds to be compared with System.currentTimeMillis().
        long currentTimeMillis = movieSeatOrderBean.getShow().startTime - System.currentTimeMillis();
        // Countdown only within half an hour before or after the show start
        if (currentTimeMillis >= 1800000L || currentTimeMillis < -1800000L) {
            this.distanceFromOpenText.setVisibility(View.GONE);
            return;
        }
        // The remaining time handed to the timer can be negative here, because shows that began
        // within the last 30 minutes pass the check.
        TicketCountdownTimer ticketCountdownTimer = new TicketCountdownTimer(currentTimeMillis, this.distanceFromOpenText, Boolean.FALSE);
        this.countdownTimer = ticketCountdownTimer;
        // The finish is routed through CountDownFinishListener to notifyCountdownEnd, which asks
        // the listener to removeTicket.
        ticketCountdownTimer.setListener(new CountDownFinishListener(this));
        this.countdownTimer.start();
    }

    private void notifyCountdownEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7001091)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7001091);
            return;
        }
        TicketPageListener ticketPageListener = this.itemClickListener;
        if (ticketPageListener != null) {
            // Same tag rule as the click handlers; this is the only path that calls removeTicket.
            ticketPageListener.removeTicket((Integer) getTag());
        }
    }

    private void setQrCodeImage(MovieSeatOrderBean movieSeatOrderBean) {
        String str;
        Bitmap bitmap;
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13556652)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13556652);
        } else if (movieSeatOrderBean == null || movieSeatOrderBean.getCinema() == null || movieSeatOrderBean.getCinema().machine == null || movieSeatOrderBean.getCinema().machine.status == 1) {
            // Only the exchange's qrcode is used; a missing exchange or an empty code hides the
            // image.
            if (movieSeatOrderBean.getExchange() != null) {
                str = movieSeatOrderBean.getExchange().qrcode;
            } else {
                str = "";
            }
            if (TextUtils.isEmpty(str)) {
                this.qrCodeImage.setVisibility(View.GONE);
                return;
            }
            try {
                // Renders a 164dp square bitmap. Any exception from encoding is swallowed and
                // treated like a null bitmap, which hides the image.
                bitmap = QrCodeUtils.createQrCodeBitmap(str, TradeViewUtils.dpToPx(getContext(), 164.0f), TradeViewUtils.dpToPx(getContext(), 164.0f));
            } catch (Exception unused) {
                bitmap = null;
            }
            if (bitmap != null) {
                this.qrCodeImage.setImageBitmap(bitmap);
            } else {
                this.qrCodeImage.setVisibility(View.GONE);
            }
        } else {
            this.qrCodeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14351469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14351469);
            return;
        }
        // Cancelling on detach stops the timer from ticking, updating text or calling removeTicket
        // after the page has left the window.
        TicketCountdownTimer ticketCountdownTimer = this.countdownTimer;
        if (ticketCountdownTimer != null) {
            ticketCountdownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private float toDimensionPixels(int i2, float f2, DisplayMetrics displayMetrics) {
        Object[] objArr = {2, Float.valueOf(f2), displayMetrics};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10112431)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10112431)).floatValue();
        }
        // Delegates to TypedValue.applyDimension with the given unit; spToPx is its only caller
        // here and always passes unit 2.
        return TypedValue.applyDimension(i2, f2, displayMetrics);
    }

    private void setSeatOrderTip(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10096757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10096757);
        } else if (movieSeatOrderBean != null) {
            MovieNodeCinema cinema = movieSeatOrderBean.getCinema();
            if (cinema != null) {
                String takeTips = getTakeTips(cinema);
                String str = "";
                // Precedence: the machine's takeTips first, then the placement formatted into
                // R.string.seat_order_detail_tip, then an empty string, which clears a tip left by
                // an earlier bind.
                if (!TextUtils.isEmpty(takeTips)) {
                    str = getTakeTips(cinema);
                } else if (cinema.machine != null && !TextUtils.isEmpty(cinema.machine.placement)) {
                    str = getContext().getString(R.string.seat_order_detail_tip, new Object[]{cinema.machine.placement});
                }
                this.detailTipText.setText(str);
                // Machine status 10 overrides whichever tip was chosen above with
                // R.string.seat_ticket_fault_tip.
                if (getMachineStatus(cinema) == 10) {
                    this.detailTipText.setText(R.string.seat_ticket_fault_tip);
                }
            }
        }
    }

    private int getMachineStatus(MovieNodeCinema movieNodeCinema) {
        Object[] objArr = {movieNodeCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7281793)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7281793)).intValue();
        } else if (movieNodeCinema == null || movieNodeCinema.machine == null) {
            // -1 stands for a missing cinema or machine and can never equal the 10 that
            // setSeatOrderTip checks.
            return -1;
        } else {
            return movieNodeCinema.machine.status;
        }
    }

    private String getTakeTips(MovieNodeCinema movieNodeCinema) {
        Object[] objArr = {movieNodeCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16543938)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16543938);
        } else if (movieNodeCinema == null || movieNodeCinema.machine == null) {
            // Returns an empty string when there is no cinema or machine. machine.takeTips itself
            // may also be null, which TextUtils.isEmpty in setSeatOrderTip treats as empty.
            return "";
        } else {
            return movieNodeCinema.machine.takeTips;
        }
    }

    /**
     * These static entry points let the separate listener classes reach the private handlers; each
     * one passes straight through.
     */
    public static void dispatchCountdownFinish(MovieTicketView ticketView) {
        ticketView.notifyCountdownEnd();
    }

    public static void dispatchCloseClick(MovieTicketView ticketView, View view) {
        ticketView.onCloseClicked(view);
    }

    public static void dispatchDealClick(MovieTicketView ticketView, View view) {
        ticketView.openDealPage(view);
    }

    public static void dispatchNoRemindClick(MovieTicketView ticketView, View view) {
        ticketView.notifyNoRemind(view);
    }

    public static void dispatchAfterRemindClick(MovieTicketView ticketView, View view) {
        ticketView.notifyAfterRemind(view);
    }
}
