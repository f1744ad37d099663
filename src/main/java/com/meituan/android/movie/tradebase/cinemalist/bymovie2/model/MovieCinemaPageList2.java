/*
 * Serializable page of cinema results with a notice text and paging info. Its accessors read the
 * nested PageVO and fall back to 0 or false when paging is absent, so a response without a paging
 * block reads as the last page.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaPageList2 implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieCinema2> cinemas;
    public String notice;
    public PageVO paging;

    /**
     * Paging block: offset and limit describe the current page, total the overall count, and
     * hasMore whether another page follows.
     */
    public static class PageVO implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean hasMore;
        public int limit;
        public int offset;
        public int total;

        public PageVO() {
        }
    }

    /**
     * Returns paging.offset, or 0 when paging is null.
     */
    public int getPagingOffest() {
        PageVO pageVO = this.paging;
        return pageVO != null ? pageVO.offset : 0;
    }

    /**
     * Returns paging.limit, or 0 when paging is null.
     */
    public int getPagingLimit() {
        PageVO pageVO = this.paging;
        return pageVO != null ? pageVO.limit : 0;
    }

    /**
     * Returns false when paging is null, so a response without paging reports no further page.
     */
    public boolean hasMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, 1948406)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, patchRedirect, 1948406)).booleanValue();
        }
        PageVO pageVO = this.paging;
        return pageVO != null ? pageVO.hasMore : false;
    }
}
