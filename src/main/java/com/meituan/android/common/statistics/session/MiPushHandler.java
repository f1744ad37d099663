/*
 * Keeps one process-wide flag that records whether an incoming Intent carried the extra
 * mipush_serviceIntent. The flag is sticky: once isMiPush sees that extra, it stays true for later
 * intents without it. It is cleared only when updateMiPush finds that
 * SessionBeanManager.resetMiPush returns true for the given session bean. Reads and writes of the
 * flag are not synchronized.
 */
package com.meituan.android.common.statistics.session;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * mi push
 */
public class MiPushHandler {

    /**
     * Starts false. isMiPush sets it and updateMiPush clears it; getMiPush reads it without
     * changing it.
     */
    public boolean mMiPushFlag = false;
    public static final String KEY_MI_PUSH_SERVICE_INTENT = "mipush_serviceIntent";
    public static ChangeQuickRedirect changeQuickRedirect;

    private MiPushHandler() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1382428)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1382428);
            return;
        }
    }

    /**
     * lazy singleton holder
     */
    static class Holder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call. Class
         * initialization runs it once.
         */
        public static final MiPushHandler INSTANCE = new MiPushHandler();
    }

    public static MiPushHandler getInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 12834281)) {
            return (MiPushHandler) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 12834281);
        }
        return Holder.INSTANCE;
    }

    public boolean getMiPush() {
        return mMiPushFlag;
    }

    public void updateMiPush(SessionBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 14806082)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 14806082);
            return;
        }
        // The flag is cleared only when the session decides to reset; a false result leaves it
        // unchanged.
        if (SessionBeanManager.resetMiPush(bean)) {
            mMiPushFlag = false;
        }
    }

    public boolean isMiPush(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 3918256)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 3918256);
        }
        // A null intent or one with no extras gives a null bundle, and the current flag is
        // returned unchanged.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // Only a present, non-null value sets the flag. An intent without the key never clears it.
        if (bundle != null && bundle.get(KEY_MI_PUSH_SERVICE_INTENT) != null) {
            mMiPushFlag = true;
        }
        return mMiPushFlag;
    }
}
