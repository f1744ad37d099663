/*
 * Holds the content of one share request as public mutable fields: link, title, text per target,
 * image URL or local path, mini program path and id, and free-form maps. It is Serializable, but
 * serializing throws NotSerializableException if one of the maps holds a value that is not
 * Serializable.
 */
package com.drarevel.android.service.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Map;

public final class ShareData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String source;
    public String url;
    public String title;
    public String content;
    public String wechatText;
    public String qqText;
    public String weiboText;
    public String imageUrl;
    public String pageName;

    public Map<String, Object> extras;

    public Map<String, String> extraStrings;

    public int shareType;

    /**
     * 1 shares the local image at imagePath.
     */
    public int type;
    public int contentType;
    public String text;
    public String desc;
    public String imagePath;
    public String miniProgramPath;
    public String miniProgramId;
    public String pageCid;

    public Map<String, Object> params;

    public ShareData() {
        // Unless PatchProxy takes the call, the constructor sets shareType to 0, its default.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6963764)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6963764);
            return;
        }
        shareType = 0;
    }
}
