package com.meituan.msi.bean;

/**
 * The container an API call comes from: its id (the business tag) and the container's name.
 */
public class ContainerInfo {
    public String containerId;
    public String name;

    public ContainerInfo(String containerId, String name) {
        this.containerId = containerId;
        this.name = name;
    }
}
