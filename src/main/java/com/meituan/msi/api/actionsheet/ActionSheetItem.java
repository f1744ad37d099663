/*
 * Pairs a row label with an optional click listener for ActionSheetDialog, which reads both
 * through the getters when it builds each row. A null listener makes the row only dismiss the
 * sheet.
 */
package com.meituan.msi.api.actionsheet;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionSheetItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public View.OnClickListener listener;

    public ActionSheetItem(View.OnClickListener listener, String text) {
        if (PatchProxy.isSupport(new Object[]{listener, text}, this,
                changeQuickRedirect, 4195211)) {
            PatchProxy.accessDispatch(new Object[]{listener, text}, this,
                    changeQuickRedirect, 4195211);
            return;
        }
        this.text = text;
        this.listener = listener;
    }

    public final View.OnClickListener getListener() {
        return listener;
    }

    public final String getText() {
        return text;
    }


}
