/*
 * Declares work that can run in another process: getParam supplies the argument and invoke does
 * the work.
 */
package com.meituan.msi.api.ipc;

import com.meituan.msi.bean.RemoteResult;

/**
 * 把业务的代码包装成一个Api定义，可跨进程执行。定义接口
 */
public interface RemoteApi<T> {
    T getParam();

    RemoteResult invoke(T param);
}
