package com.meituan.msi.view;

/**
 * A native view that MSI created for a page; hosts and registries keep it by its id.
 */
public interface MsiView {
}
