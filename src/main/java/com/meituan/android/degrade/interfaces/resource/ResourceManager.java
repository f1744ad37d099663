/*
 * Fetches a resource from four strings and returns a ResourceResult.
 */
package com.meituan.android.degrade.interfaces.resource;

public interface ResourceManager {
    ResourceResult fetchResource(String first, String second, String third, String fourth);
}
