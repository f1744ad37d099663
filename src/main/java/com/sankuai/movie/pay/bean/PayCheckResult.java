package com.sankuai.movie.pay.bean;

import java.io.Serializable;

/**
 * The answer to the "checkmobile" RPC: whether a check code went out to the phone of the order,
 * and the server's message when it did not.
 */
public class PayCheckResult implements Serializable {
    private boolean ok;
    private String msg;

    public boolean isOK() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
