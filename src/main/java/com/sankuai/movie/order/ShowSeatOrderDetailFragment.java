/*
 * Shows a seat order's ticket details in a fixed-width dialog: movie and cinema names, start time
 * with a countdown, take-ticket tips, exchange and origin codes, the user's phone, a QR code and,
 * for group-related orders, snack or deal codes. The two factories put the order and one code list
 * into the arguments as JSON strings, and onCreate parses them with Gson. onActivityCreated draws
 * the parsed order, then subscribes to a refresh from MovieOrderService, and each refreshed order
 * is drawn again through fillOrderDetails. The static loaders run GroupOrderLookupTask and a
 * second background task that turns group orders into a coupon list before SeatOrderDetailHelper
 * shows the detail. onDestroy unsubscribes, cancels the countdown and clears the PopupSellsView
 * cached order id.
 */
package com.sankuai.movie.order;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.inject.Inject;
import com.drarevel.android.common.util.dimen.DimenUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.movie.model.datarequest.order.GetMoreGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.GroupByOrderIdResult;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.PopupSellsView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.order.helper.SeatOrderDetailHelper;
import com.sankuai.movie.order.helper.ShowCountDownTimer;
import com.sankuai.movie.provider.GsonProvider;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.sankuai.movie.order.util.OrderCodeParser;
import com.sankuai.movie.order.util.StringGrouper;

import java.util.Iterator;
import java.util.List;

import roboguice.RoboGuice;
import roboguice.inject.InjectView;

public class ShowSeatOrderDetailFragment extends DialogFragment {

    /**
     * Argument key for the order JSON. Both factories set it, and onCreate requires it.
     */
    private static final String KEY_TICKET_INFO = "ticketInfo";
    /**
     * Argument key for a JSON list of CouponBean, set only by createWithSnackCodes.
     */
    private static final String KEY_COUPONS = "snackCodes";
    /**
     * Argument key for a JSON list of MovieDealOrderPageInfo, set only by createWithPageInfos, so
     * each factory fills just one of the two code keys.
     */
    private static final String KEY_PAGE_INFOS = "pageInfos";
    public static ChangeQuickRedirect patchRedirect;
    @Inject
    DimenUtils dimenUtils;
    @Inject
    protected GsonProvider gsonProvider;
    @Inject
    private MovieOrderService mMovieOrderService;
    /**
     * Parsed in onCreate. It is null when the coupon argument is absent, because Gson returns null
     * for a null string.
     */
    private List<CouponBean> snackCoupons;
    /**
     * Parsed in onCreate. When this list is non-empty, fillOrderDetails shows its codes instead of
     * snackCoupons.
     */
    private List<MovieDealOrderPageInfo> dealPageInfos;
    @InjectView(R.id.movie_name)
    private TextView movieNameView;
    @InjectView(R.id.cinema_name)
    private TextView cinemaNameView;
    @InjectView(R.id.txt_start_time)
    private TextView startTimeView;
    @InjectView(R.id.seat_order_detail_tip)
    private TextView seatTipView;
    @InjectView(R.id.originid_tag)
    private TextView originIdTagView;
    @InjectView(R.id.code_tag)
    private TextView codeTagView;
    @InjectView(R.id.originid)
    private TextView originIdView;
    @InjectView(R.id.code)
    private TextView codeView;
    @InjectView(R.id.phone)
    private TextView phoneView;
    @InjectView(R.id.seat_order_qrcode)
    private ImageView qrcodeView;
    @InjectView(R.id.rl_qrcode)
    private RelativeLayout qrcodeLayout;
    @InjectView(R.id.code_layout)
    private LinearLayout codeLayout;
    @InjectView(R.id.phone_layout)
    private LinearLayout phoneLayout;
    @InjectView(R.id.originid_layout)
    private LinearLayout originIdLayout;
    @InjectView(R.id.text_count_down)
    private TextView countDownView;
    @InjectView(R.id.txt_eggs_desc)
    private TextView eggsDescView;
    @InjectView(R.id.eggs_layout)
    private LinearLayout eggsLayout;
    @InjectView(R.id.popupSellsView)
    private PopupSellsView sellsPopupView;
    @InjectView(R.id.iv_close)
    private ImageView closeButton;
    @InjectView(R.id.snack_layout)
    private LinearLayout snackLayout;
    @InjectView(R.id.snack_codes)
    private LinearLayout snackCodesLayout;
    @InjectView(R.id.fans_meeting_layout)
    private LinearLayout fansMeetingLayout;
    @InjectView(R.id.fans_meeting_text)
    private TextView fansMeetingView;
    /**
     * Copied from the parsed order in onCreate and used as the key when loadOrder refreshes it.
     * The refresh does not update it.
     */
    private long orderId;
    /**
     * fillOrderDetails cancels the previous timer before starting a new one. dismissDialog and
     * onDestroy also cancel it.
     */
    private ShowCountDownTimer countDownTimer;
    /**
     * Starts as the order parsed from the arguments and is replaced by each refreshed order that
     * orderObserver receives.
     */
    private MovieSeatOrder order;
    /**
     * Kept so that onDestroy can stop the refresh.
     */
    private rx.Subscription orderSubscription;

    /**
     * Receives the refreshed order. A null response, or one without an order, is ignored and the
     * order parsed from the arguments stays on screen.
     */
    private rx.Observer<MovieSeatOrderWrapper> orderObserver = new rx.Observer() {
        public static ChangeQuickRedirect patchRedirect;

        public final void onCompleted() {
        }

        public final void onError(Throwable e) {
        }

        public final void onNext(final Object o) {
            final MovieSeatOrderWrapper response = (MovieSeatOrderWrapper) o;
            if (PatchProxy.isSupport(new Object[]{response},
                    this, patchRedirect, false, 21974,
                    new Class[]{MovieSeatOrderWrapper.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{response},
                        this, patchRedirect, false, 21974,
                        new Class[]{MovieSeatOrderWrapper.class}, Void.TYPE);
            } else if (response != null && response.getData() != null) {
                // Redraws every view from the refreshed order.
                order = response.getData();
                fillOrderDetails();
            }
        }
    };

    public static ShowSeatOrderDetailFragment createWithSnackCodes(String s, String s2) {
        // When PatchProxy reports a redirect, the dispatched value is returned and the body below
        // is skipped. Every method in this class that carries this guard follows the same pattern.
        if (PatchProxy.isSupport(new Object[]{s, s2},
                null, patchRedirect, true, 21996,
                new Class[]{String.class, String.class}, ShowSeatOrderDetailFragment.class)) {
            return (ShowSeatOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{s, s2},
                    null, patchRedirect, true, 21996,
                    new Class[]{String.class, String.class}, ShowSeatOrderDetailFragment.class);
        }

        // The first string goes under the ticket info key and the second under the coupon key, so
        // showSnackCodes is the list used for group orders.
        ShowSeatOrderDetailFragment showSeatOrderDetailFragment = new ShowSeatOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TICKET_INFO, s);
        bundle.putString(KEY_COUPONS, s2);
        showSeatOrderDetailFragment.setArguments(bundle);
        return showSeatOrderDetailFragment;
    }

    public static ShowSeatOrderDetailFragment createWithPageInfos(String s, String s2) {
        if (PatchProxy.isSupport(new Object[]{s, s2},
                null, patchRedirect, true, 21997,
                new Class[]{String.class, String.class}, ShowSeatOrderDetailFragment.class)) {
            return (ShowSeatOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{s, s2},
                    null, patchRedirect, true, 21997,
                    new Class[]{String.class, String.class}, ShowSeatOrderDetailFragment.class);
        }

        // Same as createWithSnackCodes, except that the second string goes under the page info
        // key, so showDealCodes builds the code rows.
        ShowSeatOrderDetailFragment showSeatOrderDetailFragment = new ShowSeatOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TICKET_INFO, s);
        bundle.putString(KEY_PAGE_INFOS, s2);
        showSeatOrderDetailFragment.setArguments(bundle);
        return showSeatOrderDetailFragment;
    }

    public static void loadOrderDetail(MovieSeatOrder movieSeatOrder, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, activity},
                null, patchRedirect, true, 21998,
                new Class[]{MovieSeatOrder.class, Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, activity},
                    null, patchRedirect, true, 21998,
                    new Class[]{MovieSeatOrder.class, Activity.class}, Void.TYPE);
            return;
        }

        // The task decides whether the order is shown with deal pages, with group coupons, or on
        // its own.
        GroupOrderLookupTask task = new GroupOrderLookupTask(movieSeatOrder, activity);
        task.execute(new Void[0]);
    }

    /**
     * Called by GroupOrderLookupTask for successful results that are not the deal type. It fetches
     * the full group orders in the background and shows the order with the coupon codes collected
     * from them.
     */
    public static void loadGroupCoupons(final MovieSeatOrder movieSeatOrder, final GroupByOrderIdResult groupByOrderIdResult, final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, groupByOrderIdResult, activity},
                null, patchRedirect, true, 21999,
                new Class[]{MovieSeatOrder.class, GroupByOrderIdResult.class, Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, groupByOrderIdResult, activity},
                    null, patchRedirect, true, 21999,
                    new Class[]{MovieSeatOrder.class, GroupByOrderIdResult.class, Activity.class}, Void.TYPE);
            return;

        }
        (new MovieAsyncTask() {
            public static ChangeQuickRedirect patchRedirect;

            private List<GroupOrder> fetchGroupOrder() throws Exception {
                if (PatchProxy.isSupport(new Object[0],
                        this, patchRedirect, false, 21978,
                        new Class[0], List.class)) {
                    return (List) PatchProxy.accessDispatch(new Object[0],
                            this, patchRedirect, false, 21978,
                            new Class[0], List.class);
                }

                // Requests details for every group order listed in the lookup result, from the
                // network.
                return (List) (new GetMoreGroupOrderDetailRequest(groupByOrderIdResult.getGroupOrders()).execute(Request.Origin.NET));
            }

            private void handleGroupOrders(List<GroupOrder> groupOrders) {
                if (PatchProxy.isSupport(new Object[]{groupOrders},
                        this, patchRedirect, false, 21979,
                        new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{groupOrders},
                            this, patchRedirect, false, 21979,
                            new Class[]{List.class}, Void.TYPE);
                    return;

                }
                // Stays null when no group order qualifies, and the detail is then shown without
                // coupons.
                List<CouponBean> couponsList = null;
                if (!CollectionUtils.isEmpty(groupOrders)) {
                    for (GroupOrder groupOrder : groupOrders) {
                        // Only group orders of type 0 contribute coupons.
                        if (groupOrder.getType() == 0) {
                            if (couponsList == null) {
                                // The first qualifying order supplies the list object itself.
                                // Later orders are added into it, so parseCoupons must return a
                                // modifiable list.
                                couponsList = OrderCodeParser.parseCoupons(groupOrder.getCoupons());
                            } else {
                                // Coupons from an order with app id 20 go to the front, and others
                                // are appended. Example: a type 0 order with app id 5 gives [a]; a
                                // later one with app id 20 and coupon b turns it into [b, a].
                                if (groupOrder.getAppid() == 20) {
                                    couponsList.addAll(0, OrderCodeParser.parseCoupons(groupOrder.getCoupons()));
                                } else {
                                    couponsList.addAll(OrderCodeParser.parseCoupons(groupOrder.getCoupons()));
                                }
                            }
                        }
                    }
                }
                SeatOrderDetailHelper.showOrderDetail(movieSeatOrder, couponsList, activity);
            }

            @Override
            public final void onSuccess(Object o) {
                handleGroupOrders((List) o);
            }

            @Override
            public final void onFailure(Exception e) {
                if (PatchProxy.isSupport(new Object[]{e},
                        this, patchRedirect, false, 21980,
                        new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e},
                            this, patchRedirect, false, 21980,
                            new Class[]{Exception.class}, Void.TYPE);
                } else {
                    // A failed detail request still shows the order, without coupons.
                    SeatOrderDetailHelper.showOrderDetail(movieSeatOrder, null, activity);
                }
            }

            @Override
            public final Object loadData() throws Exception {
                return fetchGroupOrder();
            }

        }).execute(new Void[0]);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22001, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22001, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Sets the dialog width to 340 dp in pixels and keeps the height the window already has.
        // This is done in onStart because the dialog window exists by then.
        window.setLayout(dimenUtils.dpToPx(340.0F), window.getAttributes().height);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect,
                false, 22002, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect,
                    false, 22002, new Class[]{Bundle.class}, Void.TYPE);
            return;

        }
        super.onCreate(savedInstanceState);
        // Only non-view members are injected here. The views are injected in onViewCreated, after
        // the layout has been inflated.
        roboguice.RoboGuice.getInjector(getActivity()).injectMembersWithoutViews(this);
        if (getArguments() != null) {
            String ticketInfo = getArguments().getString(KEY_TICKET_INFO);
            // The ticket info argument must hold a serialized order. Gson returns null for a
            // missing string, and reading its id would then throw.
            this.order = gsonProvider.get().fromJson(ticketInfo, MovieSeatOrder.class);
            this.orderId = this.order.id;

            // When built by either factory, at most one of the two code lists comes out non-null,
            // because Gson returns null for the key that was not set.
            String couponsInfo = getArguments().getString(KEY_COUPONS);
            this.snackCoupons = gsonProvider.get().fromJson(couponsInfo, new TypeToken<List<CouponBean>>() {
            }.getType());
            String pageInfos = getArguments().getString(KEY_PAGE_INFOS);
            this.dealPageInfos = gsonProvider.get().fromJson(pageInfos, new TypeToken<List<MovieDealOrderPageInfo>>() {
            }.getType());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect,
                false, 22003, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect,
                    false, 22003, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Removes the title, keeps outside touches from closing the dialog and makes the window
        // background transparent.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_show_seatorder_detail, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect,
                false, 22004, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect,
                    false, 22004, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            // The @InjectView fields are filled only from here on, so fillOrderDetails must not
            // run before this point.
            roboguice.RoboGuice.getInjector(getActivity()).injectViewMembers(this);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
                patchRedirect, false, 22005, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    patchRedirect, false, 22005, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            // Draws the copy parsed from the arguments at once. loadOrder then fetches a fresh
            // copy, which orderObserver draws again.
            if (this.order != null) {
                fillOrderDetails();
            }
            this.loadOrder();
        }
    }

    private void loadOrder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22006, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22006, new Class[0], Void.TYPE);
            return;
        }

        // Fetches on the io scheduler and delivers on the main thread, because orderObserver
        // writes to views. Errors reach orderObserver's empty onError, which leaves the first
        // drawing in place.
        this.orderSubscription = this.mMovieOrderService.getSeatOrder(this.orderId, true)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(orderObserver));
    }

    /**
     * Writes every part of the order into the views. It can run several times: once for the
     * argument copy and once per refresh. Most sections therefore set visibility both ways instead
     * of relying on the layout's initial state.
     */
    private void fillOrderDetails() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22007, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22007, new Class[0], Void.TYPE);
            return;
        }
        this.movieNameView.setText(this.order.getMovieName());
        this.cinemaNameView.setText(this.order.getCinemaName());
        if (order.movie != null && !TextUtils.isEmpty(order.movie.eggsDesc)) {
            eggsLayout.setVisibility(View.VISIBLE);
            eggsDescView.setText(order.movie.eggsDesc);
        } else {
            eggsLayout.setVisibility(View.GONE);
        }

        // Count down only from one day before the show until one hour after it started
        long left = this.order.show.startTime - System.currentTimeMillis();
        // Example: a show two hours away leaves 7,200,000 ms, inside the window, so a timer
        // starts. A show thirty hours away leaves 108,000,000 ms, above 86,400,000, so no timer
        // starts. Any earlier timer is cancelled first, so a redraw does not leave two running.
        if ((left < 86400000L) && (left >= -3600000L)) {
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            this.countDownTimer = new ShowCountDownTimer(left, this.countDownView, this);
            this.countDownTimer.start();
        }

        // The order's own take tips win. Otherwise the seat_order_detail_tip string is formatted
        // with the cinema's take place.
        String tip = TextUtils.isEmpty(this.order.getTakeTips()) ? getString(R.string.seat_order_detail_tip, order.cinema
                .takePlace) : this.order.getTakeTips();
        this.seatTipView.setText(tip);
        if (TextUtils.isEmpty(this.order.exchange.originId)) {
            this.originIdLayout.setVisibility(View.GONE);
        } else {
            this.originIdLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.order.exchange.originIdName)) {
                // A custom label gets a full-width colon appended. With no name, the tag view
                // keeps whatever text it already had.
                this.originIdTagView.setText(this.order.exchange.originIdName + "：");
            }
            this.originIdView.setText(StringGrouper.groupWithSeparator(this.order.exchange.originId, " ", 4));
        }
        if (TextUtils.isEmpty(this.order.order.userPhone)) {
            this.phoneLayout.setVisibility(View.GONE);
        } else {
            this.phoneLayout.setVisibility(View.VISIBLE);
            this.phoneView.setText(SeatOrderDetailHelper.formatPhone(this.order.order.userPhone, " "));
        }
        if (TextUtils.isEmpty(this.order.exchange.exchangeCode)) {
            this.codeLayout.setVisibility(View.GONE);
        } else {
            this.codeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.order.exchange.exchangeCodeName)) {
                this.codeTagView.setText(this.order.exchange.exchangeCodeName + "：");
            }
            this.codeView.setText(StringGrouper.groupWithSeparator(this.order.exchange.exchangeCode, " ", 4));
        }
        // Machine status 10 hides the QR area and replaces the tip set above with the
        // seat_ticket_fault_tip text.
        switch (this.order.getMachineStatus()) {
            case 10:
                this.qrcodeLayout.setVisibility(View.GONE);
                this.seatTipView.setText(R.string.seat_ticket_fault_tip);
                break;
            default:
                if (!TextUtils.isEmpty(this.order.exchange.qrcode)) {
                    this.qrcodeLayout.setVisibility(View.VISIBLE);
                    // If building the QR bitmap throws, the QR area is hidden instead of being
                    // shown without an image.
                    try {
                        this.qrcodeView.setImageBitmap(MovieUtils.createQrCodeBitmap(this.order.exchange.qrcode, true));
                        this.qrcodeLayout.setBackgroundResource(R.drawable.background_shape_rect_white_stroke_gray);
                    } catch (Exception e) {
                        this.qrcodeLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.qrcodeLayout.setVisibility(View.GONE);
                }
                break;
        }
        // For orders not marked as group-related, the sells popup loads by order id, and only when
        // the id is positive.
        if ((this.order != null) && (this.order.order.groupRelationFlag != 1)) {
            if (order.id > 0) {
                this.sellsPopupView.setOrderIdAutoLoad("" + this.order.id);
            }
        }

        if ((this.order != null) && (this.order.order.groupRelationFlag == 1)) {
            // For group-related orders with any codes: if the machine is not bad and its type is
            // 1, the tip switches to machine_tip_ticket_and_snack and the code list stays hidden.
            // Otherwise the list is rebuilt.
            if (!CollectionUtils.isEmpty(snackCoupons) || !CollectionUtils.isEmpty(dealPageInfos)) {
                NodeCinema cinema = order.cinema;
                NodeCinema.Machine machine = cinema == null ? null : cinema.machine;
                if (!this.order.isMachineBad() && (machine != null) && (machine.type == 1)) {
                    this.seatTipView.setText(R.string.machine_tip_ticket_and_snack);
                    this.snackLayout.setVisibility(View.GONE);
                } else {
                    this.snackLayout.setVisibility(View.VISIBLE);
                    // Cleared first because every refresh runs fillOrderDetails again, which would
                    // otherwise append duplicate rows.
                    this.snackCodesLayout.removeAllViews();
                    if (hasDealPageInfos()) {
                        showDealCodes();
                    } else {
                        showSnackCodes();
                    }
                }
            } else {
                this.snackLayout.setVisibility(View.GONE);
            }
        } else {
            this.snackLayout.setVisibility(View.GONE);
        }

        // Set again on each redraw, and the new listener replaces the old one.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view},
                        this, patchRedirect, false, 21984,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view},
                            this, patchRedirect, false, 21984,
                            new Class[]{View.class}, Void.TYPE);
                } else {
                    dismissDialog();
                }
            }
        });
        String fansMeetingStr = order.show.fansMeeting;
        if (TextUtils.isEmpty(fansMeetingStr)) {
            fansMeetingLayout.setVisibility(View.GONE);
        } else {
            fansMeetingLayout.setVisibility(View.VISIBLE);
            fansMeetingView.setText(fansMeetingStr);
        }

        // Runs last, once the rest of the order has been written.
        showStartTime();
    }

    private boolean hasDealPageInfos() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22008, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22008, new Class[0], Boolean.TYPE)).booleanValue();
        }

        // Decides whether showDealCodes or showSnackCodes fills the code list.
        return !CollectionUtils.isEmpty(this.dealPageInfos);
    }

    private void showSnackCodes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22009, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22009, new Class[0], Void.TYPE);
            return;
        }
        // Rows are numbered from 1 in list order.
        if (!CollectionUtils.isEmpty(this.snackCoupons)) {
            Iterator<CouponBean> it = this.snackCoupons.iterator();
            int index = 1;

            while (it.hasNext()) {
                CouponBean coupon = it.next();
                addCodeItem(index++, coupon.getCode());
            }
        }
    }

    /**
     * Numbering continues across all pages. Example: two pages with two and three unused coupons
     * give rows 1 to 5.
     */
    private void showDealCodes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22010, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22010, new Class[0], Void.TYPE);
            return;
        }
        if (!CollectionUtils.isEmpty(this.dealPageInfos)) {
            Iterator<MovieDealOrderPageInfo> pageInfoIterator = this.dealPageInfos.iterator();
            int index = 1;
            while (pageInfoIterator.hasNext()) {
                MovieDealOrderPageInfo pageInfo = pageInfoIterator.next();
                // Only unused coupons get a row. getUnusedCoupons is iterated directly, so it must
                // not return null.
                for (MovieCoupon coupon : pageInfo.getUnusedCoupons()) {
                    addCodeItem(index, coupon.code);
                    index++;
                }
            }
        }
    }

    private void addCodeItem(int index, String code) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), code},
                this, patchRedirect, false, 22011,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), code},
                    this, patchRedirect, false, 22011,
                    new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }

        // Inflated with the code list as parent so it gets matching layout params, but attached
        // only by the addView below.
        View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.list_item_snack_code, this.snackCodesLayout, false);
        TextView titleView = (TextView) itemView.findViewById(R.id.title);
        TextView codeView = (TextView) itemView.findViewById(R.id.code);
        // The code_name string is formatted with the 1-based row index.
        titleView.setText(String.format(getString(R.string.code_name), index));
        codeView.setText(StringGrouper.groupWithSeparator(code, " ", 4));
        this.snackCodesLayout.addView(itemView);
    }

    private void showStartTime() {
        if (PatchProxy.isSupport(new Object[0], this,
                patchRedirect, false, 22012, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this,
                    patchRedirect, false, 22012, new Class[0], Void.TYPE);
            return;
        }

        long startTime = order.show.startTime;
        boolean isCurrentYear = TimeFormatUtils.yearDifference(startTime) == 0;
        // The year is dropped from the day when the show is in the current year.
        String showDay = isCurrentYear ? TimeFormatUtils.formatMonthDay(startTime) : TimeFormatUtils.formatDate(startTime);
        // The text shown is the day, a space, then the hour and minute. Example: a show in the
        // current year shows the month and day followed by the time.
        String showTime = TimeFormatUtils.hourMinuteFormat.get().format(new java.util.Date(startTime));
        startTimeView.setText(showDay + " " + showTime);
    }

    /**
     * Called by the close button. Allowing state loss lets the dismiss go through after the state
     * has been saved. The countdown is cancelled even when the fragment is no longer added.
     */
    public final void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22013, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22013, new Class[0], Void.TYPE);
            return;
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22014, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22014, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Stops the refresh so orderObserver cannot write to the views of a destroyed fragment.
        if (this.orderSubscription != null) {
            this.orderSubscription.unsubscribe();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Resets the static order id shared with PopupSellsView, so the next popup does not start
        // with this order's id.
        if (!TextUtils.isEmpty(PopupSellsView.cachedOrderId)) {
            PopupSellsView.cachedOrderId = "";
        }
    }
}
