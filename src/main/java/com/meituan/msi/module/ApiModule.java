package com.meituan.msi.module;

import android.content.Context;

import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.dispather.EventDispatcher;

/**
 * An event module: subscribe attaches a dispatcher for a context, and unsubscribe detaches it by
 * that context.
 */
public interface ApiModule {

    /**
     * 在调用当前模块的API过程中，获取到ApiCallback回调对象
     * @param callback
     */
    void setContext(ApiCallback callback);

    /**
     * 事件订阅
     * @param context
     * @param dispatcher   事件分发回调接口
     */
    void subscribe(Context context, EventDispatcher dispatcher);

    /**
     * 取消订阅
     * @param context
     */
    void unsubscribe(Context context);

}
