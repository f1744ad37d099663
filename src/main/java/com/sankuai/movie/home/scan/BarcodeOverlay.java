/*
 * Draws a tappable icon over each detected QR code inside a host FrameLayout and reports the raw
 * value of the code the user taps. showResults maps each ML Kit bounding box from preview
 * coordinates into screen coordinates and clamps it so the icon stays on screen. It then adds an
 * ImageView at that point. Each icon plays a pop-in animation, and when that ends runPulse hands
 * off to an endlessly repeating pulse. A tap goes through dispatchClick to onBarcodeClicked, which
 * clears the overlay before invoking the callback; clear and showResults drive the container
 * visibility that isVisible reports.
 */
package com.sankuai.movie.home.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public final class BarcodeOverlay {
    /**
     * 扫码结果点击回调
     */
    public interface ValueSelectedCallback {
        /**
         * Receives the raw value of the tapped code.
         */
        void onValueSelected(String rawValue);
    }

    // Robust hot-fix hook: when a patch is installed, PatchProxy dispatches the call to it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Host for the icons; this class sets its child views, background and visibility.
     */
    public FrameLayout container;
    /**
     * Taken from the container; used to build icons and to read the display density.
     */
    public Context context;

    /**
     * Static bridge so the anonymous animator listener can start the private pulse.
     */
    public static void runPulse(BarcodeOverlay overlay, View view) {
        overlay.startPulse(view);
    }

    public BarcodeOverlay(FrameLayout container) {
        Object[] args = {container};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15103650)) {
            PatchProxy.accessDispatch(args, this, redirect, 15103650);
            return;
        }
        this.container = container;
        this.context = container.getContext();
    }

    /**
     * 显示识别结果
     */
    public final void showResults(List<Barcode> barcodes,
                                   int screenWidth, int screenHeight,
                                   int previewWidth, int previewHeight,
                                   int offsetX, int offsetY,
                                   int scaledWidth, int scaledHeight,
                                   ValueSelectedCallback callback) {
        Object[] args = {barcodes, screenWidth, screenHeight, previewWidth, previewHeight,
                offsetX, offsetY, scaledWidth, scaledHeight, callback};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11879728)) {
            PatchProxy.accessDispatch(args, this, redirect, 11879728);
            return;
        }
        // A null or empty list returns early and leaves any overlay already showing untouched;
        // otherwise the previous icons are replaced.
        if (barcodes == null || barcodes.isEmpty()) return;

        container.removeAllViews();
        // Dims the preview with translucent black, alpha 0x33 out of 0xFF.
        container.setBackgroundColor(0x33000000);
        container.setVisibility(View.VISIBLE);

        // Maps preview-space pixels to on-screen pixels, so previewWidth and previewHeight must be
        // nonzero. Example: a 480x640 preview drawn as 1080x1440 gives scaleX = scaleY = 2.25.
        float scaleX = (float) scaledWidth / previewWidth;
        float scaleY = (float) scaledHeight / previewHeight;
        // Icon edge length in pixels, for example 108 at density 3.
        int iconSize = dpToPx(36);

        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.get(i);
            String rawValue = barcode.getRawValue();
            // Codes without a raw value or bounding box get no icon, but the index still advances.
            if (rawValue == null) continue;

            Rect boundingBox = barcode.getBoundingBox();
            if (boundingBox == null) continue;

            // The scaled box centre plus the offset of the drawn preview. Example: centre (200,
            // 300) with scale 2.25 and offset (0, -100) lands at (450, 575).
            int scaledCenterX = (int) (boundingBox.centerX() * scaleX) + offsetX;
            int scaledCenterY = (int) (boundingBox.centerY() * scaleY) + offsetY;

            // Clamps the centre into [iconSize/2, screen - iconSize/2] so the whole icon stays on
            // screen. Example: iconSize 108 on a 1080-wide screen turns x = 1070 into 1026, giving
            // leftMargin 972. If the screen is narrower than the icon, Math.max wins and the
            // centre becomes iconSize/2.
            int clampedX = Math.max(iconSize / 2, Math.min(screenWidth - iconSize / 2, scaledCenterX));
            int clampedY = Math.max(iconSize / 2, Math.min(screenHeight - iconSize / 2, scaledCenterY));

            View iconView = createBarcodeView(rawValue, i + 1, callback);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize, iconSize);
            // The margins place the icon's top-left corner so that its centre sits on the clamped
            // point.
            params.leftMargin = clampedX - iconSize / 2;
            params.topMargin = clampedY - iconSize / 2;
            container.addView(iconView, params);
        }
    }

    /**
     * 清空覆盖层
     */
    public final void clear() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7143460)) {
            PatchProxy.accessDispatch(args, this, redirect, 7143460);
            return;
        }
        // Removes all icons, drops the dim background and hides the container, so isVisible then
        // returns false.
        container.removeAllViews();
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setVisibility(View.GONE);
    }

    public final boolean isVisible() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3404414)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 3404414);
        }
        // Reports the container's own visibility, which showResults sets to VISIBLE and clear sets
        // to GONE.
        return container.getVisibility() == View.VISIBLE;
    }

    private View createBarcodeView(String rawValue, int rank, ValueSelectedCallback callback) {
        Object[] args = {rawValue, rank, callback};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11224374)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 11224374);
        }
        // Builds a clickable icon whose tap is routed through dispatchClick. Its appear animation
        // starts here, before the view is added to the container.
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.ic_qr_jump);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(v -> dispatchClick(this, callback, rawValue, v));
        animateAppear(view);
        return view;
    }

    private void onBarcodeClicked(ValueSelectedCallback callback, String rawValue, View view) {
        Object[] args = {callback, rawValue, view};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10798515)) {
            PatchProxy.accessDispatch(args, this, redirect, 10798515);
            return;
        }
        // Clearing first removes every icon, including the tapped one, before the value is
        // reported; with a null callback the overlay is still cleared.
        clear();
        if (callback != null) {
            callback.onValueSelected(rawValue);
        }
    }

    /**
     * 出现动画：弹入 → 抖动 → 循环微动
     */
    private void animateAppear(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10372702)) {
            PatchProxy.accessDispatch(args, this, redirect, 10372702);
            return;
        }
        // These starting values match the first animator frames, so the icon does not flash at
        // full size before the animation begins.
        view.setAlpha(0f);
        view.setScaleX(0.7f);
        view.setScaleY(0.7f);

        // The fade lasts 300 ms, a quarter of the scale animation.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(300);

        // 抖动效果
        ObjectAnimator shakeX = ObjectAnimator.ofFloat(view, "scaleX",
                0.7f, 1.1f, 1.0f, 1.1f, 1.0f);
        // Five evenly spaced values give four 300 ms segments over 1200 ms; the decelerating
        // interpolator makes the early segments pass faster in real time.
        shakeX.setDuration(1200);
        shakeX.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator shakeY = ObjectAnimator.ofFloat(view, "scaleY",
                0.7f, 1.1f, 1.0f, 1.1f, 1.0f);
        shakeY.setDuration(1200);
        shakeY.setInterpolator(new DecelerateInterpolator());

        AnimatorSet scaleSet = new AnimatorSet();
        // All three animators play together. The set ends when the longest, at 1200 ms, finishes,
        // and only then does the pulse start.
        scaleSet.play(shakeX).with(shakeY).with(fadeIn);
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Goes through the static bridge to start the repeating pulse on the same view.
                runPulse(BarcodeOverlay.this, view);
            }
        });
        scaleSet.start();
    }

    /**
     * 持续呼吸微动效果
     */
    private void startPulse(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 913499)) {
            PatchProxy.accessDispatch(args, this, redirect, 913499);
            return;
        }
        // In interpolated time, each 4000 ms cycle bumps to 1.1 twice, peaking at 500 ms and 1500
        // ms. It returns to 1.0 by 2000 ms and holds still for the remaining 2000 ms.
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe("scaleX",
                        Keyframe.ofFloat(0f, 1.0f),
                        Keyframe.ofFloat(0.125f, 1.1f),
                        Keyframe.ofFloat(0.25f, 1.0f),
                        Keyframe.ofFloat(0.375f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.0f),
                        Keyframe.ofFloat(1.0f, 1.0f)),
                PropertyValuesHolder.ofKeyframe("scaleY",
                        Keyframe.ofFloat(0f, 1.0f),
                        Keyframe.ofFloat(0.125f, 1.1f),
                        Keyframe.ofFloat(0.25f, 1.0f),
                        Keyframe.ofFloat(0.375f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.0f),
                        Keyframe.ofFloat(1.0f, 1.0f)));
        pulse.setDuration(4000);
        // Repeats without end. The decelerating interpolator reshapes each cycle, so the bumps
        // arrive earlier in real time than their keyframe fractions suggest.
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        pulse.setInterpolator(new DecelerateInterpolator());
        pulse.start();
    }

    private int dpToPx(int dp) {
        Object[] args = {dp};
        ChangeQuickRedirect redirect = BarcodeOverlay.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10935802)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 10935802);
        }
        // Rounds to the nearest pixel: 36 dp at density 2.625 is 94.5, and adding 0.5 before
        // truncating gives 95.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5f);
    }

    /**
     * Static bridge from the click lambda to the private handler.
     */
    public static void dispatchClick(BarcodeOverlay overlay, ValueSelectedCallback callback, String rawValue, View view) {
        overlay.onBarcodeClicked(callback, rawValue, view);
    }
}
