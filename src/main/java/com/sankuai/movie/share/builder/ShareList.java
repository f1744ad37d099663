/*
 * Shows a caller-built list of share items in a share dialog without creating or filling any items
 * itself.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.ShareBase;

import java.util.List;

public final class ShareList extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareList(Activity activity, List<ShareBase> list) {
        super(activity);
        Object[] objArr = {activity, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 698378)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 698378);
        } else {
            // The list reference is stored, not copied, so later changes the caller makes to the
            // list show up in the dialog. A patch redirect leaves shareItems as ShareDialog set
            // it.
            this.shareItems = list;
        }
    }
}
