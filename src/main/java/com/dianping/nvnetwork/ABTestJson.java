/*
 * Parses a JSON config and, when it carries an A/B test marker, redirects some typed getters to
 * fallback keys once the test no longer applies. The constructor decides once whether the test is
 * present, when it expires and whether the running app version is listed. isABTestExpired combines
 * those flags, and each overridden opt getter checks it before reading key, key + "_old", or
 * returning the caller's fallback. Getters of JSONObject that are not overridden read the plain
 * key.
 */
package com.dianping.nvnetwork;

import com.dianping.nvnetwork.util.NetworkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ABTestJson extends JSONObject {
    public boolean hasABTest;
    public long expiresAt;
    public long createdAt;
    public boolean versionValid;

    public ABTestJson(String jsonString) throws JSONException {
        super(jsonString);

        hasABTest = false;
        // createdAt is taken at parse time, so expiry is judged against when the config was
        // loaded, not when a getter is called.
        createdAt = System.currentTimeMillis();
        versionValid = false;

        hasABTest = super.has("sharkABTest");
        // Without the marker, expiresAt stays 0 and versionValid stays false, but isABTestExpired
        // still returns false because hasABTest is false.
        if (!hasABTest) return;

        // A missing expiry becomes Long.MAX_VALUE, so createdAt can never exceed it and the test
        // never expires by time.
        expiresAt = super.optLong("sharkABTestExpires", Long.MAX_VALUE);
        try {
            JSONArray vers = super.optJSONArray("sharkABTestClientVersion");
            // With no version list, every app version qualifies.
            if (vers == null) {
                versionValid = true;
            } else {
                // One exact string match with NVGlobal.appVersion() is enough: for the list
                // ["8.1","8.2"] and app version "8.2", versionValid becomes true on the second
                // entry.
                for (int i = 0; i < vers.length(); i++) {
                    String ver = vers.getString(i);
                    if (ver.equals(NVGlobal.appVersion())) {
                        versionValid = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            NetworkLog.error("isVersionValid has some error: " + e.getMessage());
            // Any failure while reading the list leaves the version treated as valid, so the A/B
            // values stay in effect.
            versionValid = true;
        }
    }

    // A/B values no longer apply once expired or when this app version is not listed
    private boolean isABTestExpired() {
        // With expiresAt 1000 and createdAt 1500 the test counts as expired; an equal value does
        // not.
        return hasABTest && (createdAt > expiresAt || !versionValid);
    }

    @Override
    public boolean optBoolean(String key, boolean fallback) {
        // When expired, an "_old" key wins; failing that, an "_invalid" marker forces the caller's
        // fallback; otherwise the live key is read even though expired.
        if (isABTestExpired()) {
            String oldKey = key + "_old";
            if (super.has(oldKey)) {
                return super.optBoolean(oldKey, fallback);
            }

            String invalidKey = key + "_invalid";
            if (super.has(invalidKey)) {
                // The "_invalid" key only has to exist; its value is never read.
                return fallback;
            }
        }

        return super.optBoolean(key, fallback);
    }

    @Override
    public int optInt(String key, int fallback) {
        if (isABTestExpired()) {
            String oldKey = key + "_old";
            if (super.has(oldKey)) {
                return super.optInt(oldKey, fallback);
            }

            String invalidKey = key + "_invalid";
            if (super.has(invalidKey)) {
                return fallback;
            }
        }

        return super.optInt(key, fallback);
    }

    @Override
    public long optLong(String key, long fallback) {
        if (isABTestExpired()) {
            String oldKey = key + "_old";
            if (super.has(oldKey)) {
                return super.optLong(oldKey, fallback);
            }

            String invalidKey = key + "_invalid";
            if (super.has(invalidKey)) {
                return fallback;
            }
        }

        return super.optLong(key, fallback);
    }

    @Override
    public JSONArray optJSONArray(String key) {
        // Follows the same rule as the scalar getters, returning null where they return the
        // caller's fallback.
        if (isABTestExpired()) {
            String oldKey = key + "_old";
            if (super.has(oldKey)) {
                return super.optJSONArray(oldKey);
            }

            String invalidKey = key + "_invalid";
            if (super.has(invalidKey)) {
                return null;
            }
        }

        return super.optJSONArray(key);
    }
}
