/*
 * Abstract share entry; each subclass supplies a fixed title string and an icon drawable resource
 * id.
 */
package com.drarevel.android.presentation.sharecard.sharechannel;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ShareItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String getTitle();

    public abstract int getIconResId();
}
