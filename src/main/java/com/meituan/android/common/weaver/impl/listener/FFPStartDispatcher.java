/*
 * Shared dispatcher that forwards an FFPStartEvent to FFPStartListener instances by calling
 * onStart on each listener passed to action.
 */
package com.meituan.android.common.weaver.impl.listener;

import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartListener;

public class FFPStartDispatcher extends ListenerDispatch<FFPStartListener, FFPStartEvent> {

    public static final FFPStartDispatcher INSTANCE = new FFPStartDispatcher();

    public FFPStartDispatcher() {
        super(FFPStartListener.class);
    }

    @Override
    public void action(FFPStartListener ffpStartListener, FFPStartEvent ffpStartEvent) {
        // A null listener or null event is dropped silently, so onStart never receives null.
        if (ffpStartListener == null || ffpStartEvent == null) return;
        ffpStartListener.onStart(ffpStartEvent);
    }
}
