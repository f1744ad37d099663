/*
 * Callback for the end of FFP rendering; its event exposes the page name and type, the activity,
 * the end time in milliseconds, the finish result and a trace id.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import android.app.Activity;

public interface FFPRenderEndListener {
    
    void onFFPRenderEnd(IRenderEndEvent event);
    
    interface IRenderEndEvent {
        String pageName();
        
        Activity activity();
        
        long endMs();
        
        String finishResult();
        
        String pageType();
        
        String traceId();
    }
    
}
