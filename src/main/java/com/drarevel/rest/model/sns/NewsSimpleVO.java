/*
 * One page of simple news items, exposed to PageBase through getData.
 */
package com.drarevel.rest.model.sns;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class NewsSimpleVO extends PageBase<NewsSimple> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<NewsSimple> newsList;

    /**
     * getData returns the newsList field as it is, so a missing list yields null.
     */
    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<NewsSimple> getData() {
        return this.newsList;
    }
}
