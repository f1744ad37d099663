/*
 * Plain data holder for one career work entry: public fields and no logic.
 */
package com.drarevel.android.presentation.feed.model;

import com.meituan.robust.ChangeQuickRedirect;

public class UserCareerWork {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long time;
    public String imageUrl;
    public String name;
    public float score;
    public String desc;
    public String type;
    public int status;
    public String comment;
    /**
     * The three status constants are 0, 1 and 2; nothing in this class ties status to them.
     */
    public static final int STATUS_WISH = 0;
    public static final int STATUS_SEEN = 1;
    public static final int STATUS_READING = 2;

}
