package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The request of add/update/delete/queryShortcut: the kind (1 dynamic shortcut, 2 pinned shortcut,
 * 3 widget), its id, label, icon url, the link it opens, and for a widget its provider's key and the
 * info its views show.
 */
@MsiSupport
public class ShortcutParams {
    public int shortcutType;
    public String id;
    public String label;
    public String icon;
    public String target;
    public String widgetProviderId;
    public String remoteViewsInfo;
}
