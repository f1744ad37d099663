package com.meituan.mtwebkit.internal.update.model;

/**
 * What the kit's update server offers this device: its newest core as a version number
 * (major * 100000 + minor * 100 + patch), the core's resource name and its version text.
 */
public final class VersionInfo {
    public Integer currentVersion;
    public String name;
    public String version;
}
