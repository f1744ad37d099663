package com.meituan.android.yoda.bean;

import com.meituan.android.yoda.retrofit.Error;

import java.util.Map;

/**
 * The verify server's answer, as Gson reads it: {@code status} 1 for success with {@code data}
 * (e.g. "prompt", "response_code", "nextVerifyMethodId"), 0 for failure with {@code error}.
 */
public class YodaResult {
    public int status;
    public Map<String, Object> data;
    public Error error;
}
