/*
 * Serializable live-comment guide settings: background image and theme, guide button label, guide
 * comment text, icon and background color, and a schema URL.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieLiveCommentModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bgImg;
    public String bgTheme;
    public String guideButtonContent;
    public String guideCommentBgColor;
    public String guideCommentContent;
    public String guideCommentIcon;
    public String schemaUrl;
}
