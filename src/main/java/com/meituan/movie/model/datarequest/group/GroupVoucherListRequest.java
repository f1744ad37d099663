/*
 * Builds a GET listing the current user's vouchers usable to pay for one deal at a given order
 * total. The user id goes in the path and the token, deal and total go in the query; getUrl
 * returns null, so the whole request is built in getHttpUriRequest.
 */
package com.meituan.movie.model.datarequest.group;

import android.net.Uri;

import com.meituan.movie.model.datarequest.group.bean.GroupVoucher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.userlocked.TokenGeneralRequest;

import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GroupVoucherListRequest extends TokenGeneralRequest<List<GroupVoucher>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * %d takes the account user id, so user 7 yields "/v2/user/7/vouchers/payment".
     */
    public static final String URL = "/v2/user/%d/vouchers/payment";
    public String dealSlug;
    public double totalMoney;

    public GroupVoucherListRequest(String dealSlug, double totalMoney) {
        // totalMoney is boxed into args for PatchProxy; when it dispatches, both fields stay
        // unset.
        Object[] args = {dealSlug, new Double(totalMoney)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2b0def08ee0ba8e9429736f1cbbef322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2b0def08ee0ba8e9429736f1cbbef322");
            return;
        }
        this.dealSlug = dealSlug;
        this.totalMoney = totalMoney;
    }

    public String getUrl() {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ebbdfe01b8876a0047749b28e247112", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "1ebbdfe01b8876a0047749b28e247112");
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("group") + String.format(URL, new Object[]{Long.valueOf(this.accountProvider.getUserId())})).buildUpon();
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        buildUpon.appendQueryParameter("paramType", "dealid");
        // String.valueOf on a double prints 40 as "40.0" and 35.5 as "35.5", while 1e7 becomes
        // "1.0E7".
        buildUpon.appendQueryParameter("ordertotal", String.valueOf(this.totalMoney));
        // The slug is sent under "dealid", matching paramType; a null slug becomes the text
        // "null".
        buildUpon.appendQueryParameter("dealid", String.valueOf(this.dealSlug));
        return new HttpGet(buildUpon.toString());
    }
}
