package com.meituan.msi.provider;

import com.meituan.msi.bean.ContainerInfo;

/**
 * Gives MSI the information of the container its APIs are called from.
 */
public interface IContainerInfoProvider {
    ContainerInfo getContainerInfo();
}
