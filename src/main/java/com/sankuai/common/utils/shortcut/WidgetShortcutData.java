/*
 * Holds what is needed to pin an app widget as a shortcut: an id, an AppWidgetProvider class and
 * RemoteViews, which no check here requires. Three static checks test a data object at different
 * strictness, and each returns false for null. isValid needs an id and a provider, hasViews needs
 * a provider and views, and hasProvider needs only a provider. The nested builder fills one
 * instance in place and returns that same instance from build. The checks and the builder's
 * constructor and setters defer to PatchProxy when it reports a replacement, while the getters and
 * build do not.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidgetShortcutData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    /**
     * Limited to AppWidgetProvider subclasses; all three checks require it, so an object without a
     * provider fails every one of them.
     */
    public Class<? extends AppWidgetProvider> providerClass;
    public RemoteViews views;

    public final String getId() {
        return this.id;
    }

    public final Class<? extends AppWidgetProvider> getProviderClass() {
        return this.providerClass;
    }

    public final RemoteViews getViews() {
        return this.views;
    }

    public static boolean isValid(WidgetShortcutData widgetShortcutData) {
        Object[] objArr = {widgetShortcutData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8165389)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8165389)).booleanValue();
        }
        // An empty id fails just like a null one; views are not required, so data built without
        // setViews can still pass.
        if (widgetShortcutData == null || TextUtils.isEmpty(widgetShortcutData.id) || widgetShortcutData.providerClass == null) {
            return false;
        }
        return true;
    }

    public static boolean hasViews(WidgetShortcutData widgetShortcutData) {
        Object[] objArr = {widgetShortcutData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6416861)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6416861)).booleanValue();
        }
        // The id is ignored here: data with a provider and views but no id passes hasViews while
        // failing isValid.
        if (widgetShortcutData == null || widgetShortcutData.providerClass == null || widgetShortcutData.views == null) {
            return false;
        }
        return true;
    }

    public static boolean hasProvider(WidgetShortcutData widgetShortcutData) {
        Object[] objArr = {widgetShortcutData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14747760)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14747760)).booleanValue();
        }
        // The weakest check: any non-null object with a provider passes, whatever its id and
        // views.
        if (widgetShortcutData == null || widgetShortcutData.providerClass == null) {
            return false;
        }
        return true;
    }

    /**
     * Setters write directly into the instance created by the constructor and return this. build
     * hands out that same instance without validation, so later setter calls still change it.
     */
    static final class WidgetShortcutDataBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WidgetShortcutData data;

        public WidgetShortcutDataBuilder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15012047)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15012047);
                return;
            }
            this.data = new WidgetShortcutData();
        }

        public final WidgetShortcutDataBuilder setId(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5124314)) {
                return (WidgetShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5124314);
            }
            this.data.id = str;
            return this;
        }

        public final WidgetShortcutDataBuilder setProviderClass(Class<? extends AppWidgetProvider> cls) {
            Object[] objArr = {cls};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6218188)) {
                return (WidgetShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6218188);
            }
            this.data.providerClass = cls;
            return this;
        }

        public final WidgetShortcutDataBuilder setViews(RemoteViews remoteViews) {
            Object[] objArr = {remoteViews};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3960019)) {
                return (WidgetShortcutDataBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3960019);
            }
            this.data.views = remoteViews;
            return this;
        }

        /**
         * build itself accepts a missing id or provider, so run isValid or one of the other checks
         * on the result.
         */
        public final WidgetShortcutData build() {
            return this.data;
        }
    }
}
