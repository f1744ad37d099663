/*
 * Callback handed the FFPStartEvent when an FFP start occurs.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

public interface FFPStartListener {
    void onStart(FFPStartEvent startEvent);
}
