/*
 * Holds metadata about one script package directory: its name, size, last use time, last modified
 * time, use state and file count. It converts this metadata to and from JSON with short keys. One
 * constructor parses a JSON string and fills defaults for missing keys; the other takes the fields
 * directly. toJSONOjbect writes the same six keys, so its output parsed back through the string
 * constructor gives the same values when the name is non-null. CacheManager logs that JSON when it
 * deletes a package's directory.
 */
package com.meituan.android.common.aidata.cachemanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

import org.json.JSONObject;

public class JsPackckageInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The parser and toJSONOjbect share these six keys; renaming one changes the format both sides
     * read.
     */
    public static final String PKGSIZE = "ps";
    public static final String FILENAME = "fn";
    public static final String LATESTUSEDTIME = "lu";
    public static final String LASTMODIFIED = "lm";
    public static final String STATE = "s";
    public static final String FILECOUNT = "fc";

    /**
     * Values for state; a missing or non-numeric s key reads as UNKONWN.
     */
    public static final int NOT_USED = -1;
    public static final int USED = 1;
    public static final int UNKONWN = 0;

    public String fileName;
    /**
     * -1 marks an unknown size; it stays -1 if the text fails to parse or has no ps key.
     */
    public long pkgSize = -1L;
    public long latestUsedTime;
    public long lastModified;
    public int state;
    public int fileCount;

    public JsPackckageInfoBean(String json) {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1894026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1894026);
            return;
        }
        // Any exception while parsing is swallowed, leaving fileName null, pkgSize -1 and the
        // other fields 0. For valid JSON, missing keys fall back as below.
        try {
            JSONObject object = new JSONObject(json);
            this.fileName = object.optString(FILENAME, "");
            this.pkgSize = object.optLong(PKGSIZE, -1);
            this.latestUsedTime = object.optLong(LATESTUSEDTIME, -1);
            this.lastModified = object.optLong(LASTMODIFIED, -1);
            this.state = object.optInt(STATE, UNKONWN);
            // The fallback is the field's current value, 0 at this point. Example:
            // {"fn":"a","s":1} gives fileName a; pkgSize, latestUsedTime and lastModified all -1;
            // state 1; fileCount 0.
            this.fileCount = object.optInt(FILECOUNT, this.fileCount);
        } catch (Throwable e) {
        }
    }

    public JsPackckageInfoBean(String fileName, long pkgSize, long latestUsedTime, long lastModified, int state, int fileCount) {
        Object[] objArr = {fileName, new Long(pkgSize), new Long(latestUsedTime), new Long(lastModified), Integer.valueOf(state), Integer.valueOf(fileCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6261469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6261469);
            return;
        }
        this.fileName = fileName;
        this.pkgSize = pkgSize;
        this.latestUsedTime = latestUsedTime;
        this.lastModified = lastModified;
        this.state = state;
        this.fileCount = fileCount;
    }

    public JSONObject toJSONOjbect() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3250709)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3250709);
        }
        JSONObject object = new JSONObject();
        try {
            // A null fileName removes the fn key instead of storing null, so it parses back as an
            // empty string.
            object.put(FILENAME, this.fileName);
            object.put(LASTMODIFIED, this.lastModified);
            object.put(LATESTUSEDTIME, this.latestUsedTime);
            object.put(PKGSIZE, this.pkgSize);
            object.put(STATE, this.state);
            object.put(FILECOUNT, this.fileCount);
        } catch (Throwable e) {
        }
        return object;
    }

    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16330856)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16330856);
        }
        // Prints all six fields, fileCount included, so two beans that are equal under equals can
        // still print differently.
        return "JsPackckageInfoBean{fileName='" + this.fileName + "', pkgSize=" + this.pkgSize + ", latestUsedTime=" + this.latestUsedTime + ", lastModified=" + this.lastModified + ", state=" + this.state + ", fileCount=" + this.fileCount + '}';
    }

    /**
     * Compares name, size, both times and state, but not fileCount, so beans that differ only in
     * file count are equal.
     */
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7634885)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7634885)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            JsPackckageInfoBean that = (JsPackckageInfoBean) obj;
            if (this.pkgSize != that.pkgSize || this.latestUsedTime != that.latestUsedTime || this.lastModified != that.lastModified || this.state != that.state || !Objects.equals(this.fileName, that.fileName)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Hashes the same five fields that equals compares, leaving out fileCount, so equal beans
     * always get equal hashes.
     */
    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6890207) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6890207)).intValue() : Objects.hash(this.fileName, Long.valueOf(this.pkgSize), Long.valueOf(this.latestUsedTime), Long.valueOf(this.lastModified), Integer.valueOf(this.state));
    }
}
