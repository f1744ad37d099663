/*
 * Tracks which bundle versions a package has used and which rollback versions it has received,
 * each with a millisecond timestamp. addUsedVersion swaps in a new latest version and moves the
 * previous one into the history map only if it differs from the new one and was set within the
 * given window. addReceiveRollbackVersion stamps each received version. Both methods create their
 * map on first use and turn any other Map into a ConcurrentHashMap before writing.
 */
package com.meituan.android.mrn.monitor.rollbackefficiency;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MRNHistoryVersionInfo {
    public static final String TAG = "MRNHistoryVersionInfo";
    // 当前包最近使用的版本
    public String latestVersion;
    // 使用最近包的时间
    public long latestVersionTime;
    // key:历史使用包的版本号 value:使用时间
    public Map<String, Long> historyUsedVersionMap;
    // key:接收回滚的版本号 value:接收时间
    public Map<String, Long> receiveRollbackVersionMap;

    public MRNHistoryVersionInfo(){

    }
    /**
     * A null source leaves every field at its default. Maps are copied into new
     * ConcurrentHashMaps, so writes to the copy do not reach the source maps.
     */
    public MRNHistoryVersionInfo(MRNHistoryVersionInfo copy) {
        if (copy == null) {
            return;
        }
        this.latestVersion = copy.latestVersion;
        this.latestVersionTime = copy.latestVersionTime;
        if (copy.historyUsedVersionMap != null) {
            this.historyUsedVersionMap = new ConcurrentHashMap<>(copy.historyUsedVersionMap);
        }
        if (copy.receiveRollbackVersionMap != null) {
            this.receiveRollbackVersionMap = new ConcurrentHashMap<>(copy.receiveRollbackVersionMap);
        }
    }

    public void addUsedVersion(String version, long maxDurationMillis){
        if(TextUtils.isEmpty(version)) {
            return;
        }
        // The public field may hold any Map. ConcurrentHashMap rejects null keys and values, so a
        // held map with a null key or value throws here.
        if (this.historyUsedVersionMap == null){
            this.historyUsedVersionMap = new ConcurrentHashMap<>();
        }else if (!(this.historyUsedVersionMap instanceof ConcurrentHashMap)){
            this.historyUsedVersionMap = new ConcurrentHashMap<>(this.historyUsedVersionMap);
        }
        // A latestVersionTime of 0 means no earlier version. For example, "1.0" set at t=1000 with
        // a window of 60000: calling with "1.1" at t=30000 archives "1.0"→1000, but calling at
        // t=70000 drops it. Passing the same version only refreshes the time.
        if (this.latestVersionTime > 0
                && !TextUtils.equals(version, this.latestVersion)
                && maxDurationMillis > 0) {
            // 有旧的版本，且version 不一样时，校验旧版本的时间，在maxDurationMillis内，属于回滚范围内
            if (System.currentTimeMillis() - this.latestVersionTime < maxDurationMillis) {
                this.historyUsedVersionMap.put(this.latestVersion, this.latestVersionTime);
            }
        }
        this.latestVersion =  version;
        this.latestVersionTime = System.currentTimeMillis();
        FLog.d(TAG, "addVersion:", this.latestVersion, " time", Long.valueOf(this.latestVersionTime));
    }

    public void addReceiveRollbackVersion(String version){
        if(TextUtils.isEmpty(version)) {
            return;
        }
        if (this.receiveRollbackVersionMap == null){
            this.receiveRollbackVersionMap = new ConcurrentHashMap<>();
        }else if (!(this.receiveRollbackVersionMap instanceof ConcurrentHashMap)){
            this.receiveRollbackVersionMap = new ConcurrentHashMap<>(this.receiveRollbackVersionMap);
        }
        // A repeated version overwrites its earlier receive time.
        this.receiveRollbackVersionMap.put(version, System.currentTimeMillis());
        FLog.d(TAG, "addReceiveRollbackVersion: ", version, "time ", Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String toString() {
        return "MRNHistoryVersionInfo{" +
                "latestVersion='" + latestVersion + '\'' +
                "latestVersionTime=" + latestVersionTime + '\'' +
                ", historyUsedVersionMap=" + (historyUsedVersionMap != null ? historyUsedVersionMap.toString() : "null") +
                ", receiveRollbackVersionMap=" + (receiveRollbackVersionMap != null ? receiveRollbackVersionMap.toString() : "null") +
                '}';
    }
}
