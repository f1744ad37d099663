/*
 * A page of MediaBean items plus module metadata: title, id, total, style, and hot and uncomment
 * ints. PageBase reaches the items only through getData.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MediaBeanVo extends PageBase<MediaBean> {
    /**
     * Layout style codes for the style field: 2 means grid and 1 means list.
     */
    public static final int STYLE_GRID = 2;
    public static final int STYLE_LIST = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MediaBean> itemList;
    public int hot;
    public int uncomment;
    public int style;
    public String modelTitle;

    public int total;
    public int modelId;

    /**
     * Hands itemList to PageBase as this page's data. The field is returned as is, so it is null
     * when the JSON carried no item list.
     */
    @Override
    public List<MediaBean> getData() {
        return itemList;
    }
}
