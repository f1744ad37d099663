/*
 * Four string fields for a recommendation tag, with the count kept as text rather than a number.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class RecommendTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String count;
    public String left;
    public String right;
}
