/*
 * Plain holder for a left text, a right text and a schema string, with no logic.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class PraiseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String left;

    public String right;

    public String schema;
}
