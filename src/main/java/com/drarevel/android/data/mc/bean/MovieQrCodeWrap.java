/*
 * Holds a single img string with no logic.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieQrCodeWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img;

    public MovieQrCodeWrap() {
    }
}
