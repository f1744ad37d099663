/*
 * Callback handed an FFPLogEvent once its log state is determined.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

public interface FFPLogListener {
    void onLogStateDetermined(FFPLogEvent logEvent);
}
