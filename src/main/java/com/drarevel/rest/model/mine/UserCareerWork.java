/*
 * Describes one career work entry; the three STATUS constants give 0, 1 and 2 for status, and
 * because 0 is the default, an unset status reads as STATUS_WISH.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class UserCareerWork {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATUS_READING = 2;
    public static final int STATUS_SEEN = 1;
    public static final int STATUS_WISH = 0;
    public String comment;
    public String desc;
    public String imageUrl;
    public String name;
    public float score;
    public int status;
    public long time;
    public String type;
}
