/*
 * Cycles a marker's icon through a list of bitmaps as a frame animation driven by a Handler. The
 * constructor records the marker, the frame list and its size, and derives a per-frame delay from
 * the marker's period. start posts the first message; each handled message sets the icon at index,
 * posts the next message after frameTime milliseconds and advances index. cancel drops pending
 * messages, and the chain also ends once the marker reports it is removed.
 */
package com.meituan.mtmap.mtsdk.api.model.animation;

import android.os.Handler;
import android.os.Message;

import com.meituan.mtmap.mtsdk.api.model.BitmapDescriptor;
import com.meituan.mtmap.mtsdk.core.interfaces.IMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FrameAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    //逐帧动画的默认帧率：30帧/s
    public static final int frameRate = 30;
    /**
     * Position of the next frame to show, wrapped back to 0 once it reaches capacity.
     */
    public int index;
    public int frameTime;
    /**
     * Frame count fixed at construction; the size check in handleMessage still guards against the
     * list shrinking later.
     */
    public int capacity;
    public IMarker iMarker;
    public List<BitmapDescriptor> bitmapDescriptors;
    public Handler mHandler;

    /**
     * @param iMarker 图标变更的marker
     * @param bitmapDescriptors 需要返回的图标集合
     */
    public FrameAnimator(IMarker iMarker, List<BitmapDescriptor> bitmapDescriptors) {
        Object[] args = {iMarker, bitmapDescriptors};
        ChangeQuickRedirect redirect = FrameAnimator.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c381b4047459925513751866225b0d3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c381b4047459925513751866225b0d3d");
            return;
        }
        index = 0;
        // Handler(Callback) binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, and icons are then set on that thread.
        mHandler = new Handler(new Handler.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleMessage(Message msg) {
                Object[] args = {msg};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "5b4e13327093dfced4507b53995fe85f", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "5b4e13327093dfced4507b53995fe85f")).booleanValue();
                }
                // A removed marker ends the loop, because no further message is posted.
                if (FrameAnimator.this.iMarker.isRemoved()) {
                    return false;
                }
                // Wraps to 0 after the last frame, e.g. with capacity 3 the frames go 0, 1, 2, 0;
                // with capacity 0 it yields 0, the size check below fails and nothing is
                // rescheduled.
                index = index >= capacity ? 0 : index % capacity;
                if (FrameAnimator.this.bitmapDescriptors != null && FrameAnimator.this.bitmapDescriptors.size() > index) {
                    FrameAnimator.this.iMarker.setIcon(FrameAnimator.this.bitmapDescriptors.get(index));
                    // Rescheduling only happens after a frame is shown, so a null list or one
                    // shorter than index stops the chain.
                    mHandler.sendEmptyMessageDelayed(0, frameTime);
                }
                index++;
                return false;
            }
        });
        this.iMarker = iMarker;
        capacity = bitmapDescriptors.size();
        this.bitmapDescriptors = bitmapDescriptors;
        // Period is scaled as seconds into milliseconds over 30 frames with integer division; e.g.
        // a period of 3 gives 3*1000/30 = 100 ms per frame, whatever the list length.
        frameTime = (iMarker.getPeriod() * 1000) / frameRate;
    }

    /**
     * @说明 开始逐帧动画
     */
    public void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8a328ab0263f2cd10923ceecf08c1d46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8a328ab0263f2cd10923ceecf08c1d46");
        } else {
            // Each call starts its own chain of messages, beginning at the current index.
            this.mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * @说明 停止逐帧动画
     */
    public void cancel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "535a15366337f0391cee9f271dacbd1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "535a15366337f0391cee9f271dacbd1c");
        } else {
            // A null token removes every pending message on this Handler; index is not reset, so a
            // later start resumes where it stopped.
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }
}
