/*
 * Holds a display flag plus name, status, gift and link texts. Each getter returns its public
 * field unchanged, so direct writes to the fields are seen by every reader.
 */
package com.meituan.movie.model.datarequest.emember.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class EMemberOnShowVO {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean display;
    public String name;
    public String statusDesc;
    public String giftDesc;
    public String link;
    public String linkDesc;

    /**
     * A plain boolean field, so it stays false unless something sets it.
     */
    public boolean isDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returned separately from getLink, so link and linkDesc can be read and tested on their own.
     */
    public String getLinkDesc() {
        return linkDesc;
    }
}
