/*
 * One search response for shows: a type code, a total count and the ShowInfo entries it carries.
 */
package com.drarevel.rest.model.search;

import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Description 演出页搜索
 *
 */
public class ShowSearchInfoData {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public int total;
    public List<ShowInfo> list;
}
