/*
 * Shows one remote image in a bottom sheet whose content area is fixed at 85% of the screen
 * height. The constructor sets the image URL, the image loader and the layout. onCreate then finds
 * the views, sizes the sheet, wires the close button and starts the image load. When the bitmap
 * arrives, the callback stretches the image view to the screen width while keeping the bitmap's
 * aspect ratio. Each method first lets PatchProxy take the call and skips its own body if it does.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WalletImageDialog extends BottomSheetDialog {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Computed once, when the class loads, so it follows the screen height at that moment; for a
     * 2000 px tall screen it is 1700.
     */
    public static final int sheetHeight = ((int) (DimensionUtils.getScreenHeight() * 0.85f));
    public View closeView;
    public ImageView imageView;
    public String imageUrl;
    public ImageLoader imageLoader;

    /**
     * Accessor used by the anonymous BitmapCallback below to reach imageView.
     */
    public static ImageView getImageView(WalletImageDialog dialog) {
        return dialog.imageView;
    }

    public WalletImageDialog(Activity context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = WalletImageDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9829906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9829906);
            return;
        }
        this.imageUrl = "https://p0.images.example/mediaplus/fe_rock_web/0fa334253d6ea46cb43e7990a8b1978278c84.png?imageMogr2/thumbnail/2500x2500%3E";
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        // Content is set here, before onCreate, so the views that onCreate looks up already exist.
        setContentView(R.layout.movie_layout_xiaomi_wallet_dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[]{savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = WalletImageDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2858136)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2858136);
            return;
        }
        super.onCreate(savedInstanceState);
        this.imageView = (ImageView) findViewById(R.id.info_image_iv);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.my_content);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // The content area is fixed at sheetHeight, whatever height the layout declares.
        layoutParams.height = sheetHeight;
        contentLayout.setLayoutParams(layoutParams);
        if (!(contentLayout == null || contentLayout.getParent() == null)) {
            // The peek height is set to the same value, so the sheet opens showing the whole
            // content area rather than a partly collapsed one.
            BottomSheetBehavior.from((View) contentLayout.getParent()).setPeekHeight(sheetHeight);
        }
        this.closeView = findViewById(R.id.close);
        this.closeView.setOnClickListener(new WalletDialogCloseListener(this));
        // Both a back press and a touch outside the sheet cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The load starts on every onCreate, and the callback updates imageView once the load
        // finishes.
        this.imageLoader.loadTarget(this.imageUrl, new BitmapCallback() {
            @Override
            public final void onSuccess(Bitmap bitmap) {
                // A null bitmap leaves the image view unchanged.
                if (bitmap != null) {
                    float width = ((float) bitmap.getWidth()) * 1.0f;
                    float height = ((float) bitmap.getHeight()) * 1.0f;
                    ViewGroup.LayoutParams lp = WalletImageDialog.getImageView(WalletImageDialog.this).getLayoutParams();
                    lp.width = DimensionUtils.getScreenWidth();
                    // The height keeps the bitmap's aspect ratio at screen width: a 750 by 1500
                    // bitmap on a 1080 px wide screen gives 1080 * 1500 / 750 = 2160 px.
                    lp.height = (int) ((((float) DimensionUtils.getScreenWidth()) * height) / width);
                    WalletImageDialog.getImageView(WalletImageDialog.this).setLayoutParams(lp);
                    WalletImageDialog.getImageView(WalletImageDialog.this).setImageBitmap(bitmap);
                }
            }

            @Override
            public final void onError(Exception e) {
            }
        });
    }

    private void closeClicked(View v) {
        Object[] objArr = new Object[]{v};
        ChangeQuickRedirect changeQuickRedirect = WalletImageDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8671778)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8671778);
        } else {
            // Uses cancel rather than dismiss, so any cancel listener runs before the dialog is
            // dismissed.
            cancel();
        }
    }

    // Entry point for WalletDialogCloseListener.
    public static void dispatchCloseClick(WalletImageDialog dialog, View view) {
        // Static bridge that lets WalletDialogCloseListener reach the private closeClicked.
        dialog.closeClicked(view);
    }
}
