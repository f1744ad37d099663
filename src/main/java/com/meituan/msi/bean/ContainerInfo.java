package com.meituan.msi.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The container an API call comes from: its id (the business tag), the container's name and version,
 * and the container's global config (values a page's report may name).
 */
public class ContainerInfo {
    public String containerId;
    public String name;
    public String version;
    public final Map<String, Object> containerConfig = new HashMap<>();

    public ContainerInfo(String containerId, String name) {
        this.containerId = containerId;
        this.name = name;
    }

    public ContainerInfo(String version, String containerId, String name) {
        this(containerId, name);
        this.version = version;
    }

    public void addContainerConfig(String key, Object value) {
        containerConfig.put(key, value);
    }

    public Map<String, Object> getContainerConfig() {
        return containerConfig;
    }
}
