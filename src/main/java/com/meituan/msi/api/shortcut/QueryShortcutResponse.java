/*
 * Result of a shortcut query: exists is true when the shortcut was found.
 */
package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class QueryShortcutResponse {

    public boolean exists;

    public QueryShortcutResponse(boolean exist) {
        this.exists = exist;
    }
}
