/*
 * Builds the configuration page path for activities that supply a MachPro bundle name, combining
 * the activity class name with that bundle. Any other activity, or a full page with an empty
 * bundle, falls back to the base PagePathHelper path.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.common.weaver.interfaces.ffp.FFPNonFullPage;
import com.meituan.android.common.weaver.interfaces.ffp.IFFPPageMachPro;

public class MachProPathHelper extends PagePathHelper {

    public MachProPathHelper(Activity activity) {
        super(activity);
    }

    @Override
    public String getConfigPagePath() {
        // For example, class "X" with bundle "b" yields "X/b". A non-full page returns the bundle
        // name alone, even when it is empty or null.
        if (activity instanceof IFFPPageMachPro) {
            final String machProBundleName = ((IFFPPageMachPro) activity).getMachProBundleName();
            if (activity instanceof FFPNonFullPage) {
                return machProBundleName;
            }
            if (!TextUtils.isEmpty(machProBundleName)) {
                return getActivityClassName() + "/" + machProBundleName;
            } else {
                return super.getConfigPagePath();
            }
        }
        return super.getConfigPagePath();
    }

    @Override
    public boolean hasSpecialPagePath() {
        // Reports a special page path for every activity, including ones that don't supply a
        // MachPro bundle.
        return true;
    }
}
