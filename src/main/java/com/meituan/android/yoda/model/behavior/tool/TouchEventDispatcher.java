/*
 * Records touch gestures for behaviour collection. set receives each touch event, keeps copies of
 * DOWN and throttled MOVE events in a shared static list, and on UP asks a SlideEventIdentifier
 * whether the gesture was a slide. A slide is handed to DataKeeper as the whole event list; any
 * other gesture is recorded as one click against the view found at DOWN. All state is static and
 * shared, so one gesture's DOWN, MOVE and UP must reach set in order, and recycle resets the
 * buffer, consumer and throttle clock. Each method first lets PatchProxy take over the call when
 * it reports support.
 */
package com.meituan.android.yoda.model.behavior.tool;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.model.behavior.Printer;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TouchEventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the buffered gesture does not keep the target view alive; it may read back as
     * null once that view is collected.
     */
    public static WeakReference<View> mCurrentConsumerRef;
    /**
     * Holds copies made with MotionEvent.obtain, because the framework reuses the event objects it
     * passes in after dispatch.
     */
    public static List<MotionEvent> mCurrentList = new ArrayList<>(128);
    public static long lastCollectionTimeStamp = 0;
    public static SlideEventIdentifier slideEventIdentifier;
    public static Random mRandom = new Random();

    public static void set(View view, MotionEvent event, boolean isDispatchEvent) {
        Object[] objArr = {view, event, Byte.valueOf(isDispatchEvent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14026686)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14026686);
            return;
        }
        // Must run before any use of slideEventIdentifier below, because that field stays null
        // until the first call.
        init(view.getContext());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Discards anything left from a gesture that never reached ACTION_UP, so each buffer
            // starts with its own DOWN.
            clearEvent();
            slideEventIdentifier.setTouchEvent(event);
            mCurrentList.add(MotionEvent.obtain(event));
            if (isDispatchEvent) {
                setCurrentConsumer(ConsumerFinder.findTargetView(view));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // MOVE events arriving faster than the random spacing are dropped, both from the slide
            // check and from the buffer.
            if (!shouldCollectEvent()) {
                Printer.printNonCollection();
            } else {
                slideEventIdentifier.setTouchEvent(event);
                mCurrentList.add(MotionEvent.obtain(event));
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            slideEventIdentifier.setTouchEvent(event);
            boolean isSlide = false;
            // The identifier judges the gesture only after it has also seen this UP event.
            if (slideEventIdentifier.isSlideEvent()) {
                isSlide = true;
                mCurrentList.add(MotionEvent.obtain(event));
                fireEvent();
            } else {
                clearEvent();
                // For a click, the buffered moves are thrown away and only the UP event is
                // recorded.
                DataKeeper.getSingleInstance().recordClickEvent(getCurrentConsumer(), event);
            }
            if (isSlide) {
                Printer.printSlide(getCurrentConsumer());
            } else {
                Printer.printClick(getCurrentConsumer(), event);
            }
            // Runs after the Printer calls, which still need the consumer found at DOWN.
            clearCurrentConsumer();
        }
    }

    private static View getCurrentConsumer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12201935)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12201935);
        }
        WeakReference weakReference = mCurrentConsumerRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    private static void setCurrentConsumer(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2449535)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2449535);
        } else if (view != null) {
            // A null view clears the reference, so getCurrentConsumer then returns null for the
            // click record.
            mCurrentConsumerRef = new WeakReference<>(view);
        } else {
            LogTracker.trace("TouchEventDispatcher", "Setting null reference for mCurrentConsumerRef", true);
            mCurrentConsumerRef = null;
        }
    }

    private static void clearCurrentConsumer() {
        mCurrentConsumerRef = null;
    }

    private static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5172820)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5172820);
        } else if (slideEventIdentifier == null) {
            // Created once and kept for the life of the process, with the application context
            // rather than the view's context.
            slideEventIdentifier = new SlideEventIdentifier(context.getApplicationContext());
        }
    }

    private static void fireEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8236391)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8236391);
        } else if (mCurrentList.size() > 0) {
            DataKeeper.getSingleInstance().recordTouchEvent(mCurrentList);
            mCurrentList.clear();
        }
    }

    private static void clearEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15951276)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15951276);
        } else {
            mCurrentList.clear();
        }
    }

    private static boolean shouldCollectEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14194007)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14194007)).booleanValue();
        }
        long timeStamp = System.currentTimeMillis();
        // A zero timestamp, as after recycle, always collects. The spacing is redrawn on each
        // call: with the last time 1000 and now 1015, a draw of 12 collects and stores 1015, while
        // a draw of 17 skips and keeps 1000.
        if (lastCollectionTimeStamp <= 0 || timeStamp - lastCollectionTimeStamp > generateVariableTimeSpace()) {
            lastCollectionTimeStamp = timeStamp;
            return true;
        }
        return false;
    }

    private static long generateVariableTimeSpace() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14611490)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14611490)).longValue();
        }
        // nextInt(10) gives 0 to 9, so the spacing is 10 to 19 milliseconds.
        return (long) (mRandom.nextInt(10) + 10);
    }

    public static void recycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10023466)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10023466);
            return;
        }
        // slideEventIdentifier is kept, so init does not build it again after a reset.
        mCurrentList.clear();
        clearCurrentConsumer();
        lastCollectionTimeStamp = 0;
    }
}
