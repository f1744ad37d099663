/*
 * Shows a small popup under an anchor view with a text and a close icon, and removes it after
 * three seconds, on a close-icon tap or on a touch outside it. obtain creates a PopupTip. show
 * inflates the layout, wires CloseClickListener and TouchListener back into the tip, and queues a
 * delayed message on a main-looper TipHandler. dismiss hides the window and drops pending
 * messages, while release also clears references and marks the tip so later show calls do nothing.
 * Each method first asks PatchProxy and, when it reports support, hands the call off instead of
 * running its own body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class PopupTipManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Because the PopupTip constructor is private, this is the way code outside the class gets a
     * tip; each call builds a new instance unless the patch redirect supplies one.
     */
    public static PopupTip obtain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14020893) ? (PopupTip) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14020893) : new PopupTip();
    }

    public static final class PopupTip {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        /**
         * Set by each accepted show call, and notified only by close-icon taps and outside
         * touches, never by the timed dismissal.
         */
        public DismissListener dismissListener;
        /**
         * Becomes true only in release and is never reset in this class, so a released tip ignores
         * every later show.
         */
        public boolean dismissed;
        public TipHandler handler;
        public PopupWindow popupWindow;
        public View tipView;

        public interface DismissListener {
            void onDismiss();
        }

        /**
         * Bound to the main looper, so the timed dismissal runs on the UI thread whichever thread
         * built the tip; it holds the tip weakly, so a queued message does not keep the tip
         * reachable.
         */
        static final class TipHandler extends Handler {

            public static ChangeQuickRedirect changeQuickRedirect;
            public WeakReference<PopupTip> tipRef;

            public TipHandler(PopupTip popupTip) {
                super(Looper.getMainLooper());
                Object[] objArr = {popupTip};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10687004)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10687004);
                } else {
                    this.tipRef = new WeakReference<>(popupTip);
                }
            }

            @Override
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8696920)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8696920);
                    return;
                }
                PopupTip popupTip = this.tipRef.get();
                // Only message 1, the timed dismissal queued by show, does anything; once the tip
                // is collected or clearReference has run, get() returns null and the message is
                // dropped.
                if (popupTip != null && message.what == 1) {
                    popupTip.dismiss();
                }
            }

            /**
             * Called from release, so a message that is still delivered finds no tip to act on.
             */
            public final void clearReference() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2976801)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2976801);
                } else {
                    this.tipRef.clear();
                }
            }
        }

        private PopupTip() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14332854)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14332854);
                return;
            }
            this.dismissed = false;
            this.handler = new TipHandler(this);
        }

        private void handleCloseClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15294828)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15294828);
                return;
            }
            // The listener is told before the window closes; with no listener, the tap only
            // dismisses.
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss();
            }
            dismiss();
        }

        // Dismisses the tip when a touch lands outside the popup.
        private boolean handleTouch(View view, MotionEvent motionEvent) {
            Object[] objArr = {view, motionEvent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7363070)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7363070)).booleanValue();
            } else if (motionEvent.getAction() != MotionEvent.ACTION_OUTSIDE) {
                return false;
            } else {
                if (this.dismissListener != null) {
                    this.dismissListener.onDismiss();
                }
                dismiss();
                return true;
            }
        }

        public final void show(View view, String str, int i, int i2, DismissListener dismissListener2) {
            Object[] objArr = {view, str, 0, Integer.valueOf(i2), dismissListener2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12368393)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12368393);
            } else if (!this.dismissed && view != null && view.getContext() != null) {
                this.dismissListener = dismissListener2;
                // Runs before the new window is built, so any popup still showing is closed and a
                // timer left from an earlier show cannot close this one early.
                dismiss();
                this.context = view.getContext();
                this.tipView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.popup_indicator, null);
                // -2 is WRAP_CONTENT, so the window sizes itself to the inflated tip in both
                // directions.
                this.popupWindow = new PopupWindow(this.tipView, -2, -2);
                // Not focusable but outside-touchable, so touches outside reach the interceptor as
                // ACTION_OUTSIDE and handleTouch can dismiss without taking input focus.
                this.popupWindow.setFocusable(false);
                this.popupWindow.setTouchable(true);
                this.popupWindow.setOutsideTouchable(true);
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The interceptor and the close listener reach this tip's private handlers through
                // the static dispatch methods below.
                this.popupWindow.setTouchInterceptor(new TouchListener(this));
                ((TextView) this.tipView.findViewById(R.id.tv_road_show_tips)).setText(str);
                ((ImageView) this.tipView.findViewById(R.id.iv_road_show_close)).setOnClickListener(new CloseClickListener(this));
                // Anchored below the view with no horizontal shift; i2 is the vertical offset, so
                // a value of 12 places the tip 12 pixels lower.
                this.popupWindow.showAsDropDown(view, 0, i2);
                // Queues message 1 for three seconds later, which TipHandler turns into a dismiss
                // call.
                this.handler.sendEmptyMessageDelayed(1, 3000L);
            }
        }

        public final void dismiss() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11064249)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11064249);
                return;
            }
            this.handler.removeMessages(1);
            // Clearing every message also cancels the pending timer, and dismissListener is not
            // called on this path.
            this.handler.removeCallbacksAndMessages(null);
            // The window is null before the first accepted show and after release.
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
        }

        public final void release() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12944825)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12944825);
                return;
            }
            dismiss();
            // Fields are nulled only after dismiss has closed the window, so the showing window is
            // never lost while still on screen.
            this.popupWindow = null;
            this.tipView = null;
            this.context = null;
            this.dismissed = true;
            this.handler.clearReference();
        }

        /**
         * Static bridges that let CloseClickListener and TouchListener call the private handlers.
         */
        public static void dispatchCloseClick(PopupTip popupTip, View view) {
            popupTip.handleCloseClick(view);
        }

        public static boolean dispatchTouch(PopupTip popupTip, View view, MotionEvent motionEvent) {
            return popupTip.handleTouch(view, motionEvent);
        }
    }
}
