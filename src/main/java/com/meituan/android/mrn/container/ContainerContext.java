package com.meituan.android.mrn.container;

/**
 * Which kind of container hosts a page; its type is the "ctype" value of page reports.
 */
public class ContainerContext {
    public static final String CONTAINER_TYPE_STANDARD_ACTIVITY = "standard_activity";
    public static final String CONTAINER_TYPE_STANDARD_FRAGMENT = "standard_fragment";

    private final String type;

    public ContainerContext(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
