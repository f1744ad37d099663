/*
 * Callback receiving an FFP report event that carries the page type and URL, the activity class,
 * start and end times in milliseconds, the measured duration, extra values and page details.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import java.util.Map;

public interface FFPReportListener {
    
    void onFFPReport(IReportEvent reportEvent);
    
    interface IReportEvent {
        
        String finishResult();
        
        String pageType();
        
        String pageUrl();
        
        String activityClass();
        
        long startTimeInMs();
        
        long endTimeInMs();
        
        Map<String, Object> extraMap();
        
        /**
         * @return 耗时
         */
        long ffpInMs();
        
        /**
         * @return 页面信息
         */
        String details();
    }
}
