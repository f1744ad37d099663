/*
 * Dispatches "onWindowInfoChange" events when window and screen metrics differ from the last
 * reading. setContext stores the activity context and subscribe stores the dispatcher.
 * checkWindowInfo then reads the current info through SystemInfoApi.getWindowInfo. It sends that
 * info only if isWindowInfoChanged finds a difference from lastResponse, which is replaced after
 * every read. Until both setContext and subscribe have run, checkWindowInfo does nothing. The
 * container lifecycle callbacks and unsubscribe have no effect.
 */
package com.meituan.msi.module;

import android.content.Context;
import android.content.res.Configuration;

import com.meituan.msi.api.systeminfo.SystemInfoApi;
import com.meituan.msi.api.systeminfo.WindowInfoChangeResponse;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.container.ContainerLifecycle;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.dispather.IContainerEvent;

public class OnWindowInfoChangedEvent implements IContainerEvent, ContainerLifecycle, ApiModule {

    public EventDispatcher dispatcher;
    /**
     * Passed to getWindowInfo on each read. Nothing here assigns it, so it is null unless it is
     * set from outside.
     */
    public SystemInfoApi.WindowInfoListener windowInfoListener;

    /**
     * The previous reading, compared on the next check. It is overwritten even when the read
     * returns null, so the next non-null reading counts as changed.
     */
    public WindowInfoChangeResponse lastResponse;

    public ActivityContext activityContext;

    public OnWindowInfoChangedEvent() {
    }

    @Override
    public final void setContext(ApiCallback callback) {
        activityContext = callback.getActivityContext();
    }

    @Override
    public final void subscribe(Context context, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onContainerStart() {
    }

    @Override
    public final void onContainerStop() {

    }

    @Override
    public final void onContainerPause() {

    }

    @Override
    public final void checkWindowInfo() {
        notifyWindowInfo(null);
    }

    @Override
    public final void unsubscribe(Context context) {

    }

    private void notifyWindowInfo(Configuration newConfig) {
        if (dispatcher == null) {
            return;
        }
        // Reads the field once so the null check and the use below see the same context.
        ActivityContext context = activityContext;
        if (context == null) {
            return;
        }
        WindowInfoChangeResponse res = SystemInfoApi.getWindowInfo(context.getContext(), windowInfoListener, -1, null);
        if (isWindowInfoChanged(res)) {
            BroadcastEvent event = new BroadcastEvent("onWindowInfoChange", null, res);
            event.setEventType(EventType.COMMON_EVENT);
            dispatcher.dispatch(event);
        }
        lastResponse = res;
    }

    /**
     * A null result never counts as a change. A first reading, with nothing to compare against,
     * always does.
     */
    private boolean isWindowInfoChanged(WindowInfoChangeResponse res) {
        if (res == null) {
            return false;
        }
        if (lastResponse == null) {
            return true;
        }
        // Each top-level field is compared by exact inequality, so a difference in any one of them
        // triggers an event.
        if (lastResponse.pixelRatio != res.pixelRatio
                || lastResponse.screenHeight != res.screenHeight
                || lastResponse.screenWidth != res.screenWidth
                || lastResponse.windowWidth != res.windowWidth
                || lastResponse.windowHeight != res.windowHeight
                || lastResponse.orientation != res.orientation) {
            return true;
        }
        // 比较 _mt 中的字段
        if (lastResponse._mt != res._mt) {
            // Reached only when the two _mt references differ. If only one of them is null that
            // counts as a change; otherwise each nested field is compared.
            if (lastResponse._mt == null
                    || res._mt == null
                    || lastResponse._mt.softMenuBarEnabled != res._mt.softMenuBarEnabled
                    || lastResponse._mt.realWindowHeight != res._mt.realWindowHeight
                    || lastResponse._mt.screenFontScale != res._mt.screenFontScale
                    || lastResponse._mt.softMenuBarHeight != res._mt.softMenuBarHeight
                    || lastResponse._mt.windowFontScale != res._mt.windowFontScale
                    || lastResponse._mt.windowPixelRatio != res._mt.windowPixelRatio) {
                return true;
            }
        }
        // Everything matched, so no event is sent, although lastResponse is still replaced by the
        // caller.
        return false;
    }
}
