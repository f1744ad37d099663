package com.sankuai.common.utils;

/**
 * One host mapping: requests whose URL starts with from are sent to to instead. Only a selected
 * mapping is applied.
 */
public final class HostMappingItem {
    public String name;
    public String from;
    public String to;
    public boolean selected;

    public HostMappingItem(String name, String from, String to, boolean selected) {
        this.name = name;
        this.from = from;
        this.to = to;
        this.selected = selected;
    }
}
