package com.meituan.met.mercury.load.bean;

/**
 * A resource that a load asks for or got: its name and version ("" when any version will do).
 */
public class ResourceNameVersion {
    public String name;
    public String version;

    public ResourceNameVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return name + "-" + version;
    }
}
