/*
 * Holds a single image string, img, for a movie QR code.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieQrCodeWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img;

}
