package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;

/** The application to open face sign-in: the signed-in account's token and the type applied for. */
public class ApplyRequestBody {
    public ParamEncoder<String> token;
    public ParamEncoder<Integer> type;
}
