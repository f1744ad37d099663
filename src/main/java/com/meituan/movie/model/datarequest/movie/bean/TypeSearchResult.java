/*
 * Declares no instance fields, only the static patch hook, so it carries no data.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class TypeSearchResult {
    public static ChangeQuickRedirect changeQuickRedirect;
}
