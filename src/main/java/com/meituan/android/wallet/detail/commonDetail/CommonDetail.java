/*
 * Holds a detail page's title, footer tip and list of CreditFactor entries, read from JSON (marked
 * @JsonBean) and Serializable. Reading the factor list first strips null entries from the stored
 * list, so callers can iterate it without null checks.
 */
package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class CommonDetail implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;

    private String footTip;

    private List<CreditFactor> creditDetail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFootTip() {
        return footTip;
    }

    public void setFootTip(String footTip) {
        this.footTip = footTip;
    }

    /**
     * 获取影响因子列表
     */
    public List<CreditFactor> getCreditDetail() {
        // Unless a patch registered in changeQuickRedirect takes the call, removeNullElements runs
        // on the stored list and its result is ignored, so the method relies on it changing that
        // list in place; the same list object is then returned, not a copy.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3237, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3237, new Class[0], List.class);
        }
        CollectionUtils.removeNullElements(creditDetail);
        return creditDetail;
    }

    public void setCreditDetail(List<CreditFactor> creditDetail) {
        this.creditDetail = creditDetail;
    }

}
