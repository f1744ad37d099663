package com.meituan.android.mtnb;

/**
 * 通用的返回消息.
 */
public class CommonResponse {
    /**
     * 数据.
     */
    public Object data;

    /**
     * 错误信息.
     */
    public String message;

    /**
     * 返回状态.
     */
    public int status;
}
