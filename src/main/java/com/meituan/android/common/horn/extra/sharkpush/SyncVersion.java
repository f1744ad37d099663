/*
 * Chooses the version a device should sync to from a JSON message string. It reads the nested
 * "message" object and uses releaseVersion unless a gray rollout on field "id" is fully described.
 * In that case it buckets the device uuid with a salted CRC32 to decide whether grayVersion
 * applies. The static helpers are also used by SyncVersionBean.parseVersion.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncVersion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long targetVersion;

    public SyncVersion(String message, String uuid) throws JSONException {
        Object[] objArr = {message, uuid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3089439)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3089439);
            return;
        }
        // A missing or non-object "message" gives -1, while a malformed outer string makes the
        // constructor throw JSONException.
        JSONObject json = new JSONObject(message).optJSONObject("message");
        if (json == null) {
            this.targetVersion = -1;
            return;
        }
        long releaseVersion = json.optLong("releaseVersion", -1);
        long grayVersion = json.optLong("grayVersion", -1);
        String grayField = json.optString("grayField");
        if (grayVersion == -1 || !"id".equals(grayField)) {
            this.targetVersion = releaseVersion;
            return;
        }
        int grayPercentInBP = json.optInt("grayPercentInBP", -1);
        String graySalt = json.optString("graySalt", null);
        // Only a missing salt falls back here; an empty-string salt still goes on to bucketing.
        if (grayPercentInBP == -1 || graySalt == null) {
            this.targetVersion = releaseVersion;
        } else if (isGrayUser(graySalt, grayPercentInBP, uuid)) {
            this.targetVersion = grayVersion;
        } else {
            this.targetVersion = releaseVersion;
        }
    }

    public static long crc32Value(String salt, String uuid) {
        Object[] objArr = {salt, uuid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 10144335)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, redirect, 10144335)).longValue();
        }
        CRC32 crc32 = new CRC32();
        // A null uuid is treated as "". The hashed text is the uuid followed by the salt, so the
        // same device lands in different buckets under different salts.
        crc32.update(((uuid != null ? uuid : "") + salt).getBytes(StandardCharsets.UTF_8));
        // Scales the unsigned 32-bit CRC (0 to 4294967295) to basis points 0 to 10000. For
        // example, a CRC of 2147483648 gives 21474836480000 / 4294967295 = 5000. The product stays
        // within long range.
        return (crc32.getValue() * 10000) / 4294967295L;
    }

    public static boolean isGrayUser(String salt, int grayScale, String uuid) {
        Object[] objArr = {salt, Integer.valueOf(grayScale), uuid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13984654)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 13984654)).booleanValue();
        }
        // Uses <=, so a bucket equal to the percentage is included. A scale of 0 still admits
        // bucket 0, and 10000 admits every device.
        return crc32Value(salt, uuid) <= ((long) grayScale);
    }

    public long targetVersion() {
        return this.targetVersion;
    }
}
