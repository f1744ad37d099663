/*
 * Small popup that shows a user's avatar and a viewing-status text above a point on the seat map.
 * The constructor calls init, which gets the ImageLoader, inflates the content, sizes the window
 * to wrap its content, and installs a touch interceptor that dismisses the popup. Callers set an
 * offset with setTouchLocation before showViewing. showViewing closes any open popup, measures the
 * text to get the width, then shows the window centred horizontally on x plus the offset and above
 * y plus the offset. A null status or an empty avatar URL shows nothing.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.TextMeasurer;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.view.MovieCircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatViewingPopup extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Height, in pixels, last used to place the popup; it is set in showViewing just before
     * showAtLocation.
     */
    public int viewingHeight;
    /**
     * Width, in pixels, last used to place the popup; it is recomputed from the status text on
     * every showViewing.
     */
    public int viewingWidth;
    /**
     * A 2dp gap, in pixels, left between the popup's bottom edge and the target y.
     */
    public int marginPx;
    /**
     * Horizontal offset added to x in showViewing; it stays 0 until setTouchLocation is called.
     */
    public int touchX;
    /**
     * Vertical offset added to y in showViewing; it stays 0 until setTouchLocation is called.
     */
    public int touchY;
    public Context context;
    public ImageLoader imageLoader;
    public RequestOptions avatarOptions;
    public LinearLayout viewingLayout;
    public MovieCircleImageView avatarView;
    public TextView textView;

    public SeatViewingPopup(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = SeatViewingPopup.changeQuickRedirect;

        // If redirected, init never runs, so the loader, the views and marginPx stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8448886)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8448886);
        } else {
            this.context = context;
            this.init();
        }
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SeatViewingPopup.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11199335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11199335);
        } else {
            this.imageLoader = ServiceLoaderFacade.load(this.context, ImageLoader.class);
            // The default avatar drawable is used both while the image loads and when loading
            // fails.
            this.avatarOptions = (new RequestOptions.Builder()).errorResId(com.meituan.android.movie.tradebase.R.drawable.drarevel_common_view_user_default_avator).placeholderResId(com.meituan.android.movie.tradebase.R.drawable.drarevel_common_view_user_default_avator).build();
            // The layout is inflated with no parent, so its root's own layout_width and
            // layout_height are not applied; the WRAP_CONTENT window size set below governs
            // instead.
            View contentView = LayoutInflater.from(this.context).inflate(com.meituan.android.movie.tradebase.R.layout.movie_seat_viewing_popwindow_gif_layout, null);
            this.setContentView(contentView);
            this.viewingLayout = (LinearLayout) contentView.findViewById(com.meituan.android.movie.tradebase.R.id.seat_viewing_view);
            this.avatarView = (MovieCircleImageView) contentView.findViewById(com.meituan.android.movie.tradebase.R.id.seat_avatar);
            this.textView = (TextView) contentView.findViewById(com.meituan.android.movie.tradebase.R.id.seat_viewing_text);

            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            this.marginPx = TradeViewUtils.dpToPx(this.context, 2.0F);
            // With outside touches enabled, taps outside the window are also delivered to the
            // window and pass through the interceptor, so they close it too.
            this.setOutsideTouchable(true);
            this.setTouchInterceptor(new SeatViewingTouchListener(this));
        }
    }

    /**
     * Handles every intercepted touch. It dismisses the popup if it is showing and always returns
     * true, so the touch never reaches the popup's content.
     */
    private boolean onTouchOutside(View view, MotionEvent event) {
        Object[] objArr = new Object[]{view, event};
        ChangeQuickRedirect redirect = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, redirect, 5726068)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 5726068);
        } else {
            if (this.isShowing()) {
                this.dismiss();
            }

            return true;
        }
    }

    /**
     * location needs at least two entries: index 0 is stored as the x offset and index 1 as the y
     * offset.
     */
    public final void setTouchLocation(int[] location) {
        Object[] objArr = new Object[]{location};
        ChangeQuickRedirect changeQuickRedirect = SeatViewingPopup.changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12465567)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12465567);
        } else {
            this.touchX = location[0];
            this.touchY = location[1];
        }
    }

    public final void showViewing(View anchor, int x, int y, MovieSeatInfo.SeatsViewingStatusVO seatsViewingStatusVO) {
        Object[] objArr = new Object[]{anchor, x, y, seatsViewingStatusVO};
        ChangeQuickRedirect changeQuickRedirect = SeatViewingPopup.changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8428620)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8428620);
        } else {
            // Dismissing first means each call shows the popup afresh at the new position with the
            // new content.
            if (this.isShowing()) {
                this.dismiss();
            }

            // A null status or an empty avatar URL leaves the popup hidden, including one that was
            // just dismissed above.
            if (seatsViewingStatusVO != null && !TextUtils.isEmpty(seatsViewingStatusVO.userAvatar)) {
                this.imageLoader.advanceLoad(this.avatarView, seatsViewingStatusVO.userAvatar, this.avatarOptions);
                this.textView.setText(seatsViewingStatusVO.viewingStatusText);
                int textWidth = (int) TextMeasurer.getInstance().measureText(seatsViewingStatusVO.viewingStatusText, DimensionUtils.spToPx(13.0F));
                // The width is the status text measured at 13sp plus a fixed 44dp. For example,
                // with x=300, touchX=20 and a 160px width, the window's left edge is 300 - 80 + 20
                // = 240.
                this.viewingWidth = textWidth + DimensionUtils.dpToPx(44.0F);
                SeatViewingPopup popup = this;
                LinearLayout layout = this.viewingLayout;
                // The height is read from viewingLayout's layout params rather than measured. For
                // example, with y=500, touchY=40, an 80px height and a 4px margin, the top edge is
                // 500 - 80 - 4 + 40 = 456.
                this.viewingHeight = popup.viewingHeight = layout.getLayoutParams().height;
                // 51 is Gravity.TOP | Gravity.LEFT; the popup is centred above the touched point.
                this.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, x - this.viewingWidth / 2 + this.touchX, y - this.viewingHeight - this.marginPx + this.touchY);
            }
        }
    }

    // Accessor used by the touch interceptor.
    public static boolean dismissOnTouch(SeatViewingPopup popup, View view, MotionEvent event) {
        // Calls go through the private onTouchOutside, so its redirect check also covers calls
        // from SeatViewingTouchListener.
        return popup.onTouchOutside(view, event);
    }
}
