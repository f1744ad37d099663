package com.meituan.android.mrn.module.msi;

/**
 * ContainerInfo的读取接口
 */
public interface ContainerInfoProvider extends com.meituan.msi.provider.IContainerInfoProvider {
}
