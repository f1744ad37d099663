/*
 * Share option that copies the share URL to the system clipboard as plain text labelled "copy" and
 * confirms with a snackbar. It also returns its icon, its title resource and a fixed share type
 * value.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;

public final class ShareCopyLink extends ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void doShare(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = ShareCopyLink.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14944944)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14944944);
        } else if (TextUtils.isEmpty(getShareUrl())) {
        } else {
            ((ClipboardManager) activity.getApplicationContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("copy", getShareUrl()));
            SnackbarUtils.showTextRes(activity, R.string.share_copy_success);
        }
    }

    @Override
    public final int getIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareCopyLink.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3101650)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3101650)).intValue();
        }
        return R.drawable.ic_link_copy;
    }

    @Override
    public final int getTitleRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareCopyLink.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16137630)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16137630)).intValue();
        }
        return R.string.share_type_copy_link;
    }

    @Override
    public final int getShareType() {
        // Returns its constant without the PatchProxy check, unlike the icon and title getters.
        return 256;
    }
}
