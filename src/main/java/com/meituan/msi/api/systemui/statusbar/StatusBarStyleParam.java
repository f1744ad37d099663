/*
 * Carries the status bar style for setStatusBarStyle; the checker requires style and accepts only
 * "black" or "white".
 */
package com.meituan.msi.api.systemui.statusbar;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class StatusBarStyleParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    //黑色
    public static final String STYLE_BLACK = "black";
    //白色
    public static final String STYLE_WHITE = "white";

    //statusbar style
    @MsiParamChecker(in = {STYLE_BLACK, STYLE_WHITE},required = true)
    public String style;

    /**
     * Renders the style in quotes, for example StatusBarStyleParam{style='black'}, unless a patch
     * supplies the string instead.
     */
    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 779781)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 779781);
        }
        return "StatusBarStyleParam{" +
                "style='" + style + '\'' +
                '}';
    }
}
