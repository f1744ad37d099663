/*
 * Response of the record-list GET issued by getEnjoyCardTrans for a single pageNum. The service
 * keeps no paging state, so data.records and the hasMore flag describe only the page that was
 * asked for.
 */
package com.meituan.android.movie.tradebase.enjoycard.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieEnjoyCardTransListModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public int code;
    public String errMsg;
    public MovieEnjoyCardTransListModelInn data;

    @Keep
    public static class MovieEnjoyCardTransListModelInn implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean hasMore;
        public List<MovieEnjoyCardTransModel> records;
    }
}
