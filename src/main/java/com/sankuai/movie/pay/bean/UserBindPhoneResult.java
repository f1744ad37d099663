package com.sankuai.movie.pay.bean;

import com.sankuai.model.rpc.BaseRpcResult;

import java.io.Serializable;

/**
 * Whether the signed-in user has bound a phone, and which one.
 */
public class UserBindPhoneResult extends BaseRpcResult implements Serializable {
    private boolean bindUser;
    private String mobile;

    public boolean isBindUser() {
        return bindUser;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
