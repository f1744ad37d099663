/*
 * Builds and drives the shared part of a movie order detail card. The static create chooses one of
 * four subclasses from the order's state, and the constructor inflates the base layout and,
 * through initViews, asks the subclass for its bottom view. bindOrder stores the order, sets up
 * the collapsed or expanded layout, fills the cinema, movie, seat and fans-meeting views, then
 * calls the subclass's setOrderContent and finally fetch, which wires six throttled click streams.
 * Each stream goes through a small Action class and a static handle method to a private handler,
 * and those handlers read the order field, so they assume bindOrder has already run.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PhoneDialUtils;
import com.meituan.android.movie.tradebase.util.SeatOrderTextRenderer;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class MovieOrderDetailBlock2 extends FrameLayout {
    /**
     * Passed to every PatchProxy check in this class; when isSupport reports true, the call goes
     * to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView phoneIcon;
    public ImageView addressIcon;
    public TextView cinemaNameView;
    public RoundImageView posterView;
    public TextView movieNameView;
    public TextView seatInfoView;
    public TextView easterEggView;
    public TextView showDateView;
    public TextView showTimeView;
    public LinearLayout seatsLayout;
    public LinearLayout fansMeetingLayout;
    public TextView fansMeetingText;
    public TextView shareButton;
    public TextView expandButton;
    public MovieFilmfestBlock filmfestBlock;
    public ImageLoader imageLoader;
    /**
     * Last non-null order passed to bindOrder; the click handlers, openDealUrl and updateDealTitle
     * read it, and a null bind leaves the previous value in place.
     */
    public MovieSeatOrder order;
    public SeatOrderTextRenderer ticketHelper;
    public View bottomView;
    /**
     * Page id string sent with most statistics calls here; the fans-meeting logging uses the
     * movie_order_detail_cid resource instead.
     */
    public String cid;
    public RelativeLayout fetchDealLayout;
    public TextView fetchDealTipsView;
    public TextView fetchDealTextView;
    /**
     * Lives for the whole block; fetch adds each bind's click composite to it and
     * onDetachedFromWindow clears it.
     */
    public CompositeSubscription subscriptions;
    /**
     * The six click streams of the latest bind, kept so the next fetch can take exactly these out
     * of subscriptions.
     */
    private CompositeSubscription clickSubscriptions;
    public Context context;

    /**
     * Checks run in this order: an unpaid order gets the unordered-info block when opened from
     * ticket detail and the unpaid block otherwise; seating status, a failed order or a migrated
     * target gets the seating block; anything else gets the code-tab block. Because unpaid is
     * tested first, an unpaid order that is also failed still gets an unpaid block. A null order
     * gives null, and the returned block is not yet bound.
     */
    public static MovieOrderDetailBlock2 create(Activity activity, MovieSeatOrder order, boolean isFromTicketDetail) {
        if (PatchProxy.isSupport(new Object[]{activity, order, Byte.valueOf(isFromTicketDetail ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 10903819)) {
            return (MovieOrderDetailBlock2) PatchProxy.accessDispatch(new Object[]{activity, order, Byte.valueOf(isFromTicketDetail ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 10903819);
        } else if (order == null) {
            return null;
        } else {
            MovieSeatStatus status = OrderStatusMapper.resolveStatus(order);
            if (order.isUnpaid()) {
                if (isFromTicketDetail) {
                    return new MovieOrderUnorderedInfoBlock(activity);
                }
                return new MovieOrderUnpaidBlock(activity);
            } else if (status == MovieSeatStatus.SEATING || order.isOrderFail() || order.isTargetMigrated()) {
                return new MovieOrderSeatingBlock(activity, isFromTicketDetail);
            } else {
                return new MovieOrderCodeTabBlock(activity);
            }
        }
    }

    public MovieOrderDetailBlock2(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8561614)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8561614);
            return;
        }
        // Created before any bindOrder can run, since fetch adds to it.
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        initViews();
    }

    /**
     * Runs from the constructor, so createBottomView is called before the subclass constructor
     * body and its field initializers have run, and the subclass implementation cannot rely on
     * them. Inflating must come before the lookups, because each findViewById below searches the
     * inflated base layout.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2413195)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2413195);
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        this.cid = getResources().getString(R.string.movie_order_detail_cid_new);
        inflate(getContext(), R.layout.movie_order_detail_block_base, this);
        // The subclass's bottom view takes the place of the stub, so bindOrder and onExpandClick
        // can later show or hide it as one unit.
        this.bottomView = createBottomView();
        ViewStubs.replaceViewStub(findViewById(R.id.movie_order_info_bottom), this.bottomView);
        this.phoneIcon = (ImageView) findViewById(R.id.movie_order_phone_cinema);
        this.addressIcon = (ImageView) findViewById(R.id.movie_order_address_cinema);
        this.cinemaNameView = (TextView) findViewById(R.id.movie_order_cinema_name);
        this.expandButton = (TextView) findViewById(R.id.order_info_expand);
        this.posterView = (RoundImageView) findViewById(R.id.movie_order_poster);
        this.posterView.setRadiusDp(6.0f);
        this.movieNameView = (TextView) findViewById(R.id.movie_order_name);
        this.seatInfoView = (TextView) findViewById(R.id.movie_order_type_count);
        this.easterEggView = (TextView) findViewById(R.id.easter_egg_text);
        this.showDateView = (TextView) findViewById(R.id.movie_order_time);
        this.showTimeView = (TextView) findViewById(R.id.movie_order_time_hours);
        this.seatsLayout = (LinearLayout) findViewById(R.id.movie_order_seats_layout);
        this.fansMeetingLayout = (LinearLayout) findViewById(R.id.fans_meeting_layout);
        this.filmfestBlock = (MovieFilmfestBlock) findViewById(R.id.movie_filmfest_layout);
        this.fansMeetingText = (TextView) findViewById(R.id.fans_meeting_text);
        this.shareButton = (TextView) findViewById(R.id.btn_share);
        this.ticketHelper = new SeatOrderTextRenderer();
        this.fetchDealLayout = (RelativeLayout) findViewById(R.id.movie_order_fetch_deal);
        // The fetch-deal row starts hidden. Only bindOrder shows it, for non-normal
        // orders with tips.
        this.fetchDealLayout.setVisibility(View.GONE);
        this.fetchDealTipsView = (TextView) findViewById(R.id.get_deal_tips);
        this.fetchDealTextView = (TextView) findViewById(R.id.get_deal_text);
        // Unlike the other clicks, this listener is plain and unthrottled; it reads this.order,
        // and the row stays GONE, so it cannot be tapped, until a bind shows it.
        this.fetchDealLayout.setOnClickListener(new FetchDealClickListener(this));
    }

    private void onFetchDealClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6774972)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6774972);
        } else {
            openDealUrl(this.order.getDealJumpUrl());
        }
    }

    /**
     * A null order hides the whole block and changes nothing else, keeping the old order and click
     * streams. Otherwise the order is stored first, because setSeatInfo, the film-festival block
     * and every click handler read the field rather than the argument. expandDetail is only passed
     * on to setOrderContent.
     */
    public final void bindOrder(MovieSeatOrder order, boolean expandDetail) {
        if (PatchProxy.isSupport(new Object[]{order, Byte.valueOf(expandDetail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2572685)) {
            PatchProxy.accessDispatch(new Object[]{order, Byte.valueOf(expandDetail ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2572685);
        } else if (order == null) {
            setVisibility(View.GONE);
        } else {
            this.order = order;
            setVisibility(View.VISIBLE);
            // Normal orders show the bottom view at once, with no expand button or fetch-deal row.
            // Other orders log a view event with the order id and start collapsed, with the expand
            // button shown and the bottom view hidden until onExpandClick.
            if (order.isNormal()) {
                this.fetchDealLayout.setVisibility(View.GONE);
                this.expandButton.setVisibility(View.GONE);
                this.bottomView.setVisibility(View.VISIBLE);
            } else {
                Map<String, Object> parameter = new HashMap();
                parameter.put("order_id", this.order.id);
                MovieStatistics.logView(this.context.getApplicationContext(), "b_movie_fvg30dm1_mv", parameter, this.cid);
                this.expandButton.setVisibility(View.VISIBLE);
                this.bottomView.setVisibility(View.GONE);
                // The row appears only when there are tips. Deal types 1 and 2 set a label and a
                // left icon; type 3 sets the combined label and removes all icons; any other type
                // leaves whatever text and icon the row already had from the layout or an earlier
                // bind.
                if (!TextUtils.isEmpty(order.getShowFetchDealTips())) {
                    this.fetchDealLayout.setVisibility(View.VISIBLE);
                    this.fetchDealTipsView.setText(order.getShowFetchDealTips());
                    if (order.getDealTitleType() == 1) {
                        this.fetchDealTextView.setText("取小吃");
                        this.fetchDealTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_order_deal_fetch, 0, 0, 0);
                    } else if (order.getDealTitleType() == 2) {
                        this.fetchDealTextView.setText("取周边");
                        this.fetchDealTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_order_derivative_fetch, 0, 0, 0);
                    } else if (order.getDealTitleType() == 3) {
                        this.fetchDealTextView.setText("取小吃/周边");
                        this.fetchDealTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                } else {
                    this.fetchDealLayout.setVisibility(View.GONE);
                }
            }
            // Shared views are filled first, then the subclass content, and fetch runs last, so
            // the click streams are rebuilt on each rebind.
            setAllTicketInfo(order);
            setOrderContent(order, expandDetail);
            fetch();
        }
    }

    private void fetch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9083956)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9083956);
            return;
        }
        // Only the click streams of the previous bind are dropped; streams that subclasses add to
        // subscriptions stay.
        this.subscriptions.remove(this.clickSubscriptions);
        // Each stream passes a click and drops any further clicks for the next 400 ms: taps at 0,
        // 150 and 450 ms run the handler at 0 and 450 ms only.
        Subscription cinemaClickSubscription = RxViews.clicks(this.cinemaNameView).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new CinemaClickAction(this)).subscribe();
        Subscription expandClickSubscription = RxViews.clicks(this.expandButton).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new ExpandClickAction(this)).subscribe();
        Subscription phoneClickSubscription = RxViews.clicks(this.phoneIcon).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new PhoneClickAction(this)).subscribe();
        Subscription addressClickSubscription = RxViews.clicks(this.addressIcon).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new MapClickAction(this)).subscribe();
        // The share button, not the fans-meeting layout, feeds the fans-meeting handler.
        Subscription fansMeetingClickSubscription = RxViews.clicks(this.shareButton).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new FansMeetingClickAction(this)).subscribe();
        Subscription movieClickSubscription = RxViews.clicks(this.posterView).throttleFirst(400, TimeUnit.MILLISECONDS).doOnNext(new MovieClickAction(this)).subscribe();
        this.clickSubscriptions = new CompositeSubscription(cinemaClickSubscription, expandClickSubscription, phoneClickSubscription, addressClickSubscription, fansMeetingClickSubscription, movieClickSubscription);
        // fetch is called only from bindOrder, so after a detach clears subscriptions the views
        // stay unwired until the next bind, even if the block is attached again.
        this.subscriptions.add(this.clickSubscriptions);
    }

    /**
     * Logs the click with the cinema id, then starts the cinema page built from the order's
     * cinema, shop and POI ids; the intent is built with the application context but started from
     * the view's context.
     */
    private void navigateToCinema(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 3073648)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 3073648);
            return;
        }
        Map<String, Object> parameter = new HashMap();
        parameter.put("cinemaid", this.order.getCinemaId());
        MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_bvg34w32_mc", parameter, this.cid);
        Intent intent = MovieRouter.cinemaShopPoiIntent(getContext().getApplicationContext(), this.order.getCinemaId(), this.order.getShopId(), this.order.getPoiId());
        getContext().startActivity(intent);
    }

    /**
     * Switches a collapsed order to expanded: the bottom view appears and both the expand button
     * and the fetch-deal row go away. Nothing here collapses it again; only the next bindOrder of
     * a non-normal order does.
     */
    private void onExpandClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 1987082)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 1987082);
            return;
        }
        Map<String, Object> parameter = new HashMap();
        parameter.put("order_id", this.order.id);
        MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_fvg30dm1_mc", parameter, this.cid);
        this.bottomView.setVisibility(View.VISIBLE);
        this.expandButton.setVisibility(View.GONE);
        this.fetchDealLayout.setVisibility(View.GONE);
    }

    private void onPhoneClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 8573879)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 8573879);
            return;
        }
        // Spaces become slashes, so "12 34" is dialled as "12/34"; a null or empty number is
        // passed to the dialer unchanged.
        String telephone = this.order.getTelephone();
        if (!TextUtils.isEmpty(telephone)) {
            telephone = telephone.replace(' ', '/');
        }
        MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_x8skpjw1_mc", this.cid);
        // The cast requires the block's context to be an Activity, as it is when the block is
        // built through create.
        PhoneDialUtils.dialPhoneNumber((Activity) getContext(), telephone);
    }

    private void onMapClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 10291899)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 10291899);
            return;
        }
        MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_qn9ads7o_mc", this.cid);
        MovieCinema cinema = this.order.getCinemaForMap();
        // Needs the same Activity context as the phone handler, here read from the stored context
        // field.
        MovieRouter.navigateToMap((Activity) this.context, cinema);
    }

    private void onFansMeetingClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 12364294)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 12364294);
        } else {
            getPayObservable();
        }
    }

    /**
     * Logs the movie id, then opens the movie detail page with the order's movie id and name.
     */
    private void onMovieClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 9102364)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 9102364);
            return;
        }
        Map<String, Object> parameter = new HashMap();
        parameter.put("movie_id", this.order.getMovieId());
        MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_znyrh5w7_mc", parameter, this.cid);
        getContext().startActivity(MovieRouter.movieDetailIntent2(getContext(), this.order.getMovieId(), this.order.getMovieName()));
    }

    /**
     * Logs the click under the fans-meeting resource ids, then opens the share page only when the
     * order has a non-empty show sequence number; otherwise the tap is only logged.
     */
    private void getPayObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4066610)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4066610);
            return;
        }
        MovieStatistics.logClick(getContext(), getContext().getString(R.string.movie_seat_order_fansmeeting_click), getContext().getString(R.string.movie_order_detail_cid));
        if (!TextUtils.isEmpty(this.order.getShowSeqNo())) {
            Intent intent = MovieRouter.fansMeetingShareIntent(getContext().getApplicationContext(), this.order.getShowSeqNo());
            getContext().startActivity(intent);
        }
    }

    /**
     * Fills the views shared by all subclasses and logs one view event per call, so each rebind
     * logs again.
     */
    private void setAllTicketInfo(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 2426881)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 2426881);
            return;
        }
        MovieStatistics.logView(this.context.getApplicationContext(), "b_movie_q17fbk8h_mv", this.cid);
        TradeViewUtils.setTextOrGone(this.cinemaNameView, order.getCinemaName());
        ImageLoader imageLoader = this.imageLoader;
        RoundImageView roundImageView = this.posterView;
        // The poster URL is requested at 62 by 84, and the same drawable serves as both
        // placeholder and error image.
        String resizedUrl = ImageUrlUtils.getResizedUrl(order.getMovieUrl(), 62, 84);
        int i = R.drawable.movie_home_show_empty;
        imageLoader.loadWithPlaceHoderAndError(roundImageView, resizedUrl, i, i);
        TradeViewUtils.setTextOrGone(this.movieNameView, order.getMovieName());
        TradeViewUtils.setTextOrGone(this.easterEggView, order.getMovieEggsDesc());
        setSeatInfo();
        // The fans-meeting row needs non-empty text; inside it, the share button shows only after
        // the show, and the row's view event is logged on each bind that shows it.
        if (TextUtils.isEmpty(order.getShowFansMeeting())) {
            this.fansMeetingLayout.setVisibility(View.GONE);
        } else {
            this.fansMeetingLayout.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.fansMeetingText, order.getShowFansMeeting());
            if (order.afterShow()) {
                this.shareButton.setVisibility(View.VISIBLE);
            } else {
                this.shareButton.setVisibility(View.GONE);
            }
            MovieStatistics.logView(getContext(), "b_movie_tciy74b7_mv", getContext().getString(R.string.movie_order_detail_cid));
        }
        TradeViewUtils.setTextOrGone(this.showDateView, order.getShowDateDesc());
        TradeViewUtils.setTextOrGone(this.showTimeView, order.getShowTimeRange());
        this.ticketHelper.setSeatOrder(order).fillLayout(getContext(), this.seatsLayout);
        // Uses the stored field, which bindOrder set to this same order.
        this.filmfestBlock.setData(this.order);
    }

    /**
     * Joins language and dimension with no separator, then adds a space and the formatted seat
     * count, with the space added only if something comes before it. With count text C, language
     * EN and dim 3D the line reads "EN3D C"; with neither, it is just "C".
     */
    private void setSeatInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2423668)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2423668);
            return;
        }
        String seatCountText = CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_order_total_count, Integer.valueOf(this.order.getSeatsCount()));
        StringBuilder seatLanguage = new StringBuilder();
        if (!TextUtils.isEmpty(this.order.getShowLanguage())) {
            seatLanguage.append(this.order.getShowLanguage());
        }
        if (!TextUtils.isEmpty(this.order.getShowDim())) {
            seatLanguage.append(this.order.getShowDim());
        }
        if (!TextUtils.isEmpty(seatCountText)) {
            if (seatLanguage.length() > 0) {
                seatLanguage.append(' ');
            }
            seatLanguage.append(seatCountText);
        }
        TradeViewUtils.setTextOrGone(this.seatInfoView, seatLanguage.toString());
    }

    /**
     * A null or empty code does nothing. Otherwise the click is logged with the order id and a
     * click_type mapped from the deal type (1 to 0, 2 to 1, 3 to 2, any other value to 0), the
     * same mapping updateDealTitle logs. A web page intent marked from_order is then started.
     */
    public final void openDealUrl(String detailCode) {
        if (PatchProxy.isSupport(new Object[]{detailCode}, this, changeQuickRedirect, 6573627)) {
            PatchProxy.accessDispatch(new Object[]{detailCode}, this, changeQuickRedirect, 6573627);
        } else if (!NumberUtils.isEmptyOrNull(detailCode)) {
            int clicktype = 0;
            if (this.order.getDealTitleType() == 1) {
                clicktype = 0;
            } else if (this.order.getDealTitleType() == 2) {
                clicktype = 1;
            } else if (this.order.getDealTitleType() == 3) {
                clicktype = 2;
            }
            Map<String, Object> parameter = new HashMap();
            parameter.put("order_id", this.order.id);
            parameter.put("click_type", Integer.valueOf(clicktype));
            MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_jt0hmug3_mc", parameter, this.cid);
            String jumpUrl = detailCode;
            // Unwrap the web scheme prefix so only the inner URL is opened
            if (!TextUtils.isEmpty(detailCode) && detailCode.contains("dianping://web?url=")) {
                jumpUrl = detailCode.substring("dianping://web?url=".length());
            }
            Intent intent = MovieRouter.webPageIntent2(getContext().getApplicationContext(), jumpUrl);
            intent.putExtra("from_order", true);
            getContext().startActivity(intent);
        }
    }

    /**
     * Fills a caller's own title and tip views from the stored order. It does nothing if the title
     * view or the order is null, but otherwise expects dealTextTip to be non-null.
     */
    public final void updateDealTitle(TextView tvDealTitle, TextView dealTextTip) {
        if (PatchProxy.isSupport(new Object[]{tvDealTitle, dealTextTip}, this, changeQuickRedirect, 1132360)) {
            PatchProxy.accessDispatch(new Object[]{tvDealTitle, dealTextTip}, this, changeQuickRedirect, 1132360);
        } else if (tvDealTitle != null && this.order != null) {
            Drawable leftDrawable = null;
            int dealType = 0;
            // Visibility follows isShowFetchDeal alone, not the deal type.
            tvDealTitle.setVisibility(this.order.isShowFetchDeal() ? View.VISIBLE : View.GONE);
            // Types 1 and 2 get a left icon, while type 3 and unknown types get none; only types 1
            // to 3 change the text.
            if (this.order.getDealTitleType() == 1) {
                leftDrawable = this.context.getResources().getDrawable(R.drawable.movie_order_deal_fetch);
                dealType = 0;
            } else if (this.order.getDealTitleType() == 2) {
                leftDrawable = this.context.getResources().getDrawable(R.drawable.movie_order_derivative_fetch);
                dealType = 1;
            } else if (this.order.getDealTitleType() == 3) {
                dealType = 2;
            }
            Drawable rightDrawable = this.context.getResources().getDrawable(R.drawable.movie_deal_fast_tag);
            if (this.order.getDealTitleType() == 1) {
                tvDealTitle.setText("取小吃");
            } else if (this.order.getDealTitleType() == 2) {
                tvDealTitle.setText("取周边");
            } else if (this.order.getDealTitleType() == 3) {
                tvDealTitle.setText("取小吃/周边");
            }
            // The view event is logged only when the title is shown, with the same click_type
            // values openDealUrl logs on click.
            if (this.order.isShowFetchDeal()) {
                Map<String, Object> data = new HashMap();
                data.put("order_id", this.order.id);
                data.put("click_type", Integer.valueOf(dealType));
                MovieStatistics.logView(this.context.getApplicationContext(), "b_movie_jt0hmug3_mv", data, this.cid);
            }
            // The fast tag goes on the right only for fast deals; the left icon may be null, which
            // leaves that side empty.
            if (this.order.isWithFastDeal()) {
                tvDealTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
            } else {
                tvDealTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            }
            // The tip text shows only when it is non-empty; otherwise the tip view is hidden.
            if (!TextUtils.isEmpty(this.order.getShowFetchDealTips())) {
                dealTextTip.setVisibility(View.VISIBLE);
                dealTextTip.setText(this.order.getShowFetchDealTips());
                return;
            }
            dealTextTip.setVisibility(View.GONE);
        }
    }

    /**
     * Disposes every click stream at once. The composite stays usable, so streams added by later
     * bindOrder calls keep working.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10784792)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10784792);
            return;
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        // subscriptions can be null only if the constructor was dispatched through PatchProxy
        // before creating it.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        super.onDetachedFromWindow();
    }

    /**
     * These static bridges let the Action and listener classes, which hold only the block, reach
     * the private handlers; each one just forwards the event.
     */
    public static void handleFetchDealClick(MovieOrderDetailBlock2 block, View view) {
        block.onFetchDealClick(view);
    }

    public static void handleCinemaClick(MovieOrderDetailBlock2 block, Void event) {
        block.navigateToCinema(event);
    }

    public static void handleExpandClick(MovieOrderDetailBlock2 block, Void event) {
        block.onExpandClick(event);
    }

    public static void handlePhoneClick(MovieOrderDetailBlock2 block, Void event) {
        block.onPhoneClick(event);
    }

    public static void handleMapClick(MovieOrderDetailBlock2 block, Void event) {
        block.onMapClick(event);
    }

    public static void handleFansMeetingClick(MovieOrderDetailBlock2 block, Void event) {
        block.onFansMeetingClick(event);
    }

    public static void handleMovieClick(MovieOrderDetailBlock2 block, Void event) {
        block.onMovieClick(event);
    }

    /**
     * Called by bindOrder after the shared views are filled and before the click streams are
     * rebuilt, with bindOrder's expandDetail flag.
     */
    public abstract void setOrderContent(MovieSeatOrder movieSeatOrder, boolean expandDetail);

    /**
     * Called once from initViews during construction; the returned view replaces the bottom stub,
     * and bindOrder and onExpandClick then set its visibility.
     */
    public abstract View createBottomView();
}
