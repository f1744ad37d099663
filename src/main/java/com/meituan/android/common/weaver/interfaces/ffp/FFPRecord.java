/*
 * Forwards a recorded WeaverEvent to the shared instance returned by Weaver.getWeaver(), unless
 * PatchProxy dispatches a replacement body, in which case nothing is forwarded.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FFPRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public void record(WeaverEvent event) {
        Object[] args = {event};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14460866)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14460866);
            return;
        }
        Weaver.getWeaver().weave(event);
    }
}
