package com.android.meituan.multiprocess.callback;

/**
 * 监听类
 * @param <InputType> 接口的参数
 * @param <ResultType> 接口的返回值
 */
public interface AsyncCall<InputType, ResultType> {
    /**
     * 监听执行方法
     * @param param 接口参数
     * @param callback 返回值Callback
     */
    void execute(InputType param, ResultCallback<ResultType> callback);
}
