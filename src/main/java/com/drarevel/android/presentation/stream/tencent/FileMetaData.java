/*
 * Holds a file's id, path, URL and thumbnail path as public fields, each assigned from the
 * constructor argument of the same name.
 */
package com.drarevel.android.presentation.stream.tencent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FileMetaData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String path;
    public String thumbPath;
    public String url;

    public FileMetaData(String id, String path, String url, String thumbPath) {

        // If a Robust patch covers the constructor, the assignments below are skipped and the
        // patch takes over.
        if (PatchProxy.isSupport(new Object[]{id, path, url, thumbPath}, this, changeQuickRedirect, false, "17433dc73d8f6dceff59e58ab509ba89", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{id, path, url, thumbPath}, this, changeQuickRedirect, false, "17433dc73d8f6dceff59e58ab509ba89");

            return;
        }

        this.id = id;
        this.path = path;
        this.url = url;
        this.thumbPath = thumbPath;
    }
}
