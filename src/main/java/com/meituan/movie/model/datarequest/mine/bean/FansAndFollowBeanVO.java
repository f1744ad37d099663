/*
 * Page envelope for fans or follow lists. The reply nests the users under data.list, and getData
 * reaches through that nesting to meet the PageBase contract.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FansAndFollowBeanVO extends PageBase<FansAndFollowBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataList data;

    @Override
    public List<FansAndFollowBean> getData() {
        DataList dataList = this.data;
        // Returns null rather than an empty list when the data wrapper is absent.
        if (dataList != null) {
            return dataList.list;
        }
        return null;
    }

    public static class DataList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<FansAndFollowBean> list;
    }
}
