/*
 * Carries one reply: a typed data payload together with an error code and an error message.
 */
package com.sankuai.waimai.alita.core.base.net;

import com.meituan.robust.ChangeQuickRedirect;

public class AlitaResponse<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;      //数据
    public int code;    //错误码
    public String msg;    //错误信息
}
