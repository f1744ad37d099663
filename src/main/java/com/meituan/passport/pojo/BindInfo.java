package com.meituan.passport.pojo;

import java.io.Serializable;

/** The account's bindings to the WeChat and QQ sign-ins; a null one is not bound. */
public class BindInfo implements Serializable {
    public BindStatus weixin;
    public BindStatus tencent;
}
