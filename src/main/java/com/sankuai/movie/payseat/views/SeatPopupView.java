package com.sankuai.movie.payseat.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.meituan.movie.model.datarequest.cinema.bean.Seat;

/**
 * The bubble over a selected seat of the seat plan that plays the seat's gif once, then closes.
 */
public class SeatPopupView extends PopupWindow {
    private final SeatGifView gifView;
    private final int[] windowLocation = new int[2];
    private Seat seat;
    private PopupListener popupListener;

    /** Hears that the bubble has closed. */
    public interface PopupListener {
        void onPopupDismiss();
    }

    public SeatPopupView(Context context) {
        super(context);
        gifView = new SeatGifView(context);
        setContentView(gifView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        gifView.setOnCompleteListener(this::dismiss);
        setOnDismissListener(() -> {
            if (popupListener != null) {
                popupListener.onPopupDismiss();
            }
        });
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }

    /** Where the seat plan sits in its window, as View.getLocationInWindow gives it. */
    public void setWindowLocation(int[] location) {
        windowLocation[0] = location[0];
        windowLocation[1] = location[1];
    }

    public Seat getSeat() {
        return seat;
    }

    public void setSeat(Seat seat) {
        this.seat = seat;
    }

    public GifDrawable getGifImage() {
        return gifView.getGifResource();
    }

    public void setGifImage(GifDrawable gifImage) {
        gifView.setGifResource(gifImage);
    }

    /** Shows the bubble with its bottom centre at (x, y) of the anchor's content. */
    public void show(View anchor, int x, int y) {
        gifView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAtLocation(anchor, Gravity.NO_GRAVITY, windowLocation[0] + x - gifView.getMeasuredWidth() / 2,
                windowLocation[1] + y - gifView.getMeasuredHeight());
        gifView.start();
    }
}
