package com.meituan.met.mercury.load.core;

/**
 * A resource that the loader holds on the device: its name, version and where it lies.
 */
public class DDResource {
    public String name;
    public String version;
    public String localPath;

    public DDResource(String name, String version, String localPath) {
        this.name = name;
        this.version = version;
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getLocalPath() {
        return localPath;
    }
}
