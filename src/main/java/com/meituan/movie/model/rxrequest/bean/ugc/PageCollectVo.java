/*
 * Page of collected items built on PageBase. The private data list is never assigned in this class
 * and is exposed only through getData, which returns the list itself.
 */
package com.meituan.movie.model.rxrequest.bean.ugc;

import com.meituan.movie.model.vo.page.base.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PageCollectVo extends PageBase<CollectVO> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CollectVO> data;

    public List<CollectVO> getData() {
        return this.data;
    }
}
