/*
 * Defines the hooks a page route uses: closing the loading activity, passing back its result,
 * listing supported schemes and intercepting routes. The two final methods act directly on the
 * given Activity. The two open methods return no schemes and no interception unless a subclass
 * overrides them.
 */
package com.sankuai.meituan.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 页面路由处理器
 */

public class PageRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final, so subclasses cannot change how the loading activity is closed.
     */
    public final void finishActivity(Activity activity, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{activity, intent}, this, changeQuickRedirect, 5726706)) {
            PatchProxy.accessDispatch(new Object[]{activity, intent}, this, changeQuickRedirect, 5726706);
            return;
        }
        activity.finish();
    }

    /**
     * resultCode and data reach the activity's setResult unchanged.
     */
    public final void setActivityResult(Activity activity, Intent routeIntent, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{activity, routeIntent, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 3392265)) {
            PatchProxy.accessDispatch(new Object[]{activity, routeIntent, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 3392265);
            return;
        }
        //设置路由产生结果
        activity.setResult(resultCode, data);
    }

    /**
     * 获取该处理器支持的路由协议
     *
     * @return 支持的协议数组, 默认为null
     */
    public String[] getSupportedSchemes() {
        return null;
    }

    /**
     * 拦截路由操作.
     *
     * @param context     context
     * @param intent      intent
     * @param requestCode requestCode
     * @param options     Bundle
     * @return boolean
     */
    public boolean interceptRoute(Context context, Intent intent, int requestCode, Bundle options) {
        // Returning false by default lets each route go ahead unless a subclass overrides this.
        return false;
    }
}
