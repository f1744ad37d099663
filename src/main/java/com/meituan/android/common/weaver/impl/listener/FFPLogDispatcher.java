/*
 * Shared dispatcher that delivers an FFPLogEvent to FFPLogListener instances by calling
 * onLogStateDetermined on each listener passed to action.
 */
package com.meituan.android.common.weaver.impl.listener;

import com.meituan.android.common.weaver.interfaces.ffp.FFPLogEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPLogListener;

public class FFPLogDispatcher extends ListenerDispatch<FFPLogListener, FFPLogEvent> {

    public static final FFPLogDispatcher INSTANCE = new FFPLogDispatcher();

    public FFPLogDispatcher() {
        super(FFPLogListener.class);
    }

    @Override
    public void action(FFPLogListener listener, FFPLogEvent event) {
        listener.onLogStateDetermined(event);
    }

}
