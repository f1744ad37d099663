/*
 * Holds a display flag, an image, a description and a link. Each getter returns its public field
 * as is, so a direct write to a field shows through its getter.
 */
package com.meituan.movie.model.datarequest.emember.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class EMemberOnCinemaListVO {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean display;
    public String advImg;
    public String desc;
    public String link;

    /**
     * Returns the stored flag; if nothing sets it, the Java default makes it false.
     */
    public boolean isDisplay() {
        return display;
    }

    public String getAdvImg() {
        return advImg;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
