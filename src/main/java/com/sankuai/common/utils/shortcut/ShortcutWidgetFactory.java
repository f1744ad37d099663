package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Widget创建工厂类
 **/
public abstract class ShortcutWidgetFactory {
    /**
     * Implementations pair a provider class with the RemoteViews it displays. These two values
     * fill a shortcut's widget provider and remote views.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回AppWidgetProvider的class
     *
     * @return AppWidgetProvider的class
     */
    public abstract Class<? extends AppWidgetProvider> getWidgetProvider();

    /**
     * 创建RemoteViews
     *
     * @param context    上下文
     * @param functionId Widget中功能的id
     * @param jobName    Widget中功能的名字
     * @return Widget需要的RemoteViews
     */
    public abstract RemoteViews createRemoteViews(Context context, String functionId, String jobName);

}
