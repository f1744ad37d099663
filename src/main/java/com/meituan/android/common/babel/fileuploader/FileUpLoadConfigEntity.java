/*
 * Holds three string-to-string maps and a boolean flag as public fields; the constructor starts
 * each map empty unless the PatchProxy redirect takes the call.
 */
package com.meituan.android.common.babel.fileuploader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class FileUpLoadConfigEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> custom_files;
    public Map<String, String> external_files;
    public Map<String, String> internal_files;
    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean is_whitelist;

    public FileUpLoadConfigEntity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "84770e3fda00b9aa921deba8f709bc86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "84770e3fda00b9aa921deba8f709bc86");
            // This early return leaves all three maps null.
            return;
        }
        this.internal_files = new HashMap<>();
        this.external_files = new HashMap<>();
        this.custom_files = new HashMap<>();
    }
}
