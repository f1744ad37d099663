/*
 * Shows one ticket's QR code as a 164dp square image with an optional shadow overlay. bindTicket()
 * starts bitmap generation through QrCodeUtils and hands the results to QrBitmapAction and
 * QrErrorAction, which come back through the static bridges to set the image or log the failure.
 * The shadow is set right away, so it can change before the new image arrives.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TicketQrCodeView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView qrCodeImage;
    public ImageView qrCodeShadow;

    /**
     * Goes through the two-argument constructor, which inflates the layout; no attribute set is
     * passed on to LinearLayout.
     */
    public TicketQrCodeView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10751753)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10751753);
        }
    }

    private TicketQrCodeView(Context context, AttributeSet attrs) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 14941099)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 14941099);
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11022106)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11022106);
            return;
        }
        // Inflates with this view as root, so the layout's children become children of this
        // LinearLayout and findViewById can reach them.
        inflate(getContext(), R.layout.movie_ticket_qr_code_pager_item, this);
        qrCodeImage = super.findViewById(R.id.qr_code);
        qrCodeShadow = super.findViewById(R.id.qr_code_shadow);
    }

    public final void bindTicket(NodeExchange.TicketCode ticketCode, boolean isTicketInUse) {
        if (PatchProxy.isSupport(new Object[]{ticketCode, Byte.valueOf(isTicketInUse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16462589)) {
            PatchProxy.accessDispatch(new Object[]{ticketCode, Byte.valueOf(isTicketInUse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16462589);
            return;
        }
        // A null ticket leaves the current image and shadow as they are.
        if(ticketCode == null) return;
        // The size is the pixel count for 164dp, so at density 3 the requested bitmap is 492 by
        // 492.
        int qrSize = TradeViewUtils.dpToPx(getContext(), 164.0f);
        // The subscription is not stored, and the result reaches the image whenever the observable
        // emits it.
        QrCodeUtils.createQrCodeObservable(ticketCode.qrTicketCode, qrSize, qrSize)
                .subscribe(new ActionSubscriber(
                        new QrBitmapAction(this),
                        new QrErrorAction(this)
                ));
        // The shadow overlay is shown only for a ticket in use.
        qrCodeShadow.setVisibility(isTicketInUse ? VISIBLE : GONE);
    }

    private void showQrBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 13716322)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 13716322);
            return;
        }
        // A null bitmap keeps whatever image was shown before.
        if (bitmap != null) {
            qrCodeImage.setImageBitmap(bitmap);
        }
    }

    private void logQrError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 246215)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 246215);
            return;
        }
        // Logged under the movie order scene with the throwable attached; the view itself is left
        // unchanged.
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.ORDER, "MovieETicketBlock生成二维码", throwable);
    }

    /**
     * These bridges let QrBitmapAction and QrErrorAction reach the private handlers; each forwards
     * its argument unchanged.
     */
    public static void deliverQrBitmap(TicketQrCodeView view, Bitmap bitmap) {
        view.showQrBitmap(bitmap);
    }

    public static void deliverQrError(TicketQrCodeView view, Throwable throwable) {
        view.logQrError(throwable);
    }
}
