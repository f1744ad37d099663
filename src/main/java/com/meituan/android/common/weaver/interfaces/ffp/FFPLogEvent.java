/*
 * Pairs an FFPStartEvent with an integer bit set of enabled switches, and answers whether a given
 * switch bit is set. Each method first lets PatchProxy run a replacement body when one is
 * registered, and then returns without running the code below it.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FFPLogEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FFPStartEvent startEvent;
    public int enableType;
    
    public FFPLogEvent(FFPStartEvent startEvent, int enableType) {
        Object[] args = {startEvent, enableType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7304380)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7304380);
            return;
        }
        this.startEvent = startEvent;
        this.enableType = enableType;
    }
    
    /**
     * @param type 要判断的开关位
     * @return enableType 中是否包含该开关位
     */
    public boolean isEnable(int type) {
        Object[] args = {type};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 448415)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 448415);
        }
        // Bitwise test: enableType 5 (binary 101) with type 4 gives 4, so true, and with type 2
        // gives 0, so false. A multi-bit type is true if any bit overlaps, and type 0 is always
        // false.
        return (type & this.enableType) != 0;
    }
    
    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2292841)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2292841);
        }
        return "FFPLogEvent{" +
                "startEvent=" + startEvent +
                ", enableType=" + enableType +
                '}';
    }
}
