/*
 * Routes an activity's touch events to the listeners registered for it. addListener keeps a
 * HashSet of listeners per Activity in a WeakHashMap. When an activity gets its first listener, it
 * also replaces the window callback with a TouchWindowCallback aimed at this dispatcher. That
 * wrapper calls onBeforeTouchEvent before the original dispatch and onTouchEvent after it. The
 * early call reaches only listeners that are BeforeTouchListener; the late one calls
 * Metrics.onTouchEvent and then every listener.
 */
package com.meituan.metrics.window;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;

import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class TouchEventDispatcher2 implements BeforeTouchListener {

    /**
     * volatile so that the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile TouchEventDispatcher2 instance;
    /**
     * Keys are held weakly, so registering a listener does not by itself keep an Activity alive;
     * each value set holds its listeners strongly.
     */
    public WeakHashMap<Activity, Set<TouchListener>> listeners;

    /**
     * The method is synchronized as well as double-checked, so concurrent callers get the same
     * instance. The PatchProxy check runs first and can return its own object instead.
     */
    public static synchronized TouchEventDispatcher2 getInstance() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchEventDispatcher2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, changeQuickRedirect, 1027132)) {
            return (TouchEventDispatcher2)PatchProxy.accessDispatch(objArray, null, changeQuickRedirect, 1027132);
        }
        if (TouchEventDispatcher2.instance == null) {
            synchronized(TouchEventDispatcher2.class) {
                if (TouchEventDispatcher2.instance == null) {
                    TouchEventDispatcher2.instance = new TouchEventDispatcher2();
                }
            }
        }
        return TouchEventDispatcher2.instance;
    }



    public TouchEventDispatcher2() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchEventDispatcher2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 193373)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 193373);
        } else {
            this.listeners = new WeakHashMap<Activity, Set<TouchListener>>();
        }
    }

    @Override
    public final void onTouchEvent(Activity activity, MotionEvent event) {
        Object[] objArray = new Object[]{activity, event};
        ChangeQuickRedirect changeQuickRedirect = TouchEventDispatcher2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 5845454)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 5845454);
        } else {

            // A null activity, which TouchWindowCallback passes once its weak reference is
            // cleared, skips both Metrics and the listeners.
            if(activity!=null){
                // Metrics sees the event before any registered listener is called.
                Metrics.onTouchEvent(activity, event);

                Set<TouchListener> set = listeners.get(activity);
                // Listeners run in HashSet iteration order, which need not match the order they
                // were added; null entries are skipped.
                if (set != null && set.size() > 0) {
                    Iterator<TouchListener> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        TouchListener touchListener = iterator.next();
                        if (touchListener != null) {
                            touchListener.onTouchEvent(activity, event);
                        }
                    }
                }
            }


        }
    }

    @Override
    public final void onBeforeTouchEvent(Activity activity, MotionEvent event) {
        Object[] objArray = new Object[]{activity, event};
        ChangeQuickRedirect changeQuickRedirect = TouchEventDispatcher2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 14366224)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 14366224);
        } else {
            Set<TouchListener> set;

            if(activity!=null){
                set= this.listeners.get(activity);
                if (set != null && set.size() > 0) {
                    Iterator<TouchListener> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        TouchListener touchListener = iterator.next();
                        // Only listeners that also implement BeforeTouchListener get the early
                        // call; plain TouchListeners wait for onTouchEvent.
                        if (touchListener != null && touchListener instanceof BeforeTouchListener) {
                            BeforeTouchListener beforeTouchListener = (BeforeTouchListener) touchListener;
                            beforeTouchListener.onBeforeTouchEvent(activity, event);
                        }
                    }
                }
            }


        }
    }

    public final void addListener(Activity activity, TouchListener touchListener) {
        Object[] objArray = new Object[]{activity, touchListener};
        ChangeQuickRedirect changeQuickRedirect = TouchEventDispatcher2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 5963044)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 5963044);
        } else {
            // Calls with a null activity or a null listener are ignored.
            if(activity!=null &&  touchListener!=null){
                Set<TouchListener> set = listeners.get(activity);
                // Adding a listener that is already in the set has no effect, because the set is a
                // HashSet and the window is already wrapped.
                if (set != null) {
                    set.add(touchListener);
                } else {
                    // The window callback is wrapped only once, when the first listener is added
                    if (this.installWindowCallback(activity)) {
                        // Reached only after the wrap succeeded. If it failed because there was no
                        // window or no callback yet, nothing is stored and the listener is
                        // dropped, so a later addListener for the same activity tries the wrap
                        // again.
                        set = new HashSet<TouchListener>();
                        set.add(touchListener);
                        listeners.put(activity, set);
                    }
                }
            }


        }
    }

    /**
     * Returns true after installing the wrapper, and false when the activity, its window or the
     * window's current callback is null. The previous callback becomes the wrapper's delegate, so
     * all window callbacks still reach it.
     */
    private boolean installWindowCallback(Activity activity) {
        Object[] objArray = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = TouchEventDispatcher2.changeQuickRedirect;

        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 10161411)) {
            return (Boolean)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 10161411);
        }else  if(activity!=null){
            Window window = activity.getWindow();
            if(window==null){
                return false;
            }
            Window.Callback callback = window.getCallback();

            if (callback  ==null) {
                return false;
            }
            // The wrapper gets this dispatcher as its listener, so both the before and after calls
            // come back here.
            window.setCallback((Window.Callback)new TouchWindowCallback(activity, callback, this));
            return true;
        }


        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
