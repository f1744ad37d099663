package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.share.ShareHelper;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.CalendarEventCreator;
import com.meituan.android.movie.tradebase.orderdetail.QrcodeDialog;
import com.meituan.android.movie.tradebase.orderdetail.event.ObservableSupplier;
import com.meituan.android.movie.tradebase.orderdetail.event.PaySource;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog2;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;

/**
 * 取票模块
 *
 */
public class MovieOrderFetchTicketBlock extends LinearLayout implements PaySource<Bitmap>,
        ObservableSupplier<Boolean> {

    public ImageView qrcodeView;
    public ImageView qrcodeShadowView;
    public ImageView stateIconView;
    public LinearLayout infoItemLayout;
    public LinearLayout shareLayout;
    public TextView calendarView;
    public TextView shareView;
    public TextView albumView;
    public LinearLayout addWalletLayout;
    public SubscriptionList subscriptions = new SubscriptionList();
    public MovieSeatOrder seatOrder;
    public CalendarEventCreator calendarEventCreator;

    public MovieOrderFetchTicketBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MovieOrderFetchTicketBlock(Context context) {
        super(context);
        initViews();
    }

    public MovieOrderFetchTicketBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.movie_order_ticket_block, this);
        qrcodeView = (ImageView) findViewById(R.id.seat_order_qrcode);
        qrcodeShadowView = (ImageView) findViewById(R.id.seat_order_qrcode_shadow);

        stateIconView = (ImageView) findViewById(R.id.movie_order_state_icon);
        infoItemLayout = (LinearLayout) findViewById(R.id.movie_order_info_item);
        shareLayout = (LinearLayout) findViewById(R.id.movie_order_share_layout);
        albumView = (TextView) findViewById(R.id.movie_order_album);
        calendarView = (TextView) findViewById(R.id.movie_order_calendar);
        shareView = (TextView) findViewById(R.id.movie_order_share);
        addWalletLayout = (LinearLayout) findViewById(R.id.add_wallet_layout);
        addWalletLayout.setVisibility(GONE);

        qrcodeView.setOnClickListener(this::showQrcodeDialog);
        // 点击分享生成图片并分享
        subscriptions.add(RxViews.clicks(shareView)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .flatMap(this::onShareTapped)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::shareBitmap)
                .subscribe());

        calendarView.setOnClickListener(this::onCalendarClick);
    }

    void showQrcodeDialog(View v) {
        if (seatOrder == null) {
            return;
        }
        final QrcodeDialog dialog = new QrcodeDialog(getContext(), seatOrder.getQrcode());
        dialog.show();
        MovieStatistics.logClick(getContext(), "", getContext().getString(R.string.movie_order_detail_cid));
    }

    Observable<Bitmap> onShareTapped(Void v) {
        return getShareBitmap();
    }

    void shareBitmap(Bitmap bitmap) {
        shareToFriend(bitmap);
        Map<String, Object> val_cids = new HashMap<>();
        val_cids.put("type", "share");
        MovieStatistics.logClick(getContext(), "", val_cids,
                getContext().getString(R.string.movie_order_detail_cid));
    }

    void onCalendarClick(View view) {
        addToCalendar();
        Map<String, Object> val_cids = new HashMap<>();
        val_cids.put("type", "calendar");
        MovieStatistics.logClick(getContext(), "", val_cids,
                getContext().getString(R.string.movie_order_detail_cid));
    }

    private void addToCalendar() {
        if (calendarEventCreator == null) {
            calendarEventCreator = new CalendarEventCreator(getContext());
        }
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard == null) {
            return;
        }
        if (permissionGuard.checkPermission(getContext(),
                "Calendar.write", "") <= 0) {
            permissionGuard.requestPermission((Activity) getContext(),
                    "Calendar.write", "",
                    this::onCalendarResult);
        } else {
            createCalendarEvent();
        }
    }

    void onCalendarResult(String document, int result) {
        if (result > 0) { //授权成功
            createCalendarEvent();
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        DialogInterface.OnClickListener openAppSettingClickListener =
                this::openAppSettings;

        DialogInterface.OnClickListener dismissClickListener =
                MovieOrderFetchTicketBlock::dismissDialog;

        final TwoButtonDialog2 permissionDialog = new TwoButtonDialog2.Builder(getContext())
                .setTitle("开启日历权限")
                .setContent("授权后系统将在影片开场前提醒您取票，避免错过观影")
                .setButton2("", openAppSettingClickListener)
                .setButton1("", dismissClickListener)
                .create();
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        getContext().startActivity(intent);
        dialog.dismiss();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void createCalendarEvent() {
        try {
            long id = seatOrder.id;
            final String address = seatOrder.getCinemaFullAddress();

            //创建失败 弹出提示框
            if (calendarEventCreator.createCalendarEvent(seatOrder, address, id) == -1L) {
                showPermissionDialog();
            } else {
                MovieSnackbarUtils.showSnackbarWithDuration(getContext(), "",
                        -1);
            }
        } catch (Exception e) {
            MovieSnackbarUtils.showSnackbarWithDuration(getContext(), "添加失败，请开启日历权限",
                    -1);
            DrarevelCodeLog
                    .e(getContext(), CodeLogScene.Movie.ORDER, "", e);
        }
    }

    public final void bind(MovieSeatOrder order, boolean isSanBanBe) {
        seatOrder = order;

        fillExchangeCodes(order);
        setQrCodeImage(order);
        setQrCodeStatus(order);
        setStatusIcon(order);
        setWalletIcon(isSanBanBe);

        if (isSanBanBe) {
            MovieStatistics.logView(getContext(), "",
                    getContext().getString(R.string.movie_order_detail_cid));
        }
        if (order.isNormal()) {
            shareLayout.setVisibility(View.VISIBLE);
            Map<String, Object> val_cids = new HashMap<>();

            Map<String, Object> val_cids_share = new HashMap<>();

            Map<String, Object> val_cids_calendar = new HashMap<>();

            val_cids.put("type", "savetophoto");
            val_cids_share.put("type", "share");
            val_cids_calendar.put("type", "calendar");
            MovieStatistics.logView(getContext(), "", val_cids,
                    getContext().getString(R.string.movie_order_detail_cid));
            MovieStatistics.logView(getContext(), "", val_cids_share,
                    getContext().getString(R.string.movie_order_detail_cid));
            MovieStatistics.logView(getContext(), "", val_cids_calendar,
                    getContext().getString(R.string.movie_order_detail_cid));
        } else {
            shareLayout.setVisibility(View.GONE);
        }

    }

    private void shareToFriend(Bitmap bitmap) {
        StringBuilder sb = new StringBuilder(80);
        sb.append('【').append(seatOrder.getMovieName()).append("");
        List<NodeExchange.MovieCode> movieCodeList = seatOrder.getExchangeCodeList();
        for (NodeExchange.MovieCode movieCode : movieCodeList) {
            sb.append('【').append(movieCode.codeName);
            sb.append('：').append(movieCode.codeValue).append('】');
        }
        sb.append("，快去观看吧~");
        ShareHelper
                .shareImageToHostApp((Activity) getContext(), sb.toString(), bitmap, new int[]{});
        Map<String, Object> val_cids = new HashMap<>();
        val_cids.put("module_name", "share");
        MovieStatistics
                .logClick(getContext(),
                        getContext().getString(R.string.movie_seat_order_share_to_friend_click),
                        val_cids, getContext().getString(R.string.movie_order_detail_cid));
    }

    private void setStatusIcon(MovieSeatOrder order) {
        if (order.isSourceMigrated()) {
            stateIconView.setImageResource(R.drawable.movie_order_migrated_icon);
            return;
        }
        MovieSeatStatus status = OrderStatusMapper.resolveStatus(order);
        if (status == MovieSeatStatus.REFUNDED) {
            stateIconView.setImageResource(R.drawable.movie_order_refunded_icon);
            return;
        }
        if (status == MovieSeatStatus.REFUND_FAILURE) {
            stateIconView.setImageResource(R.drawable.movie_order_refund_fail_icon);
            return;
        }
        if (status == MovieSeatStatus.REFUNDING) {
            stateIconView.setImageResource(R.drawable.movie_order_refunding_icon);
            return;
        }
        if (order.isFetchedOrder()) {
            stateIconView.setImageResource(R.drawable.movie_order_fetched_icon);
            return;
        }
        if (order.isUsedOrder()) {
            stateIconView.setImageResource(R.drawable.movie_order_used_icon);
            return;
        }
        if (order.isShownOrder()) {
            stateIconView.setImageResource(R.drawable.movie_order_shown_icon);
            return;
        }
        if (status == MovieSeatStatus.UNUSED) {
            TradeViewUtils.setViewVisible(stateIconView, false);
            return;
        }
    }

    private void fillExchangeCodes(MovieSeatOrder order) {
        infoItemLayout.removeAllViews();
        List<NodeExchange.MovieCode> codeList = order.getExchangeCodeList();
        if (ListUtils.isListEmpty(codeList)) {
            infoItemLayout.setVisibility(View.GONE);
            return;
        }
        infoItemLayout.setVisibility(View.VISIBLE);

        //填充
        for (int i = 0; i < codeList.size(); i++) {
            final MovieOrderCodeItemView codeItemView =
                    new MovieOrderCodeItemView(getContext(), codeList.get(i), order.isNormal());
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            codeItemView.setLayoutParams(layoutParams);
            infoItemLayout.addView(codeItemView);
        }
    }

    private void setQrCodeImage(MovieSeatOrder order) {
        final String qrUrl = order.getQrcode();
        if (TextUtils.isEmpty(qrUrl)) {
            qrcodeView.setImageResource(R.drawable.movie_order_qr_default);
            return;
        }
        QrCodeUtils.createQrCodeObservable(qrUrl, WindowInsetsUtils.dp2px(getContext(), 142.0F),
                WindowInsetsUtils.dp2px(getContext(), 142.0F))
                .subscribe(new ActionSubscriber<>(this::showQrcodeImage,
                        this::logQrcodeError));
    }

    void showQrcodeImage(Bitmap qrBmp) {
        if (qrBmp != null) {
            MovieStatistics
                    .logView(getContext().getApplicationContext(), "",
                            getResources().getString(R.string.movie_order_detail_cid));
            qrcodeView.setImageBitmap(qrBmp);
        } else {
            qrcodeView.setImageResource(R.drawable.movie_order_qr_default);
        }
    }

    void logQrcodeError(Throwable throwable) {
        DrarevelCodeLog
                .e(getContext(), CodeLogScene.Movie.ORDER, "订单详情页生成二维码",
                        throwable);
    }

    private void setQrCodeStatus(MovieSeatOrder order) {
        setQrCodeShow(order.isNormal());
        if (order.getMachineStatus() != 1) {
            qrcodeView.setVisibility(View.GONE);
        }
    }

    private void setQrCodeShow(boolean show) {
        if (!show) {
            qrcodeShadowView.setVisibility(View.VISIBLE);
        } else {
            qrcodeShadowView.setVisibility(View.GONE);
        }
        qrcodeView.setEnabled(show);
    }

    @Override
    public final Observable<Bitmap> getPayObservable() {
        return RxViews.clicks(albumView)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .flatMap(this::onSaveTapped)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    Observable<Bitmap> onSaveTapped(Void v) {
        return getShareBitmap();
    }

    public Observable<Bitmap> getShareBitmap() {
        return new MovieOrderSaveView(getContext()).bind(seatOrder);
    }

    @Override
    public void onDetachedFromWindow() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    public void setWalletIcon(boolean showWalletIcon) {
        addWalletLayout.setVisibility(showWalletIcon ? VISIBLE : GONE);
    }

    @Override
    public final Observable<Boolean> fetch() {
        return RxViews.clicks(addWalletLayout)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map(MovieOrderFetchTicketBlock::alwaysTrue)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    static Boolean alwaysTrue(Void aVoid) {
        return true;
    }
}
