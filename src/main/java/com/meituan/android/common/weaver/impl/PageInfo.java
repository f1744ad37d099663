/*
 * Plain data holder for a page record: its name, module name, time and the stackNoWidgetRecord
 * flag. The shorter constructors chain to the four-argument one, filling in an empty module name
 * or a true flag. Each constructor and toString first offers its call to a Robust patch. No
 * constructor sets type, and only setType changes it.
 */
package com.meituan.android.common.weaver.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /** page type 页面类型 */
    public String type;
    public String hostId;
    public long pageTime;
    public String pageName;
    public String moduleName;
    public boolean stackNoWidgetRecord;

    /**
     * Chains with module name "" and flag true, so the fields are already set before the patch
     * check below runs.
     */
    public PageInfo(String pageName, long pageTime) {
        this(pageName, "", pageTime, true);
        Object[] args = new Object[]{pageName, new Long(pageTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2320172)) {
            PatchProxy.accessDispatch(args, this, redirect, 2320172);
        }
    }

    /**
     * When a patch takes this call it returns early and skips the assignments, so the fields keep
     * their defaults (null, 0, false) unless the patch sets them.
     */
    public PageInfo(String pageName, String moduleName, long pageTime, boolean stackNoWidgetRecord) {
        // The boolean is passed to the patch as a Byte, 1 for true and 0 for false.
        Object[] args = new Object[]{pageName, moduleName, new Long(pageTime), new Byte(stackNoWidgetRecord ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12573370)) {
            PatchProxy.accessDispatch(args, this, redirect, 12573370);
            return;
        }
        this.pageName = pageName;
        this.moduleName = moduleName;
        this.pageTime = pageTime;
        this.stackNoWidgetRecord = stackNoWidgetRecord;
    }

    /**
     * Same as the four-argument form with stackNoWidgetRecord forced to true.
     */
    public PageInfo(String pageName, String moduleName, long pageTime) {
        this(pageName, moduleName, pageTime, true);
        Object[] args = new Object[]{pageName, moduleName, new Long(pageTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6062297)) {
            PatchProxy.accessDispatch(args, this, redirect, 6062297);
        }
    }

    /**
     * Defaults only the module name to "", keeping the caller's flag.
     */
    public PageInfo(String pageName, long pageTime, boolean stackNoWidgetRecord) {
        this(pageName, "", pageTime, stackNoWidgetRecord);
        Object[] args = new Object[]{pageName, new Long(pageTime), new Byte(stackNoWidgetRecord ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2033602)) {
            PatchProxy.accessDispatch(args, this, redirect, 2033602);
        }
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPageTime() {
        return this.pageTime;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14390782)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 14390782);
        }
        // For example, new PageInfo("home", 5L) gives "{pageTime:5, pageName:home, moduleName:,
        // stackNoWidgetRecord:true}"; type and hostId are not included.
        return "{pageTime:" + this.pageTime + ", pageName:" + this.pageName + ", moduleName:" + this.moduleName + ", stackNoWidgetRecord:" + this.stackNoWidgetRecord + "}";
    }
}
