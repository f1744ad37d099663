/*
 * Wraps a window's existing Window.Callback and forwards every callback to it, adding work only
 * around touch dispatch. dispatchTouchEvent updates TouchRecordManager, calls the listener's
 * onBeforeTouchEvent, hands the event to the delegate and then calls the listener's onTouchEvent.
 * It returns the delegate's result, so the window's own handling and its consumed flag are
 * unchanged. The activity is held by WeakReference, so listeners may get null once it is
 * collected. Each method first asks PatchProxy whether to redirect; when it does, the redirected
 * call replaces the whole body, delegation included.
 */
package com.meituan.metrics.window;

import android.app.Activity;
import android.os.Build;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.meituan.metrics.touch.TouchRecordManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class TouchWindowCallback implements Window.Callback {

    /**
     * Weak, so that this callback, which the window keeps, does not on its own hold the Activity
     * alive; get() returns null once it is collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * The callback that was installed before this wrapper. Every method calls it without a null
     * check, so it must be non-null, and installWindowCallback checks this before constructing the
     * wrapper.
     */
    public Window.Callback delegate;
    /**
     * Receives both the early and the late touch notification. When it is null, touch events reach
     * only TouchRecordManager and the delegate.
     */
    public BeforeTouchListener touchListener;

    /**
     * Built by TouchEventDispatcher2.installWindowCallback with the window's previous callback and
     * the dispatcher itself.
     */
    public TouchWindowCallback(Activity activity, Window.Callback delegate, BeforeTouchListener touchListener) {
        Object[] objArray = new Object[]{activity, delegate, touchListener};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 16002954)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 16002954);
        } else {
            this.activityRef = new WeakReference<Activity>(activity);
            this.delegate = delegate;
            this.touchListener = touchListener;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 16643945)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 16643945);
        }
        return this.delegate.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 15614446)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 15614446);
        }
        return this.delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 13840098)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 13840098);
        }
        TouchRecordManager.getInstance().onTouchEvent(event);
        // Notify listeners before the event reaches the original callback
        BeforeTouchListener listener;
        listener = this.touchListener;
        if (listener != null ) {
            // activityRef.get() may be null after collection; TouchEventDispatcher2 then skips the
            // event, but the delegate below still receives it.
            listener.onBeforeTouchEvent(this.activityRef.get(), event);
        }

        // If the delegate throws, the late notification below is skipped and the exception
        // propagates to the window.
        boolean handled = this.delegate.dispatchTouchEvent(event);
        // Notify listeners after the original callback handled the event
        BeforeTouchListener afterListener;
        afterListener = this.touchListener;
        if(afterListener != null) {
            // Called whether or not the delegate consumed the event, so listeners see the state
            // after the views have handled it.
            afterListener.onTouchEvent(this.activityRef.get(), event);
        }
        // Returning the delegate's result unchanged keeps the wrapper invisible to the window's
        // consume logic; for example, a tap handled by a view still reports true.
        return handled;
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 2489853)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 2489853);
        }
        return this.delegate.dispatchTrackballEvent(event);
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 4714460)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 4714460);
        }
        return this.delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 8753420)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 8753420);
        }
        return this.delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public final View onCreatePanelView(int featureId) {
        // The int featureId is autoboxed into the argument array handed to PatchProxy; the
        // delegate gets the primitive unchanged.
        Object[] objArray = new Object[]{featureId};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 3413340)) {
            return (View)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 3413340);
        }
        return this.delegate.onCreatePanelView(featureId);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        Object[] objArray = new Object[]{featureId, menu};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 1162290)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 1162290);
        }
        return this.delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        Object[] objArray = new Object[]{featureId, view, menu};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 6357561)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 6357561);
        }
        return this.delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        Object[] objArray = new Object[]{featureId, menu};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 12871992)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 12871992);
        }
        return this.delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        Object[] objArray = new Object[]{featureId, item};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 6143770)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 6143770);
        }
        return this.delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        Object[] objArray = new Object[]{attrs};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 2527859)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 2527859);
        } else {
            this.delegate.onWindowAttributesChanged(attrs);
        }
    }

    @Override
    public final void onContentChanged() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 3817665)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 3817665);
        } else {
            this.delegate.onContentChanged();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus goes into the PatchProxy argument array as byte 1 or 0 rather than as a
        // Boolean.
        Object[] objArray = new Object[]{hasFocus ? (byte)1 : (byte)0};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 14811828)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 14811828);
        } else {
            this.delegate.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 2243357)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 2243357);
        } else {
            // Attach and detach notifications are forwarded, so the original callback's own
            // handling of them keeps running.
            this.delegate.onAttachedToWindow();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 10389295)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 10389295);
        } else {
            this.delegate.onDetachedFromWindow();
        }
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        Object[] objArray = new Object[]{featureId, menu};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 13660099)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 13660099);
        } else {
            this.delegate.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public final boolean onSearchRequested() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 3692839)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 3692839);
        }
        return this.delegate.onSearchRequested();
    }

    @Override
    public final boolean onSearchRequested(SearchEvent event) {
        Object[] objArray = new Object[]{event};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 5321773)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 5321773);
        }
        // Below API 23 the delegate is not consulted and false is returned, since the SearchEvent
        // overload exists on the delegate only from API 23.
        return Build.VERSION.SDK_INT >= 23 ? this.delegate.onSearchRequested(event) : false;
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        Object[] objArray = new Object[]{callback};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 2580364)) {
            return (ActionMode)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 2580364);
        }
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        Object[] objArray = new Object[]{callback, type};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 10092986)) {
            return (ActionMode)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 10092986);
        }
        // Same guard for the typed action-mode overload: below API 23 it returns null without
        // asking the delegate.
        return Build.VERSION.SDK_INT >= 23 ? this.delegate.onWindowStartingActionMode(callback, type) : null;
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        Object[] objArray = new Object[]{mode};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 6012696)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 6012696);
        } else {
            this.delegate.onActionModeStarted(mode);
        }
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        Object[] objArray = new Object[]{mode};
        ChangeQuickRedirect changeQuickRedirect = TouchWindowCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 14868896)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 14868896);
        } else {
            this.delegate.onActionModeFinished(mode);
        }
    }

    /**
     * Shared by every PatchProxy check in this class; each method passes its own numeric id along
     * with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
