/*
 * Paged list of CollectVO items; getData returns the data list as stored, which is null when
 * nothing has set it.
 */
package com.drarevel.rest.model.ugc;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PageCollectVo extends PageBase<CollectVO> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CollectVO> data;

    @Override
    public List<CollectVO> getData() {
        return data;
    }
}
