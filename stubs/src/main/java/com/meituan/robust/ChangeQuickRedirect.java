// Stand-in for the hot-patch SDK's redirect hook (outside code): a loaded patch would implement it.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
