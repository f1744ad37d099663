/*
 * Response bean for the balance list request, holding one page of balance records, the PageInfo
 * used for paging and an optional footer tip. BalanceListFragment reads all three after each
 * request, and the list getter strips null entries from the list in place before returning it.
 */
package com.meituan.android.wallet.balancelist;

import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.base.model.bean.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BalanceListInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PageInfo pageInfo;
    private List<Balance> creditList;

    /**
     * Text shown under the list and, for an empty page, in the empty view; may be null or empty,
     * in which case the fragment hides it.
     */
    private String footTip;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<Balance> getCreditList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0], List.class);
        }
        // CollectionUtils.removeNullElements runs on every read. The field itself is returned, so callers
        // that change the list change this bean.
        CollectionUtils.removeNullElements(creditList);
        return creditList;
    }

    public void setCreditList(List<Balance> creditList) {
        this.creditList = creditList;
    }

    public String getFootTip() {
        return footTip;
    }

    public void setFootTip(String footTip) {
        this.footTip = footTip;
    }


}
