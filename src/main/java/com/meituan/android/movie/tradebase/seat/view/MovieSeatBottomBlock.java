/*
 * Drives the bottom panel of a seat-selection screen: the movie and show line, a switcher for
 * related sessions, reminder notices, recommended best-seat buttons by party size, the list of
 * selected seats with prices, a reduction tip and the submit button. Callers push data in through
 * setData, updateSeats, updateWithPrice and reset, which re-render the sub-areas and store the
 * latest MovieSeatInfo in seatInfo for click handlers, tracking and the reduce tip to read later.
 * User actions leave through three PublishSubjects (best-seat picks, taps on a selected seat,
 * session changes), while submit, price-detail and reduce-explain clicks are Observables built on
 * each request. sessionsExpanded, selectedSessionIndex and selectedSession carry the session
 * strip's state between renders. Each method first asks PatchProxy whether it supports the call
 * and, if so, hands the call over and returns at once.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MovieLinearDividerLayout;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter;
import com.meituan.android.movie.tradebase.seat.event.ChangeSource;
import com.meituan.android.movie.tradebase.seat.event.ObservableSource;
import com.meituan.android.movie.tradebase.seat.event.SelectionSource;
import com.meituan.android.movie.tradebase.seat.model.MovieBest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPrice;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatTypeBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeats;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public class MovieSeatBottomBlock extends LinearLayout implements ObservableSource<SeatSelectPresenter.BestSeatParams>,
        SelectionSource<MovieSeat>, ChangeSource<MovieSeatInfo.RelatedShow> {

    /**
     * Passed to every PatchProxy.isSupport / accessDispatch check in this class; when a check
     * reports support, the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Label for the best-seat button at index i. The array length, five, also sets the divider
     * count of selectLayout in the constructor.
     */
    public static final String[] NUMBER_LABELS = {"1人", "2人", "3人", "4人", "5人"};

    public LinearLayout submitLayout;

    public TextView submitOrder;

    public RelativeLayout seatInfoSelect;

    /**
     * Emits one BestSeatParams per tap on a best-seat button (see onBestSeatClick); returned as-is
     * by loadData, so only subscribers already present see each emission.
     */
    public PublishSubject<SeatSelectPresenter.BestSeatParams> submitSubject;

    /**
     * Fed by both emitSeatClick and emitSeatSelect when a row in the selected-seat list is tapped;
     * returned by observeSelection.
     */
    public PublishSubject<MovieSeat> seatClickSubject;

    /**
     * Emits the related show the user switched to in onSessionSelected; returned by
     * observeChanges.
     */
    public PublishSubject<MovieSeatInfo.RelatedShow> sessionSubject;

    public MovieLinearDividerLayout selectLayout;
    public RelativeLayout seatInfoSelected;

    public LinearLayout sessionsLayout;
    public HorizontalScrollView sessionsScrollView;
    /**
     * Position in seatInfo.relatedShow of the show whose seqNo matches the current show; -1 before
     * the first strip render or when nothing matched. onSessionSelected compares a tapped view's
     * tag against it to ignore re-taps of the current session.
     */
    public int selectedSessionIndex;
    /**
     * True while the related-session strip is shown. renderRelatedSessions sets it to true only
     * when there are at least two related shows, onSessionsToggle clears it on collapse, and
     * setData re-renders the strip only while it is true.
     */
    public boolean sessionsExpanded;
    /**
     * View of the session matching the current show at the last strip render; onSessionSelected
     * resets its background when another session is picked.
     */
    public SessionView selectedSession;

    /**
     * Read only for tracking: renderBestSeats sends 1 when true and 0 when false as seq_no_type.
     */
    public boolean partPrice;
    /**
     * Chooses between the no-stock text and the select-seat prompt in showNoSeatState.
     */
    public boolean seatFull;
    public LinearLayout selectedLayout;
    public TextView priceDetailPop;
    public ImageView xuanfaLabel;
    public TextView movieName;
    public TextView movieTime;
    public TextView movieDim;
    public TextView switchSessions;
    /**
     * Latest data given to setData, updateSeats or updateWithPrice. Reminder clicks, the session
     * toggle, trackConfirmView and updateReduceTip read this field rather than a parameter.
     */
    public MovieSeatInfo seatInfo;
    public TextView tvNumTip;
    public RelativeLayout reminderLayout;
    public LinearLayout reminderView;
    public RelativeLayout watchTipsDivider;
    public View topRadiusBg;
    public ImageLoader imageLoader;
    /**
     * Built in the constructor with the memory cache disabled and used only for the label image in
     * renderMovieInfo.
     */
    public RequestOptions imageConfig;
    /**
     * Created only when more than one notice exists; kept across renders so the next
     * renderReminders can stop and empty it before a new one may replace it.
     */
    public ViewFlipper reminderFlipper;

    public LinearLayout seatReduceBg;
    public TextView seatReduceDesc;

    public LinearLayout selectedSeatGradient;

    public RelativeLayout reduceSubmitLayout;
    public ImageView reduceExplainIcon;
    public MovieSeatTypeBean forbidSeatBean;

    /**
     * Inflates the panel layout into this view, looks up every child it drives and then binds
     * click streams. The subjects must be created before bindClicks, and inflation must precede
     * every findViewById, or the lookups return null.
     */
    public MovieSeatBottomBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 333215)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 333215);
            return;
        }
        sessionsExpanded = false;
        submitSubject = PublishSubject.create();
        seatClickSubject = PublishSubject.create();
        sessionSubject = PublishSubject.create();
        // -1 means no session is selected yet, so the first real tap in the strip is never
        // mistaken for a re-tap.
        selectedSessionIndex = -1;
        this.setOrientation(LinearLayout.VERTICAL);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        imageConfig = new RequestOptions.Builder().disableMemoryCache().build();
        LayoutInflater.from(getContext()).inflate(R.layout.movie_block_seat_bottom, this);
        submitLayout = (LinearLayout) this.findViewById(R.id.submit_layout);
        reduceSubmitLayout = (RelativeLayout) this.findViewById(R.id.reduce_submit_layout);
        submitOrder = (TextView) super.findViewById(R.id.submit_order);
        // Submit starts disabled; only renderSelectedSeats and updateWithPrice enable it, once at
        // least one seat is selected.
        submitLayout.setEnabled(false);
        seatInfoSelect = (RelativeLayout) this.findViewById(R.id.seat_info_select);
        selectLayout = (MovieLinearDividerLayout) super.findViewById(R.id.select_layout);
        // One divider slot per party-size label, so the strip is laid out for five buttons even
        // when fewer are added.
        selectLayout.setDividerNum(NUMBER_LABELS.length);
        // 10dp converted with the display density, e.g. 30 px at density 3.
        selectLayout.setDividerRightMargin((int) (MovieSeatBottomBlock.this.getContext().getResources().
                getDisplayMetrics().density * 10));

        topRadiusBg = this.findViewById(R.id.top_radius_bg);
        watchTipsDivider = (RelativeLayout) this.findViewById(R.id.watch_tips_divider);
        reminderLayout = (RelativeLayout) this.findViewById(R.id.reminder_layout);
        reminderView = (LinearLayout) this.findViewById(R.id.reminder_view);
        tvNumTip = this.findViewById(R.id.tv_num_tip);
        movieName = (TextView) this.findViewById(R.id.movie_name);
        movieTime = (TextView) this.findViewById(R.id.movie_time);
        movieDim = (TextView) this.findViewById(R.id.movie_dim);
        switchSessions = (TextView) this.findViewById(R.id.switch_sessions);
        sessionsScrollView = (HorizontalScrollView) this.findViewById(R.id.sessions_scrollview);
        sessionsLayout = (LinearLayout) this.findViewById(R.id.sessions_layout);
        seatInfoSelected = (RelativeLayout) this.findViewById(R.id.seat_info_selectd);
        priceDetailPop = (TextView) this.findViewById(R.id.price_detail_pop);
        selectedLayout = (LinearLayout) this.findViewById(R.id.selected_layout);
        selectedSeatGradient = (LinearLayout) this.findViewById(R.id.selected_seat_gradient);
        xuanfaLabel = (ImageView) this.findViewById(R.id.xuanfa_label);
        seatReduceBg = (LinearLayout) this.findViewById(R.id.seat_reduce_bg);
        seatReduceDesc = (TextView) this.findViewById(R.id.seat_reduce_desc);
        // Leaves 62dp of the screen width for the surrounding padding and icon; on a 1080 px
        // screen at density 3 the text may use at most 1080 - 186 = 894 px.
        seatReduceDesc.setMaxWidth(DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(24 + 38));
        reduceExplainIcon = (ImageView) this.findViewById(R.id.reduce_explain_icon);

        // Runs last because it subscribes to views found above.
        bindClicks();
    }

    public void setPartPrice(boolean partPrice) {
        this.partPrice = partPrice;
    }

    public void setSeatFull(boolean seatFull) {
        this.seatFull = seatFull;
    }

    /**
     * Subscribes three throttled click streams. throttleFirst passes the first click and drops any
     * that follow within 400 ms, so a double tap opens a dialog or toggles the strip once.
     */
    private void bindClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16240082)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16240082);
            return;
        }
        // Tapping the notice count opens the notice dialog.
        RxViews.clicks(tvNumTip).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onRemindClick(aVoid);
            }
        }, new Action1<Throwable>() {
            // Giving an error handler keeps RxJava from raising OnErrorNotImplementedException if
            // the stream fails.
            @Override
            public void call(Throwable throwable) {
                logRemindError(throwable);
            }
        });


        // Tapping the reminder strip opens the same dialog as the notice count.
        RxViews.clicks(reminderView).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onRemindTap(aVoid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logTapError(throwable);
            }
        });

        // The strip toggle is subscribed without an error handler.
        RxViews.clicks(switchSessions).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSessionsToggle(aVoid);
            }
        });
    }

    /**
     * Opens the dialog only when the stored seatInfo has at least one notice; a click before any
     * data arrives does nothing.
     */
    void onRemindClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 940827)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 940827);
            return;
        }
        if (seatInfo != null && seatInfo.reminder != null && seatInfo.reminder.notice != null && seatInfo.reminder
                .notice.size() > 0) {
            showReminderDialog(seatInfo);
        }
    }

    /**
     * Static, so the PatchProxy check passes null as the target; the throwable's message is read
     * and discarded.
     */
    static void logRemindError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 12618977)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 12618977);
            return;
        }
        throwable.getMessage();
    }

    /**
     * Same guard as onRemindClick, for taps on the reminder strip itself.
     */
    void onRemindTap(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 15432625)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 15432625);
            return;
        }
        if (seatInfo != null && seatInfo.reminder != null && seatInfo.reminder.notice != null && seatInfo.reminder
                .notice.size() > 0) {
            showReminderDialog(seatInfo);
        }
    }

    /**
     * Error handler for the reminder strip stream; like logRemindError it only reads the message.
     */
    static void logTapError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 12793533)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 12793533);
            return;
        }
        throwable.getMessage();
    }

    /**
     * Collapses the strip when it is open, otherwise re-renders it from seatInfo, and logs
     * click_type 1 for collapse or 2 for expand.
     */
    void onSessionsToggle(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 3507869)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 3507869);
            return;
        }
        if (sessionsExpanded) {
            sessionsExpanded = false;
            // Only the scroll view is hidden; its child views stay in sessionsLayout until the
            // next render.
            sessionsScrollView.setVisibility(GONE);
            updateSessionsArrow();
            HashMap<String, Object> tracks = new HashMap<>();
            tracks.put("click_type", "1");
            MovieStatistics.logClick(getContext(), getResources().getString(R.string.movie_seat_switch_sessions_click),
                    tracks, getResources().getString(R.string.movieSeatDetail));
        } else {
            // Expanding goes through renderRelatedSessions, which sets sessionsExpanded to true
            // only for two or more related shows; with zero or one the strip stays hidden and the
            // flag stays false.
            renderRelatedSessions(seatInfo);
            HashMap<String, Object> tracks = new HashMap<>();
            tracks.put("click_type", "2");
            // status carries the special ratio of the current data, or 0.0 when no data has
            // arrived.
            tracks.put("status", seatInfo != null ? seatInfo.getSpecialRatio() : 0d);
            MovieStatistics.logClick(getContext(), getResources().getString(R.string.movie_seat_switch_sessions_click),
                    tracks, getResources().getString(R.string.movieSeatDetail));

        }
    }

    /**
     * Shows the notice count and either one static notice item or a ViewFlipper that cycles
     * through the notices every 3000 ms; with no notices it hides the reminder area and swaps the
     * top background.
     */
    private void renderReminders(final MovieSeatInfo seatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, 8630707)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, 8630707);
            return;
        }

        if (seatInfo == null) {
            return;
        }
        // The previous flipper is stopped and emptied first, because reminderView.removeAllViews
        // below only detaches it and would leave it flipping.
        if (reminderFlipper != null) {
            if (reminderFlipper.isFlipping()) {
                reminderFlipper.stopFlipping();
            }
            reminderFlipper.removeAllViews();
            reminderFlipper.clearAnimation();
        }
        if (seatInfo.reminder != null && seatInfo.reminder.notice != null && seatInfo.reminder.notice.size() > 0) {
            topRadiusBg.setBackgroundResource(R.drawable.movie_shape_white_stroke_gray);
            watchTipsDivider.setVisibility(VISIBLE);
            reminderLayout.setVisibility(VISIBLE);
            // Count followed by a fixed suffix, e.g. three notices give "3个通知".
            tvNumTip.setText(seatInfo.reminder.notice.size() + "个通知");
            reminderView.setVisibility(VISIBLE);
            reminderView.removeAllViews();

            // Two or more notices use a flipper; entries that are null or have an empty detail are
            // skipped, so the flipper may hold fewer items than the notice count shown.
            if (seatInfo.reminder.notice.size() > 1) {
                reminderFlipper = new ViewFlipper(getContext());
                reminderFlipper.setFlipInterval(3000);
                reminderFlipper.setInAnimation(getContext(), R.anim.movie_seat_slide_in_bottom);
                reminderFlipper.setOutAnimation(getContext(), R.anim.movie_seat_slide_out_top);
                reminderView.addView(reminderFlipper);

                reminderFlipper.removeAllViews();
                for (int i = 0; i < seatInfo.reminder.notice.size(); i++) {
                    if (seatInfo.reminder.notice.get(i) != null && !TextUtils.isEmpty(seatInfo.reminder.notice.get(i).detail)) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_seat_reminder_item, null);
                        TextView textView = (TextView) view.findViewById(R.id.fans_meeting_text);
                        textView.setText(seatInfo.reminder.notice.get(i).detail);
                        reminderFlipper.addView(view);
                    }
                }
                // Flipping starts only after every item is added, so the first one shown is the
                // first valid notice.
                reminderFlipper.startFlipping();
            } else {
                // With exactly one notice it is added directly, without animation, unless that
                // entry is null.
                if (seatInfo.reminder.notice.get(0) != null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_seat_reminder_item, null);
                    TextView textView = (TextView) view.findViewById(R.id.fans_meeting_text);
                    textView.setText(seatInfo.reminder.notice.get(0).detail);
                    reminderView.addView(view);
                }
            }

        } else {
            // The background is reset here as well, because the block is reused across data
            // updates and may still carry the bordered style from an earlier render.
            topRadiusBg.setBackgroundResource(R.drawable.movie_seat_bottom_topradius_bg);
            watchTipsDivider.setVisibility(GONE);
            reminderLayout.setVisibility(GONE);
        }
    }

    /**
     * Opens SeatNoticeDialog listing every notice and logs the opening with click_type 2;
     * dismissing it logs the same event with click_type 1 through trackReminderDismiss.
     */
    private void showReminderDialog(final MovieSeatInfo seatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, 16644931)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, 16644931);
            return;
        }

        if (seatInfo == null) {
            return;
        }
        if (seatInfo.reminder != null && seatInfo.reminder.notice != null && seatInfo.reminder.notice.size() > 0) {
            SeatNoticeDialog dialog = new SeatNoticeDialog(getContext(), seatInfo.reminder.notice);
            dialog.show();
            // The listener is attached after show() and still fires on the later dismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    trackReminderDismiss(dialog);
                }
            });
        }
        // This event is logged whenever seatInfo is non-null, whether or not a dialog was opened.
        HashMap<String, Object> arg = new HashMap<>();
        arg.put("click_type", "2");
        MovieStatistics.logClick(getContext(), "b_movie_zsbh7yje_mc", arg, getResources().getString(R.string.movieSeatDetail));
    }

    /**
     * Dismiss counterpart of the tracking event logged by showReminderDialog.
     */
    void trackReminderDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 3068148)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 3068148);
            return;
        }

        HashMap<String, Object> arg = new HashMap<>();
        arg.put("click_type", "1");
        MovieStatistics.logClick(getContext(), "b_movie_zsbh7yje_mc", arg, getContext().getString(R.string.movieSeatDetail));
    }

    /**
     * Fills the title, the optional label image, the date and time line, and the language and
     * dimension badge, then shows the session switcher only for related shows.
     */
    private void renderMovieInfo(MovieSeatInfo seatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, 8904922)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, 8904922);
            return;
        }

        if (seatInfo == null) {
            return;
        }
        movieName.setText(seatInfo.getMovieName());

        String imgUrl = seatInfo.getLabelPicImgUrl();
        // With an empty URL the image is hidden, so an image from earlier data does not stay on
        // screen.
        if (!TextUtils.isEmpty(imgUrl)) {
            xuanfaLabel.setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(xuanfaLabel, imgUrl, imageConfig);
        } else {
            xuanfaLabel.setVisibility(View.GONE);
        }
        // Builds a line such as [left bracket]dateDesc[right bracket], two spaces, month and day,
        // two spaces, showTime, then a separator and endTime when present; the bracket and
        // separator texts come from string resources.
        StringBuilder sb = new StringBuilder();
        if (seatInfo.show != null) {
            if (!TextUtils.isEmpty(seatInfo.show.dateDesc)) {
                sb.append(getResources().getString(R.string.movie_seat_left_brackets));
                sb.append(seatInfo.show.dateDesc);
                sb.append(getResources().getString(R.string.movie_seat_right_brackets));
                sb.append("  ");
            }
            sb.append(DateUtils2.formatMonthDay(seatInfo.show.showDate));
            sb.append("  ");
            sb.append(seatInfo.show.showTime);
            if (!TextUtils.isEmpty(seatInfo.show.endTime)) {
                sb.append(getResources().getString(R.string.movie_seat_horizontal_line));
                sb.append(seatInfo.show.endTime);
            }
            int colorId;
            // Color.parseColor throws IllegalArgumentException on a malformed value; that case and
            // an empty value both fall back to the 666666 color resource.
            try {
                if (TextUtils.isEmpty(seatInfo.show.dateColor)) {
                    colorId = ContextCompat.getColor(getContext(), R.color.movie_color_666666);
                } else {
                    colorId = Color.parseColor(seatInfo.show.dateColor);
                }
            } catch (Exception e) {
                colorId = ContextCompat.getColor(getContext(), R.color.movie_color_666666);
            }
            // Passes '{' and '}' as markers together with the chosen color and size 13 to the
            // shared highlight helper.
            TradeViewUtils.setHighlightedText(movieTime, sb.toString(), "{", "}", colorId, 13, true);

            movieDim.setText(seatInfo.show.lang + seatInfo.show.dim);
        }

        // The language warning overrides the text set above with the dubbing string plus the
        // dimension and gives the badge its own background, color and 11sp size.
        if (seatInfo.isLangWarn()) {
            movieDim.setText(getResources().getString(R.string.movie_seat_chinese_dubbing) + seatInfo.show.dim);
            movieDim.setBackgroundResource(R.drawable.movie_seat_dim_bg);
            movieDim.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_999999));
            movieDim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        } else {
            // Resets background, color and size, since a badge style from earlier data would
            // otherwise persist on this reused view.
            movieDim.setBackgroundResource(0);
            movieDim.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_6c6c6c));
            movieDim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        if (seatInfo.isRelatedShow()) {
            switchSessions.setVisibility(VISIBLE);
            // Refreshes the arrow so it matches the current sessionsExpanded value after new data.
            updateSessionsArrow();
            MovieStatistics.logView(getContext(), "b_movie_68zfsl60_mv", getResources().getString(R.string.movieSeatDetail));

        } else {
            switchSessions.setVisibility(GONE);
        }

    }

    /**
     * Keeps the switch link's arrow and wording in step with sessionsExpanded: the up arrow with
     * the collapse text while open, the down arrow with the switch text while closed.
     */
    private void updateSessionsArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 697833)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 697833);
            return;
        }

        if (sessionsExpanded) {
            switchSessions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_seat_switch_sessions_up, 0);
            switchSessions.setText(getResources().getString(R.string.movie_seats_down_sessions));
        } else {
            switchSessions.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_seat_switch_sessions_down, 0);
            switchSessions.setText(getResources().getString(R.string.movie_seats_switch_sessions));
        }
    }

    /**
     * Shows one party-size button per recommended seat group, up to the buy limit, but only while
     * no seat is selected.
     */
    private void renderBestSeats(MovieSeatInfo seatInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{seatInfo, seatList}, this, changeQuickRedirect, 5808422)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo, seatList}, this, changeQuickRedirect, 5808422);
            return;
        }

        // 有选择了的座位，隐藏
        // 没有最佳座位，隐藏
        // 有最佳座位，渲染
        if ((seatList != null && seatList.size() > 0) || seatInfo == null) {
            // Once the user has picked any seat, or there is no data, the recommendation row is
            // hidden and nothing else is rebuilt.
            seatInfoSelect.setVisibility(GONE);
            return;
        }
        // Each button fills its slot's width and is 27dp tall, e.g. 81 px at density 3.
        MovieLinearDividerLayout.DividerLayoutParams params = new MovieLinearDividerLayout.DividerLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (MovieSeatBottomBlock.this.getContext().
                getResources().getDisplayMetrics().density * 27));
        List<MovieBest> bestList = seatInfo.getBestSeatList();
        if (!ListUtils.isListEmpty(bestList)) {
            seatInfoSelect.setVisibility(VISIBLE);
            selectLayout.removeAllViews();

            // Buttons at positions below this count are enabled and the rest disabled. For four
            // groups where the third has no seats and a limit of 4, the count is 2: labels one and
            // two are enabled and labels three and four disabled, even though the fourth group has
            // seats.
            int availableCount = countAvailableBest(bestList, seatInfo.getBuyNumLimit());

            for (int i = 0; i < Math.min(bestList.size(), seatInfo.getBuyNumLimit()); i++) {
                TextView seatBtn = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_layout_best_seats_button, null);
                seatBtn.setText(NUMBER_LABELS[i]);
                // The tag carries the MovieBest that onBestSeatClick reads back.
                seatBtn.setTag(bestList.get(i));
                seatBtn.setEnabled(availableCount > i);
                seatBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBestSeatClick(v);
                    }
                });
                selectLayout.addView(seatBtn, params);
            }


            Map<String, Object> tracks = new HashMap<>();
            // cinemaid falls back to 0 when the data carries no cinema.
            tracks.put("cinemaid", seatInfo.cinema != null ? seatInfo.cinema.cinemaId : 0L);
            tracks.put("seq_no_type", partPrice ? 1 : 0);
            MovieStatistics.logView(getContext(), getResources().getString(R.string.movie_seat_recommend_select_seat_view),
                    tracks, getResources().getString(R.string.movieSeatDetail));
        } else {
            seatInfoSelect.setVisibility(GONE);
        }

    }

    /**
     * Turns the tapped recommendation into MovieSeat objects marked autoSelected and emits them,
     * together with the MovieBest, through submitSubject for the presenter.
     */
    void onBestSeatClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 13041724)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 13041724);
            return;
        }

        List<MovieSeat> seatList = new ArrayList<>();
        MovieBest best = (MovieBest) v.getTag();
        for(MovieSeats seats : best.seats) {
            MovieSeat seat = new MovieSeat();
            seat.rowId = seats.rowId;
            seat.columnId = seats.columnId;
            // The source's sectionId goes into regionId and its newSectionId into sectionId; the
            // names cross over between the two models.
            seat.regionId = seats.sectionId;
            seat.sectionId = seats.newSectionId;
            seat.rowNum = seats.rowNum;
            seat.autoSelected = true;
            seatList.add(seat);
        }
        SeatSelectPresenter.BestSeatParams bestSeatParams = new SeatSelectPresenter.BestSeatParams();
        bestSeatParams.best = best;
        bestSeatParams.movieSeatInfoBeenList = seatList;
        submitSubject.onNext(bestSeatParams);
    }

    /**
     * Rebuilds the session strip from seatInfo.relatedShow, marking the entry whose seqNo equals
     * the current show's seqNo, and updates sessionsExpanded and the arrow to match.
     */
    private void renderRelatedSessions(MovieSeatInfo seatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, 4758935)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, 4758935);
            return;
        }
        if (seatInfo == null) {
            sessionsScrollView.setVisibility(GONE);
            return;
        }

        // 相关场次-数量小于等于1，需要隐藏
        if (ListUtils.isListEmpty(seatInfo.relatedShow) || seatInfo.relatedShow.size() <= 1) {
            sessionsScrollView.setVisibility(GONE);
            sessionsExpanded = false;
        } else {
            sessionsScrollView.setVisibility(VISIBLE);
            sessionsLayout.removeAllViews();
            sessionsExpanded = true;
            // With no current show the empty string is used; entries with an empty seqNo are
            // skipped below, so nothing matches and the index stays -1.
            String selectedSeqNo = (seatInfo.show != null) ? seatInfo.show.seqNo : "";

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Cleared before the loop so a selection from earlier data cannot survive when the
            // current show is no longer in the list.
            selectedSessionIndex = -1;
            sessionsLayout.removeAllViews();
            selectedSession = null;

            for (int i = 0; i < seatInfo.relatedShow.size(); i++) {
                if (seatInfo.relatedShow.get(i) == null || TextUtils.isEmpty(seatInfo.relatedShow.get(i).seqNo)) {
                    continue;
                }
                SessionView view = new SessionView(getContext(), seatInfo.relatedShow.get(i), selectedSeqNo.equals(seatInfo.relatedShow.get(i).seqNo));
                if (selectedSeqNo.equals(seatInfo.relatedShow.get(i).seqNo)) {
                    selectedSessionIndex = i;
                    selectedSession = view;
                }
                // The tag stores the position in relatedShow; it equals the child index in
                // sessionsLayout only when no entry was skipped.
                view.setTag(R.id.movie_seat_selected_sessions, i);
                // A tap on any session view calls onSessionSelected with that view; errors are
                // ignored by Actions.empty().
                view.observeChanges().subscribe(relatedShow -> onSessionSelected(view, relatedShow), Actions.empty());
                view.setMinimumWidth(DimensionUtils.dpToPx(70));
                sessionsLayout.addView(view, params);
                MovieStatistics.logView(getContext(), "b_movie_7oefnz92_mv", getResources().getString(R.string.movieSeatDetail));
            }

            // Posted so the scroll runs after layout; before layout every child reports width and
            // left as 0.
            sessionsScrollView.post(() -> scrollToSelectedSession());
        }

        updateSessionsArrow();

    }

    /**
     * Highlights a newly tapped session, resets the previous highlight, scrolls the strip and
     * emits the chosen show through sessionSubject; re-tapping the current session does nothing.
     */
    void onSessionSelected(SessionView view, MovieSeatInfo.RelatedShow relatedShow) {
        if (PatchProxy.isSupport(new Object[]{view, relatedShow}, this, changeQuickRedirect, 6105413)) {
            PatchProxy.accessDispatch(new Object[]{view, relatedShow}, this, changeQuickRedirect, 6105413);
            return;
        }

        // -2 stands for a view without an integer tag and never equals selectedSessionIndex, whose
        // lowest value is -1.
        int index = -2;
        if (view.getTag(R.id.movie_seat_selected_sessions) instanceof Integer) {
            index = (Integer) view.getTag(R.id.movie_seat_selected_sessions);
        }
        if (index == selectedSessionIndex) {
            return;
        }

        if (selectedSession != null) {
            selectedSession.setBackgroundResource(R.drawable.movie_seat_selected_bg);
        }
        // The scroll math uses the third child as its reference, so it runs only when at least
        // three children exist; otherwise the child is just highlighted.
        if (sessionsLayout.getChildCount() > index && sessionsLayout.getChildCount() > 2) {

            View child = sessionsLayout.getChildAt(index);
            child.setBackgroundResource(R.drawable.movie_seat_sessions_selected_bg);

            int width = child.getWidth();
            int scrollWidth = sessionsScrollView.getWidth();
            View viewCount2 = sessionsLayout.getChildAt(2);
            int margin = TradeViewUtils.dpToPx(getContext(), 5.0f);
            int leftCount2 = viewCount2.getLeft();

            // centerOffset cancels out, so the target is child.left - third child's left + 5dp.
            // Example: child.left 900, third child's left 500 and margin 15 px at density 3 give
            // 900 - 500 + 15 = 415.
            int centerOffset = scrollWidth / 2 - width / 2;
            int toLeft = child.getLeft() - centerOffset - (leftCount2 - centerOffset - margin);
            sessionsScrollView.smoothScrollTo(toLeft, 0);

        } else if (sessionsLayout.getChildCount() > index) {
            sessionsLayout.getChildAt(index).setBackgroundResource(R.drawable.movie_seat_sessions_selected_bg);
        }

        // Emitted after the highlight and scroll, so subscribers receive the show the user sees
        // selected.
        sessionSubject.onNext(relatedShow);
    }

    /**
     * Scrolls without animation to the session matched during the last render, using the same
     * offset formula as onSessionSelected; it returns when nothing is selected, the index is past
     * the child count, or fewer than three children exist.
     */
    private void scrollToSelectedSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 508943)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 508943);
            return;
        }

        if (selectedSessionIndex < 0 || sessionsLayout.getChildCount() <= selectedSessionIndex || sessionsLayout.getChildCount() <= 2) {
            return;
        }
        View child = sessionsLayout.getChildAt(selectedSessionIndex);
        int width = child.getWidth();
        int scrollWidth = sessionsScrollView.getWidth();
        View viewCount2 = sessionsLayout.getChildAt(2);
        int margin = TradeViewUtils.dpToPx(getContext(), 5.0f);
        int leftCount2 = viewCount2.getLeft();
        int centerOffset = scrollWidth / 2 - width / 2;
        sessionsScrollView.scrollTo(child.getLeft() - centerOffset - (leftCount2 - centerOffset - margin), 0);
    }

    /**
     * Renders the selected-seat list from prices held in seatInfo, sizes the submit area for the
     * reduce tip and enables submit; with no seats or no data it falls back to the no-seat state.
     */
    private void renderSelectedSeats(MovieSeatInfo seatInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{seatInfo, seatList}, this, changeQuickRedirect, 12997658)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo, seatList}, this, changeQuickRedirect, 12997658);
            return;
        }

        if (seatList == null || seatList.size() <= 0 || seatInfo == null) {
            seatInfoSelected.setVisibility(GONE);
            showNoSeatState(null, seatList);
            return;
        }
        seatInfoSelected.setVisibility(VISIBLE);
        int size = seatList.size();

        MovieSeatPrice price = null;
        MovieSeatPriceDetail priceDetail = null;
        // The price lookup uses the seat count and the first seat's section, e.g. three seats
        // starting in section "A" call getSelectedPrice(3, "A"); without a section id both lookups
        // stay null.
        if (size > 0 && seatList.get(0) != null && !TextUtils.isEmpty(seatList.get(0).sectionId)) {
            price = seatInfo.getSelectedPrice(size, seatList.get(0).sectionId);
            priceDetail = seatInfo.getPriceDetail(seatList.size(), seatList.get(0).sectionId);
        }

        // 价格明细展示
        if (priceDetail != null && priceDetail.display) {
            priceDetailPop.setVisibility(VISIBLE);
            selectedSeatGradient.setVisibility(VISIBLE);
            MovieStatistics.logView(getContext(), getResources().getString(R.string.movie_seat_price_detail_view), getResources().getString(R.string.movieSeatDetail));

        } else {
            priceDetailPop.setVisibility(GONE);
            selectedSeatGradient.setVisibility(GONE);
        }

        selectedLayout.removeAllViews();

        // One SeatPriceView per seat, pairing seat i with price.desc[i]; taps on a row go out
        // through seatClickSubject.
        if (!ListUtils.isListEmpty(seatList) && price != null) {

            for (int i = 0; i < seatList.size(); i++) {
                MovieSeatPrice.MovieSeatPriceDes desc = price.desc[i];
                SeatPriceView view = new SeatPriceView(getContext(), desc, seatList.get(i));
                view.observeSelection().subscribe(seat -> emitSeatClick(seat), Actions.empty());
                selectedLayout.addView(view);
            }
        }

        // A visible reduce tip needs the taller 82dp submit area; without it the area is 44dp.
        boolean showTip = updateReduceTip(null, seatList);
        int submitLayoutHeight = showTip ? 82 : 44;
        int submitLayoutHeightInDp = TradeViewUtils.dpToPx(getContext(), submitLayoutHeight);
        submitLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.movie_seat_submit_bg));
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, submitLayoutHeightInDp);
        params.topMargin = TradeViewUtils.dpToPx(getContext(), 9);
        params.bottomMargin = TradeViewUtils.dpToPx(getContext(), 8);
        reduceSubmitLayout.setLayoutParams(params);
        // Formats the submit text with the total price, or "0" when no price was found.
        submitOrder.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_select_seat_submit,
                new Object[]{price != null ? price.totalPrice : "0"}));
        submitOrder.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
        submitLayout.setEnabled(true);
        trackConfirmView();
    }

    /**
     * Forwards a tapped seat from the list built by renderSelectedSeats.
     */
    void emitSeatClick(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 5285788)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 5285788);
            return;
        }

        seatClickSubject.onNext(seat);
    }

    /**
     * Logs the confirm-area view with cinema and movie ids; does nothing before data arrives.
     */
    private void trackConfirmView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2692217)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2692217);
            return;
        }
        if (seatInfo == null) {
            return;
        }
        Map<String, Object> tracks = new HashMap<>();
        tracks.put("cinemaid", seatInfo.cinema != null ? seatInfo.cinema.cinemaId : 0L);
        tracks.put("movie_id", seatInfo.getMovieId());
        MovieStatistics.logView(getContext(), getResources().getString(R.string.movie_seat_confirm_select_view),
                tracks, getResources().getString(R.string.movieSeatDetail));
    }

    /**
     * Renders the selected seats with prices from orderPriceInfo instead of seatInfo, and
     * refreshes the best-seat row; without seats or without orderPriceInfo it shows the no-seat
     * state.
     */
    public final void updateWithPrice(MovieSeatInfo seatInfo, MovieSeatOrderPriceInfo orderPriceInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{seatInfo, orderPriceInfo, seatList}, this, changeQuickRedirect, 11342093)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo, orderPriceInfo, seatList}, this, changeQuickRedirect, 11342093);
            return;
        }
        this.seatInfo = seatInfo;
        renderBestSeats(seatInfo, seatList);

        if (seatList != null && seatList.size() > 0 && orderPriceInfo != null) {
            seatInfoSelected.setVisibility(VISIBLE);
            MovieSeatPrice price = orderPriceInfo.seatsPrice;

            // Visibility of the detail link follows the flag in orderPriceInfo, not the section's
            // detail.
            if (!orderPriceInfo.seatsPriceDetailsDisplay) {
                priceDetailPop.setVisibility(GONE);
                selectedSeatGradient.setVisibility(GONE);
            } else {
                priceDetailPop.setVisibility(VISIBLE);
                selectedSeatGradient.setVisibility(VISIBLE);
                MovieStatistics.logView(getContext(), getResources().getString(R.string.movie_seat_price_detail_view), getResources().getString(R.string.movieSeatDetail));
            }

            selectedLayout.removeAllViews();

            // Rows are built only when the description array has exactly one entry per seat;
            // otherwise the selected list stays empty while the total is still shown.
            if (!ListUtils.isListEmpty(seatList) && price != null && price.desc != null && price.desc.length == seatList.size()) {

                for (int i = 0; i < seatList.size(); i++) {
                    MovieSeatPrice.MovieSeatPriceDes desc = price.desc[i];
                    SeatPriceView view = new SeatPriceView(getContext(), desc, seatList.get(i));
                    view.observeSelection().subscribe(seat -> emitSeatSelect(seat), Actions.empty());
                    selectedLayout.addView(view);
                }
            }

            // Passing orderPriceInfo lets the tip use its reduce content when seats span several
            // sections.
            boolean showTip = updateReduceTip(orderPriceInfo, seatList);
            int submitLayoutHeight = showTip ? 82 : 44;
            int submitLayoutHeightInDp = TradeViewUtils.dpToPx(getContext(), submitLayoutHeight);
            submitLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.movie_seat_submit_bg));
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, submitLayoutHeightInDp);
            params.topMargin = TradeViewUtils.dpToPx(getContext(), 10);
            params.bottomMargin = TradeViewUtils.dpToPx(getContext(), 10);
            reduceSubmitLayout.setLayoutParams(params);
            submitOrder.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_select_seat_submit,
                    new Object[]{price != null ? price.totalPrice : "0"}));
            submitOrder.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
            submitLayout.setEnabled(true);
            trackConfirmView();
        } else {
            seatInfoSelected.setVisibility(GONE);
            showNoSeatState(orderPriceInfo, seatList);
        }
    }

    /**
     * Forwards a tapped seat from the list built by updateWithPrice, through the same subject as
     * emitSeatClick.
     */
    void emitSeatSelect(MovieSeat seat) {
        if (PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 9927893)) {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 9927893);
            return;
        }

        seatClickSubject.onNext(seat);
    }

    /**
     * Puts the submit button in its disabled state: no-stock text when seatFull is set, otherwise
     * the select-seat prompt, in a dimmed text color; the reduce tip and the submit area height
     * are still updated.
     */
    private void showNoSeatState(MovieSeatOrderPriceInfo orderPriceInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{orderPriceInfo, seatList}, this, changeQuickRedirect, 13573911)) {
            PatchProxy.accessDispatch(new Object[]{orderPriceInfo, seatList}, this, changeQuickRedirect, 13573911);
            return;
        }
        if (seatFull) {
            submitOrder.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_seat_no_stock));
        } else {
            submitOrder.setText(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_select_seat_prompt));
        }
        submitOrder.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_99ffffff));
        submitLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.movie_seat_submit_bg));

        boolean showTip = updateReduceTip(orderPriceInfo, seatList);
        int submitLayoutHeight = showTip ? 82 : 44;
        int submitLayoutHeightInDp = TradeViewUtils.dpToPx(getContext(), submitLayoutHeight);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, submitLayoutHeightInDp);
        params.topMargin = TradeViewUtils.dpToPx(getContext(), 10);
        params.bottomMargin = TradeViewUtils.dpToPx(getContext(), 10);
        reduceSubmitLayout.setLayoutParams(params);
        submitLayout.setEnabled(false);
    }

    /**
     * Counts leading best-seat groups that are usable, stopping at the first null group, the first
     * group with no seats, or at buyNumLimit, whichever comes first.
     */
    private int countAvailableBest(List<MovieBest> bestList, int buyNumLimit) {
        if (PatchProxy.isSupport(new Object[]{bestList, buyNumLimit}, this, changeQuickRedirect, 6851935)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bestList, buyNumLimit}, this, changeQuickRedirect, 6851935);
        }
        int count = 0;
        for (int i = 0; i < bestList.size(); i++) {
            if (bestList.get(i) == null || bestList.get(i).seats.size() == 0 || i >= buyNumLimit) {
                break;
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Full render for new data: movie info, the session strip if already open, best seats,
     * reminders and an empty selection. Null data hides the whole block.
     */
    public final void setData(MovieSeatInfo seatInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{seatInfo, null}, this, changeQuickRedirect, 1239583)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo, null}, this, changeQuickRedirect, 1239583);
            return;
        } else if (seatInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        this.seatInfo = seatInfo;
        renderMovieInfo(seatInfo);
        // The strip is rebuilt only while open, so a closed strip stays closed on new data.
        if (sessionsExpanded) {
            renderRelatedSessions(seatInfo);
        }
        // Null seat lists make the best-seat row visible and put the selected area and submit
        // button in their empty states.
        renderBestSeats(seatInfo, null);
        renderReminders(seatInfo);
        renderSelectedSeats(seatInfo, null);
    }

    /**
     * Chooses the reduce-tip text by how many distinct sections the selection touches and returns
     * whether a tip is shown, which callers use to size the submit area.
     */
    private boolean updateReduceTip(MovieSeatOrderPriceInfo orderPriceInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{orderPriceInfo, seatList}, this, changeQuickRedirect, 5946819)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{orderPriceInfo, seatList}, this, changeQuickRedirect, 5946819);
        }
        // Returns false only when neither the stored data nor orderPriceInfo is present.
        if (seatInfo == null && orderPriceInfo == null) {
            return false;
        }
        reduceExplainIcon.setVisibility(seatInfo.isShowTipTitleList() ? View.VISIBLE : View.GONE);
        // No seats use the default title, one section uses content looked up by section and seat
        // count, and several sections use the content from orderPriceInfo. For sections A, A, B
        // there are two runs, so orderPriceInfo is needed.
        List<MovieSeat> sections = uniqueSections(seatList);
        if (sections.size() == 0) { // 未选座位
            return showReduceTip(seatInfo.getDefaultTitile());
        } else if (sections.size() == 1) { // 同一Section选座
            return showReduceTip(seatInfo.getReduceContentByNumInSection(sections.get(0).sectionId, seatList.size()));
        } else { // 不同Section选座
            if (orderPriceInfo == null || TextUtils.isEmpty(orderPriceInfo.getReduceContent())) {
                return false;
            }
            return showReduceTip(orderPriceInfo.getReduceContent());
        }
    }

    /**
     * Hides the tip for empty content and returns false; otherwise shows it with highlighted spans
     * from reduceHighlightSpan and returns true.
     */
    private boolean showReduceTip(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 14898948)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 14898948);
        }
        if (TextUtils.isEmpty(content)) {
            seatReduceBg.setVisibility(View.GONE);
            return false;
        }
        seatReduceBg.setVisibility(View.VISIBLE);
        new SpannedTextBuilder(content).setSpannedText(seatReduceDesc, () -> reduceHighlightSpan());
        return true;
    }

    /**
     * Builds a fresh span on every call, colored with the movie_color_e04c3b resource.
     */
    private Object reduceHighlightSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2414243)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2414243);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_e04c3b));
    }

    /**
     * Collapses runs of consecutive seats that share a sectionId into their first seat, skipping
     * null seats. A, A, B yields two entries, while A, B, A yields three, since each seat is
     * compared only with the previous non-null one.
     */
    private List<MovieSeat> uniqueSections(List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{seatList}, this, changeQuickRedirect, 4479610)) {
            return (List<MovieSeat>) PatchProxy.accessDispatch(new Object[]{seatList}, this, changeQuickRedirect, 4479610);
        }
        List<MovieSeat> sections = new ArrayList<>();
        if (CollectionUtils2.isEmpty(seatList)) {
            return sections;
        }
        String lastSectionId = "";
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i) == null) {
                continue;
            }
            if (!lastSectionId.equals(seatList.get(i).sectionId)) {
                sections.add(seatList.get(i));
            }
            lastSectionId = seatList.get(i).sectionId;
        }
        return sections;
    }

    /**
     * Re-renders only the parts that change with the user's selection, the best-seat row and the
     * selected list; null data is ignored rather than hiding the block.
     */
    public final void updateSeats(MovieSeatInfo seatInfo, List<MovieSeat> seatList) {
        if (PatchProxy.isSupport(new Object[]{seatInfo, seatList}, this, changeQuickRedirect, 12919942)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo, seatList}, this, changeQuickRedirect, 12919942);
            return;
        } else if (seatInfo == null) {
            return;
        }
        this.seatInfo = seatInfo;
        renderBestSeats(seatInfo, seatList);

        renderSelectedSeats(seatInfo, seatList);
    }

    /**
     * Re-renders the session strip from the stored data, which opens it when at least two related
     * shows exist, and switches the submit button to its no-seat state.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12105544)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12105544);
            return;
        }
        renderRelatedSessions(seatInfo);
        showNoSeatState(null, null);
    }

    @Override
    public final Observable<SeatSelectPresenter.BestSeatParams> loadData() {
        return submitSubject;
    }

    @Override
    public final Observable<MovieSeatInfo.RelatedShow> observeChanges() {
        return sessionSubject;
    }

    /**
     * Sum of the submit area height, the selected area height and 25dp, e.g. 75 px at density 3;
     * the local named screenWidth holds that 25dp value. Both heights are 0 before layout.
     */
    public int getBottomHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12576937)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12576937);
        }
        int screenWidth = (int) (getContext().getResources().getDisplayMetrics().density * 25);
        return submitLayout.getHeight() + seatInfoSelected.getHeight() + screenWidth;
    }

    /**
     * Height of the reduce and submit area less 6dp; 0 before layout gives a negative result.
     */
    public int getReduceSubmitLayoutHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2687480)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2687480);
        }
        return reduceSubmitLayout.getHeight() - DimensionUtils.dpToPx(6);
    }


    /**
     * Screen coordinates of the example view; {0, 0} when the view is not in this layout.
     */
    public int[] getSeatLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6053607)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6053607);
        }
        int[] location = new int[2];
        TextView exampleView = this.findViewById(R.id.movie_example_forbid_seat);
        if (exampleView != null) {
            exampleView.getLocationOnScreen(location);
        }

        return location;
    }

    public MovieSeatTypeBean getForbidSeatBean() {
        return forbidSeatBean;
    }

    /**
     * Each call builds a new throttled stream on submitLayout; taps while the button is disabled
     * do not count as clicks.
     */
    public final Observable<Void> getSubmitClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13982752)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13982752);
        }
        return RxViews.clicks(submitLayout).throttleFirst(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Logs each click before it is observed on the main thread; not throttled.
     */
    public final Observable<Void> getPriceDetailClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6336883)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6336883);
        }
        return RxViews.clicks(priceDetailPop)
                .doOnNext(aVoid -> trackPriceDetailClick(aVoid))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Tracking side effect for getPriceDetailClicks.
     */
    void trackPriceDetailClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 6497399)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 6497399);
            return;
        }
        MovieStatistics.logClick(getContext(), getResources().getString(R.string.movie_seat_price_detail_click), getResources().getString(R.string.movieSeatDetail));
    }

    @Override
    public final Observable<MovieSeat> observeSelection() {
        return seatClickSubject;
    }

    /**
     * Unthrottled clicks on the explain icon, delivered on the main thread; the icon is shown only
     * when isShowTipTitleList is true.
     */
    public final Observable<Void> getReduceExplainClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2122088)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2122088);
        }
        return RxViews.clicks(reduceExplainIcon).observeOn(AndroidSchedulers.mainThread());
    }
}
