/*
 * Renders a single ticket code as a QR image with a shadow overlay controlled by the caller.
 * bindTicketCode generates a 164 dp square bitmap from the code's qrTicketCode through an RxJava
 * subscription, and the static setQrBitmap and logQrCodeError handle the result or the failure.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;

public class MovieTicketQrCodePagerItemBlock extends LinearLayout {
    public ImageView qrCodeImage;
    public ImageView qrCodeShadowImage;

    public MovieTicketQrCodePagerItemBlock(Context context) {
        // Delegates with null attributes so that initViews runs exactly once on either constructor
        // path.
        this(context, null);
    }

    public MovieTicketQrCodePagerItemBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.movie_ticket_qr_code_pager_item, this);
        qrCodeImage = (ImageView) super.findViewById(R.id.qr_code);
        qrCodeShadowImage = (ImageView) super.findViewById(R.id.qr_code_shadow);
    }

    public final void bindTicketCode(NodeExchange.TicketCode ticketCode, boolean canUse) {
        // A null ticket code leaves the previous image and shadow state untouched.
        if (ticketCode == null) {
            return;
        }
        int size = TradeViewUtils.dpToPx(getContext(), 164.0F);
        QrCodeUtils.createQrCodeObservable(ticketCode.qrTicketCode, size, size)
                .subscribe(new ActionSubscriber<Bitmap>(bitmap -> setQrBitmap(this, bitmap),
                        throwable -> logQrCodeError(this, throwable)));
        // The shadow is set at once, independent of when the bitmap arrives. It is visible when
        // canUse is true and gone otherwise.
        qrCodeShadowImage.setVisibility(canUse ? View.VISIBLE : View.GONE);
    }

    public static void setQrBitmap(MovieTicketQrCodePagerItemBlock ticketCodeItem, Bitmap bitmap) {
        // A null bitmap is ignored, so any earlier image stays, whereas MoviePaperTicketBlock
        // hides its QR area in that case.
        if (bitmap != null) {
            ticketCodeItem.qrCodeImage.setImageBitmap(bitmap);
        }
    }

    public static void logQrCodeError(MovieTicketQrCodePagerItemBlock ticketCodeItem, Throwable e) {
        // The failure is reported with this item's context, and the displayed image is not
        // changed.
        MovieCodeLog.createBuilder("MovieETicketBlock生成二维码")
                .setException(e)
                .setContext(ticketCodeItem.getContext())
                .reportError();
    }
}
