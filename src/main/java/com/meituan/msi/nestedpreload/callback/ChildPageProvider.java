/*
 * Empty marker interface; implementations are created by type key.
 */
package com.meituan.msi.nestedpreload.callback;

public interface ChildPageProvider {
}
