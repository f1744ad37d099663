/*
 * Carries the result of splitting a string at a width limit: displayedText is the prefix that fits
 * and remainingText is the rest, which may be empty.
 */
package com.meituan.android.movie.tradebase.util.textsplite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SplitTextResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String displayedText;
    public String remainingText;
    public SplitTextResult(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the call goes to accessDispatch
        // instead and both fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13581161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13581161);
            return;
        }
        this.displayedText = str;
        this.remainingText = str2;
    }
}
