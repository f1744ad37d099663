package com.meituan.met.mercury.load.bean;

/**
 * One resource that ships preset with the app: its name and version.
 */
public class PresetInfo {
    public String name;
    public String version;

    @Override
    public String toString() {
        return "PresetInfo{name='" + name + "', version='" + version + "'}";
    }
}
