/*
 * Adds list-view data for a movie order on top of OrderBase: display texts, status ints, an infos
 * array and two button lists. getDes and getNum slice infos into a description and a number.
 * getActionButton and getBottomButton each return only the first entry of their list, or null.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class MovieOrderBase extends OrderBase implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pic;
    public String detailUrl;
    public String title;
    public String showStatus;

    public int payStatus;
    public long payTime;
    public int useStatus;
    public int refundStatus;
    public int commentStatus;

    public int remainingPayTime;
    public String remind;

    public boolean canDelete;

    public String[] infos;
    public String bottom;

    public List<MovieOrderCenterButton> contentButton;
    public List<MovieOrderCenterButton> bottomButton;
    public long orderTime;


    public String getDes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4caeaa8138829f695425d44bc32c4712", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4caeaa8138829f695425d44bc32c4712");
        }
        if (infos == null || infos.length == 0) return "";
        // One or two entries give just infos[0], so a second entry is dropped. Three or more give
        // infos[0] followed by infos[1] in full-width parentheses; for example {"A","B","C"}
        // becomes "A（B）". A null infos[0] is returned as is in the short case but makes the
        // StringBuilder constructor throw in the long case.
        if (infos.length == 1 || infos.length == 2) {
            return infos[0];
        } else {
            return new StringBuilder(infos[0]).append(String.format("（%s）", infos[1])).toString();
        }
    }

    public String getNum() {
        // infos[2] is returned only when there are at least three entries, the same case in which
        // getDes shows infos[1]. Unlike getDes, this method has no PatchProxy check.
        if (infos != null && infos.length > 2)
            return infos[2];
        return "";
    }

    public MovieOrderCenterButton getActionButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60628097fb0e31c9684c85b6dd7717b7", 4611686018427387904L)) {
            return (MovieOrderCenterButton) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60628097fb0e31c9684c85b6dd7717b7");
        }
        // Null and empty lists both give null, so callers must test the result before use. Entries
        // after the first are ignored.
        if (contentButton != null && contentButton.size() > 0) {
            return contentButton.get(0);
        } else {
            return null;
        }
    }

    public MovieOrderCenterButton getBottomButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c0775d85496199e7c203a6739bdc22b", 4611686018427387904L)) {
            return (MovieOrderCenterButton) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c0775d85496199e7c203a6739bdc22b");
        }
        if (bottomButton != null && bottomButton.size() > 0) {
            return bottomButton.get(0);
        } else {
            return null;
        }
    }


    public static class MovieOrderCenterButton implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int style;
        public String text;
        public String actionUrl;
    }

}
