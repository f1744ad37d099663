/*
 * Opens the system share chooser for apps that accept the subclass's MIME type. buildChooserIntent
 * queries activities for ACTION_SEND with getMimeType(), drops packages whose names contain
 * certain substrings, asks createShareIntent for one intent per remaining package and wraps them
 * in a chooser. doShare starts that chooser, or shows a tip when none could be built. Subclasses
 * supply only the MIME type and the per-package intent.
 */
package com.sankuai.movie.share.type;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ShareMoreBase extends ShareBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called once for each package that passes the filter, with that package's name, so it may run
     * several times per share.
     */
    public abstract Intent createShareIntent(String packageName);

    /**
     * Sets the type of the query intent, which decides which apps are offered at all.
     */
    public abstract String getMimeType();

    @Override
    public final void doShare(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = ShareMoreBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4707874)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4707874);
            return;
        }
        Intent intent = buildChooserIntent(activity);
        // Null means no app matched the type or every match was filtered out.
        if (intent == null) {
            SnackbarUtils.showTip(activity, "没有更多的应用可以分享");
        } else {
            activity.startActivity(intent);
        }
    }

    private Intent buildChooserIntent(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = ShareMoreBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2022161)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2022161);
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(getMimeType());
        PackageManager packageManager = activity.getPackageManager();
        List queryIntentActivities = SystemPrivacyProxy.INSTANCE.queryIntentActivities(packageManager, intent, 0);
        if (queryIntentActivities.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = queryIntentActivities.iterator();
        while (it.hasNext()) {
            String str = ((ResolveInfo) it.next()).activityInfo.packageName;
            // Skip weibo, tencent and bluetooth targets
            if (!str.contains("weibo") && !str.contains("tencent") && !str.contains("bluetooth")) {
                arrayList.add(createShareIntent(str));
            }
        }
        // The first target opens the chooser, the rest go in as initial intents
        Intent intent2 = arrayList.isEmpty() ? null : Intent.createChooser((Intent) arrayList.remove(0), "分享到更多");
        if (intent2 == null) {
            return null;
        }
        // The list now holds every built intent except the one removed for the chooser above.
        intent2.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));
        return intent2;
    }

    @Override
    public final int getIconRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareMoreBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11288328)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11288328)).intValue();
        }
        return R.drawable.ic_share_more;
    }

    @Override
    public final int getTitleRes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareMoreBase.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8829426)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8829426)).intValue();
        }
        return R.string.more;
    }

    @Override
    public final int getShareType() {
        return 32;
    }
}
