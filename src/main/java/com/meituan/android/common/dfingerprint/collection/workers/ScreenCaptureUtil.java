/*
 * Watches MediaStore's internal and external image tables and keeps the times of the latest change
 * notifications, at most five, as millisecond strings. Both observers share one LinkedList owned
 * by the instance, so changes from either table land in a single queue in arrival order. The
 * observers post through a main-looper Handler, so onChange runs on the main thread. getTimeList
 * returns the shared queue when it is empty, or a copy of it, oldest first. getInstance hands out
 * one shared instance using double-checked locking.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class ScreenCaptureUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ContentObserver externalObserver;

    public ContentObserver internalObserver;

    public ContentResolver contentResolver;
    /**
     * Passed by reference to both observers, so it is the single queue that getTimeList reads; it
     * holds at most MAX_QUEUE_SIZE timestamps.
     */
    public LinkedList<String> mLinkedList;
    public Handler mHandler;

    /**
     * Capacity of the timestamp queue; checkAndValidate drops the oldest entry once this many are
     * stored.
     */
    public static final int MAX_QUEUE_SIZE = 5;
    public static volatile ScreenCaptureUtil sInstance;

    public ScreenCaptureUtil(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b6f81592d3b7689eb37d78abc99a4a07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b6f81592d3b7689eb37d78abc99a4a07");
            return;
        }

        mLinkedList = new LinkedList<>();
        mHandler = null;
        try {
            if (context != null) {
                contentResolver = context.getContentResolver();
                // Observers deliver onChange through this main-looper Handler, so all queue writes
                // happen on the main thread.
                mHandler = new Handler(Looper.getMainLooper());
                externalObserver = new MediaContentObserver(mHandler, mLinkedList);
                internalObserver = new MediaContentObserver(mHandler, mLinkedList);
                // notifyForDescendants is false, so only notifications for the table URI itself
                // reach the observer, not those for its descendant URIs.
                contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false,
                        internalObserver);
                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                        externalObserver);
            }
        } catch (Throwable e) {
            // Any registration failure is logged and swallowed; with a null context or a failed
            // first step, no observer is registered and the queue stays empty.
            DFPLog.error(e);
        }
    }

    public static ScreenCaptureUtil getInstance(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "044db8d89d1bc531930ead5041c24e3a", 4611686018427387904L)) {
            return (ScreenCaptureUtil) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "044db8d89d1bc531930ead5041c24e3a");
        }

        // The context is used only by the first call; later calls return the existing instance
        // whatever context they pass.
        if (sInstance == null) {
            synchronized (ScreenCaptureUtil.class) {
                if (sInstance == null) {
                    sInstance = new ScreenCaptureUtil(context);
                }
            }
        }
        return sInstance;
    }

    public List<String> getTimeList() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b82988b38f951eee59078b93d253138", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b82988b38f951eee59078b93d253138");
        }

        // An empty queue is returned as the shared list itself; a non-empty one is copied element
        // by element, oldest timestamp first.
        if (mLinkedList.isEmpty()) {
            return mLinkedList;
        }
        LinkedList<String> list = new LinkedList<>();
        for (int i = 0; i < mLinkedList.size(); i++) {
            list.add(mLinkedList.get(i));
        }
        return list;
    }

    static class MediaContentObserver extends ContentObserver {

        public static ChangeQuickRedirect changeQuickRedirect;
        public LinkedList<String> mLinkedList;

        public MediaContentObserver(final Handler handler, final LinkedList<String> linkedList) {
            super(handler);

            if (PatchProxy.isSupport(new Object[]{handler, linkedList}, this, changeQuickRedirect, false, "4e3f18f1c8fb2960170dea682a163b2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{handler, linkedList}, this, changeQuickRedirect, false, "4e3f18f1c8fb2960170dea682a163b2e");
                return;
            }

            this.mLinkedList = linkedList;
        }

        @Override
        public void onChange(final boolean selfChange, final Uri uri) {

            if (PatchProxy.isSupport(new Object[]{selfChange ? (byte) 1 : (byte) 0, uri}, this, changeQuickRedirect, false, "a3920039ac316c077ce6634c7e64735f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{selfChange ? (byte) 1 : (byte) 0, uri}, this, changeQuickRedirect, false, "a3920039ac316c077ce6634c7e64735f");
                return;
            }

            super.onChange(selfChange, uri);
            // Trimming runs before the add so the queue stops growing at five: with t1 to t5
            // stored, a sixth change removes t1 and leaves t2 to t6.
            checkAndValidate();
            // The stored value is the time this callback ran, in epoch milliseconds as a decimal
            // string, not the time the image itself was written.
            mLinkedList.add(String.valueOf(System.currentTimeMillis()));
        }

        public void checkAndValidate() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3d61c09cd9706b4f3d463852419ab9a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3d61c09cd9706b4f3d463852419ab9a");
                return;
            }

            // Removes a single entry, and only when the size equals the cap exactly; mLinkedList
            // is null only if the constructor's redirect skipped the assignment.
            if (mLinkedList != null && mLinkedList.size() == MAX_QUEUE_SIZE) {
                mLinkedList.removeFirst();
            }
        }

    }

}
