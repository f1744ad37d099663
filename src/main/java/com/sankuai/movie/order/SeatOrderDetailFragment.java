/*
 * Displays one seat-ticket order, which arrives either as JSON in the arguments or as an id only,
 * and reloads it from OrderService whenever the user is logged in. refreshViews is the single
 * render path: it first shows any one-shot dialog chosen by dialogType, then bindOrderStatus picks
 * a layout from getUniqueStatus() and fills the migrate/refund, cinema, machine, QR, code-row and
 * tips sections, and finally deal entries are loaded by a task. While the status is 6, delayed
 * messages 0 and 1 are queued on handler, and onOrderLoaded queues message 1 again on each load
 * until the status changes. The same order fields also feed createShareBitmap, which builds an
 * off-screen share layout used both by the share menu and by saving to the picture album.
 */
package com.sankuai.movie.order;

import android.content.Context;
import com.drarevel.utils.MovieIntents;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sankuai.movie.locate.MYLocationHelper;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.dao.SeatOrderEmember;
import com.meituan.movie.model.dao.SeatOrderEmember$FixSuccess;
import com.meituan.movie.model.dao.SeatOrderInvite;
import com.meituan.movie.model.dao.SeatUser;
import com.meituan.movie.model.datarequest.cinema.bean.Machine;
import com.meituan.movie.model.datarequest.order.bean.AwardInfo;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.GiftOrder;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO$MigrateSourceVO;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO$MigrateTargetVO;
import com.meituan.movie.model.datarequest.order.bean.OrderCinemaInfo;
import com.meituan.movie.model.datarequest.order.bean.RefundInfo;
import com.meituan.movie.model.rxrequest.service.OrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.movie.tradebase.seat.animation.ProgressAnimation;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.CinemaSellsView;
import com.sankuai.common.views.TicketShowView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.eventbus.events.OrderEvent;
import com.sankuai.movie.eventbus.events.PayFinishedEvent;
import com.sankuai.movie.movie.cartoon.view.CartoonEntryView;
import com.sankuai.movie.order.model.MmsInfo;
import com.sankuai.movie.order.helper.SeatOrderDetailHelper;
import com.sankuai.movie.order.util.OrderCodeParser;
import com.sankuai.movie.order.util.StringGrouper;
import com.sankuai.movie.order.utils.OrderUtils;
import com.sankuai.movie.order.utils.ShowTimeCountDownTimer;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.share.builder.ShareDialog;
import com.meituan.android.movie.tradebase.service.MovieDealService;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;
import roboguice.RoboGuice;
import roboguice.inject.InjectView;
import rx.Subscription;

public class SeatOrderDetailFragment extends DrareVelBaseFragment {
    @InjectView(R.id.deal_entry)
    private View dealEntry;
    @InjectView(R.id.deal_count_text)
    private TextView dealCountText;
    @InjectView(R.id.order_date)
    private TextView dateText;
    @InjectView(R.id.status)
    private TextView statusText;
    @InjectView(R.id.button)
    Button actionButton;
    @InjectView(R.id.cinema_place)
    private TextView placeText;
    @InjectView(R.id.order_id)
    private TextView orderIdText;
    @InjectView(R.id.refund_money)
    private TextView refundMoneyText;
    @InjectView(R.id.refund_action)
    private TextView refundButton;
    @InjectView(R.id.refund_desc)
    private TextView refundDescText;
    @InjectView(R.id.migrate_action)
    TextView migrateButton;
    @InjectView(R.id.migrate_desc)
    private TextView migrateDescText;
    @InjectView(R.id.act_home_entry_box_divider_5)
    private View footerDivider;
    @InjectView(R.id.cinema_info)
    private LinearLayout cinemaInfoContainer;
    @InjectView(R.id.machine)
    private View machineContainer;
    @InjectView(R.id.machine_divider)
    View machineDivider;
    @InjectView(R.id.refund)
    private LinearLayout refundContainer;
    @InjectView(R.id.migrate)
    private LinearLayout migrateContainer;
    @InjectView(R.id.take_tips)
    private TextView machineTipsText;
    @InjectView(R.id.addr)
    private TextView machinePlacementText;
    @InjectView(R.id.pattern_name)
    private TextView machinePatternText;
    @InjectView(R.id.pattern_img)
    private ImageView machineImage;
    @InjectView(R.id.order_info_img)
    private TicketShowView ticketView;
    @InjectView(R.id.ticket_tips_img)
    private ImageView ticketImage;
    @InjectView(R.id.cinema_sells)
    CinemaSellsView sellsView;
    @InjectView(R.id.tips)
    private TextView tipsText;
    @InjectView(R.id.copy_progress_bar)
    private ProgressBar loadingBar;
    @InjectView(R.id.cartoon_entry)
    private CartoonEntryView cartoonView;
    @InjectView(R.id.hot_line)
    private TextView hotlineText;
    @InjectView(R.id.seat_badge)
    ImageView seatBadgeImage;

    /**
     * Drives countdownText. bindTipsAndCountdown cancels and finishes the previous timer before
     * creating a new one, and onDestroy cancels it.
     */
    private ShowTimeCountDownTimer countdownTimer;
    @InjectView(R.id.order_info)
    private View statusBlock;
    @InjectView(R.id.machine_qr_block)
    private View qrBlock;
    /**
     * True when the arguments held a parsed order, or once onOrderLoaded has run. It controls the
     * immediate first render, whether loadOrder shows the loading bar, and whether the migrate
     * container and the share menu are offered.
     */
    private boolean orderFromServer;
    Subscription subscription;
    @Inject
    com.sankuai.movie.citylist.CityController cityController;
    @InjectView(R.id.root)
    PullToRefreshScrollView refreshLayout;
    @InjectView(R.id.counttime)
    private TextView countdownText;
    @InjectView(R.id.content_layout)
    private LinearLayout shareRoot;
    @Inject
    MYLocationHelper local;
    @Inject
    MovieDealService movieDealService;
    /**
     * The order currently rendered. Each successful load replaces it as a whole, and every binding
     * method reads it afresh.
     */
    SeatOrder seatOrder;
    PopupWindow popupWindow = null;
    @InjectView(R.id.order_origin_id_row)
    private LinearLayout originIdRow;
    @InjectView(R.id.order_origin_id_label)
    private TextView originIdLabel;
    @Inject
    private OrderService orderService;
    @InjectView(R.id.order_origin_id_value)
    private TextView originIdValue;
    @InjectView(R.id.order_phone_row)
    private LinearLayout phoneRow;
    @InjectView(R.id.order_phone_label)
    private TextView phoneLabel;
    @Inject
    private Resources resources;
    @InjectView(R.id.order_phone_value)
    private TextView phoneValue;
    @InjectView(R.id.order_exchange_code_row)
    private LinearLayout exchangeRow;
    @InjectView(R.id.order_exchange_code_label)
    private TextView exchangeLabel;
    @InjectView(R.id.order_exchange_code_value)
    private TextView exchangeValue;
    @InjectView(R.id.machine_container)
    private View qrContainer;
    @InjectView(R.id.machine_qr)
    private ImageView qrImage;
    @InjectView(R.id.loading_failed_img)
    private ImageView statusImage;
    @InjectView(R.id.pay_status_image)
    private TextView takeTipsText;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One-shot selector for showPendingDialog; -1 means nothing to show. It is reset to -1 after a
     * dialog case runs.
     */
    private int dialogType = -1;
    /**
     * Cleared once the first-success dialog is shown, so that bindTipsAndCountdown hides the
     * inline tips that would repeat the same text.
     */
    private boolean tipsVisible = true;
    /**
     * While true, onOrderLoaded keeps scheduling polling messages. It is cleared as soon as an
     * order is seen outside status 6, and it is never set back to true.
     */
    boolean needsRefresh = true;
    /**
     * Receives the delayed messages 0 and 1 queued while the order is processing. onDestroy
     * removes every pending message.
     */
    Handler handler = new OrderPollingHandler(this);

    /**
     * Factory for an order already serialized to JSON. onCreate parses it and the screen renders
     * without waiting for the network.
     */
    public static SeatOrderDetailFragment newInstance(String seatOrder) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seatOrder}, null, patchRedirect, true)) {
            return (SeatOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{seatOrder}, null, patchRedirect, true);
        } else {
            SeatOrderDetailFragment fragment = new SeatOrderDetailFragment();
            Bundle args = new Bundle();
            args.putString("order", seatOrder);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Factory for an id only. onCreate finds no "order" string and builds a placeholder SeatOrder
     * that carries only this id, so nothing is rendered until loadOrder returns.
     */
    public static SeatOrderDetailFragment newInstanceById(long oid) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Long(oid)}, null, patchRedirect, true)) {
            return (SeatOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(oid)}, null, patchRedirect, true);
        } else {
            SeatOrderDetailFragment fragment = new SeatOrderDetailFragment();
            Bundle args = new Bundle();
            args.putLong("oid", oid);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Same as newInstance, plus a dialog type for showPendingDialog. For example, 2 shows the
     * first-success tip dialog and 3 shows the award dialog.
     */
    public static SeatOrderDetailFragment newInstanceWithType(String seatOrder, int dialogType) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{seatOrder, new Integer(dialogType)}, null, patchRedirect, true)) {
            return (SeatOrderDetailFragment) PatchProxy.accessDispatch(new Object[]{seatOrder, new Integer(dialogType)}, null, patchRedirect, true);
        } else {
            SeatOrderDetailFragment fragment = new SeatOrderDetailFragment();
            Bundle args = new Bundle();
            args.putString("order", seatOrder);
            args.putInt("dialogType", dialogType);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false);
        } else {
            super.onCreate(bundle);
            Bundle args = getArguments();
            // Bundle.getInt returns 0 when the key is absent. The other two factories therefore
            // yield dialogType 0, which matches no case in showPendingDialog and is then reset to
            // -1.
            dialogType = args.getInt("dialogType");
            // The argument is overwritten because a recreated fragment gets the same arguments
            // back; without this, the one-shot dialog would appear a second time.
            args.putInt("dialogType", -1);
            // Gson returns null for a null JSON string, which is how the id-only factory ends up
            // in the placeholder branch below.
            seatOrder = gsonProvider.get().fromJson(args.getString("order"), SeatOrder.class);
            if (seatOrder == null) {
                seatOrder = new SeatOrder();
                // getLong returns 0 if "oid" was never put, so an argument bundle with neither key
                // produces an order with id 0.
                seatOrder.setId(args.getLong("oid"));
                orderFromServer = false;
            } else {
                orderFromServer = true;
            }
            setHasOptionsMenu(true);
            // The share menu stays hidden until bindOrderStatus finds an order that can offer it.
            setMenuVisibility(false);
            tipsVisible = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{menu, menuInflater}, this, patchRedirect, false);
        } else {
            menuInflater.inflate(R.menu.share, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false)).booleanValue();
        } else if (menuItem.getItemId() != R.id.share) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // Logs the share click, then shows createShareBitmap's rendering in a share image
            // dialog. Returning true consumes the item.
            com.sankuai.common.utils.StatUtils.logEvent(Integer.valueOf(0), "购票详情页", "点击分享");
            new com.sankuai.movie.share.dialog.ShareImageDialog(getActivity(), createShareBitmap()).show();
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seat_order_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirect, false);
        } else {
            super.onActivityCreated(bundle);
            initListeners();
            // An order from the arguments is drawn at once, without loading status, before the
            // network reply arrives.
            if (orderFromServer) {
                refreshViews(false);
                // keep polling while the order is still being processed
                if (isProcessing()) {
                    // Message 0 is due after 60 s and message 1 after 10 s. onOrderLoaded removes
                    // message 0 and stops queuing message 1 once the status leaves 6.
                    handler.sendEmptyMessageDelayed(0, 60000L);
                    handler.sendEmptyMessageDelayed(1, 10000L);
                } else {
                    // With needsRefresh false, onOrderLoaded never starts polling for this
                    // fragment, even if a later load reports status 6.
                    needsRefresh = false;
                }
            } else {
                needsRefresh = false;
            }
            // A fresh forced load runs whether or not the arguments held an order. Without a login
            // the content is hidden and the login dialog is shown.
            if (accountService.isLoggedIn()) {
                loadOrder(true);
            } else {
                showLoginDialog();
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    protected final void reload() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            loadOrder(true);
        }
    }

    /**
     * Status 6 is the one bindOrderStatus renders with the ticket progress animation, and the only
     * status that keeps polling going.
     */
    private boolean isProcessing() {
        return seatOrder.getUniqueStatus() == 6;
    }

    /**
     * The order of calls matters here. showPendingDialog runs first, so a shown first-success
     * dialog clears tipsVisible before bindOrderStatus reaches bindTipsAndCountdown. Only status 9
     * gets take tips; every other status hides the deal entry and its tips, and loadDeals runs in
     * every case.
     */
    private void refreshViews(boolean showLoadingStatus) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(showLoadingStatus)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showLoadingStatus)}, this, patchRedirect, false);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            showPendingDialog();
            bindOrderStatus(showLoadingStatus);
            if (seatOrder != null && seatOrder.getUniqueStatus() == 9) {
                bindTakeTips(showLoadingStatus);
            } else {
                hideDealEntry();
            }
            loadDeals();
        }
    }

    /**
     * Runs a ProgressAnimation on ticketView from 0 to 100 over 1.5 s, restarting forever. A new
     * one starts each time status 6 is rendered.
     */
    private void startTicketAnimation() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else if (ticketView != null) {
            ProgressAnimation ticketAnimation = new ProgressAnimation(ticketView);
            ticketAnimation.setRange(0.0f, 100.0f);
            ticketAnimation.setRepeatCount(Animation.INFINITE);
            ticketAnimation.setRepeatMode(Animation.RESTART);
            ticketAnimation.setDuration(1500L);
            ticketView.startAnimation(ticketAnimation);
        }
    }

    /**
     * Chooses a layout from getUniqueStatus(): 3 and 10 show the over icon, 6 the processing
     * ticket animation, 8 a refund image chosen by refund progress, 9 a normal order with a grey
     * QR code, and anything else the failure block. needsScroll stays true only for 3, 8, 9 and
     * 10, and only then are the migrate/refund, cinema, machine, QR and code rows filled.
     */
    private void bindOrderStatus(boolean showLoadingStatus) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(showLoadingStatus)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showLoadingStatus)}, this, patchRedirect, false);
        } else {
            int status = seatOrder.getUniqueStatus();
            int progress = -1;
            if (seatOrder.getRefundInfoBean() != null) {
                progress = seatOrder.getRefundInfoBean().getRefundProgress();
            }
            boolean isGreyQrCode = false;
            boolean needsScroll = true;
            // canRefund is false for statuses 8 and 10; it later hides the migrate container and
            // the share menu. canShowRefund is false while refund progress is 1 or 2; it then
            // hides the machine info and the sells view. Without refund info, progress stays -1,
            // so canShowRefund is true.
            boolean canRefund = (status == 10 || status == 8) ? false : true;
            boolean canShowRefund = (progress == 1 || progress == 2) ? false : true;
            boolean refunded = false;
            hotlineText.setOnClickListener(clickListener);
            // The hotline text comes from the benefit block of the user JSON. With no user, or no
            // benefit, the layout's own text stays.
            if (!TextUtils.isEmpty(seatOrder.getUser())) {
                SeatUser user = gsonProvider.get().fromJson(seatOrder.getUser(), SeatUser.class);
                if (user.getBenefit() != null) {
                    hotlineText.setText(user.getBenefit().getHotline());
                }
            }
            switch(status) {
                case 3:
                case 10:
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.loading_over_icon);
                    break;
                // Processing layout: only the status block with the animated ticket and the action
                // button is shown. The status text is replaced only when the order has a
                // description.
                case 6:
                    needsScroll = false;
                    statusBlock.setVisibility(View.VISIBLE);
                    qrBlock.setVisibility(View.GONE);
                    machineContainer.setVisibility(View.GONE);
                    cinemaInfoContainer.setVisibility(View.GONE);
                    statusImage.setVisibility(View.GONE);
                    migrateButton.setVisibility(View.GONE);
                    migrateDescText.setVisibility(View.GONE);
                    refundButton.setVisibility(View.GONE);
                    refundDescText.setVisibility(View.GONE);
                    dateText.setText(R.string.order_date);
                    ticketView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(seatOrder.getStatusDesc())) {
                        statusText.setText(seatOrder.getStatusDesc());
                    }
                    ticketImage.setVisibility(View.GONE);
                    startTicketAnimation();
                    actionButton.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    statusImage.setVisibility(View.VISIBLE);
                    if (seatOrder.getRefundInfoBean() != null) {
                        // Progress 1 and 2 pick the refund and refunding images, and 3 hides the
                        // image. Any other progress, or missing refund info, leaves the image
                        // visible with whatever resource it already had.
                        switch(seatOrder.getRefundInfoBean().getRefundProgress()) {
                            case 1:
                                statusImage.setImageResource(R.drawable.refund_img);
                                break;
                            case 2:
                                statusImage.setImageResource(R.drawable.refunding_img);
                                break;
                            case 3:
                                statusImage.setVisibility(View.GONE);
                                break;
                        }
                    }
                break;
                case 9:
                    // Status 9 is the only status that passes true to bindTipsAndCountdown. It
                    // also gets the grey QR bitmap and the grey code-row color.
                    refunded = true;
                    isGreyQrCode = true;
                    statusImage.setVisibility(View.GONE);
                    break;
                default:
                    // Failure layout: needsScroll is false, so none of the sections filled further
                    // down are touched for these statuses.
                    needsScroll = false;
                    statusBlock.setVisibility(View.VISIBLE);
                    qrBlock.setVisibility(View.GONE);
                    machineContainer.setVisibility(View.GONE);
                    cinemaInfoContainer.setVisibility(View.GONE);
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.lockingfailed);
                    dateText.setText(R.string.pay_date);
                    ticketView.setVisibility(View.GONE);
                    ticketImage.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(seatOrder.getStatusDesc())) {
                        statusText.setText(seatOrder.getStatusDesc());
                    }
                    migrateButton.setVisibility(View.GONE);
                    migrateDescText.setVisibility(View.GONE);
                    orderIdText.setText(getString(R.string.order_id2, seatOrder.getId()));
                    // In the failure layout the refund amount uses the fail_refund_money format.
                    // The later refund_money_2 line is skipped here, because needsScroll is false
                    // and the status is not 6.
                    refundMoneyText.setText(getString(R.string.fail_refund_money, com.sankuai.common.utils.FormatUtils.formatPrice(seatOrder.getCanRefundMoney())));
                    refundButton.setText(resources.getString(R.string.lost_refund_text));
                    refundButton.setTextColor(resources.getColorStateList(R.color.orange_color));
                    refundButton.setBackgroundResource(R.drawable.migrator_get_background);
                    if (!TextUtils.isEmpty(seatOrder.getStatusDesc())) {
                        refundDescText.setVisibility(View.VISIBLE);
                        refundDescText.setText(seatOrder.getStatusDesc());
                    }
                    break;
            }
            MovieUtils.initOrderHearInfo(getView(), seatOrder);
            // The order id is written for every status, repeating the text the failure layout
            // already set.
            orderIdText.setText(getString(R.string.order_id2, seatOrder.getId()));
            // Status 6 also gets the refund_money_2 text even though it is not scrolled. For
            // example, statuses 3 and 6 both reach this line, while an unknown status does not.
            if (needsScroll || status == 6) {
                refundMoneyText.setText(getString(R.string.refund_money_2, com.sankuai.common.utils.FormatUtils.formatPrice(seatOrder.getCanRefundMoney())));
            }
            if (needsScroll) {
                bindMigrateAndRefund(seatOrder);
                cinemaInfoContainer.setVisibility(View.VISIBLE);
                bindCinemaInfo();
                // A getFixStatus() of 2 or 6 falls to the compact status block (the else branch)
                // instead of the QR layout, even when needsScroll is true.
                if (seatOrder.getFixStatus() != 2 && seatOrder.getFixStatus() != 6) {
                    machineContainer.setVisibility(View.VISIBLE);
                    qrBlock.setVisibility(View.VISIBLE);
                    statusBlock.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(seatOrder.getQrcode())) {
                        qrContainer.setVisibility(View.VISIBLE);
                        try {
                            qrImage.setImageBitmap(MovieUtils.createQrCodeBitmap(seatOrder.getQrcode(), isGreyQrCode));
                        } catch (Exception e) {
                            qrContainer.setVisibility(View.GONE);
                        }
                    } else {
                        qrContainer.setVisibility(View.GONE);
                    }
                    // The machine section is shown only when refund progress is neither 1 nor 2;
                    // otherwise it stays hidden.
                    if (canShowRefund) {
                        bindMachineInfo();
                    } else {
                        machineContainer.setVisibility(View.GONE);
                    }
                    bindTipsAndCountdown(refunded);
                    // The migrate container and the share menu appear only for an order that has
                    // been loaded, and only when the status is neither 8 nor 10.
                    if (orderFromServer && canRefund) {
                        migrateContainer.setVisibility(View.VISIBLE);
                        refundContainer.setOnClickListener(clickListener);
                        setMenuVisibility(true);
                    } else {
                        migrateContainer.setVisibility(View.GONE);
                        setMenuVisibility(false);
                    }
                    // One color is used for all three code rows and their labels: grey for status
                    // 9, and the normal value color otherwise.
                    int color = resources.getColor(isGreyQrCode ? R.color.value_qr_grey : R.color.value_qr);
                    // Each code row shows only when its value is non-empty. The label is replaced
                    // only when the order supplies a name, followed by a full-width colon. The
                    // value goes through StringGrouper with a space separator and group size 4.
                    // Each visible row gets the shared long-click listener.
                    if (TextUtils.isEmpty(seatOrder.getOriginId())) {
                        originIdRow.setVisibility(View.GONE);
                    } else {
                        originIdRow.setVisibility(View.VISIBLE);
                        originIdRow.setOnLongClickListener(longClickListener);
                        if (!TextUtils.isEmpty(seatOrder.getOriginIdName())) {
                            originIdLabel.setText(seatOrder.getOriginIdName() + "：");
                        }
                        originIdValue.setText(StringGrouper.groupWithSeparator(seatOrder.getOriginId(), " ", 4));
                        originIdValue.setTextColor(color);
                        originIdLabel.setTextColor(color);
                    }
                    if (TextUtils.isEmpty(seatOrder.getUserPhone())) {
                        phoneRow.setVisibility(View.GONE);
                    } else {
                        phoneRow.setVisibility(View.VISIBLE);
                        phoneRow.setOnLongClickListener(longClickListener);
                        // The phone number is formatted by SeatOrderDetailHelper.formatPhone with
                        // a space separator, and its label keeps the layout text.
                        phoneValue.setText(SeatOrderDetailHelper.formatPhone(seatOrder.getUserPhone(), " "));
                        phoneValue.setTextColor(color);
                        phoneLabel.setTextColor(color);
                    }
                    if (TextUtils.isEmpty(seatOrder.getExchangeCode())) {
                        exchangeRow.setVisibility(View.GONE);
                    } else {
                        exchangeRow.setVisibility(View.VISIBLE);
                        exchangeRow.setOnLongClickListener(longClickListener);
                        if (!TextUtils.isEmpty(seatOrder.getExchangeCodeName())) {
                            exchangeLabel.setText(seatOrder.getExchangeCodeName() + "：");
                        }
                        exchangeValue.setText(StringGrouper.groupWithSeparator(seatOrder.getExchangeCode(), " ", 4));
                        exchangeValue.setTextColor(color);
                        exchangeLabel.setTextColor(color);
                    }
                } else {
                    statusBlock.setVisibility(View.VISIBLE);
                    qrBlock.setVisibility(View.GONE);
                    machineContainer.setVisibility(View.GONE);
                    dateText.setText(R.string.pay_date);
                    ticketView.setVisibility(View.GONE);
                    ticketImage.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(seatOrder.getStatusDesc())) {
                        statusText.setText(seatOrder.getStatusDesc());
                    }
                }
            }
            // Runs for every status, including 6 and the failure layout. The refund flag and the
            // loading flag decide between sells and cartoon.
            bindSellsView(canShowRefund, showLoadingStatus);
        }
    }

    /**
     * The sells view is refreshed only when refund display is allowed, the id is positive and the
     * order is not combined. The id is passed as a string, and forceRefresh is the caller's
     * showLoadingStatus flag: the first render from arguments passes false, and network loads pass
     * true. Any other case hides sells and shows the cartoon entry.
     */
    private void bindSellsView(boolean refundable, boolean forceRefresh) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(refundable), new Boolean(forceRefresh)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(refundable), new Boolean(forceRefresh)}, this, patchRedirect, false);
            return;
        }
        if (refundable && seatOrder != null && seatOrder.getId() > 0L && !seatOrder.isCombineOrder()) {
            sellsView.refresh("" + seatOrder.getId(), forceRefresh);
            sellsView.setOnClickListener(clickListener);
            sellsView.setTitleVisibility(View.GONE);
            sellsView.setLoadSellsListener(new SellsLoadListener(this));
        } else {
            showCartoonEntry();
        }
    }

    /**
     * Hides the sells view and loads the cartoon entry for the order's movie id. The shared click
     * listener and CartoonLoadListener handle what follows.
     */
    final void showCartoonEntry() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        sellsView.setVisibility(View.GONE);
        cartoonView.setMgeCid("电影票详情页");
        cartoonView.loadCartoon(Request.Origin.UNSPECIFIED, seatOrder.getMovieId());
        cartoonView.setClickListener(clickListener);
        cartoonView.setLoadCartoonListener(new CartoonLoadListener(this));
    }

    private void bindTipsAndCountdown(boolean refunded) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(refunded)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(refunded)}, this, patchRedirect, false);
        } else {
            // Tips show only when the order has tip text and the first-success dialog has not
            // taken it over.
            if (!TextUtils.isEmpty(seatOrder.getTips()) && tipsVisible) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(seatOrder.getTips());
            } else {
                tipsText.setVisibility(View.GONE);
            }
            // The earlier timer is cancelled and its onFinish is called directly before any new
            // one is made. This way repeated refreshes do not leave an old timer running on
            // countdownText.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.onFinish();
            }
            if (refunded) {
                // count down only from one day before until one hour after the show time
                long countdown = seatOrder.getShowTime() - System.currentTimeMillis();
                // Example: a show 2 hours away gives 7,200,000 ms, inside the window, so a timer
                // starts. A show 30 hours away gives 108,000,000 ms and no timer. A show 2 hours
                // past gives -7,200,000 ms, below -3,600,000, so no timer either.
                if (countdown < 86400000L && countdown >= -3600000L) {
                    countdownTimer = new ShowTimeCountDownTimer(countdown, countdownText, false);
                    countdownTimer.start();
                }
            }
        }
    }

    /**
     * Binds the migrate button, its description, the refund button, the refund description and the
     * divider beneath them. It uses the order's cinema info, migrate VO and refund info. isMigrate
     * is set for a migration source or target, and it lets the refund button show even when the
     * cinema disallows refunds.
     */
    private void bindMigrateAndRefund(SeatOrder order) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{order}, this, patchRedirect, false);
            return;
        }
        OrderCinemaInfo cinemaInfo = order.getOrderCinemaInfoBean();
        boolean isRefundAllow = cinemaInfo.getAllowRefund() == 1;
        boolean isMigrateAllow = cinemaInfo.getCineamMigrateVO().isAllow();
        MigrateVO migrateVO = order.getOrderMigrateVO();
        boolean isMigrate = false;
        // The same views are rebound on every refresh, so the listener, the order-id badge and
        // both migrate views are cleared first. Otherwise a stale listener or badge would survive
        // into the new state.
        migrateButton.setOnClickListener(null);
        orderIdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        migrateButton.setVisibility(View.GONE);
        migrateDescText.setVisibility(View.GONE);
        // Migration needs both a migrate VO and the cinema's migrate permission. The VO is stamped
        // with the seat count and the order id before any listener captures it.
        if (migrateVO != null && isMigrateAllow) {
            migrateVO.setSeatCount(order.getSeatNum());
            migrateVO.setSeatId(order.getId());
            // Three cases are tried in order. An unmigrated, displayed order gets an apply button
            // that is clickable only when the VO allows it. A displayed source order gets a button
            // according to its source status. A target order hides the button and badges the order
            // id instead.
            if (migrateVO.isUnMigrate() && migrateVO.isDisplay()) {
                migrateButton.setVisibility(View.VISIBLE);
                migrateButton.setText(R.string.apply_for_migrate);
                if (migrateVO.isAllow()) {
                    migrateButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_text_color));
                    migrateButton.setBackgroundResource(R.drawable.apply_for_migrate_background);
                    migrateButton.setOnClickListener(new UnMigrateClickListener(this, migrateVO));
                } else {
                    migrateButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                    migrateButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                }
            } else if (migrateVO.isSource() && migrateVO.isDisplay()) {
                isMigrate = true;
                MigrateVO$MigrateSourceVO sourceVO = migrateVO.getSource();
                if (sourceVO != null) {
                    migrateButton.setVisibility(View.VISIBLE);
                    // Source status 1 keeps the apply text with one listener when allowed and
                    // another when not. Status 2 shows the disabled text with no listener. Any
                    // other value shows the migrated text with no listener.
                    switch(sourceVO.getStatus()) {
                        case 1:
                            migrateButton.setText(R.string.apply_for_migrate);
                            if (migrateVO.isAllow()) {
                                migrateButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_text_color));
                                migrateButton.setBackgroundResource(R.drawable.apply_for_migrate_background);
                                migrateButton.setOnClickListener(new SourceMigrateClickListener(this, migrateVO));
                            } else {
                                migrateButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                                migrateButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                                migrateButton.setOnClickListener(new SourceMigrateDisabledClickListener(this, migrateVO));
                            }
                            break;
                        case 2:
                            migrateButton.setText(R.string.apply_for_migrate_disabled);
                            migrateButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                            migrateButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                            break;
                        default:
                            migrateButton.setText(R.string.apply_for_migrat_migrated);
                            migrateButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                            migrateButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                            break;
                    }
                }
            } else if (migrateVO.isTarget()) {
                isMigrate = true;
                migrateButton.setVisibility(View.GONE);
                orderIdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.target_migrated_img, 0);
            }
        } else {
            migrateButton.setVisibility(View.GONE);
        }
        // The description shows whenever the VO has text, even when the cinema forbids migration
        // and the button branch above was skipped. Its icon and color follow migrateVO.isAllow().
        if (migrateVO == null || TextUtils.isEmpty(migrateVO.getDesc())) {
            migrateDescText.setVisibility(View.GONE);
        } else {
            migrateDescText.setVisibility(View.VISIBLE);
            if (migrateVO.isAllow()) {
                migrateDescText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.migrate_allow_img, 0, 0, 0);
                migrateDescText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.apply_for_refund_tips_allow));
            } else {
                migrateDescText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.migrate_not_allow_img, 0, 0, 0);
                migrateDescText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.apply_fro_refund_tips_not_allow));
            }
            migrateDescText.setText(migrateVO.getDesc());
            migrateDescText.setVisibility(View.VISIBLE);
        }
        RefundInfo refundInfo;
        boolean enableRefund;
        // Refund needs non-empty raw refund info, a parsed bean with getShouldDisplayRefund()
        // equal to 1, and either cinema refund permission or a migration. For example, a migration
        // target at a cinema whose getAllowRefund() is 0 still shows the button.
        if (TextUtils.isEmpty(order.getRefundInfo())) {
            refundInfo = null;
            enableRefund = false;
        } else {
            refundInfo = order.getRefundInfoBean();
            enableRefund = refundInfo != null && refundInfo.getShouldDisplayRefund() == 1 && (isRefundAllow || isMigrate);
        }
        if (enableRefund) {
            refundButton.setVisibility(View.VISIBLE);
            // Cleared first so that only the branches below attach a listener. For statuses other
            // than 8 and 9, the button stays visible with its earlier styling and no click action.
            refundButton.setOnClickListener(null);
            switch(order.getUniqueStatus()) {
                case 8:
                    // With a detail URL, the button becomes a 16 sp text link with a right arrow,
                    // and its label and color follow refund progress. Progress 1 and 2 switch back
                    // to a 12 sp disabled background without the arrow. Every progress value,
                    // including unlisted ones, gets the detail listener.
                    if (!TextUtils.isEmpty(refundInfo.getRefundDetailUrl())) {
                        refundButton.setTextSize(16.0F);
                        refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.refunding_arrow, 0);
                        refundButton.setCompoundDrawablePadding(com.drarevel.utils.DimensionUtils.dpToPx(2.0F));
                        refundButton.setBackgroundResource(0);
                        switch(refundInfo.getRefundProgress()) {
                            case 0:
                                refundButton.setText(resources.getString(R.string.refunding_text));
                                refundButton.setTextColor(resources.getColor(R.color.blue_text));
                                break;
                            case 1:
                                refundButton.setText(resources.getString(R.string.lost_migrate));
                                refundButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                                refundButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                                refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                refundButton.setTextSize(12.0F);
                                break;
                            case 2:
                                refundButton.setText(resources.getString(R.string.lost_refund));
                                refundButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                                refundButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                                refundButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                refundButton.setTextSize(12.0F);
                                break;
                            case 3:
                                refundButton.setText(resources.getString(R.string.refunded_text));
                                refundButton.setTextColor(resources.getColor(R.color.deep_blue));
                        }
                        String url = refundInfo.getRefundDetailUrl();
                        refundButton.setOnClickListener(new RefundDetailClickListener(this, url, order));
                    } else {
                        // Without a detail URL, the button only shows the refunding text, in blue,
                        // with no listener.
                        refundButton.setText(resources.getString(R.string.lost_refunding));
                        refundButton.setTextColor(resources.getColor(R.color.blue_text));
                    }
                    break;
                case 9:
                    // Allow 0 greys the button with no listener. Allow 1 styles it orange and
                    // attaches the apply listener with the detail URL. Any other value leaves the
                    // styling unchanged and the button without a listener.
                    if (refundInfo.getAllow() == 0) {
                        refundButton.setTextColor(resources.getColorStateList(R.color.apply_for_migrate_disable_text_color));
                        refundButton.setBackgroundResource(R.drawable.apply_for_migrate_disable_background);
                    } else if (refundInfo.getAllow() == 1) {
                        refundButton.setTextColor(resources.getColorStateList(R.color.orange_color));
                        refundButton.setBackgroundResource(R.drawable.shape_lost_refund_background);
                        String url = refundInfo.getRefundDetailUrl();
                        refundButton.setOnClickListener(new RefundApplyClickListener(this, url, order));
                    }
                    break;
            }
        } else {
            refundButton.setVisibility(View.GONE);
        }
        if (refundInfo != null && !TextUtils.isEmpty(refundInfo.getDesc())) {
            refundDescText.setVisibility(View.VISIBLE);
            refundDescText.setText(refundInfo.getDesc());
        } else {
            refundDescText.setVisibility(View.GONE);
        }
        // The icon and color follow isAllowRefund() whether or not the description is visible;
        // null refund info takes the not-allowed look.
        if (refundInfo != null && refundInfo.isAllowRefund()) {
            refundDescText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.migrate_allow_img, 0, 0, 0);
            refundDescText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.apply_for_refund_tips_allow_dark));
        } else {
            refundDescText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.migrate_not_allow_img, 0, 0, 0);
            refundDescText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.apply_fro_refund_tips_not_allow));
        }
        // The divider shows when at least one of the two descriptions is visible.
        if (refundDescText.getVisibility() == View.GONE && migrateDescText.getVisibility() == View.GONE) {
            footerDivider.setVisibility(View.GONE);
        } else {
            footerDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Machine status 10 hides the machine section and turns the on-screen QR area into the failure
     * image with the status tips. Any other status shows the take place, placement, usage pattern
     * and image from the cinema's machine, with missing cinema info leaving the section empty but
     * visible.
     */
    private void bindMachineInfo() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else if (seatOrder == null) {
            machineContainer.setVisibility(View.GONE);
        } else {
            switch(seatOrder.getMachineStatus()) {
                case 10:
                    machineContainer.setVisibility(View.GONE);
                    showMachineError(qrContainer, qrImage, machineTipsText, seatOrder.getMachineStatusTips());
                    break;
                default:
                    machineTipsText.setVisibility(View.GONE);
                    machineContainer.setVisibility(View.VISIBLE);
                    OrderCinemaInfo cinemaInfo = seatOrder.getOrderCinemaInfoBean();
                    if (cinemaInfo != null) {
                        placeText.setText(resources.getString(R.string.get_it_place, cinemaInfo.getTakePlace()));
                        if (cinemaInfo.getMachine() != null) {
                            Machine machine = cinemaInfo.getMachine();
                            int machineType = machine.getType();
                            machinePlacementText.setText(machine.getPlacement());
                            machinePatternText.setText(machine.getUsePattern());
                            imageLoader.load(machineImage, machine.getImg());
                            // The place text becomes the expand/collapse handle for the machine
                            // detail, and the listener carries the machine type.
                            placeText.setOnClickListener(new MachinePlaceClickListener(this, machineType));
                            // The detail starts expanded until the "seat_machine_has_show" flag in
                            // the "status" preferences is true. This method only reads the flag.
                            SharedPreferences preferences = getActivity().getSharedPreferences("status", Context.MODE_PRIVATE);
                            boolean seatMachineHasShow = preferences.getBoolean("seat_machine_has_show", false);
                            setMachineDetailVisible(seatMachineHasShow ? false : true);
                        } else {
                            // Without a machine, only the place icon is set: no arrow, and no
                            // click listener is added here.
                            placeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.get_seat_place_img, 0, 0, 0);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows or hides the divider and swaps the right-hand arrow between collapse and expand. Does
     * nothing if either view is null.
     */
    final void setMachineDetailVisible(boolean showDetail) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(showDetail)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(showDetail)}, this, patchRedirect, false);
        } else if (machineDivider != null && placeText != null) {
            machineDivider.setVisibility(showDetail ? View.VISIBLE : View.GONE);
            placeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.get_seat_place_img, 0, showDetail ? R.drawable.collapse_arrow : R.drawable.expand_arrow, 0);
        }
    }

    /**
     * Takes its views as parameters so that createShareBitmap can reuse it on the inflated share
     * layout; null views and empty tips are each skipped on their own. The container loses its
     * background and is forced to 125 by 125 dp around the failed_ticket image.
     */
    private void showMachineError(View container, ImageView imageView, TextView tipsText, String tips) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{container, imageView, tipsText, tips}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{container, imageView, tipsText, tips}, this, patchRedirect, false);
        } else {
            if (imageView != null && container != null) {
                container.setVisibility(View.VISIBLE);
                // View.setBackground exists only from API 16; older levels use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    container.setBackground(null);
                } else {
                    container.setBackgroundDrawable(null);
                }
                com.drarevel.utils.DimensionUtils.setViewSize(container, com.drarevel.utils.DimensionUtils.dpToPx(125.0F), com.drarevel.utils.DimensionUtils.dpToPx(125.0F));
                imageView.setImageResource(R.drawable.failed_ticket);
            }
            // The tips drop their compound drawables and switch to 16 sp, so they read as the
            // error message.
            if (tipsText != null && !TextUtils.isEmpty(tips)) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tipsText.setTextSize(16.0F);
                tipsText.setText(tips);
            }
        }
    }

    /**
     * Called once from onActivityCreated, before any binding. It attaches the cinema card and
     * action button clicks and the pull-to-refresh listener.
     */
    private void initListeners() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        findViewById(R.id.cinema_card).setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
    }

    final void startPermissionRequest() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            // The permission result goes to SeatOrderPermissionCallback, which receives this
            // fragment.
            new com.sankuai.movie.permission.StoragePermissionHelper(new SeatOrderPermissionCallback(this)).request(getActivity());
        }
    }

    /**
     * Saves the share bitmap as a PNG in the public Pictures directory, named with the movie name
     * plus the origin id.
     */
    final void saveQrCodeToAlbum() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            com.sankuai.common.utils.StatUtils.logEvent(Integer.valueOf(0), "选座订单页", "保存到相册");
            Bitmap bitmap = createShareBitmap();
            if (bitmap != null) {
                String result = PickImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.PNG, new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), seatOrder.getMovieName() + seatOrder.getOriginId() + ".png"));
                // A null result shows the failed toast. A non-empty path is broadcast to the media
                // scanner so galleries pick it up, and shows the success toast. An empty string,
                // or a null bitmap, falls through to the error toast.
                if (result == null) {
                    ToastUtils.showToast(getActivity(), R.string.save_qrcode_failed);
                    return;
                } else if (!"".equals(result)) {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(result)));
                    getActivity().sendBroadcast(intent);
                    ToastUtils.showToast(getActivity(), R.string.save_qrcode_succeed);
                    return;
                }
            }
            ToastUtils.showToast(getActivity(), R.string.save_qrcode_err);
        }
    }

    /**
     * Builds a separate share layout instead of capturing the screen, and renders it with
     * PickImageUtils onto a transparent background. It is sized from the current width of the
     * on-screen qrBlock, so its output depends on qrBlock having been laid out.
     */
    private Bitmap createShareBitmap() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false);
        } else {
            RelativeLayout qrLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_seat_order_share, shareRoot, false);
            // The header is 30 dp wider than the QR block and 12 dp tall. Both QR blocks copy the
            // on-screen width.
            com.drarevel.utils.DimensionUtils.setViewSize(qrLayout.findViewById(R.id.share_order_info_header), this.qrBlock.getWidth() + com.drarevel.utils.DimensionUtils.dpToPx(30.0F), com.drarevel.utils.DimensionUtils.dpToPx(12.0F));
            com.drarevel.utils.DimensionUtils.setViewSize(qrLayout.findViewById(R.id.machine_qr_block), this.qrBlock.getWidth(), -3);
            com.drarevel.utils.DimensionUtils.setViewSize(qrLayout.findViewById(R.id.machine_qr_l2), this.qrBlock.getWidth(), -3);
            qrLayout.findViewById(R.id.order_info).setVisibility(View.GONE);
            MovieUtils.initOrderHearInfo(qrLayout, seatOrder);
            View machineContainer = qrLayout.findViewById(R.id.machine_container);
            ImageView machineQrImage = (ImageView) qrLayout.findViewById(R.id.machine_qr);
            TextView tipsText = (TextView) qrLayout.findViewById(R.id.take_tips);
            // Machine status 10 reuses showMachineError on the share layout's own views. Otherwise
            // the QR is always drawn in the grey variant, and an empty QR string hides the machine
            // container.
            boolean hasError = seatOrder.getMachineStatus() == 10;
            if (hasError) {
                showMachineError(machineContainer, machineQrImage, tipsText, seatOrder.getMachineStatusTips());
            } else {
                tipsText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(seatOrder.getQrcode())) {
                    machineQrImage.setVisibility(View.VISIBLE);
                    try {
                        machineQrImage.setImageBitmap(MovieUtils.createQrCodeBitmap(seatOrder.getQrcode(), true));
                    } catch (Exception e) {
                        machineQrImage.setVisibility(View.GONE);
                    }
                } else {
                    machineContainer.setVisibility(View.GONE);
                }
            }
            // The code rows mirror bindOrderStatus but have no colors and no long-click listeners.
            if (TextUtils.isEmpty(seatOrder.getOriginId())) {
                qrLayout.findViewById(R.id.order_origin_id_row).setVisibility(View.GONE);
            } else {
                qrLayout.findViewById(R.id.order_origin_id_row).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(seatOrder.getOriginIdName())) {
                    ((TextView) qrLayout.findViewById(R.id.order_origin_id_label)).setText(seatOrder.getOriginIdName() + "：");
                }
                ((TextView) qrLayout.findViewById(R.id.order_origin_id_value)).setText(StringGrouper.groupWithSeparator(seatOrder.getOriginId(), " ", 4));
            }
            if (TextUtils.isEmpty(seatOrder.getUserPhone())) {
                qrLayout.findViewById(R.id.order_phone_row).setVisibility(View.GONE);
            } else {
                qrLayout.findViewById(R.id.order_phone_row).setVisibility(View.VISIBLE);
                ((TextView) qrLayout.findViewById(R.id.order_phone_value)).setText(SeatOrderDetailHelper.formatPhone(seatOrder.getUserPhone(), " "));
            }
            if (TextUtils.isEmpty(seatOrder.getExchangeCode())) {
                qrLayout.findViewById(R.id.order_exchange_code_row).setVisibility(View.GONE);
            } else {
                qrLayout.findViewById(R.id.order_exchange_code_row).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(seatOrder.getExchangeCodeName())) {
                    ((TextView) qrLayout.findViewById(R.id.order_exchange_code_label)).setText(seatOrder.getExchangeCodeName() + "：");
                }
                ((TextView) qrLayout.findViewById(R.id.order_exchange_code_value)).setText(StringGrouper.groupWithSeparator(seatOrder.getExchangeCode(), " ", 4));
            }
            // The share actions area, hidden in the layout, is made visible so that it appears in
            // the image.
            qrLayout.findViewById(R.id.share_actions).setVisibility(View.VISIBLE);
            return PickImageUtils.createBitmap(qrLayout, resources.getColor(android.R.color.transparent));
        }
    }

    private void bindCinemaInfo() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            OrderCinemaInfo cinemaInfo = seatOrder.getOrderCinemaInfoBean();
            // Previous children are removed first, so repeated refreshes leave exactly one cinema
            // item.
            cinemaInfoContainer.removeAllViews();
            View container = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_seat_order_cinema_item, null);
            ((TextView) container.findViewById(R.id.title)).setText(cinemaInfo.getName());
            ((TextView) container.findViewById(R.id.cinema_addr)).setText(cinemaInfo.getAddress());
            TextView distanceText = (TextView) container.findViewById(R.id.distance);
            // The distance runs from the location helper's current location to the cinema
            // coordinates, and WindowInsetsUtils splits it into two strings. The view shows
            // texts[1] followed by texts[0], and is hidden when texts[0] is empty.
            String[] texts = WindowInsetsUtils.splitDistance(Double.valueOf(MovieUtils.getDistance(RoboGuice.getInjector(getActivity())
                    .getInstance(MYLocationHelper.class).getLocation(), cinemaInfo.getLat(), cinemaInfo.getLng())));
            if (!TextUtils.isEmpty(texts[0])) {
                distanceText.setVisibility(View.VISIBLE);
                distanceText.setText(texts[1] + texts[0]);
            } else {
                distanceText.setVisibility(View.GONE);
            }
            View mapView = container.findViewById(R.id.loaction);
            mapView.setOnClickListener(clickListener);
            container.setOnClickListener(clickListener);
            // Both the item and its map view carry the cinema info as their tag, so the shared
            // click listener can read it from either view.
            container.setTag(cinemaInfo);
            mapView.setTag(cinemaInfo);
            cinemaInfoContainer.addView(container);
        }
    }

    /**
     * Loads the order by id through OrderService, with the id passed twice. It uses
     * "force_network" when forced and the other cache string otherwise. Results go to
     * onOrderLoaded, errors to onLoadFailed with the same flag, and completion to onLoadFinished.
     */
    final void loadOrder(boolean forceNetwork) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(forceNetwork)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(forceNetwork)}, this, patchRedirect, false);
        } else {
            long id = seatOrder.getId();
            // The loading bar appears only while no order has been rendered yet.
            if (!orderFromServer) {
                loadingBar.setVisibility(View.VISIBLE);
            }
            RxUtils.subscribe(orderService.getSeatDetail(forceNetwork ? "force_network" : "604800000", id, id, true),
                    order -> onOrderLoaded(order), throwable -> onLoadFailed(forceNetwork), () -> onLoadFinished(), this);
        }
    }

    /**
     * Each loaded order replaces seatOrder and is rendered with loading status true. While polling
     * is active, a status-6 order queues message 1 again after 10 s. Any other status removes the
     * pending message 0 and ends polling for good.
     */
    private void onOrderLoaded(SeatOrder order) {
        orderFromServer = true;
        seatOrder = order;
        refreshViews(true);
        if (needsRefresh) {
            if (isProcessing()) {
                handler.sendEmptyMessageDelayed(1, 10000L);
            } else {
                handler.removeMessages(0);
                needsRefresh = false;
            }
        }
    }

    /**
     * A failed forced load is retried once with forceNetwork false if the user is still logged in.
     * A failure of that retry arrives here with false and is not retried again.
     */
    final void onLoadFailed(boolean isRefreshing) {
        if (isRefreshing && accountService.isLoggedIn()) {
            loadOrder(false);
        }
    }

    /**
     * Runs on completion: hides the loading bar, ends the pull-to-refresh state and restores the
     * blue background of the action button.
     */
    final void onLoadFinished() {
        loadingBar.setVisibility(View.GONE);
        refreshLayout.onRefreshComplete();
        if (actionButton != null) {
            actionButton.setBackgroundResource(R.drawable.button_selector_blue);
        }
    }

    @Override
    public void onDestroy() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            // The subscription, all pending handler messages and the countdown timer are stopped,
            // so nothing updates views after destruction.
            unsubscribe();
            super.onDestroy();
            handler.removeCallbacksAndMessages(null);
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
    }

    public final void dismissPopupWindow() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(true)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(true)}, this, patchRedirect, false);
        } else {
            // The exit animation style is applied with update() before dismiss, so the dismissal
            // uses it. popupWindow starts null and must have been assigned before this is called.
            popupWindow.setAnimationStyle(R.style.TakeOrderDialog);
            popupWindow.update();
            popupWindow.dismiss();
        }
    }

    /**
     * The single click and long-click handlers are shared by the hotline, the cinema items, the
     * sells and cartoon views, the refund container and the code rows. Field initializers run
     * before any lifecycle method, so both exist before initListeners.
     */
    private View.OnClickListener clickListener = new SeatOrderClickListener(this);
    private View.OnLongClickListener longClickListener = new SeatOrderLongClickListener(this);

    protected final String getStatParams() {
        // For example, an order with id 123 gives "dealid=123".
        return "dealid=" + seatOrder.getId();
    }

    @Override
    public final void returnFragmentSuccess(int requestCode, Intent data) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), data}, this, patchRedirect, false);
            return;
        }
        super.returnFragmentSuccess(requestCode, data);
        // Request code 1000 posts OrderEvent(100), scrolls to the top, shows the refresh indicator
        // and forces a reload. returnFragmentFail does the same, so the order is reloaded whatever
        // the outcome.
        if (requestCode == 1000) {
            EventBus.getDefault().post(new OrderEvent(100));
            refreshLayout.getRefreshableView().scrollTo(0, 0);
            refreshLayout.setRefreshing();
            loadOrder(true);
        }
    }

    @Override
    public final void returnFragmentFail(int requestCode, Intent data) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), data}, this, patchRedirect, false);
            return;
        }
        super.returnFragmentFail(requestCode, data);
        if (requestCode == 1000) {
            EventBus.getDefault().post(new OrderEvent(100));
            refreshLayout.getRefreshableView().scrollTo(0, 0);
            refreshLayout.setRefreshing();
            loadOrder(true);
        }
    }

    /**
     * Runs on every refreshViews but acts only while dialogType is not -1. After a case finishes,
     * dialogType is reset so the dialog appears once. Cases 3 and 5 return without resetting when
     * the order lacks award info or a gift order, so a later refresh with a fully loaded order
     * gets another try.
     */
    private void showPendingDialog() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
            return;
        }
        if (dialogType != -1) {
            switch(dialogType) {
                case 1:
                    // Type 1 shows a centered short toast with the paid layout as its view, rather
                    // than a dialog.
                    Toast toast = new Toast(getActivity());
                    toast.setView(layoutInflater.inflate(R.layout.fragment_seat_order_payed, null));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                    break;
                case 2:
                    String tip = seatOrder.getTips();
                    if (!TextUtils.isEmpty(tip)) {
                        SeatOrderDetailFragment$FirstSuccessDialog dialog = new SeatOrderDetailFragment$FirstSuccessDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("tip_info", tip);
                        dialog.setArguments(bundle);
                        // The dialog is shown only if checkActivityState() passes, and only then
                        // are the inline tips suppressed.
                        if (checkActivityState()) {
                            dialog.show(getChildFragmentManager(), "first_pay_success_tips");
                            tipsVisible = false;
                        }
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(seatOrder.getAwardInfo())) {
                        Gson gson = new Gson();
                        // The award JSON is parsed here only for the stat log label. The dialog
                        // itself receives the raw JSON and the movie id.
                        AwardInfo awardInfo = gson.fromJson(seatOrder.getAwardInfo(), AwardInfo.class);
                        AwardDialogFragment dialogFragment = AwardDialogFragment.newInstance(seatOrder.getAwardInfo(), seatOrder.getMovieId());
                        com.sankuai.common.utils.StatUtils.logEvent(Long.valueOf(seatOrder.getMovieId()), "电影票详情页", "展现活动弹窗", awardInfo.awardContent + awardInfo.awardDesc);
                        if (checkActivityState()) {
                            dialogFragment.show(getChildFragmentManager(), "awardfragment");
                        }
                        break;
                    }
                    return;
                case 4:
                    if (seatOrder.getOrderMigrateVO() != null && seatOrder.getOrderMigrateVO().getTarget() != null) {
                        MigrateVO$MigrateTargetVO targetVO = seatOrder.getOrderMigrateVO().getTarget();
                        com.sankuai.common.views.MovieAlertDialog alertDialog = new com.sankuai.common.views.MovieAlertDialog(getActivity());
                        alertDialog.setTitle(targetVO.getStatusDesc());
                        alertDialog.setSubtitle(targetVO.getStatusSubDesc());
                        alertDialog.setHeaderImage(R.drawable.seat_order_refunderd);
                        // Mode 2 offers cancel and continue-migrate buttons; any other mode gets a
                        // single acknowledge button.
                        if (targetVO.getMode() == 2) {
                            alertDialog.addButton(R.string.cancel, new MigrateCancelClickListener(this));
                            alertDialog.addButton(R.string.go_on_migrate, new MigrateContinueClickListener(this, targetVO));
                        } else {
                            alertDialog.addButton(R.string.i_know, new MigrateConfirmClickListener(this));
                        }
                        alertDialog.show();
                    }
                    break;
                case 5:
                    if (seatOrder.getGiftOrder() != null) {
                        GiftOrder giftOrder = seatOrder.getGiftOrder();
                        com.sankuai.common.views.MovieAlertDialog alertDialog = new com.sankuai.common.views.MovieAlertDialog(getActivity());
                        alertDialog.setTitle(getString(R.string.popup_window_title));
                        alertDialog.addMessage(giftOrder.getFixSuccMsg());
                        alertDialog.setHeaderImage(R.drawable.seat_order_payed);
                        alertDialog.setContentImage(R.drawable.popup_window_gift_bottom_img);
                        alertDialog.addButton(R.string.i_know, new GiftDialogClickListener(this));
                        alertDialog.show();
                        com.sankuai.common.utils.StatUtils.logEvent(cityController.getCity().getNm(), "电影票详情页", "展现会员爆米花弹窗");
                        break;
                    }
                    return;
                case 6:
                    SeatOrderEmember emember = seatOrder.getSeatOrderEmember();
                    // Only gift types above 0 produce the dialog. Type 1 uses the magic image and
                    // other types the present image. The title switches when the order has a
                    // migration target.
                    if (emember != null && emember.getFixSuccess() != null && emember.getFixSuccess().getGiftType() > 0) {
                        JsonObject eventMap = new JsonObject();
                        // The gift type goes into one JSON map that is shared by the go-button
                        // listener and the stat log.
                        eventMap.addProperty("type", Integer.valueOf(emember.getFixSuccess().getGiftType()));
                        SeatOrderEmember$FixSuccess fixImg = emember.getFixSuccess();
                        boolean isCmp = seatOrder.getOrderMigrateVO() != null && seatOrder.getOrderMigrateVO().getTarget() != null;
                        com.sankuai.common.views.MovieAlertDialog alertDialog = new com.sankuai.common.views.MovieAlertDialog(getActivity());
                        alertDialog.setTitle(isCmp ? getString(R.string.popup_window_title_cmp) : getString(R.string.popup_window_title));
                        alertDialog.setHeaderImage(R.drawable.seat_order_payed);
                        alertDialog.setContentImage(fixImg.getGiftType() == 1 ? R.drawable.popup_window_img_magic : R.drawable.popup_window_img_present);
                        // Braces are stripped from the description and the sub-description by
                        // MovieUtils.deleteFlags before they are shown.
                        SpannableStringBuilder msg = MovieUtils.deleteFlags(fixImg.getDesc(), "{", "}");
                        SpannableStringBuilder subMsg = MovieUtils.deleteFlags(fixImg.getSubDesc(), "{", "}");
                        alertDialog.addMessage(msg);
                        alertDialog.addMessage(subMsg);
                        alertDialog.addButton(R.string.i_know, new EmemberCloseClickListener(this));
                        alertDialog.addButton(R.string.popup_window_go, new EmemberGoClickListener(this, fixImg, eventMap));
                        alertDialog.show();
                        com.sankuai.common.utils.StatUtils.logEvent(Integer.valueOf(0), "电影票详情页", "展示会员卡弹窗", eventMap.toString());
                    }
                    break;
                case 7:
                    // Only invitable orders show this dialog, and its acknowledge button has no
                    // listener.
                    if (seatOrder.getSeatOrderInvite() != null && seatOrder.getSeatOrderInvite().isInvitable()) {
                        SeatOrderInvite invite = seatOrder.getSeatOrderInvite();
                        com.sankuai.common.views.MovieAlertDialog alertDialog = new com.sankuai.common.views.MovieAlertDialog(getActivity());
                        alertDialog.setTitle(getString(R.string.popup_window_title));
                        alertDialog.setHeaderImage(R.drawable.seat_order_payed);
                        alertDialog.setContentImage(R.drawable.popup_window_invite_img);
                        alertDialog.addMessage(invite.getText());
                        alertDialog.addButton(R.string.i_know, null);
                        alertDialog.addButton(R.string.invite_text, new InviteClickListener(this, invite));
                        alertDialog.show();
                        com.sankuai.common.utils.StatUtils.logEvent(Integer.valueOf(0), "电影票详情页", "展现邀请好友弹窗");
                    }
                    break;
            }
            dialogType = -1;
        }
    }

    public final void showShareDialog(ShareDialog shareDialog) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{shareDialog}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{shareDialog}, this, patchRedirect, false);
        } else {
            shareDialog.show();
        }
    }

    final void unsubscribe() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Called only for status 9. Combined orders hand the flag to CombineOrderTask. Otherwise, a
     * machine with take tips shows them unless the machine status is 10. Without tips, the text's
     * visibility is left as it was.
     */
    private void bindTakeTips(boolean needsTakeSeat) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(needsTakeSeat)}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(needsTakeSeat)}, this, patchRedirect, false);
        } else if (seatOrder.isCombineOrder()) {
            new CombineOrderTask(this, needsTakeSeat).execute(new Void[0]);
        } else if (seatOrder.getOrderCinemaInfoBean() != null && seatOrder.getOrderCinemaInfoBean().getMachine() != null) {
            Machine machine = seatOrder.getOrderCinemaInfoBean().getMachine();
            machine.getType();
            if (!TextUtils.isEmpty(machine.getTakeTips())) {
                if (seatOrder.getMachineStatus() == 10) {
                    takeTipsText.setVisibility(View.GONE);
                } else {
                    takeTipsText.setVisibility(View.VISIBLE);
                    takeTipsText.setText(machine.getTakeTips());
                }
            }
        }
    }

    private void loadDeals() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            // A new DealOrderLoadTask runs on every refreshViews, whatever the status.
            new DealOrderLoadTask(this).execute(new Void[0]);
        }
    }

    /**
     * Tallies valid coupons from every order whose type is not 2, in three buckets: appid 20,
     * group deals with dt 571, and other group deals. The deal entry then shows the total, and it
     * opens with heheDeal as its target.
     */
    final void onGroupOrdersLoaded(List<GroupOrder> result) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, patchRedirect, false);
        } else if (CollectionUtils.isEmpty(result)) {
            hideDealEntry();
        } else {
            int validGrouponDealNum = 0;
            int hasValidGrouponDealNum = 0;
            int hasValidHeheDealNum = 0;
            int hasValidDealNum = 0;
            GroupOrder heheDeal = null;
            GroupOrder grouponDeal = null;
            for (GroupOrder order : result) {
                // The last order of each appid kind is kept, including type-2 orders, because the
                // assignment comes before the type check.
                if (order.getAppid() == 20) {
                    heheDeal = order;
                } else {
                    grouponDeal = order;
                }
                if (order.getType() != 2) {
                    int num = countOrderCoupons(order);
                    if (order.getAppid() == 20) {
                        hasValidHeheDealNum += num;
                    } else if (order.getGroupDealInOrder() != null && order.getGroupDealInOrder().getDt() == 571) {
                        validGrouponDealNum += num;
                    } else {
                        hasValidGrouponDealNum += num;
                    }
                    hasValidDealNum += num;
                }
            }
            boolean isMixed = false;
            if (hasValidDealNum > 0) {
                // Mixed means coupons fall into at least two buckets. For example, 2 appid-20
                // coupons and 3 other group coupons give a total of 5, which equals none of 2, 3
                // or 0, so the result is mixed. Three group coupons alone give a total of 3, equal
                // to their bucket, so not mixed.
                isMixed = hasValidDealNum != hasValidGrouponDealNum && hasValidDealNum != hasValidHeheDealNum && hasValidDealNum != validGrouponDealNum;
            }
            if (hasValidHeheDealNum <= 0) {
                // Without valid appid-20 coupons, the entry targets the last non-20 order instead.
                heheDeal = grouponDeal;
            }
            int machineType = -1;
            String takeTips = null;
            if (seatOrder.getOrderCinemaInfoBean() != null && seatOrder.getOrderCinemaInfoBean().getMachine() != null) {
                Machine machine = seatOrder.getOrderCinemaInfoBean().getMachine();
                machineType = machine.getType();
                takeTips = machine.getTakeTips();
            }
            sellsView.setVisibility(View.GONE);
            // No valid coupons hides the entry. Machine type 1 with status 1 hides the entry and
            // replaces the tips with the outdated text. Type 1 with status 10, or any other type
            // including no machine (-1), shows the entry, and drops the tips when status is 10.
            // Type 1 with any other status hides the entry.
            if (hasValidDealNum <= 0) {
                hideDealEntry();
            } else if (machineType == 1 && seatOrder.getMachineStatus() == 1) {
                takeTips = getString(R.string.machine_outdated);
                dealEntry.setVisibility(View.GONE);
            } else if (machineType == 1 && seatOrder.getMachineStatus() == 10 || machineType != 1) {
                if (seatOrder.getMachineStatus() == 10) {
                    takeTips = null;
                }
                takeTipsText.setVisibility(View.GONE);
                dealEntry.setVisibility(View.VISIBLE);
                dealEntry.setOnClickListener(new DealEntryClickListener(this, isMixed, hasValidDealNum, heheDeal));
                dealCountText.setText(getString(R.string.order_center_group_num, hasValidDealNum));
            } else {
                hideDealEntry();
            }
            // Non-empty tips are shown whatever the branch above did. So in the hidden-entry case
            // for machine type 1, the machine tips reappear after hideDealEntry hid them.
            if (!TextUtils.isEmpty(takeTips)) {
                takeTipsText.setVisibility(View.VISIBLE);
                takeTipsText.setText(takeTips);
            } else {
                takeTipsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when a machine exists and its type is 1.
     */
    private boolean isMachineTypeOne() {
        return patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false)).booleanValue() : hasMachine() && seatOrder.getOrderCinemaInfoBean().getMachine().getType() == 1;
    }

    private boolean hasMachine() {
        return seatOrder != null && seatOrder.getOrderCinemaInfoBean() != null && seatOrder.getOrderCinemaInfoBean().getMachine() != null;
    }

    private boolean isMachineStatusOne() {
        return seatOrder != null && seatOrder.getMachineStatus() == 1;
    }

    private boolean isMachineError() {
        return seatOrder != null && seatOrder.getMachineStatus() == 10;
    }

    private String getMachineTakeTips() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false);
        } else {
            // With no machine this returns an empty string rather than null.
            return hasMachine() ? seatOrder.getOrderCinemaInfoBean().getMachine().getTakeTips() : "";
        }
    }

    final void onDealOrdersLoaded(List<MovieDealOrderPageInfo> moveDealOrders) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{moveDealOrders}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{moveDealOrders}, this, patchRedirect, false);
            return;
        }
        // Returns early once the fragment is detached, so getString and the views are not touched
        // without a host.
        if (!isAdded()) {
            return;
        }
        if (CollectionUtils.isEmpty(moveDealOrders)) {
            hideDealEntry();
        } else if (!isMachineTypeOne() || !isMachineStatusOne()) {
            String tips = isMachineError() ? "" : getMachineTakeTips();
            ViewUtils.setText(takeTipsText, tips);
            dealEntry.setVisibility(View.VISIBLE);
            int num = 0;
            for (MovieDealOrderPageInfo order : moveDealOrders) {
                num += order.getUnusedCoupons().size();
            }
            dealCountText.setText(getString(R.string.rooster_deal_num, num));
            // The lambda captures this list, so a click opens the orders from the load that last
            // set the listener.
            dealEntry.setOnClickListener(v -> openDealOrders(moveDealOrders));
        } else {
            ViewUtils.setText(takeTipsText, getString(R.string.machine_expired));
            dealEntry.setVisibility(View.GONE);
        }
    }

    private void openDealOrders(List orders) {
        // A single order opens its detail through a "movie/deal_order_detail" URI with its
        // disOrderId. Any other count opens OrderListActivity on tab 100.
        if (orders.size() == 1) {
            startActivity(new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/deal_order_detail", "orderId", String.valueOf(((MovieDealOrderPageInfo) orders.get(0)).disOrderId))));
            return;
        }
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("tab", 100);
        startActivity(intent);
    }

    private void hideDealEntry() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false);
        } else {
            // Used whenever there is nothing to offer; it always hides the take tips together with
            // the entry.
            takeTipsText.setVisibility(View.GONE);
            dealEntry.setVisibility(View.GONE);
        }
    }

    private int countOrderCoupons(GroupOrder groupOrder) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{groupOrder}, this, patchRedirect, false)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{groupOrder}, this, patchRedirect, false)).intValue();
        } else {
            int count = 0;
            // Type 0 counts individual coupons, types 3 and 5 count through the MMS info, and any
            // other type counts 0.
            switch(groupOrder.getType()) {
                case 0:
                    count = countCouponItems(groupOrder);
                    break;
                case 3:
                case 5:
                    count = countMmsItems(groupOrder);
                    break;
            }
            return count;
        }
    }

    private int countCouponItems(GroupOrder order) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false)).intValue();
        } else {
            List<CouponBean> couponBeans = OrderCodeParser.parseCoupons(order.getCoupons());
            if (CollectionUtils.isEmpty(couponBeans)) {
                return 0;
            } else {
                int unusedCount = 0;
                for (CouponBean coupon : couponBeans) {
                    // A coupon counts as unused when getUsedAt() is 0 or negative, its refund
                    // status is neither 1 nor 2, and OrderUtils.isExpired is false for its expiry
                    // time. An empty parsed list gives 0.
                    if (coupon.getUsedAt() <= 0L && coupon.getRefundStatus() != 2 && coupon.getRefundStatus() != 1 && !OrderUtils.isExpired(coupon.getExpiresAt())) {
                        unusedCount++;
                    }
                }
                return unusedCount;
            }
        }
    }

    private int countMmsItems(GroupOrder order) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{order}, this, patchRedirect, false)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{order}, this, patchRedirect, false)).intValue();
        } else {
            MmsInfo mms = OrderCodeParser.parseMms(order.getMms());
            // All or nothing: if the parsed MMS reports any unused entries, the whole order count
            // is returned, otherwise 0. For example, an order count of 4 with 1 unused entry
            // yields 4.
            if (mms != null && mms.getUnused() > 0) {
                return order.getCount();
            } else {
                return 0;
            }
        }
    }

    /**
     * EventBus calls methods named onEvent for matching event types. A finished payment shows the
     * refresh indicator and forces a reload.
     */
    public void onEvent(PayFinishedEvent event) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, patchRedirect, false);
        } else {
            refreshLayout.setRefreshing();
            loadOrder(true);
        }
    }

    final void applyMigrate(MigrateVO migrateVO) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{migrateVO}, this, patchRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{migrateVO}, this, patchRedirect, false);
            return;
        }
        // Returns silently when there is no order. Otherwise it logs the click and runs
        // MigrateApplyTask with the given VO.
        if (seatOrder == null) {
            return;
        }
        com.sankuai.common.utils.StatUtils.logEvent(Integer.valueOf(0), "电影票详情页", "点击申请改签");
        new MigrateApplyTask(this, migrateVO).execute(new Void[0]);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
