/*
 * Plain holder pairing an activity id with its integer type.
 */
package com.sankuai.movie.springfestival;

import com.meituan.robust.ChangeQuickRedirect;

public class Param {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityId;
    public int activityType;
}
