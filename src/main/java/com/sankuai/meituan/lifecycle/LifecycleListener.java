package com.sankuai.meituan.lifecycle;

/**
 * 应用生命周期事件监听器<br/>
 */
public interface LifecycleListener {

    /**
     * 应用进入前台
     */
    void applicationEnterForeground();

    /**
     * 应用进入后台
     */
    void applicationEnterBackground();
}
