/*
 * Holds a single description string for review tips, with no logic.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class ReviewTips {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String desc;
}
