package com.android.meituan.multiprocess.callback;

/**
 * 接口方法转换器
 * @param <InputType> 接口的参数
 * @param <ResultType> 接口的返回值
 */
public interface Transformer<InputType, ResultType> {
    ResultType invoke(InputType args);
}
