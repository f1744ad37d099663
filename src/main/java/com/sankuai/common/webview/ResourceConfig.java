/*
 * Mutable description of a hybrid page; ResourcePool.load replaces its css and script url lists
 * with resolved local uris.
 */
package com.sankuai.common.webview;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class ResourceConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> cssList;
    public String name;
    public String path;
    public List<String> scriptList;
    public String version;
}
