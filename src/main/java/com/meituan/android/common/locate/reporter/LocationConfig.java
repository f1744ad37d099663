/*
 * Serializable bag of location, collection and reporting settings, each held in a public field and
 * also reachable through a getter and setter pair that neither check nor transform values. The
 * constructor fills every instance field with its default. The constructor and each setter that
 * takes a long first call PatchProxy.isSupport with the shared changeQuickRedirect. When that
 * returns true, the call goes to PatchProxy.accessDispatch and the method returns without running
 * its own body. The getters and the int, boolean and String setters have no such check.
 */
package com.meituan.android.common.locate.reporter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LocationConfig implements Serializable {
    /**
     * Static, so it is not part of the serialized state; every PatchProxy check in this class
     * passes it, and it is the only static field declared here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No field has an initializer, so defaults come only from the constructor body; if its
     * PatchProxy branch is taken, they stay at the JVM zero values (false, 0, null) unless the
     * dispatched code sets them.
     */
    public boolean enableReport;
    public int gpsMode;
    public long interval;
    public long updateTime;
    /**
     * Defaults to null, unlike assistLocChannel, which defaults to an empty string, so readers of
     * getRepoUrl must expect null.
     */
    public String repoUrl;
    public long lastUpdateJar;
    public boolean clearCollectorJar;
    public long locateWifiScanInterval;
    public long collectWifiScanDurationTime;
    public long collectInertDurationTime;
    public long collectInertIntervalTime;
    public long collectWifiScanInterval;
    public int crashDailyUploadLimit;
    public boolean enableMegrezSensorModule;
    public boolean enableAlogWrite;
    public boolean enableAlogUpload;
    public boolean enableSubprocessMegrez;
    public int maxAppsColl;
    public int fsAppsMin;
    public long gpsFixFirtWaitNormal;
    public long gpsFixFirstWaitInstant;
    public int alogUploadLimit;
    public boolean isReportAppInfo;
    public long appInfoReportInterval;
    public int collectorGpsMinDistanceFilter;
    public String assistLocChannel;
    public long AlogByMobileDataVolumn;
    public boolean isPermitNaviReportSensor;//是否允许导航页采集并上报传感器数据
    /**
     * Assigns all 28 instance fields. Most zero, false and null assignments only repeat what Java
     * already gives a new object. The values that differ are enableReport, isReportAppInfo and
     * isPermitNaviReportSensor true, gpsMode 1, interval 600000, maxAppsColl 500, fsAppsMin 20,
     * alogUploadLimit 100, appInfoReportInterval 30, collectorGpsMinDistanceFilter 3 and
     * assistLocChannel as an empty string.
     */
    public LocationConfig() {
        // When the check succeeds the constructor returns here, so none of the defaults below are
        // assigned by this body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a6f340e9d87d623b31ebada5463d750", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a6f340e9d87d623b31ebada5463d750");
            return;
        }
        this.enableReport = true;
        this.gpsMode = 1;
        this.interval = 600000L;
        this.updateTime = 0L;
        this.repoUrl = null;
        this.lastUpdateJar = 0L;
        this.clearCollectorJar = false;
        this.locateWifiScanInterval = 0L;
        this.collectWifiScanDurationTime = 0L;
        this.collectInertDurationTime = 0L;
        this.collectInertIntervalTime = 0L;
        this.collectWifiScanInterval = 0L;
        this.crashDailyUploadLimit = 0;
        this.enableMegrezSensorModule = false;
        this.enableAlogWrite = false;
        this.enableAlogUpload = false;
        this.enableSubprocessMegrez = false;
        this.maxAppsColl = 500;
        this.fsAppsMin = 20;
        this.gpsFixFirtWaitNormal = 0L;
        this.gpsFixFirstWaitInstant = 0L;
        this.alogUploadLimit = 100;
        this.isReportAppInfo = true;
        this.appInfoReportInterval = 30L;
        this.collectorGpsMinDistanceFilter = 3;
        this.assistLocChannel = "";
        AlogByMobileDataVolumn = 0;
        isPermitNaviReportSensor=true;
    }

    /**
     * Reads isPermitNaviReportSensor, which defaults to true; this getter and its setter
     * setNaviReportSensorEnable use different words from the field, so trace uses by the field
     * name.
     */
    public boolean isEnableNaviReportSensor() {
        return isPermitNaviReportSensor;
    }

    public void setNaviReportSensorEnable(boolean isPermitNaviReportSensor) {
        this.isPermitNaviReportSensor = isPermitNaviReportSensor;
    }

    public long getAlogByMobileDataVolumn() {
        return AlogByMobileDataVolumn;
    }

    /**
     * Like every long setter here, the write is skipped entirely when the PatchProxy check takes
     * over, so a caller cannot assume the field now holds volumn.
     */
    public void setAlogByMobileDataVolumn(long volumn) {
        if (PatchProxy.isSupport(new Object[]{volumn}, this, changeQuickRedirect, false, "48c07d529eaecdd738aa4cbb2fa2d8f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{volumn}, this, changeQuickRedirect, false, "48c07d529eaecdd738aa4cbb2fa2d8f8");
            return;
        }
        this.AlogByMobileDataVolumn = volumn;
    }

    public int getCollectorGpsMinDistanceFilter() {
        return collectorGpsMinDistanceFilter;
    }

    /**
     * Stores any int, including zero or negative, with no range check; the constructor default is
     * 3.
     */
    public void setCollectorGpsMinDistanceFilter(int collectorGpsMinDistanceFilter) {
        this.collectorGpsMinDistanceFilter = collectorGpsMinDistanceFilter;
    }

    public boolean isReportAppInfo() {
        return isReportAppInfo;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix; the
     * method isReportAppInfo and the field share one name, which Java allows.
     */
    public void setReportAppInfo(boolean reportAppInfo) {
        isReportAppInfo = reportAppInfo;
    }

    public long getAppInfoReportInterval() {
        return appInfoReportInterval;
    }

    /**
     * Stores the value exactly as given, with no unit conversion; the constructor default is 30.
     */
    public void setAppInfoReportInterval(long appInfoReportInterval) {
        if (PatchProxy.isSupport(new Object[]{appInfoReportInterval}, this, changeQuickRedirect, false, "b8cd4723beadd0648405870ba0fafe8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{appInfoReportInterval}, this, changeQuickRedirect, false, "b8cd4723beadd0648405870ba0fafe8a");
            return;
        }
        this.appInfoReportInterval = appInfoReportInterval;
    }

    public boolean isEnableSubprocessMegrez() {
        return enableSubprocessMegrez;
    }

    public void setEnableSubprocessMegrez(boolean enableSubprocessMegrez) {
        this.enableSubprocessMegrez = enableSubprocessMegrez;
    }

    public int getAlogUploadLimit() {
        return alogUploadLimit;
    }

    public void setAlogUploadLimit(int alogUploadLimit) {
        this.alogUploadLimit = alogUploadLimit;
    }

    public boolean isEnableMegrezSensorModule() {
        return enableMegrezSensorModule;
    }

    public void setEnableMegrezSensorModule(boolean enableMegrezSensorModule) {
        this.enableMegrezSensorModule = enableMegrezSensorModule;
    }

    public long getCollectWifiScanDurationTime() {
        return collectWifiScanDurationTime;
    }

    /**
     * The argument is autoboxed into an Object array only for the PatchProxy calls; the normal
     * path assigns the primitive directly.
     */
    public void setCollectWifiScanDurationTime(long collectWifiScanDurationTime) {
        if (PatchProxy.isSupport(new Object[]{collectWifiScanDurationTime}, this, changeQuickRedirect, false, "939bdb77e2f3c5c73044711292244140", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{collectWifiScanDurationTime}, this, changeQuickRedirect, false, "939bdb77e2f3c5c73044711292244140");
            return;
        }
        this.collectWifiScanDurationTime = collectWifiScanDurationTime;
    }

    public long getCollectInertDurationTime() {
        return collectInertDurationTime;
    }

    public void setCollectInertDurationTime(long collectInertDurationTime) {
        if (PatchProxy.isSupport(new Object[]{collectInertDurationTime}, this, changeQuickRedirect, false, "a3467816244f5bbf289b37d80507322e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{collectInertDurationTime}, this, changeQuickRedirect, false, "a3467816244f5bbf289b37d80507322e");
            return;
        }
        this.collectInertDurationTime = collectInertDurationTime;
    }

    public long getCollectInertIntervalTime() {
        return collectInertIntervalTime;
    }

    public void setCollectInertIntervalTime(long collectInertIntervalTime) {
        if (PatchProxy.isSupport(new Object[]{collectInertIntervalTime}, this, changeQuickRedirect, false, "85721ea3f8185547991debed12e02b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{collectInertIntervalTime}, this, changeQuickRedirect, false, "85721ea3f8185547991debed12e02b7c");
            return;
        }
        this.collectInertIntervalTime = collectInertIntervalTime;
    }

    public int getCrashDailyUploadLimit() {
        return crashDailyUploadLimit;
    }

    /**
     * Any int is stored as is; the default 0 is set explicitly in the constructor.
     */
    public void setCrashDailyUploadLimit(int crashDailyUploadLimit) {
        this.crashDailyUploadLimit = crashDailyUploadLimit;
    }

    public long getLocateWifiScanInterval() {
        return locateWifiScanInterval;
    }

    public void setLocateWifiScanInterval(long locateWifiScanInterval) {
        if (PatchProxy.isSupport(new Object[]{locateWifiScanInterval}, this, changeQuickRedirect, false, "1466649ac276888b2d3bb009603b8e40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locateWifiScanInterval}, this, changeQuickRedirect, false, "1466649ac276888b2d3bb009603b8e40");
            return;
        }
        this.locateWifiScanInterval = locateWifiScanInterval;
    }

    public long getCollectWifiScanInterval() {
        return collectWifiScanInterval;
    }

    public void setCollectWifiScanInterval(long collectWifiScanInterval) {
        if (PatchProxy.isSupport(new Object[]{collectWifiScanInterval}, this, changeQuickRedirect, false, "4b05b54e79d8bc0f61688173b4eab588", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{collectWifiScanInterval}, this, changeQuickRedirect, false, "4b05b54e79d8bc0f61688173b4eab588");
            return;
        }
        this.collectWifiScanInterval = collectWifiScanInterval;
    }

    public boolean isClearCollectorJar() {
        return clearCollectorJar;
    }

    /**
     * Plain boolean flag, false by default, with no PatchProxy check, since only the long setters
     * have one.
     */
    public void setClearCollectorJar(boolean clearCollectorJar) {
        this.clearCollectorJar = clearCollectorJar;
    }

    public long getLastUpdateJar() {
        return lastUpdateJar;
    }

    /**
     * The value is only written; nothing here compares it with updateTime or with the current
     * time.
     */
    public void setLastUpdateJar(long lastUpdateJar) {
        if (PatchProxy.isSupport(new Object[]{lastUpdateJar}, this, changeQuickRedirect, false, "9ca509064fd2b37ed5a9fbc7ef865f61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{lastUpdateJar}, this, changeQuickRedirect, false, "9ca509064fd2b37ed5a9fbc7ef865f61");
            return;
        }
        this.lastUpdateJar = lastUpdateJar;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        if (PatchProxy.isSupport(new Object[]{updateTime}, this, changeQuickRedirect, false, "fbf84fede0327cf33c0ca110f924521a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{updateTime}, this, changeQuickRedirect, false, "fbf84fede0327cf33c0ca110f924521a");
            return;
        }
        this.updateTime = updateTime;
    }

    public String getRepoUrl() {
        return repoUrl;
    }

    /**
     * Accepts null, matching the null default, with no check on the string's form.
     */
    public void setRepoUrl(String repoUrl) {
        this.repoUrl = repoUrl;
    }

    public boolean isEnableReport() {
        return enableReport;
    }

    /**
     * Only assigns the field and writes no shared preference, so the enable_report flag read by
     * RoutineAlarmManager is not changed by this call.
     */
    public void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
    }

    public int getGpsMode() {
        return gpsMode;
    }

    /**
     * Default 1; any int is accepted without checking it against a set of known modes.
     */
    public void setGpsMode(int gpsMode) {
        this.gpsMode = gpsMode;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Default 600000 from the constructor; guarded by PatchProxy like the other long setters and
     * otherwise stored unchanged.
     */
    public void setInterval(long interval) {
        if (PatchProxy.isSupport(new Object[]{interval}, this, changeQuickRedirect, false, "718eefcb9960587274a5bc1691b6846c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interval}, this, changeQuickRedirect, false, "718eefcb9960587274a5bc1691b6846c");
            return;
        }
        this.interval = interval;
    }

    public boolean isEnableAlogWrite() {
        return enableAlogWrite;
    }

    public void setEnableAlogWrite(boolean enableAlogWrite) {
        this.enableAlogWrite = enableAlogWrite;
    }

    /**
     * Writes maxAppsColl, which getMaxAppsColl reads back; the setter name drops the s, so search
     * by the field when tracing callers. Default 500.
     */
    public void setMaxAppColl(int maxAppsColl) {
        this.maxAppsColl = maxAppsColl;
    }

    public int getMaxAppsColl() {
        return maxAppsColl;
    }

    /**
     * Default 20; stored without comparing it to maxAppsColl, so nothing in this class keeps
     * fsAppsMin at or below that value.
     */
    public void setFsAppsMin(int fsAppsMin) {
        this.fsAppsMin = fsAppsMin;
    }

    public int getFsAppsMin() {
        return fsAppsMin;
    }

    /**
     * Writes the field gpsFixFirtWaitNormal, which getGpsFixFirstWaitNormal returns; default 0.
     */
    public void setGpsFixFirstWaitNormal(long gpsFixFirtWaitNormal) {
        if (PatchProxy.isSupport(new Object[]{gpsFixFirtWaitNormal}, this, changeQuickRedirect, false, "b8818cc71ed4d8492bb9ec0877430863", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gpsFixFirtWaitNormal}, this, changeQuickRedirect, false, "b8818cc71ed4d8492bb9ec0877430863");
            return;
        }
        this.gpsFixFirtWaitNormal = gpsFixFirtWaitNormal;
    }

    public long getGpsFixFirstWaitNormal() {
        return gpsFixFirtWaitNormal;
    }

    /**
     * Paired with setGpsFixFirstWaitNormal; both are long setters with the PatchProxy guard and
     * both default to 0.
     */
    public void setGpsFixFirstWaitInstant(long gpsFixFirstWaitInstant) {
        if (PatchProxy.isSupport(new Object[]{gpsFixFirstWaitInstant}, this, changeQuickRedirect, false, "35bdbf5fcb75f044b7869dd6d4c356cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gpsFixFirstWaitInstant}, this, changeQuickRedirect, false, "35bdbf5fcb75f044b7869dd6d4c356cf");
            return;
        }
        this.gpsFixFirstWaitInstant = gpsFixFirstWaitInstant;
    }

    public long getGpsFixFirstWaitInstant() {
        return gpsFixFirstWaitInstant;
    }

    public boolean isEnableAlogUpload() {
        return enableAlogUpload;
    }

    /**
     * Independent of enableAlogWrite: setting upload on does not turn writing on, as no setter
     * here changes any other field.
     */
    public void setEnableAlogUpload(boolean enableAlogUpload) {
        this.enableAlogUpload = enableAlogUpload;
    }

    public String getAssistLocChannel() {
        return assistLocChannel;
    }

    /**
     * Accepts null, replacing the empty-string default, so getAssistLocChannel can return null
     * after this call.
     */
    public void setAssistLocChannel(String assistLocChannel) {
        this.assistLocChannel = assistLocChannel;
    }

}
