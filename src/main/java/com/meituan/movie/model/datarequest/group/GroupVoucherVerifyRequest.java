/*
 * Describes a token RPC call named "verifyCodeV2" that checks a voucher code against a deal and an
 * order total. The constructor stores the three values and genRpcBuilder maps them onto the RPC
 * parameter names.
 */
package com.meituan.movie.model.datarequest.group;

import com.meituan.movie.model.datarequest.group.bean.GroupVoucherVerifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.model.rpc.TokenRpcRequest;

import java.util.HashMap;
import java.util.Map;

public class GroupVoucherVerifyRequest extends TokenRpcRequest<GroupVoucherVerifyResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public String dealId;
    public Map<String, Object> params;
    public double totalMoney;

    public GroupVoucherVerifyRequest(String code, String dealId, double totalMoney) {
        Object[] args = {code, dealId, new Double(totalMoney)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "06ad0635f16d8ab0fd80fa650bcd4b8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "06ad0635f16d8ab0fd80fa650bcd4b8b");
            return;
        }
        // params starts as an empty map so it is not null before appendParams runs.
        this.params = new HashMap();
        this.code = code;
        this.dealId = dealId;
        this.totalMoney = totalMoney;
    }

    public final RpcBuilder genRpcBuilder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "785eed8aa4ec3ebce0be0e9522a8f373", 4611686018427387904L)) {
            return (RpcBuilder) PatchProxy.accessDispatch(args, this, redirect, false, "785eed8aa4ec3ebce0be0e9522a8f373");
        }
        // code is sent as "cardcode", dealId as "dealids" and totalMoney as a boxed Double under
        // "totalfee".
        RpcBuilder rpcBuilder = new RpcBuilder("verifyCodeV2");
        rpcBuilder.addParams("cardcode", this.code);
        rpcBuilder.addParams("dealids", this.dealId);
        rpcBuilder.addParams("totalfee", Double.valueOf(this.totalMoney));
        return rpcBuilder;
    }

    public void appendParams(HashMap<String, Object> params) {
        // Replaces the field with the caller's map rather than copying or merging it, so later
        // changes the caller makes to that map show through here.
        this.params = params;
    }
}
