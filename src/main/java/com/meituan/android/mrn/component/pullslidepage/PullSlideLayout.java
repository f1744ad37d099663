/*
 * A FrameLayout container that reports its touch stream to JavaScript and can take a downward
 * vertical drag away from its children. dispatchTouchEvent records the down point and reports
 * events through sendTouchEvent. The framework calls onInterceptTouchEvent from within
 * super.dispatchTouchEvent, and it decides from the offsets against that point whether to take the
 * gesture. The intercepting flag links the two methods: it is cleared on each down, set once the
 * drag is taken, and from then on move events are reported too. Interception stays off until
 * setEnableInterceptTouchEvent(true) is called.
 */
package com.meituan.android.mrn.component.pullslidepage;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class PullSlideLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = PullSlideLayout.class.getCanonicalName();
    /**
     * True once this layout has taken the current gesture from its children; it also decides
     * whether ACTION_MOVE events are sent to JavaScript.
     */
    public boolean intercepting;
    /**
     * Set through the enableIntercept prop; while false, onInterceptTouchEvent never takes a
     * gesture.
     */
    public boolean interceptionEnabled;
    /**
     * Down point of the current gesture in this view's coordinates; every offset that is tested or
     * sent is measured from it.
     */
    public float touchStartX;
    public float touchStartY;

    public PullSlideLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless PatchProxy reports a replacement for this constructor, both flags start false.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3449428)) {
            this.interceptionEnabled = false;
            this.intercepting = false;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3449428);
        }
    }

    public void setEnableInterceptTouchEvent(boolean enable) {
        this.interceptionEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3488009)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3488009)).booleanValue();
        }
        int actionMasked = motionEvent.getActionMasked();
        // Clear the flag on every new gesture so the previous drag's interception does not carry
        // over into it.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.intercepting = false;
        }
        float y = motionEvent.getY() - this.touchStartY;
        float x = motionEvent.getX() - this.touchStartX;
        boolean shouldInterceptForDevice = false;
        // Intercept only a downward move whose vertical offset is more than twice the horizontal
        // one. For x = 10, y = 25 the test is 25 > 20, so it intercepts. For x = 15, y = 25 it is
        // 25 > 30, which fails, so the children keep the move.
        boolean shouldInterceptForMode = this.interceptionEnabled && actionMasked == MotionEvent.ACTION_MOVE && y > 0.0f && y > Math.abs(x) * 2.0f;
        List<String> interceptionModels = BoxExtensionHolder.getInstance().getSpecialPhoneModels();
        // Listed device models additionally need a clearly vertical move before intercepting
        if (!CollectionUtils.isEmpty(interceptionModels) && interceptionModels.contains(Build.MODEL)) {
            // Listed models must also have |y| exceed |x| by more than 5 px. With y = 6, x = 2 the
            // general test passes (6 > 4), but 6 > 7 fails, so there is no interception.
            boolean z = Math.abs(y) > Math.abs(x) + 5.0f;
            if (shouldInterceptForMode && z) {
                shouldInterceptForDevice = true;
            }
            // The device result replaces the general one, so on listed models both tests must
            // hold.
            shouldInterceptForMode = shouldInterceptForDevice;
            FLog.d(TAG, "special phone model " + Build.MODEL + " \uff1a " + z);
        }
        FLog.d(TAG, "yDiff\uff1a " + y + "   xDiff\uff1a " + x);
        // Once set, intercepting stays true until the next ACTION_DOWN, and the rest of the
        // gesture goes to this view instead of its children.
        if (shouldInterceptForMode) {
            this.intercepting = true;
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14206490)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14206490)).booleanValue();
        }
        int action = motionEvent.getActionMasked();
        String eventName = "";
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_CANCEL) {
                        eventName = "ACTION_CANCEL";
                    }
                } else {
                    eventName = "ACTION_MOVE";
                }
            } else {
                eventName = "ACTION_UP";
            }
        } else {
            // Store the down point before super.dispatchTouchEvent runs onInterceptTouchEvent,
            // which reads these fields to compute its offsets.
            this.touchStartX = motionEvent.getX();
            this.touchStartY = motionEvent.getY();
            // Asks ancestors not to intercept, so this layout decides who gets the drag rather
            // than an outer scroller.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            eventName = "ACTION_DOWN";
        }
        // DOWN, UP and CANCEL are always reported; MOVE is reported only after interception. Other
        // actions, such as a second pointer going down, are reported with an empty event name.
        if (this.intercepting || action != MotionEvent.ACTION_MOVE) {
            sendTouchEvent(eventName, action, motionEvent.getX(), motionEvent.getY());
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    private void sendTouchEvent(String eventName, int eventType, float moveX, float moveY) {
        Object[] objArr = {eventName, new Integer(eventType), new Float(moveX), new Float(moveY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12706271)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12706271);
            return;
        }
        // The payload carries the down point, the current point and their difference. For example,
        // a down at (100, 200) and a current point of (110, 260) give dx = 10, dy = 60.
        WritableMap map = Arguments.createMap();
        float x0 = this.touchStartX;
        float y0 = this.touchStartY;
        float dx = moveX - x0;
        float dy = moveY - y0;
        map.putDouble("x0", (double) x0);
        map.putDouble("y0", (double) y0);
        map.putDouble("dx", (double) dx);
        map.putDouble("dy", (double) dy);
        map.putDouble("moveX", (double) moveX);
        map.putDouble("moveY", (double) moveY);
        map.putString("eventName", eventName);
        map.putInt("eventType", eventType);
        Context context = getContext();
        ReactContext ctx = null;
        // With a context that is not a ReactContext, the event is dropped. Otherwise it goes to
        // this view's id as onTouchEvent, which the manager registers as a bubbling event.
        if (context instanceof ReactContext) {
            ctx = (ReactContext) context;
        }
        if (ctx != null) {
            ctx.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onTouchEvent", map);
        }
    }
}
