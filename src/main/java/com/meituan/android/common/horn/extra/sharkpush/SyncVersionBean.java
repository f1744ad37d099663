/*
 * Holds a Horn type with the version it should sync to, exposed through ISyncVersion. parseVersion
 * applies the same gray-rollout rule as SyncVersion, but to an already extracted inner object. It
 * returns a bean rather than null, using -1 when no release version is present, so callers reject
 * it with a targetVersion <= 0 check.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.text.TextUtils;

import com.meituan.android.common.horn.extra.sync.ISyncVersion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class SyncVersionBean implements ISyncVersion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long targetVersion;
    public String type;

    public SyncVersionBean(String type, long targetVersion) {
        Object[] objArr = {type, new Long(targetVersion)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9686988)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9686988);
            return;
        }
        this.type = type;
        this.targetVersion = targetVersion;
    }

    public static SyncVersionBean parseVersion(String type, JSONObject innerMessage, String uuid) {
        Object[] objArr = {type, innerMessage, uuid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 15585570)) {
            return (SyncVersionBean) PatchProxy.accessDispatch(objArr, null, redirect, 15585570);
        }
        if (innerMessage == null) {
            // A null inner object yields -1, which HornSyncNewClient treats as no upgrade.
            return new SyncVersionBean(type, -1);
        }
        long targetVersion = innerMessage.optLong("releaseVersion", -1);
        long grayVersion = innerMessage.optLong("grayVersion", -1);
        String grayField = innerMessage.optString("grayField");
        // Gray rollout is considered only when grayVersion is present and grayField is "id"; any
        // other field keeps releaseVersion.
        if (grayVersion != -1 && "id".equals(grayField)) {
            int grayPercent = innerMessage.optInt("grayPercentInBP", -1);
            String grayUserSalt = innerMessage.optString("graySalt", "");
            // An empty salt keeps releaseVersion, unlike SyncVersion, where only a missing salt
            // does. For example, with grayPercentInBP 2500, a uuid bucket of 1200 selects
            // grayVersion, while a bucket of 3000 keeps releaseVersion.
            if (grayPercent != -1 && !TextUtils.isEmpty(grayUserSalt) && SyncVersion.isGrayUser(grayUserSalt, grayPercent, uuid)) {
                targetVersion = grayVersion;
            }
        }
        return new SyncVersionBean(type, targetVersion);
    }

    @Override // com.meituan.android.common.horn.extra.sync.ISyncVersion
    public String getType() {
        return this.type;
    }

    @Override // com.meituan.android.common.horn.extra.sync.ISyncVersion
    public long getTargetVersion() {
        return this.targetVersion;
    }
}
