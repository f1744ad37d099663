/*
 * Carries one success flag, and @Keep stops shrinking from removing or renaming it.
 */
package com.drarevel.android.domain.trailer.models;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SuccessWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
}
