/*
 * Full-screen dialog that shows an order QR code generated from a URL. onCreate sets the layout
 * and then wires the views; the image is produced asynchronously by QrCodeUtils and delivered to
 * QrcodeBitmapAction or, on failure, QrcodeErrorAction, which call back through the static bridge
 * methods into the private showQrcode and logError. Once an image arrives the window brightness is
 * raised, and a tap on the outer layout dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QrcodeDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initViews, so it is null until onCreate has run; showQrcode relies on it.
     */
    public ImageView qrcodeImage;
    /**
     * Text encoded into the QR code; stays null if a patch handles the constructor.
     */
    public String qrcodeUrl;

    public QrcodeDialog(Context context, String str) {
        // Theme_Black_NoTitleBar gives a full-screen black background without a title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        if (PatchProxy.isSupport(new Object[]{context, str}, this, changeQuickRedirect, 3082037)) {
            PatchProxy.accessDispatch(new Object[]{context, str}, this, changeQuickRedirect, 3082037);
        } else {
            this.qrcodeUrl = str;
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 5322519)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 5322519);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_dialog_order_qrcode_layout);
        // Must follow setContentView, since initViews looks up views in that layout.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13447471)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13447471);
            return;
        }
        this.qrcodeImage = (ImageView) super.findViewById(R.id.movie_order_qrcode);
        // Generates a square bitmap of getQrcodeSize pixels per side; the result arrives through
        // the subscriber rather than being returned here.
        QrCodeUtils.createQrCodeObservable(this.qrcodeUrl, getQrcodeSize(), getQrcodeSize()).subscribe(new ActionSubscriber(new QrcodeBitmapAction(this), new QrcodeErrorAction(this)));
        super.findViewById(R.id.qrcode_layout).setOnClickListener(new QrcodeDismissListener(this));
    }

    private void showQrcode(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 8328643)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 8328643);
            return;
        }
        // A null bitmap is ignored, leaving the image empty and the brightness unchanged.
        if (bitmap != null) {
            this.qrcodeImage.setImageBitmap(bitmap);
            setBrightness(0.85f);
        }
    }

    private void logError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 3879224)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 3879224);
        } else {
            DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.ORDER, "MovieOrderQrcodeDialog生成二维码", th);
        }
    }

    private void dismissDialog(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4873600)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4873600);
        } else {
            super.dismiss();
        }
    }

    private int getQrcodeSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5729502)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5729502)).intValue();
        }
        // Converts 213 dp to pixels, rounding to nearest: at density 1.5, 213 × 1.5 = 319.5, plus
        // 0.5 gives 320.
        return (int) ((getContext().getResources().getDisplayMetrics().density * 213.0f) + 0.5f);
    }

    /**
     * Sets this window's screenBrightness to 0.85, on a 0 to 1 scale, for as long as the window
     * shows; a missing window is a no-op.
     */
    private void setBrightness(float f) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(0.85f)}, this, changeQuickRedirect, 1982023)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(0.85f)}, this, changeQuickRedirect, 1982023);
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // screenBrightness exists only from API level 3, hence the version check.
        if (Build.VERSION.SDK_INT >= 3) {
            attributes.screenBrightness = 0.85f;
        }
        window.setAttributes(attributes);
    }

    /**
     * Static bridges that let the separate listener and action classes reach the private methods.
     */
    public static void onQrcodeCreated(QrcodeDialog qrcodeDialog, Bitmap bitmap) {
        qrcodeDialog.showQrcode(bitmap);
    }

    public static void onQrcodeLayoutClick(QrcodeDialog qrcodeDialog, View view) {
        qrcodeDialog.dismissDialog(view);
    }

    public static void onQrcodeError(QrcodeDialog qrcodeDialog, Throwable th) {
        qrcodeDialog.logError(th);
    }
}
