/*
 * Plain holder for publication description, location and type strings, with no logic.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class ShowInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pubDesc;
    public String loc;
    public String pubType;
}
