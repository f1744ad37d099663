/*
 * Holds update info: an app url, a change log, the current version number and name, a forceupdate
 * long and an updated flag. It implements Serializable, so it can be written as a whole into a
 * Bundle or an Intent extra.
 */
package com.meituan.movie.model.datarequest.update.bean;

public class VersionInfo implements java.io.Serializable {
    public String appurl;
    public String changeLog;
    public int currentVersion;
    public long forceupdate;
    public String versionname;
    public boolean updated;

    public String getAppurl() {
        return appurl;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public long getForceupdate() {
        return forceupdate;
    }

    public String getVersionname() {
        return versionname;
    }

    public boolean isUpdated() {
        return updated;
    }
}
