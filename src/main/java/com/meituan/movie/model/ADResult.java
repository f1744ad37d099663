/*
 * Response wrapper: a success flag and the list of returned positions.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ADResult {
    public boolean success;
    public List<ADData> data;
    public static ChangeQuickRedirect changeQuickRedirect;
}
