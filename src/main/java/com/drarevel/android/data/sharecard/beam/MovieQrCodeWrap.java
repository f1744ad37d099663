package com.drarevel.android.data.sharecard.beam;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Single-field holder whose only data is the img string.
 */
public class MovieQrCodeWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img;
}
