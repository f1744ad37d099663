/*
 * Shows a wrap-content popup holding one ImageView sized from the screen width, places it near a
 * tap point plus a stored anchor offset, and loads an animated image into it through the
 * ImageLoader service. The constructor builds the view, setAnchor stores the offset, and showAt
 * places the popup and starts the load with a SeatGifLoadCallback as listener. That callback uses
 * the static accessors to sum the frame durations into totalDelay, set loaded, and post a delayed
 * task on handler that clears the image and dismisses. release clears the image and drops tasks
 * still waiting on handler.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选座页全景动效 GIF 弹窗
 */
public final class SeatBigGifPopup extends PopupWindow {
    /**
     * Each method first calls PatchProxy.isSupport with this field and a method key; when it
     * reports support, accessDispatch runs in place of the method body and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Added to the computed position in showAt and also used as its lower bound; set by setAnchor
     * and 0 until then.
     */
    public int anchorX;
    public int anchorY;
    public Activity activity;
    /**
     * Read from the gif view's layout params at the end of initView; showAt uses the width to
     * center the popup on x and the height to put its bottom at y.
     */
    public int gifHeight;
    public ImageView gifView;
    public int gifWidth;
    public ImageLoader imageLoader;
    /**
     * Sum of the frame durations of the last loaded GIF, in milliseconds, used as the delay before
     * the popup clears itself.
     */
    public int totalDelay;
    /**
     * True from a successful load until the delayed clear runs; while it is set, showAt does
     * nothing.
     */
    public boolean loaded;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread and needs one, so the
     * popup must be built on a Looper thread such as the main thread.
     */
    public Handler handler;

    /**
     * Sets totalDelay to 0 whatever delay is passed and returns 0; this and the other static
     * accessors are how SeatGifLoadCallback reads and writes this popup's fields.
     */
    public static int resetDelay(SeatBigGifPopup popup, int delay) {
        popup.totalDelay = 0;
        return 0;
    }

    public static Activity getActivity(SeatBigGifPopup popup) {
        return popup.activity;
    }

    public static boolean setLoaded(SeatBigGifPopup popup, boolean loaded) {
        popup.loaded = loaded;
        return loaded;
    }

    public static int getTotalDelay(SeatBigGifPopup popup) {
        return popup.totalDelay;
    }

    public static int addDelay(SeatBigGifPopup popup, int delay) {
        return popup.totalDelay += delay;
    }

    public static Handler getHandler(SeatBigGifPopup popup) {
        return popup.handler;
    }

    public static ImageView getGifView(SeatBigGifPopup popup) {
        return popup.gifView;
    }

    public SeatBigGifPopup(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2387470)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2387470);
            return;
        }
        // Reached only when PatchProxy does not take the call; otherwise handler, activity and the
        // views stay unset.
        this.totalDelay = 0;
        this.loaded = false;
        this.handler = new Handler();
        this.activity = activity;
        initView();
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1968530)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1968530);
            return;
        }
        // Inflated with a null parent, so the root's own layout size attributes are not applied;
        // setWidth and setHeight below set the popup size instead.
        View popView = LayoutInflater.from(this.activity).inflate(R.layout.movie_seat_popwindow_big_gif_layout, null);
        this.gifView = (ImageView) popView.findViewById(R.id.seat_gif_iv);
        setContentView(popView);
        // -2 is WRAP_CONTENT, so the popup takes the size of the gif view that is fixed below.
        setWidth(-2);
        setHeight(-2);
        // The cast holds only if seat_gif_iv's parent in the layout is a FrameLayout; any other
        // parent throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.gifView.getLayoutParams();
        // Width follows the screen width and height follows the width: for a 1080 px screen, 1080
        // × 0.82666665 ≈ 892.8 gives 892, and 892 × 0.63225806 ≈ 563.97 gives 563.
        layoutParams.width = (int) (DimensionUtils.getScreenWidth() * 0.82666665F);
        layoutParams.height = (int) (layoutParams.width * 0.63225806F);
        this.gifView.setLayoutParams(layoutParams);
        this.gifWidth = this.gifView.getLayoutParams().width;
        this.gifHeight = this.gifView.getLayoutParams().height;
        this.imageLoader = ServiceLoaderFacade.load(this.activity, ImageLoader.class);
    }

    public final void setAnchor(int[] anchor) {
        Object[] objArr = {anchor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11315117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11315117);
            return;
        }
        // Needs at least two entries, with x at index 0 and y at index 1; a shorter array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException.
        this.anchorX = anchor[0];
        this.anchorY = anchor[1];
    }

    public final void showAt(String url, View anchorView, int x, int y) {
        Object[] objArr = {url, anchorView, Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1776367)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1776367);
        } else if (!TextUtils.isEmpty(url) && !isLoaded()) {
            // Centers the popup on x, then adds anchorX, but never goes left of anchorX: with
            // gifWidth 892 and anchorX 0, x 600 gives 600 - 446 = 154, while x 300 gives -146 and
            // falls back to 0.
            int tempX = x - (this.gifWidth / 2);
            int anchorX = this.anchorX;
            if (tempX + anchorX >= anchorX) {
                x = tempX + anchorX;
            } else {
                x = anchorX;
            }
            // Same rule for y: the popup's bottom edge sits at y offset by anchorY, and the result
            // is never above anchorY.
            int tempY = y - this.gifHeight;
            int anchorY = this.anchorY;
            if (tempY + anchorY >= anchorY) {
                y = tempY + anchorY;
            } else {
                y = anchorY;
            }
            showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, x, y);
            // Memory caching is off for this request; on error a transparent color is shown, and
            // SeatGifLoadCallback logs the error and dismisses the popup.
            this.imageLoader.advanceLoad(this.gifView, url, new RequestOptions.Builder().disableMemoryCache().errorResId(R.color.transparent).listener(new SeatGifLoadCallback(this)).build());
        }
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 978713)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 978713);
            return;
        }
        ImageView imageView = this.gifView;
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        // Removing every pending callback cancels the delayed clear-and-dismiss task posted after
        // a successful load, so it cannot touch the popup after release.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }
}
