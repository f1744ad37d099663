/*
 * Holds the server's reply to an order-creation call: the created order's ids, trade number, pay
 * token, paid flag and appointment data, on top of the shared RPC result. Gson writes the public
 * fields directly, so the getters and setters play no part in parsing. Each guarded method first
 * asks PatchProxy whether a replacement is registered under its hash; if so, it dispatches the
 * call there and skips its own body.
 */
package com.sankuai.movie.pay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.rpc.BaseRpcResult;

/**
 * Order-creation RPC result, filled from JSON by Gson. Only pay_token needs a key mapping. The
 * other fields match their JSON keys by name, so renaming one stops it being filled; code is
 * transient, as the RPC result's own code takes that key.
 */
public class CreateOrderV2Result extends BaseRpcResult {
    /**
     * Each guarded method reads this into a local and passes it to PatchProxy with its hash.
     * Nothing in this class assigns it, and Gson skips static fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appointdata;
    public long bigorderid;
    public transient String code;
    public boolean ispayed;
    public long orderid;
    @SerializedName("pay_token")
    public String payToken;
    public String tradeno;
    public int appointstatus;

    public CreateOrderV2Result() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7debf8d9219b8bb7710274b60682fa6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7debf8d9219b8bb7710274b60682fa6c");
            return;
        }
        // Gson builds the object through this no-arg constructor before it sets any fields, so an
        // id missing from the JSON reads as -1 rather than 0.
        this.orderid = -1;
        this.bigorderid = -1;
    }

    public String getAppointdata() {
        return this.appointdata;
    }

    public void setAppointdata(String appointdata) {
        this.appointdata = appointdata;
    }

    public long getOrderid() {
        return this.orderid;
    }

    public void setOrderid(long orderid) {
        // The long is boxed into the argument array so PatchProxy can hand it to a patched
        // version. The field is written only when no patch takes the call.
        Object[] args = {new Long(orderid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a8dd9aee0ceb29b0e864ef237691d007", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a8dd9aee0ceb29b0e864ef237691d007");
            return;
        }
        this.orderid = orderid;
    }

    public long getBigorderid() {
        return this.bigorderid;
    }

    public void setBigorderid(long bigorderid) {
        Object[] args = {new Long(bigorderid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86beb36ae715a53c0d38a47e0e2725c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "86beb36ae715a53c0d38a47e0e2725c6");
            return;
        }
        this.bigorderid = bigorderid;
    }

    public String getTradeno() {
        return this.tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getPayToken() {
        return this.payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isPayed() {
        return this.ispayed;
    }

    public void setIspayed(boolean ispayed) {
        this.ispayed = ispayed;
    }
}
