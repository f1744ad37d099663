/*
 * Holds one page of a withdrawal-list response: paging state in pageInfo, that page's WithDraw
 * records, and an optional footer tip. WithdrawalListFragment reads all three after each request.
 * It takes the next offset and whether more pages exist from pageInfo, and footTip decides which
 * empty-state and footer text it shows.
 */
package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.wallet.base.model.bean.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WithdrawListInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private PageInfo pageInfo;
    private List<WithDraw> withdrawList;
    private String footTip;

    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<WithDraw> getWithdrawList() {
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the null removal below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3202, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3202, new Class[0], List.class);
        }
        // Every read runs the list through CollectionUtils.removeNullElements first. The caller then gets the field's
        // own list, not a copy.
        CollectionUtils.removeNullElements(this.withdrawList);
        return this.withdrawList;
    }

    public void setWithdrawList(List<WithDraw> list) {
        this.withdrawList = list;
    }

    public String getFootTip() {
        return this.footTip;
    }

    public void setFootTip(String str) {
        this.footTip = str;
    }
}
