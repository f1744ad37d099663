/*
 * Plain data holder for one dynamic file record: a numeric type, name, path, md5, url and
 * timestamp, with no behavior.
 */
package com.meituan.android.loader;

import com.meituan.robust.ChangeQuickRedirect;

public final class DynFileEntry {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int type;
    public String name;
    public String path;
    public String md5;
    public String url;
    public long timestamp;
}
