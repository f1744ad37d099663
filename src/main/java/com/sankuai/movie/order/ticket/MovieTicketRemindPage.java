/*
 * Shows one movie ticket reminder as a self-contained page. setData stores the seat order and
 * fills in the title, show time with language and dimension, hall and seats, eggsDesc text, the
 * machine pickup tip, exchange-code rows and a QR code. When the show is within 30 minutes of its
 * start on either side, a TicketCountdownTimer drives the distance text. Its finish, like the
 * close, no-remind and remind-later buttons, reports the page's Integer tag to a
 * TicketPageListener, which decides what removal means. The timer is the only state that outlives
 * a bind; it is cancelled on every rebind and on detach.
 */
package com.sankuai.movie.order.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailCodeItem;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.SeatLabelFormatter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeCinema;
import com.meituan.movie.model.datarequest.order.bean.MovieNodeShow;
import com.meituan.movie.model.datarequest.order.bean.MovieSeatOrderBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class MovieTicketRemindPage extends LinearLayout {
    /**
     * Every method passes this to PatchProxy.isSupport; when that reports a patch,
     * PatchProxy.accessDispatch runs in place of the method body and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGroup closeLayout;

    public ImageView qrCodeImage;

    public TextView titleText;

    public TextView timeTypeText;

    public TextView hallSeatText;

    public TextView eggsText;

    public TextView distanceFromOpenText;

    public TextView noRemindText;

    public TextView afterRemindText;

    public TextView seatOrderTipText;

    public LinearLayout orderInfoLayout;

    /**
     * Receives the page's Integer tag on close, no-remind, remind-later and countdown finish; each
     * handler checks it for null, so a page without a listener ignores those events.
     */
    public TicketPageListener onItemClickListener;

    /**
     * At most one timer is live per page: startCountDown cancels the old one before making the
     * next, and onDetachedFromWindow cancels it.
     */
    public TicketCountdownTimer countDownTimer;

    /**
     * Last bean passed to setData and returned by getSeatOrderBean; null until the first bind.
     */
    public MovieSeatOrderBean seatOrderBean;

    /**
     * Built once in init from four color resources; bindMovieInfo hands it the section seats and
     * lets it style hallSeatText.
     */
    public SeatLabelFormatter colorScheme;

    public MovieTicketRemindPage(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b9971d7e99e231fa272452be0d383a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b9971d7e99e231fa272452be0d383a2");
            return;
        }
        // init runs only when no patch takes the constructor; without it the view fields below
        // stay null.
        init();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99be7bb31f4e7559cc1af2bce98a928f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99be7bb31f4e7559cc1af2bce98a928f");
            return;
        }
        // Inflating into this view must come first: every findViewById below searches the children
        // it adds, and the click listeners and setData rely on these fields being non-null.
        inflate(getContext(), R.layout.movie_ticket_dialog_page, this);
        this.qrCodeImage = findViewById(R.id.seat_order_qrcode);
        this.closeLayout = findViewById(R.id.fl_dialog_close);
        this.titleText = findViewById(R.id.tv_ticket_title);
        this.timeTypeText = findViewById(R.id.tv_ticket_time_type);
        this.hallSeatText = findViewById(R.id.tv_ticket_hall_seat);
        this.eggsText = findViewById(R.id.tv_ticket_eggs);
        this.distanceFromOpenText = findViewById(R.id.tv_ticket_distance_from_open);
        this.noRemindText = findViewById(R.id.tv_ticket_no_remind);
        this.afterRemindText = findViewById(R.id.tv_ticket_after_remind);
        this.seatOrderTipText = findViewById(R.id.seat_order_detail_tip);
        this.orderInfoLayout = findViewById(R.id.movie_order_info_item);
        // Each of the three clicks goes to a different TicketPageListener method, so the host can
        // tell closing, opting out and postponing apart.
        this.closeLayout.setOnClickListener(view -> onCloseClick(view));
        this.noRemindText.setOnClickListener(view -> onNoRemindClick(view));
        this.afterRemindText.setOnClickListener(view -> onRemindLaterClick(view));
        this.colorScheme = new SeatLabelFormatter(ContextCompat.getColor(getContext(), R.color.movie_color_666666), ContextCompat.getColor(getContext(), R.color.movie_color_ddb85f), ContextCompat.getColor(getContext(), R.color.movie_color_666666), ContextCompat.getColor(getContext(), R.color.movie_color_c5c5c5));
    }

    private void onCloseClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "105b9692586e5b772d7cb3144813b54b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "105b9692586e5b772d7cb3144813b54b");
            return;
        }
        // The Integer tag identifies this page to the host; it must be set before any click, since
        // the cast throws ClassCastException for a tag of another type.
        TicketPageListener listener = this.onItemClickListener;
        if (listener != null) {
            listener.removeTicketOnClose((Integer) getTag());
        }
    }

    private void onNoRemindClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad2f131651802c650fceb80a06e40a57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad2f131651802c650fceb80a06e40a57");
            return;
        }
        TicketPageListener listener = this.onItemClickListener;
        if (listener != null) {
            // Same tag contract as onCloseClick, reported through removeTicketByUser instead.
            listener.removeTicketByUser((Integer) getTag());
        }
    }

    private void onRemindLaterClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6eea1b85eebe6a53b6e1bc20590544a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6eea1b85eebe6a53b6e1bc20590544a");
            return;
        }
        TicketPageListener listener = this.onItemClickListener;
        if (listener != null) {
            // Same tag contract again, reported through removeTicketQuietly.
            listener.removeTicketQuietly((Integer) getTag());
        }
    }

    public MovieSeatOrderBean getSeatOrderBean() {
        return this.seatOrderBean;
    }

    public void setData(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a3d59c7c1137b65408141d3dc50915f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a3d59c7c1137b65408141d3dc50915f");
            return;
        }
        // The bean is stored first so getSeatOrderBean sees it. bindMovieInfo then restarts the
        // countdown, bindExchangeCodes rebuilds the code rows from scratch, and setQrCodeImage may
        // hide the image. Calling setData again replaces all of this.
        this.seatOrderBean = movieSeatOrderBean;
        bindMovieInfo(movieSeatOrderBean);
        bindExchangeCodes(movieSeatOrderBean);
        setQrCodeImage(movieSeatOrderBean);
    }

    /**
     * Needed for clicks and the countdown's end to have any effect; it may be set before or after
     * setData.
     */
    public void setOnItemClickListener(TicketPageListener listener) {
        this.onItemClickListener = listener;
    }

    private void bindMovieInfo(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "72308219c68172ee4677939133299d56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "72308219c68172ee4677939133299d56");
            return;
        }
        TradeViewUtils.setTextOrGone(this.titleText, movieSeatOrderBean.getMovieName());
        this.colorScheme.withSeats(movieSeatOrderBean.getSectionSeatsList()).applyToView(this.hallSeatText);
        setSeatOrderTip(movieSeatOrderBean);
        // The show time is formatted twice in Beijing time, once as a date passed through
        // formatFriendlyDate and once as a time of day. The two parts are joined by a space and
        // given the Beijing suffix.
        String showTimeText = TimeFormatUtils.appendBeijingSuffix(TimeFormatUtils.formatFriendlyDate(TimeFormatUtils.formatDateBeijing(movieSeatOrderBean.getShowTime())) + " " + TimeFormatUtils.formatTimeBeijing(movieSeatOrderBean.getShowTime()));
        MovieNodeShow show = movieSeatOrderBean.getShow();
        // Language and dimension are appended only when the show exists and both are non-empty,
        // with no separator between them. So language "English" and dim "3D" give "<time>
        // (English3D)"; otherwise the plain time is shown.
        String timeTypeText = show != null && !TextUtils.isEmpty(show.language) && !TextUtils.isEmpty(show.dim)
                ? showTimeText + " (" + show.language + show.dim + ")" : showTimeText;
        TradeViewUtils.setTextOrGone(this.timeTypeText, timeTypeText);
        TradeViewUtils.setTextOrGone(this.eggsText, movieSeatOrderBean.getMovie().eggsDesc);
        // Runs on every bind, so rebinding the page replaces any running countdown.
        startCountDown(movieSeatOrderBean, true);
    }

    private void bindExchangeCodes(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c712d48d82137685660533dc9ae27712", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c712d48d82137685660533dc9ae27712");
            return;
        }
        // Clearing first stops a second setData from stacking a new set of code rows under the old
        // ones.
        this.orderInfoLayout.removeAllViews();
        NodeExchange exchange = movieSeatOrderBean.getExchange();
        if (exchange != null) {
            this.orderInfoLayout.setVisibility(View.VISIBLE);
            // One LayoutParams instance with a 2 dp bottom margin is shared by every row, and each
            // row is given a 15 sp size converted to pixels by spToPx.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = TradeViewUtils.dpToPx(getContext(), 2.0f);
            // With an exchange but no codes the layout stays visible yet empty; without an
            // exchange the whole block is hidden.
            if (exchange.codeList != null && exchange.codeList.size() > 0) {
                for (int i = 0; i < exchange.codeList.size(); i++) {
                    this.orderInfoLayout.addView(new MovieOrderDetailCodeItem(getContext(), exchange.codeList.get(i), true, spToPx(15.0f), layoutParams));
                }
            }
        } else {
            this.orderInfoLayout.setVisibility(View.GONE);
        }
    }

    private void startCountDown(MovieSeatOrderBean movieSeatOrderBean, boolean start) {
        Object[] objArr = {movieSeatOrderBean, Byte.valueOf((byte) 1)};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9111caa64756f709ed20824cc8449b8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9111caa64756f709ed20824cc8449b8d");
            return;
        }
        // Cancelling before anything else means that even when the show is missing or out of
        // range, no timer from an earlier bind keeps writing to distanceFromOpenText.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        MovieNodeShow show = movieSeatOrderBean.getShow();
        if (show == null) {
            this.distanceFromOpenText.setVisibility(View.GONE);
            return;
        }
        // Milliseconds until the start, negative once it has begun. A show 10 minutes away gives
        // 600000, which is inside the window, so a timer starts from 600000. One that began 40
        // minutes ago gives -2400000 and hides the text; exactly 1800000 is excluded and -1800000
        // is included.
        long startTime = show.startTime - System.currentTimeMillis();
        // Count down only from half an hour before to half an hour after the show starts
        if (startTime < 1800000L && startTime >= -1800000L) {
            this.countDownTimer = new TicketCountdownTimer(startTime, this.distanceFromOpenText, Boolean.FALSE);
            // When the timer finishes, onCountDownFinish asks the host to remove this page.
            this.countDownTimer.setListener(() -> onCountDownFinish());
            this.countDownTimer.start();
            return;
        }
        this.distanceFromOpenText.setVisibility(View.GONE);
    }

    private void onCountDownFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f6bfa3fb8e469b9140006653d813cce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f6bfa3fb8e469b9140006653d813cce");
            return;
        }
        TicketPageListener listener = this.onItemClickListener;
        if (listener != null) {
            // Uses removeTicket, separate from the three click paths, so the host can handle an
            // expired countdown on its own.
            listener.removeTicket((Integer) getTag());
        }
    }

    private void setQrCodeImage(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a00d5768b139e8c96ed6fb25ba18d0bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a00d5768b139e8c96ed6fb25ba18d0bf");
            return;
        }
        // Machine info, when present, gates the QR code: any status other than 1 hides it. With no
        // cinema or no machine, the code is still shown if one exists.
        if (movieSeatOrderBean != null && movieSeatOrderBean.getCinema() != null && movieSeatOrderBean.getCinema().machine != null && movieSeatOrderBean.getCinema().machine.status != 1) {
            this.qrCodeImage.setVisibility(View.GONE);
            return;
        }
        // A missing exchange is treated like an empty code string, which also hides the image.
        String qrCode = movieSeatOrderBean.getExchange() != null ? movieSeatOrderBean.getExchange().qrcode : "";
        if (TextUtils.isEmpty(qrCode)) {
            this.qrCodeImage.setVisibility(View.GONE);
            return;
        }
        // The bitmap is a 164 dp square. If generation throws, the exception is swallowed and
        // bitmap stays null, so the image is hidden.
        Bitmap bitmap = null;
        try {
            bitmap = QrCodeUtils.createQrCodeBitmap(qrCode, TradeViewUtils.dpToPx(getContext(), 164.0f), TradeViewUtils.dpToPx(getContext(), 164.0f));
        } catch (Exception unused) {
        }
        if (bitmap != null) {
            this.qrCodeImage.setImageBitmap(bitmap);
        } else {
            this.qrCodeImage.setVisibility(View.GONE);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdeaca6380c5e5a92716a7142b1e013d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdeaca6380c5e5a92716a7142b1e013d");
            return;
        }
        // Cancelling here keeps the countdown started in startCountDown from running on for a page
        // that has left the window.
        TicketCountdownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private int spToPx(float spValue) {
        Object[] objArr = {new Float(15.0f)};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cbf3208974e77657ca135faf21927ad", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cbf3208974e77657ca135faf21927ad")).intValue();
        }
        // Gives the 15 sp size used by the code rows. For example, at a scaled density of 2.625
        // with normal font size, applyDimension yields 39.375, and the int cast truncates that to
        // 39.
        return (int) toPixelSize(2, 15.0f, getContext().getResources().getDisplayMetrics());
    }

    private float toPixelSize(int unit, float value, DisplayMetrics displayMetrics) {
        Object[] objArr = {2, new Float(value), displayMetrics};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        // Delegates the sp-to-pixel conversion to TypedValue.applyDimension using the given
        // display metrics.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "df11afd327993aaf455c00ea776ba2e1", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "df11afd327993aaf455c00ea776ba2e1")).floatValue() : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, displayMetrics);
    }

    private void setSeatOrderTip(MovieSeatOrderBean movieSeatOrderBean) {
        Object[] objArr = {movieSeatOrderBean};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f5ccfd359088218d54cba6b76abf146", 4611686018427387904L)) {
            // This method uses if/else instead of an early return. A patch runs instead of the
            // body, and a null bean or null cinema leaves seatOrderTipText unchanged.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f5ccfd359088218d54cba6b76abf146");
        } else if (movieSeatOrderBean != null) {
            MovieNodeCinema cinema = movieSeatOrderBean.getCinema();
            if (cinema == null) {
                return;
            }
            // A non-empty takeTips wins. Otherwise a non-empty placement is formatted into
            // seat_order_detail_tip, and failing both the tip is set to empty. getMachineTakeTips
            // is called twice, once to test and once to use.
            String machineTakeTips = !TextUtils.isEmpty(getMachineTakeTips(cinema)) ? getMachineTakeTips(cinema) : (cinema.machine == null || TextUtils.isEmpty(cinema.machine.placement)) ? "" : getContext().getString(R.string.seat_order_detail_tip, cinema.machine.placement);
            this.seatOrderTipText.setText(machineTakeTips);
            // Status 10 replaces whichever tip was chosen with seat_ticket_fault_tip. With no
            // machine, getMachineStatus returns -1, so this replacement does not apply.
            if (getMachineStatus(cinema) == 10) {
                this.seatOrderTipText.setText(R.string.seat_ticket_fault_tip);
            }
        }
    }

    private String getMachineTakeTips(MovieNodeCinema movieNodeCinema) {
        Object[] objArr = {movieNodeCinema};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        // Returns empty for a missing cinema or machine, else takeTips as stored, which may be
        // null or empty; the caller's TextUtils.isEmpty check covers both.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6090eb75608a4635a79cc2f2e5fa6af", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6090eb75608a4635a79cc2f2e5fa6af") : (movieNodeCinema == null || movieNodeCinema.machine == null) ? "" : movieNodeCinema.machine.takeTips;
    }

    private int getMachineStatus(MovieNodeCinema movieNodeCinema) {
        Object[] objArr = {movieNodeCinema};
        ChangeQuickRedirect changeQuickRedirect = MovieTicketRemindPage.changeQuickRedirect;
        // -1 marks missing machine info and differs from both statuses this page tests, 1 and 10.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6774054b415f9d73086884e3c652ec74", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6774054b415f9d73086884e3c652ec74")).intValue() : (movieNodeCinema == null || movieNodeCinema.machine == null) ? -1 : movieNodeCinema.machine.status;
    }
}
