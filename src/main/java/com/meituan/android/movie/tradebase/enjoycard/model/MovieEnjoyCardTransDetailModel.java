/*
 * Response of the record-detail GET issued by getEnjoyCardTransDetail, with success, code and
 * errMsg at the top and the payload in data. The payload holds a title, an amount string and
 * nodeList, which is an ordered list of nodes that each carry a type string and a value string.
 */
package com.meituan.android.movie.tradebase.enjoycard.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class MovieEnjoyCardTransDetailModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public int code;
    public String errMsg;
    public MovieEnjoyCardTransDetailModelInn data;

    @Keep
    public static class MovieEnjoyCardTransDetailModelInn implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String amount;
        public List<MovieEnjoyCardTransDetailModelInnNode> nodeList;

        @Keep
        public static class MovieEnjoyCardTransDetailModelInnNode implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String type;
            public String value;
        }
    }
}
