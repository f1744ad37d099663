/*
 * Data holder for a response with a success flag and share details (icon, source URL, title,
 * content); @Keep stops code shrinking from stripping or renaming these classes and fields.
 */
package com.drarevel.android.adx.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ThirdPartyResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public ThirdPartyShareBean data;

    @Keep
    public static class ThirdPartyShareBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;
        public String srcUrl;
        public String shareContent;
        public String shareTitle;
    }
}
