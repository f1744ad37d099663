/*
 * Builds the standard poster layout and renders it into a bitmap. The static helpers
 * preparePosterConfig and getPanelTextConfig derive display data from a ShareBaseBean. An instance
 * needs inflatePosterView first, which stores the context, measures the screen width and finds the
 * child views. setPosterBitmap and bindPoster then size and fill those views, and captureBitmap
 * renders the root with rounded corners. Custom and direct posters keep only the image, sized from
 * the bitmap's aspect ratio; the other posters show a square image with title, description and a
 * QR block that appears only when WeChat is reported installed.
 */
package com.sankuai.android.share.common.poster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.util.ScreenUtils;
import com.google.zxing.BarcodeFormat;
import com.meituan.android.base.tag.QrCodeGenerator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.PanelTextConfig;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.common.utils.RoundedBitmapUtils;

/**
 * 海报模版
 */
public final class PosterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    public Context context;
    public TextView titleView;
    public ImageView imageView;
    public TextView descView;
    public RelativeLayout qrLayout;
    public ImageView qrCodeView;
    public TextView qrTextView;
    public ImageView qrLogoView;
    /**
     * Pixel width cached by initScreenWidth. Zero means unknown, and getPosterWidth then falls
     * back to ScreenUtils.
     */
    public int screenWidth;

    public PosterView() {
        // The field is initialised only on the non-dispatched path.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12894935)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12894935);
        } else {
            screenWidth = 0;
        }
    }

    /**
     * Mutates and returns the bean's own PosterConfig. The description becomes the main title, or
     * the bean's title when the main title is empty. The image URL becomes the image string, which
     * PosterShare fills from "posterImageUrl", when that string is non-empty; otherwise it is the
     * bean's imgUrl. Returns null when the bean or its config is missing.
     */
    public static PosterConfig preparePosterConfig(ShareBaseBean shareBaseBean) {
        if (PatchProxy.isSupport(new Object[]{shareBaseBean}, null,
                changeQuickRedirect, 1388193)) {
            return (PosterConfig) PatchProxy.accessDispatch(
                    new Object[]{shareBaseBean}, null,
                    changeQuickRedirect, 1388193);
        }
        PosterConfig posterConfig = null;
        if (shareBaseBean != null && shareBaseBean.getPosterConfig() != null) {
            posterConfig = shareBaseBean.getPosterConfig();
            String title = posterConfig.getPosterMainTitle();
            posterConfig.setPosterDesc(TextUtils.isEmpty(title) ? shareBaseBean.getTitle() : title);
            posterConfig.setPosterImageUrl(!TextUtils.isEmpty(posterConfig.getPosterImageString()) ? posterConfig.getPosterImageString() : shareBaseBean.getImgUrl());
        }
        return posterConfig;
    }

    /**
     * Returns the bean's PanelTextConfig only when its target panel is 0; in every other case,
     * including a null bean or config, it returns null.
     */
    public static PanelTextConfig getPanelTextConfig(ShareBaseBean shareBaseBean) {
        if (PatchProxy.isSupport(new Object[]{shareBaseBean}, null,
                changeQuickRedirect, 14402820)) {
            return (PanelTextConfig) PatchProxy.accessDispatch(
                    new Object[]{shareBaseBean}, null,
                    changeQuickRedirect, 14402820);
        }
        if (shareBaseBean != null && shareBaseBean.getPanelTextConfig() != null && shareBaseBean.getPanelTextConfig().getTargetPanel() == 0) {
            return shareBaseBean.getPanelTextConfig();
        } else {
            return null;
        }
    }

    public void inflatePosterView(Context context, PosterConfig posterConfig) {
        if (PatchProxy.isSupport(new Object[]{context, posterConfig}, this,
                changeQuickRedirect, 10484414)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, posterConfig}, this,
                    changeQuickRedirect, 10484414);
            return;
        }

        // The stored context is needed later by getPosterWidth's fallback and by bindPoster's logo
        // check, so this must run before those methods.
        this.context = context;
        initScreenWidth(context);
        // Inflating with a null parent returns the template root detached, so it can be rendered
        // off screen by captureBitmap.
        rootView = LayoutInflater.from(context).inflate(R.layout.share_poster_template, null);

        titleView = (TextView) rootView.findViewById(R.id.share_poster_title);
        imageView = (ImageView) rootView.findViewById(R.id.share_poster_image);
        descView = (TextView) rootView.findViewById(R.id.share_poster_desc);

        qrLayout = (RelativeLayout) rootView.findViewById(R.id.share_poster_qr_layout);
        qrCodeView = (ImageView) rootView.findViewById(R.id.share_poster_qr_code);
        qrTextView = (TextView) rootView.findViewById(R.id.share_poster_qr_text);
        qrLogoView = (ImageView) rootView.findViewById(R.id.share_poster_qr_logo);
    }

    public void setPosterBitmap(Bitmap bitmap, PosterConfig posterConfig) {
        if (PatchProxy.isSupport(new Object[]{bitmap, posterConfig}, this,
                changeQuickRedirect, 4720676)) {
            PatchProxy.accessDispatch(
                    new Object[]{bitmap, posterConfig}, this,
                    changeQuickRedirect, 4720676);
            return;
        }
        // A null imageView means the view has not been inflated yet, so nothing is sized or set.
        if (imageView == null) {
            return;
        }

        // Custom and direct posters hide the text and QR views and keep the bitmap's aspect ratio.
        // For example, a poster width of 1080 with a 600x900 bitmap gives a height ratio of 1.5
        // and a height of 1620. A null bitmap throws inside the try, and the exception is
        // swallowed, leaving the layout's own size.
        if (posterConfig.isCustomPoster() || posterConfig.isDirectPoster()) {
            try {
                titleView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                qrLayout.setVisibility(View.GONE);

                int width = getPosterWidth();
                float height = (float) bitmap.getHeight() / bitmap.getWidth();
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = (int) (width * height);
                imageView.setLayoutParams(layoutParams);
            } catch (Exception e) {

            }
        } else {
            try {
                // All other posters get a square image as wide as the poster.
                int width = getPosterWidth();
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = layoutParams.height = width;
                imageView.setLayoutParams(layoutParams);
            } catch (Exception e) {

            }
        }

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void bindPoster(PosterConfig posterConfig, boolean isWechatAPPInstalled, String clientID) {
        if (PatchProxy.isSupport(new Object[]{posterConfig, new Byte(isWechatAPPInstalled ? (byte) 1 : (byte) 0), clientID}, this,
                changeQuickRedirect, 6447288)) {
            PatchProxy.accessDispatch(
                    new Object[]{posterConfig, new Byte(isWechatAPPInstalled ? (byte) 1 : (byte) 0), clientID}, this,
                    changeQuickRedirect, 6447288);
            return;
        }
        // Returns for a null config or a custom or direct poster, whose text and QR views
        // setPosterBitmap has already hidden.
        if (posterConfig == null || posterConfig.isCustomPoster() || posterConfig.isDirectPoster()) {
            return;
        }

        String title = posterConfig.getPosterTitle();
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String desc = posterConfig.getPosterDesc();
        if (descView != null) {
            // Note that preparePosterConfig fills the description from the main title or the bean
            // title, so it is usually non-empty.
            if (posterConfig.isHidePosterMainTitle() || TextUtils.isEmpty(desc)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setText(desc);
            }
        }

        // Without WeChat the whole QR block is hidden, and the QR code, caption and logo steps are
        // skipped.
        if (!isWechatAPPInstalled) {
            if (qrLayout != null) {
                qrLayout.setVisibility(View.GONE);
            }
            return;
        }

        // 生成二维码图片
        Bitmap qr;
        // Encodes a 400x400 QR code from the configured jump URL, or when none is set, from a
        // fixed share address with clientID appended as its query value.
        String jumpUrl = posterConfig.getQrCodeJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            qr = QrCodeGenerator.encodeQrCode(jumpUrl, BarcodeFormat.QR_CODE, 400, 400);
        } else {
            qr = QrCodeGenerator.encodeQrCode("https://i.share.example/c/?lch=" + clientID, BarcodeFormat.QR_CODE, 400, 400);
        }
        if (qrCodeView != null && qr != null) {
            qrCodeView.setImageBitmap(qr);
        }

        String qrDesc = posterConfig.getQrCodeDesc();
        if (qrTextView != null && !TextUtils.isEmpty(qrDesc)) {
            qrTextView.setText(qrDesc);
        }

        // A logo bitmap from the config takes priority. When there is none and the host package
        // name differs from the one compared, the logo view is made INVISIBLE, so it keeps its
        // space. In the matching app the layout's default logo stays.
        Bitmap logo = posterConfig.getLogoBitmap();
        if (logo != null) {
            if (qrLogoView != null) {
                qrLogoView.setImageBitmap(logo);
            }
        } else if (!TextUtils.equals(context.getPackageName(), "com.sankuai.meituan")) {
            if (qrLogoView != null) {
                qrLogoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Renders rootView through ShareImageUtils and rounds its corners with a 12dp radius converted
     * to pixels. Returns null when inflatePosterView has not run or was given a null context.
     */
    public Bitmap captureBitmap() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, 3038032)) {
            return (Bitmap) PatchProxy.accessDispatch(
                    new Object[0], this,
                    changeQuickRedirect, 3038032);
        }
        Bitmap bitmap = null;
        if (rootView != null && context != null) {
            bitmap = ShareImageUtils.viewToBitmap(rootView);
            return RoundedBitmapUtils.createRoundedBitmap(bitmap, ShareImageUtils.dpToPx(context, 12.0F), 0);
        }
        return bitmap;

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * An Activity reads the width from its resources' display metrics; any other context asks the
     * WindowManager's default display. Any exception sets the width to 0, and a null context
     * leaves the previous value untouched.
     */
    private void initScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this,
                changeQuickRedirect, 10920309)) {
            PatchProxy.accessDispatch(
                    new Object[]{context}, this,
                    changeQuickRedirect, 10920309);
            return;
        }
        if (context == null) {
            return;
        }
        try {
            if (context instanceof Activity) {
                screenWidth = ((Activity) context).getResources().getDisplayMetrics().widthPixels;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
        } catch (Exception e) {
            screenWidth = 0;
        }
    }

    private int getPosterWidth() {
        if (PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, 16095503)) {
            return (int) PatchProxy.accessDispatch(
                    new Object[0], this,
                    changeQuickRedirect, 16095503);
        }
        // A cached positive width is preferred; otherwise the width is measured again through
        // ScreenUtils on each call.
        if (screenWidth > 0) {
            return screenWidth;
        }

        return ScreenUtils.getScreenWidth(context);
    }
}
