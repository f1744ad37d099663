/*
 * Search result block for videos: the result list plus a total count and a type code.
 */
package com.drarevel.rest.model.search;

import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SearchIntegratedForVideoData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<SearchVideoResult> list;
    public int total;
    public int type;
}
