/*
 * Holds one process-wide integer level in static state, where unsetValue (-1000) means no level
 * has been set. Callers store a level with setCurrentLevel and use isValidLevel to tell a real
 * level from the sentinel. Any int other than the sentinel counts as valid, and there is no range
 * check or synchronization.
 */
package com.sankuai.meituan.mapfoundation.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RuntimeFlags {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 未指定等级时的默认值
     */
    public static int unsetValue = -1000;
    /**
     * 当前运行的等级
     */
    public static int currentLevel = unsetValue;

    /**
     * 获取当前的等级，未设置时为{@link #unsetValue}
     *
     * @return 当前等级
     */
    public static int getCurrentLevel() {
        return currentLevel;
    }

    public static void setCurrentLevel(int level) {
        currentLevel = level;
    }

    /**
     * 判断该等级是否是设置后的有效等级
     */
    public static boolean isValidLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, null, changeQuickRedirect, 11408053)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{level}, null, changeQuickRedirect, 11408053);
        }
        // The comparison reads unsetValue at call time; that field is public and not final.
        return !(level == unsetValue);
    }

}
