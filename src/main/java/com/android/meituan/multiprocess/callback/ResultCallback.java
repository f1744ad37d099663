package com.android.meituan.multiprocess.callback;

import com.android.meituan.multiprocess.exception.TypeTransferExecption;

/**
 * 结果接受的Callback
 * @param <T> 接口返回值类型
 */
public interface ResultCallback<T> {
    /**
     * 设置结果
     * @param obj 结果实体
     * @throws TypeTransferExecption struct转换错误异常
     */
    void onResult(T obj) throws TypeTransferExecption;
}
