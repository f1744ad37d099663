package com.meituan.android.common.aidata.msi;

/**
 * The arguments of the blue module's mrnContainerReleased: the container that was released.
 */
public class ContainerReleasedBean {
    public String containerID;
}
