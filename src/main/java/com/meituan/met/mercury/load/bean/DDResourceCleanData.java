/*
 * A plain mutable record of one resource's name, version, removal timestamp and clean strategy,
 * with getters, setters and a toString that lists all four fields.
 */
package com.meituan.met.mercury.load.bean;

public class DDResourceCleanData {
    public String resourceName;
    public String resourceVersion;
    public long delTimestamp; // 移除时间
    public int cleanStrategy; // 清理策略

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceVersion() {
        return resourceVersion;
    }

    public void setResourceVersion(String resourceVersion) {
        this.resourceVersion = resourceVersion;
    }

    public long getDelTimestamp() {
        return delTimestamp;
    }

    public void setDelTimestamp(long delTimestamp) {
        this.delTimestamp = delTimestamp;
    }

    public int getCleanStrategy() {
        return cleanStrategy;
    }

    public void setCleanStrategy(int cleanStrategy) {
        this.cleanStrategy = cleanStrategy;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers printed bare, e.g.
        // DDResourceCleanData{resourceName='a', resourceVersion='1', delTimestamp=0,
        // cleanStrategy=2}; a null name prints as 'null'.
        return "DDResourceCleanData{" +
                "resourceName='" + resourceName + '\'' +
                ", resourceVersion='" + resourceVersion + '\'' +
                ", delTimestamp=" + delTimestamp +
                ", cleanStrategy=" + cleanStrategy +
                '}';
    }
}
