package com.meituan.msi.view;

/**
 * The container's side of the native views that MSI APIs place on its page.
 */
public interface ViewCallback {
}
