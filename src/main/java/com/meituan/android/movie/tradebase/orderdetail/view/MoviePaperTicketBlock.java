/*
 * Renders the ticket-exchange part of a seat order: a list of code items, a generated QR code with
 * an optional shadow overlay, a tip for unused orders, and an e-ticket entry placed beside either
 * the QR code or the code list. bindOrder drives each bind. It rebuilds the code list, starts QR
 * generation, applies the machine-status and order-state rules, and then positions the e-ticket
 * entry. Four throttled click streams, from the QR area, album text, share text and e-ticket
 * image, are exposed through the Refreshable, BitmapLoader, BitmapHolder and Toggleable contracts.
 * The QR bitmap arrives through an RxJava subscription handled by the static setQrCodeBitmap and
 * logQrCodeError helpers.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.android.movie.tradebase.orderdetail.contract.BitmapHolder;
import com.meituan.android.movie.tradebase.orderdetail.contract.BitmapLoader;
import com.meituan.android.movie.tradebase.orderdetail.contract.Refreshable;
import com.meituan.android.movie.tradebase.orderdetail.contract.Toggleable;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePaperTicketBlock extends RelativeLayout
        implements Refreshable<Void>,
        BitmapLoader<Void>,
        BitmapHolder<Void>,
        Toggleable<Void> {

    public FrameLayout tipLayout;

    public LinearLayout infoItemLayout;

    public TextView shareText;

    public RelativeLayout qrCodeLayout;

    public ImageView qrCodeImage;

    public ImageView qrCodeShadowImage;
    //sharelayout是分享页面
    public LinearLayout shareLayout;

    public RelativeLayout eTicketLayout;

    public TextView albumText;

    public ImageView eTicketImage;
    /**
     * Every constructor ends in initViews, so the public view fields are looked up right after
     * inflation whichever constructor the framework uses.
     */
    public MoviePaperTicketBlock(Context context) {
        super(context);
        initViews();
    }

    public MoviePaperTicketBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoviePaperTicketBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this view, which the
        // findViewById lookups below depend on.
        inflate(getContext(), R.layout.movie_paper_ticket_block, this);
        tipLayout = (FrameLayout) findViewById(R.id.movie_order_tip_layout);
        albumText = (TextView) findViewById(R.id.movie_order_album);
        shareText = (TextView) findViewById(R.id.movie_order_share);
        infoItemLayout = (LinearLayout) findViewById(R.id.movie_order_info_item);
        shareLayout = (LinearLayout) findViewById(R.id.movie_order_share_layout);
        qrCodeImage = (ImageView) findViewById(R.id.seat_order_qrcode);
        qrCodeShadowImage = (ImageView) findViewById(R.id.seat_order_qrcode_shadow);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.seat_order_qrcode_layout);
        eTicketLayout = (RelativeLayout) findViewById(R.id.movie_order_e_ticket_layout);
        eTicketImage = (ImageView) findViewById(R.id.movie_order_e_ticket);
    }

    @Override
    public final Observable<Void> getReloadObservable() {
        // throttleFirst passes the first tap and drops any further taps within the next 400 ms, so
        // a quick double tap on the QR area yields one reload event.
        return RxViews.clicks(qrCodeLayout).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Observable<Void> getPrimaryBitmapObservable() {
        // Album text taps feed the primary bitmap stream, with the same 400 ms window.
        return RxViews.clicks(albumText).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Observable<Void> getSecondaryBitmapObservable() {
        // Share text taps feed the secondary bitmap stream, with the same 400 ms window.
        return RxViews.clicks(shareText).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Observable<Void> getClickObservable() {
        // The e-ticket image's enabled state is set per order in setShowETicketView.
        return RxViews.clicks(eTicketImage).throttleFirst(400L, TimeUnit.MILLISECONDS);
    }

    /**
     * setQrCodeStatus runs after setQrCodeImage so that its GONE, for a cinema machine whose
     * status is not 1, overrides the visibility set while binding the image. tipLayout is shown
     * only for an unused order and hidden otherwise on every bind.
     */
    public final void bindOrder(MovieSeatOrder order) {
        fillCodeList(order);
        setQrCodeImage(order);
        setQrCodeStatus(order);
        if (OrderStatusMapper.resolveStatus(order) == MovieSeatStatus.UNUSED) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        // Runs last and reads the exchange's qrcode again on its own, so its anchor choice does
        // not depend on whether QR generation has finished.
        setShowETicketView(order);
    }

    private void setShowETicketView(MovieSeatOrder order) {
        // A null exchange is treated as having no QR ticket codes, so the e-ticket image is
        // disabled.
        if (order.exchange != null && order.exchange.withQrTicketCodes) {
            eTicketImage.setEnabled(true);
        } else {
            eTicketImage.setEnabled(false);
        }
        // A null exchange yields "", which TextUtils.isEmpty treats like a missing code, so the
        // code-list branch is taken.
        String qrCode = order.exchange != null ? order.exchange.qrcode : "";
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) eTicketLayout.getLayoutParams();
        // Align the e-ticket entry with the QR code if there is one, otherwise with the code list
        if (TextUtils.isEmpty(qrCode)) {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.movie_order_info_item);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.movie_order_info_item);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.movie_order_info_item);
            // A negative left margin equal to the anchor's right margin pulls the entry back
            // across that margin. For example, a rightMargin of 12 px gives a leftMargin of -12
            // px. Both branches set the same three rule verbs, so a rebind replaces the previous
            // anchor id.
            layoutParams.leftMargin = -((MarginLayoutParams) infoItemLayout.getLayoutParams()).rightMargin;
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.seat_order_qrcode_layout);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.seat_order_qrcode_layout);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.seat_order_qrcode_layout);
            layoutParams.leftMargin = -((MarginLayoutParams) qrCodeLayout.getLayoutParams()).rightMargin;
        }
        // Setting the params again makes the changed rules and margin take effect.
        eTicketLayout.setLayoutParams(layoutParams);
    }

    private void fillCodeList(MovieSeatOrder order) {
        // Cleared on every bind so that rebinding does not stack duplicate code items.
        infoItemLayout.removeAllViews();
        NodeExchange exchange = order.exchange;
        if (exchange == null || ListUtils.isListEmpty(exchange.codeList)) {
            infoItemLayout.setVisibility(GONE);
            return;
        }
        infoItemLayout.setVisibility(VISIBLE);
        for (int i = 0; i < exchange.codeList.size(); i++) {
            // One item per code entry, in list order, each given the order's isNormal flag.
            MovieOrderDetailCodeItem item = new MovieOrderDetailCodeItem(getContext(), exchange.codeList.get(i), order.isNormal());
            infoItemLayout.addView(item);
        }
    }

    private void setQrCodeImage(MovieSeatOrder order) {
        // Same rule as setShowETicketView: a null exchange counts as having no QR code.
        String qrCode = order.exchange != null ? order.exchange.qrcode : "";
        if (TextUtils.isEmpty(qrCode)) {
            qrCodeLayout.setVisibility(View.GONE);
        } else {
            // The bitmap is generated at 164 dp square inside the 200 dp container set below. The
            // QR area becomes visible only when setQrCodeBitmap receives a non-null bitmap.
            QrCodeUtils.createQrCodeObservable(qrCode, TradeViewUtils.dpToPx(getContext(), 164.0F), TradeViewUtils.dpToPx(getContext(), 164.0F))
                    .subscribe(new ActionSubscriber<Bitmap>(bitmap -> setQrCodeBitmap(this, bitmap),
                            throwable -> logQrCodeError(this, throwable)));
        }

        // The container is sized to 200 dp by 200 dp on every bind, whether or not it ends up
        // shown.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) qrCodeLayout.getLayoutParams();
        layoutParams.width = TradeViewUtils.dpToPx(getContext(), 200.0F);
        layoutParams.height = layoutParams.width;
    }

    /**
     * A null bitmap hides the whole QR area instead of leaving the previous image in place.
     */
    public static void setQrCodeBitmap(MoviePaperTicketBlock ticketBlock, Bitmap bitmap) {
        if (bitmap != null) {
            ticketBlock.qrCodeImage.setImageBitmap(bitmap);
            ticketBlock.qrCodeLayout.setVisibility(View.VISIBLE);
        } else {
            ticketBlock.qrCodeLayout.setVisibility(View.GONE);
        }
    }

    public static void logQrCodeError(MoviePaperTicketBlock ticketBlock, Throwable e) {
        // The failure is reported with the block's context, and the QR area's visibility is left
        // as it was.
        MovieCodeLog.createBuilder("订单详情页生成二维码")
                .setException(e)
                .setContext(ticketBlock.getContext())
                .reportError();
    }

    private void setQrCodeStatus(MovieSeatOrder order) {
        // When the order is not normal, the shadow overlay is shown and qrCodeLayout is disabled.
        // When it is normal, the overlay is hidden and the layout is enabled.
        setQrCodeShow(order.isNormal());
        // When the cinema or its machine data is absent, the QR area keeps whatever visibility
        // setQrCodeImage gave it.
        if (!(order == null || order.cinema == null || order.cinema.machine == null
                || order.cinema.machine.status == 1)) {
            qrCodeLayout.setVisibility(View.GONE);
        }
    }

    private void setQrCodeShow(boolean codeShow) {
        if (!codeShow) {
            qrCodeShadowImage.setVisibility(View.VISIBLE);
        } else {
            qrCodeShadowImage.setVisibility(View.GONE);
        }
        qrCodeLayout.setEnabled(codeShow);
    }

    public void setSharelayoutsharelayout(int visibility) {
        // Does nothing when shareLayout is null. Otherwise the value is passed straight to
        // setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
        if (shareLayout == null) {
            return;
        }
        shareLayout.setVisibility(visibility);
    }
}
