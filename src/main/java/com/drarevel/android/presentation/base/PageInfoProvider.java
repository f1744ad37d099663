/*
 * Lets a page report its name plus a map of named parameters.
 */
package com.drarevel.android.presentation.base;

import java.util.Map;

public interface PageInfoProvider {
    String getPageName();

    Map<String, Object> getPageParams();
}
