/*
 * Serializable road-show display settings: tag and body text, link and icon URLs, an activity id
 * and a tag type. It also holds color strings for the two tag gradient ends, the tag text, the
 * text and the text background.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieExtraRoadShowVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String displayTagText;
    public String displayText;
    public int displayTagType;
    public String displayUrl;
    public String iconUrl;
    public long roadShowActivityId;
    public String tagBackgroundColorFrom;
    public String tagBackgroundColorTo;
    public String tagTextColor;
    public String textBackgroundColor;
    public String textColor;
}
