/*
 * Base for runnable report tasks that sort by priority through compareTo. Subclasses supply run
 * and fill in key and version.
 */
package com.meituan.met.mercury.load.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoadTask implements Comparable, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;

    // 数字越小，优先级越高
    public int priority;

    public String version;

    public LoadTask() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11957901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11957901);
        } else {
            this.priority = 5;
        }
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        // An argument that is not a LoadTask throws ClassCastException at this cast.
        return comparePriority((LoadTask) o);
    }

    private int comparePriority(LoadTask loadTask) {
        // Subtraction gives the order: priority 2 against 5 gives -3, so this task sorts first,
        // and equal priorities give 0.
        return this.priority - loadTask.priority;
    }
}
