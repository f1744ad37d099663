/*
 * Mutable holder of public fields that describe a page start: app and page identifiers, container
 * id, start and render type, the Activity and page view, a report helper, a monitor time and a
 * widget id. toString renders most of them on one line.
 */
package com.meituan.msc.lib.interfaces;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StartTimeParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pageUrl;

    public String appId;
    public String appName;
    public String mscVersion;

    //页面启动容器id
    public int containerId;

    //页面启动type
    public String type;
    // 渲染类型
    public String renderType;

    public Activity activity;

    public boolean isWidget;

    public View pageViewWrapper;
    
    /**
     * Untyped slot that toString leaves out, as it also does for reportHelper.
     */
    public Object extra;

    // 上报 view
    public ViewReportHelper reportHelper;

    public long startFSPMonitorTime;

    public String ffpWidgetId;

    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = StartTimeParam.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4071291)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4071291);
        }
        // The page view is printed only as PageViewWrapper@ plus its hashCode in hex, never
        // through its own toString. A null view prints as PageViewWrapper@ffffffff, because
        // Integer.toHexString(-1) is ffffffff.
        return "StartTimeParam{" +
                "pageUrl='" + pageUrl + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", mscVersion='" + mscVersion + '\'' +
                ", containerId=" + containerId +
                ", type='" + type + '\'' +
                ", renderType='" + renderType + '\'' +
                ", activity=" + activity +
                ", isWidget=" + isWidget +
                ", pageViewWrapper=" + "PageViewWrapper@" + Integer.toHexString(pageViewWrapper == null ? -1 : pageViewWrapper.hashCode()) +
                ", startFSPMonitorTime=" + startFSPMonitorTime +
                ", ffpWidgetId=" + ffpWidgetId +
                '}';
    }
}
